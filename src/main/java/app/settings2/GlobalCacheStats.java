/*
 * Immutable value of three long sizes for the devices, dashboard and neighbours caches, with
 * equality, hashing and text built from all three fields.
 */
package app.settings2;

public final class GlobalCacheStats {
    public final long devicesCacheSize;
    public final long dashboardCacheSize;
    public final long neighborsCacheSize;

    public GlobalCacheStats(long devicesCacheSize, long dashboardCacheSize, long neighborsCacheSize) {
        this.devicesCacheSize = devicesCacheSize;
        this.dashboardCacheSize = dashboardCacheSize;
        this.neighborsCacheSize = neighborsCacheSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlobalCacheStats)) {
            return false;
        }
        GlobalCacheStats other = (GlobalCacheStats) o;
        // Fields are compared in declaration order with exact long equality, so two instances are
        // equal only when all three sizes match.
        if (devicesCacheSize != other.devicesCacheSize) {
            return false;
        }
        if (dashboardCacheSize != other.dashboardCacheSize) {
            return false;
        }
        return neighborsCacheSize == other.neighborsCacheSize;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (h1 * 31 + h2) * 31 + h3, with int overflow wrapping
        // silently; sizes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int partial = (Long.hashCode(devicesCacheSize) * 31 + Long.hashCode(dashboardCacheSize)) * 31;
        return Long.hashCode(neighborsCacheSize) + partial;
    }

    @Override
    public final String toString() {
        // Sizes 1, 2 and 3 print as GlobalCacheStats(devicesCacheSize=1, dashboardCacheSize=2,
        // neighborsCacheSize=3).
        return new StringBuilder("GlobalCacheStats(devicesCacheSize=").append(devicesCacheSize)
                .append(", dashboardCacheSize=").append(dashboardCacheSize).append(", neighborsCacheSize=").append(neighborsCacheSize).append(")").toString();
    }
}
