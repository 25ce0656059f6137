/*
 * An immutable value holding routers, quickAccess and vpnPeers counts plus a completed flag, with
 * equality, hashing and text all derived from those four fields.
 */
package app.auth;


public final class SyncResult {
    public final int routers;
    public final int quickAccess;
    public final int vpnPeers;
    public final boolean completed;

    /**
     * The no-argument form gives zero counts and completed false.
     */
    public SyncResult() {
        this(0, 0, 0, false);
    }

    public SyncResult(int routers, int quickAccess, int vpnPeers, boolean completed) {
        this.routers = routers;
        this.quickAccess = quickAccess;
        this.vpnPeers = vpnPeers;
        this.completed = completed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SyncResult) {
                SyncResult other = (SyncResult) obj;
                if (this.routers == other.routers && this.quickAccess == other.quickAccess && this.vpnPeers == other.vpnPeers && this.completed == other.completed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31 in declaration order. For example, routers=1,
        // quickAccess=2, vpnPeers=3, completed=false gives 1, then 1023, then 31806, plus 1237 for
        // false, so 33043.
        int result = Integer.hashCode(this.routers);
        result = (result * 31 + Integer.hashCode(this.quickAccess)) * 31;
        result = (result + Integer.hashCode(this.vpnPeers)) * 31;
        return result + Boolean.hashCode(this.completed);
    }
    @Override
    public final String toString() {
        return new StringBuilder("SyncResult(routers=").append(this.routers).append(", quickAccess=").append(this.quickAccess).append(", vpnPeers=").append(this.vpnPeers).append(", completed=").append(this.completed).append(")").toString();
    }
}
