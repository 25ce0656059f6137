/*
 * Probe result that carries a duration in milliseconds and is compared and hashed on that duration
 * alone.
 */
package diagnostics;

public final class Timeout implements ProbeResult<Object> {
    public final long durationMs;

    public Timeout(long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Timeout(500) equals any other Timeout(500), and both hash to Long.hashCode(500), which is
     * 500.
     */
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that instanceof Timeout) {
            return this.durationMs == ((Timeout) that).durationMs;
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.durationMs);
    }

    public final String toString() {
        return "Timeout(durationMs=" + this.durationMs + ")";
    }
}
