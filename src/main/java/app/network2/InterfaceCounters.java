/*
 * Immutable pair of received and transmitted byte counts with value equality, hashing and a
 * readable string form.
 */
package app.network2;

public final class InterfaceCounters {
    public final long rxBytes;
    public final long txBytes;

    public InterfaceCounters(long rxBytes, long txBytes) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InterfaceCounters)) {
            return false;
        }
        InterfaceCounters interfaceCounters = (InterfaceCounters) other;
        return this.rxBytes == interfaceCounters.rxBytes && this.txBytes == interfaceCounters.txBytes;
    }

    public int hashCode() {
        // The hash is the rx hash times 31 plus the tx hash: rxBytes 10 and txBytes 20 give
        // 10*31+20 = 330, and swapping the two values gives 630, so order matters.
        return (Long.hashCode(this.rxBytes) * 31) + Long.hashCode(this.txBytes);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InterfaceCounters(rxBytes=").append(this.rxBytes).append(", txBytes=");
        return builder.append(this.txBytes).append(")").toString();
    }
}
