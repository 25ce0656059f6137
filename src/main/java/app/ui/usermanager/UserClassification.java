/*
 * Holds a value describing a user's classification: four flags for new, active, transfer-expired
 * and profile-expired, plus a StatusAction. Equality, hashing and text form cover all five fields.
 * Two instances with the same flags and the same status object are therefore interchangeable as
 * map keys or in comparisons.
 */
package app.ui.usermanager;

public final class UserClassification {
    public final boolean isNew;
    public final boolean isActive;
    public final boolean isTransferExpired;
    public final boolean isProfileExpired;
    public final StatusAction status;

    public UserClassification(boolean isNew, boolean isActive, boolean isTransferExpired, boolean isProfileExpired, StatusAction statusAction) {
        this.isNew = isNew;
        this.isActive = isActive;
        this.isTransferExpired = isTransferExpired;
        this.isProfileExpired = isProfileExpired;
        this.status = statusAction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserClassification)) {
            return false;
        }
        UserClassification userClassification = (UserClassification) obj;
        // Status is compared with !=, so equality requires the very same StatusAction reference,
        // not merely an equal one.
        if (this.isNew != userClassification.isNew || this.isActive != userClassification.isActive || this.isTransferExpired != userClassification.isTransferExpired || this.isProfileExpired != userClassification.isProfileExpired || this.status != userClassification.status) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the five field hashes with the usual multiply-by-31 chain, in the same field
        // order as equals, so equal instances hash alike.
        return (((((((Boolean.hashCode(this.isNew) * 31) + Boolean.hashCode(this.isActive)) * 31) + Boolean.hashCode(this.isTransferExpired)) * 31) + Boolean.hashCode(this.isProfileExpired)) * 31) + this.status.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserManagerUserClassification(isNew=");
        sb.append(this.isNew);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", isTransferExpired=");
        sb.append(this.isTransferExpired);
        sb.append(", isProfileExpired=");
        sb.append(this.isProfileExpired);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(")");
        return sb.toString();
    }
}
