/*
 * Immutable set of eleven switches for the automatic deletion of expired cards. The switches cover
 * stopping and re-enabling hotspot and PPPoE servers, deleting expired users, clearing User
 * Manager sessions and logs, rebuilding the database and its logs, and rebooting at the end. Every
 * field is final, so a change means building a new instance, either by hand or through
 * copy$default. Equality, hashing and toString all read the same eleven fields in declaration
 * order, which keeps equal instances hashing alike.
 */
package app.ui.cardmanagement;



public final class CardManagementAutoDeleteOptions {

    /**
     * Declaration order here matches the constructor, copy$default bits 1 to 1024, equals,
     * hashCode and toString; a new flag has to be added at the same position in all of them.
     */
    public final boolean stopHotspotServers;

    public final boolean stopPppoeServers;

    public final boolean deleteExpiredUsers;

    public final boolean closeUserManagerSessions;

    public final boolean removeUserManagerSessions;

    public final boolean removeUserManagerLogs;

    public final boolean rebuildDatabase;

    public final boolean rebuildDatabaseLogs;

    public final boolean reenableHotspotServers;

    public final boolean reenablePppoeServers;

    public final boolean rebootAfterCompletion;

    /**
     * The defaults turn on deleteExpiredUsers alone, so a fresh instance deletes expired users and
     * touches no server, session, log, database or reboot step.
     */
    public CardManagementAutoDeleteOptions() {
        this(false, false, true, false, false, false, false, false, false, false, false);
    }

    // Each bit of mask set means the corresponding value is taken from options instead of the argument.
    public static CardManagementAutoDeleteOptions copy$default(CardManagementAutoDeleteOptions options, boolean stopHotspotServers, boolean stopPppoeServers, boolean deleteExpiredUsers, boolean closeUserManagerSessions, boolean removeUserManagerSessions, boolean removeUserManagerLogs, boolean rebuildDatabase, boolean rebuildDatabaseLogs, boolean reenableHotspotServers, boolean reenablePppoeServers, boolean rebootAfterCompletion, int mask) {
        // Example: mask 3 takes stopHotspotServers and stopPppoeServers from options and the other
        // nine values from the arguments, while mask 0 uses every argument.
        boolean newStopHotspotServers = (mask & 1) != 0 ? options.stopHotspotServers : stopHotspotServers;
        boolean newStopPppoeServers = (mask & 2) != 0 ? options.stopPppoeServers : stopPppoeServers;
        boolean newDeleteExpiredUsers = (mask & 4) != 0 ? options.deleteExpiredUsers : deleteExpiredUsers;
        boolean newCloseUserManagerSessions = (mask & 8) != 0 ? options.closeUserManagerSessions : closeUserManagerSessions;
        boolean newRemoveUserManagerSessions = (mask & 16) != 0 ? options.removeUserManagerSessions : removeUserManagerSessions;
        boolean newRemoveUserManagerLogs = (mask & 32) != 0 ? options.removeUserManagerLogs : removeUserManagerLogs;
        boolean newRebuildDatabase = (mask & 64) != 0 ? options.rebuildDatabase : rebuildDatabase;
        boolean newRebuildDatabaseLogs = (mask & 128) != 0 ? options.rebuildDatabaseLogs : rebuildDatabaseLogs;
        boolean newReenableHotspotServers = (mask & 256) != 0 ? options.reenableHotspotServers : reenableHotspotServers;
        boolean newReenablePppoeServers = (mask & 512) != 0 ? options.reenablePppoeServers : reenablePppoeServers;
        boolean newRebootAfterCompletion = (mask & 1024) != 0 ? options.rebootAfterCompletion : rebootAfterCompletion;
        // Reads options even when no mask bit asked for it, so a null options throws
        // NullPointerException before any instance is built.
        options.getClass();
        return new CardManagementAutoDeleteOptions(newStopHotspotServers, newStopPppoeServers, newDeleteExpiredUsers, newCloseUserManagerSessions, newRemoveUserManagerSessions, newRemoveUserManagerLogs, newRebuildDatabase, newRebuildDatabaseLogs, newReenableHotspotServers, newReenablePppoeServers, newRebootAfterCompletion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof CardManagementAutoDeleteOptions)) {
            return false;
        }
        CardManagementAutoDeleteOptions other = (CardManagementAutoDeleteOptions) obj;
        return this.stopHotspotServers == other.stopHotspotServers && this.stopPppoeServers == other.stopPppoeServers && this.deleteExpiredUsers == other.deleteExpiredUsers && this.closeUserManagerSessions == other.closeUserManagerSessions && this.removeUserManagerSessions == other.removeUserManagerSessions && this.removeUserManagerLogs == other.removeUserManagerLogs && this.rebuildDatabase == other.rebuildDatabase && this.rebuildDatabaseLogs == other.rebuildDatabaseLogs && this.reenableHotspotServers == other.reenableHotspotServers && this.reenablePppoeServers == other.reenablePppoeServers && this.rebootAfterCompletion == other.rebootAfterCompletion;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over all eleven flags, where Boolean.hashCode gives 1231 for
        // true and 1237 for false. Example: with the first two flags false, the running value
        // after this pair of steps is 1237 * 31 + 1237 = 39584. Later steps may overflow, and the
        // int silently wraps.
        int result = Boolean.hashCode(this.stopHotspotServers);
        result = result * 31 + Boolean.hashCode(this.stopPppoeServers);
        result = result * 31 + Boolean.hashCode(this.deleteExpiredUsers);
        result = result * 31 + Boolean.hashCode(this.closeUserManagerSessions);
        result = result * 31 + Boolean.hashCode(this.removeUserManagerSessions);
        result = result * 31 + Boolean.hashCode(this.removeUserManagerLogs);
        result = result * 31 + Boolean.hashCode(this.rebuildDatabase);
        result = result * 31 + Boolean.hashCode(this.rebuildDatabaseLogs);
        result = result * 31 + Boolean.hashCode(this.reenableHotspotServers);
        result = result * 31 + Boolean.hashCode(this.reenablePppoeServers);
        return result * 31 + Boolean.hashCode(this.rebootAfterCompletion);
    }

    @Override
    public final String toString() {
        // The output lists every flag by name, such as
        // "CardManagementAutoDeleteOptions(stopHotspotServers=false, stopPppoeServers=false,
        // deleteExpiredUsers=true, ...)".
        StringBuilder builder = new StringBuilder("CardManagementAutoDeleteOptions(stopHotspotServers=");
        builder.append(this.stopHotspotServers);
        builder.append(", stopPppoeServers=");
        builder.append(this.stopPppoeServers);
        builder.append(", deleteExpiredUsers=");
        builder.append(this.deleteExpiredUsers).append(", closeUserManagerSessions=").append(this.closeUserManagerSessions).append(", removeUserManagerSessions=");
        builder.append(this.removeUserManagerSessions).append(", removeUserManagerLogs=").append(this.removeUserManagerLogs).append(", rebuildDatabase=");
        builder.append(this.rebuildDatabase).append(", rebuildDatabaseLogs=").append(this.rebuildDatabaseLogs).append(", reenableHotspotServers=");
        builder.append(this.reenableHotspotServers).append(", reenablePppoeServers=").append(this.reenablePppoeServers).append(", rebootAfterCompletion=");
        return builder.append(this.rebootAfterCompletion).append(")").toString();
    }

    /**
     * No value is checked or derived; each argument is stored as given, in the same order as the
     * fields.
     */
    public CardManagementAutoDeleteOptions(boolean stopHotspotServers, boolean stopPppoeServers, boolean deleteExpiredUsers, boolean closeUserManagerSessions, boolean removeUserManagerSessions, boolean removeUserManagerLogs, boolean rebuildDatabase, boolean rebuildDatabaseLogs, boolean reenableHotspotServers, boolean reenablePppoeServers, boolean rebootAfterCompletion) {
        this.stopHotspotServers = stopHotspotServers;
        this.stopPppoeServers = stopPppoeServers;
        this.deleteExpiredUsers = deleteExpiredUsers;
        this.closeUserManagerSessions = closeUserManagerSessions;
        this.removeUserManagerSessions = removeUserManagerSessions;
        this.removeUserManagerLogs = removeUserManagerLogs;
        this.rebuildDatabase = rebuildDatabase;
        this.rebuildDatabaseLogs = rebuildDatabaseLogs;
        this.reenableHotspotServers = reenableHotspotServers;
        this.reenablePppoeServers = reenablePppoeServers;
        this.rebootAfterCompletion = rebootAfterCompletion;
    }
}
