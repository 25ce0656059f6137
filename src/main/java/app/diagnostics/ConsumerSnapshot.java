/*
 * Immutable value made of a window length in milliseconds, a count of observed consumers and a
 * Concentration for the top share. The constructor rejects a non-positive window or a negative
 * count, and equality, hashing and text cover all three fields.
 */
package app.diagnostics;

import app.compose.helpers.ComposeHelpers;

public final class ConsumerSnapshot {

    public final long windowMs;
    public final int observedConsumers;
    public final Concentration topShare;

    public ConsumerSnapshot(long windowMs, int observedConsumers, Concentration topShare) {
        this.windowMs = windowMs;
        this.observedConsumers = observedConsumers;
        this.topShare = topShare;
        // Fields are assigned first, but the throw still stops the object from being returned;
        // e.g. windowMs 0 or observedConsumers -1 fails.
        if (!(windowMs > 0 && observedConsumers >= 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConsumerSnapshot)) return false;
        ConsumerSnapshot that = (ConsumerSnapshot) other;
        if (windowMs != that.windowMs) return false;
        if (observedConsumers != that.observedConsumers) return false;
        return topShare == that.topShare;
    }

    public int hashCode() {
        int result = Long.hashCode(windowMs) * 31;
        result = ComposeHelpers.combineIntHash(observedConsumers, result, 31);
        // A null topShare passes the constructor but makes hashCode throw NullPointerException.
        return topShare.hashCode() + result;
    }

    public String toString() {
        return "H4ConsumerSnapshot(windowMs=" + windowMs +
                ", observedConsumers=" + observedConsumers +
                ", topShare=" + topShare + ")";
    }
}
