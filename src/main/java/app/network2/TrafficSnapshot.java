/*
 * Immutable value of three longs, the rx and tx bit-rate fields and a timestamp; equality and
 * hashing use all three.
 */
package app.network2;

public final class TrafficSnapshot
{
    public final long rxBitsPerSecond;
    public final long txBitsPerSecond;
    public final long timestamp;
    
    public TrafficSnapshot(final long rxBitsPerSecond, final long txBitsPerSecond, final long timestamp) {
        this.rxBitsPerSecond = rxBitsPerSecond;
        this.txBitsPerSecond = txBitsPerSecond;
        this.timestamp = timestamp;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrafficSnapshot)) {
            return false;
        }
        final TrafficSnapshot trafficSnapshot = (TrafficSnapshot)o;
        // The match is exact on all three longs, so two readings with equal rates but different
        // timestamps are unequal.
        return this.rxBitsPerSecond == trafficSnapshot.rxBitsPerSecond && this.txBitsPerSecond == trafficSnapshot.txBitsPerSecond && this.timestamp == trafficSnapshot.timestamp;
    }
    
    @Override
    public final int hashCode() {
        // For rx=1, tx=1 and timestamp=1, each Long.hashCode is 1, so hash is (31+1)*31 = 992 and
        // the result is 993.
        final int hash = (Long.hashCode(this.rxBitsPerSecond) * 31 + Long.hashCode(this.txBitsPerSecond)) * 31;
        return Long.hashCode(this.timestamp) + hash;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder("TrafficSnapshot(rxBitsPerSecond=").append(this.rxBitsPerSecond).append(", txBitsPerSecond=").append(this.txBitsPerSecond).append(", timestamp=").append(this.timestamp).append(")").toString();
    }
}
