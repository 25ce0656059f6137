/*
 * An AccountTab value carrying one revision number; two instances are equal exactly when their
 * revisions match, and toString prints Applied(revision=N).
 */
package app.auth;

public final class AppliedRevision implements AccountTab {
    public final long revision;

    public AppliedRevision(long revision) {
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AppliedRevision)) {
            return false;
        } else {
            AppliedRevision other = (AppliedRevision)obj;
            return this.revision == other.revision;
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so revision 5 hashes to 5.
        return Long.hashCode(this.revision);
    }

    @Override
    public final String toString() {
        return "Applied(revision=" + this.revision + ")";
    }
}
