/*
 * Immutable pair of long counters, the rx and tx byte fields, compared and hashed field by field.
 */
package app.network2;

public final class TrafficTotals
{
    public final long rxBytes;
    public final long txBytes;
    
    public TrafficTotals(final long rxBytes, final long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrafficTotals)) {
            return false;
        }
        final TrafficTotals trafficTotals = (TrafficTotals)o;
        return this.rxBytes == trafficTotals.rxBytes && this.txBytes == trafficTotals.txBytes;
    }
    
    @Override
    public final int hashCode() {
        // For rxBytes=2 and txBytes=5, Long.hashCode gives 2 and 5, so the hash is 2*31+5 = 67;
        // swapping them gives 5*31+2 = 157, so field order matters.
        return Long.hashCode(this.rxBytes) * 31 + Long.hashCode(this.txBytes);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("TrafficTotals(rxBytes=").append(this.rxBytes).append(", txBytes=");
        return sb.append(this.txBytes).append(")").toString();
    }
}
