/*
 * Immutable record of a failure count, stamped with its creation time in milliseconds; equality
 * and hashing use both values.
 */
package app.network2;

public final class FailureEntry {
    public final int attempts;
    public final long timestamp;

    public FailureEntry(int attempts) {
        // The timestamp comes from the clock, not from an argument, so two entries with equal
        // attempts made in different milliseconds are unequal.
        this.timestamp = System.currentTimeMillis();
        this.attempts = attempts;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailureEntry)) {
            return false;
        }
        FailureEntry failureEntry = (FailureEntry) other;
        return this.timestamp == failureEntry.timestamp && this.attempts == failureEntry.attempts;
    }

    public int hashCode() {
        return (Long.hashCode(this.timestamp) * 31) + Integer.hashCode(this.attempts);
    }

    public String toString() {
        return "FailureEntry(timestamp=" + this.timestamp + ", attempts=" + this.attempts + ")";
    }
}
