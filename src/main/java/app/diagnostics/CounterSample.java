/*
 * Immutable record of six counters (received and transmitted bytes, errors and drops) with the
 * epoch-millisecond time they were observed. The constructor rejects a negative timestamp or any
 * negative counter, so every accepted sample holds values of zero or more. Equality, hashing and
 * text cover all seven fields in declaration order.
 */
package app.diagnostics;

import app.compose.helpers.ComposeHelpers;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CounterSample {

    /**
     * Milliseconds since the Unix epoch; 0 is accepted and a negative value throws.
     */
    public final long observedAtEpochMs;
    public final long rxBytes;
    public final long txBytes;
    public final long rxErrors;
    public final long txErrors;
    public final long rxDrops;
    public final long txDrops;

    public CounterSample(long observedAtEpochMs, long rxBytes, long txBytes, long rxErrors, long txErrors, long rxDrops, long txDrops) {
        this.observedAtEpochMs = observedAtEpochMs;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.rxErrors = rxErrors;
        this.txErrors = txErrors;
        this.rxDrops = rxDrops;
        this.txDrops = txDrops;
        // Checked first, so a negative time throws before any counter is examined.
        if (!(observedAtEpochMs >= 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Gathers the six counters into a list so one loop can check them all; the first negative
        // value, e.g. rxDrops = -1, throws IllegalArgumentException.
        List<Long> values = CollectionsKt.listOf(new Long[] {
                Long.valueOf(rxBytes), Long.valueOf(txBytes),
                Long.valueOf(rxErrors), Long.valueOf(txErrors),
                Long.valueOf(rxDrops), Long.valueOf(txDrops)
        });
        if (values.isEmpty()) return;
        for (long value : values) {
            if (!(value >= 0)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CounterSample)) return false;
        CounterSample that = (CounterSample) other;
        if (observedAtEpochMs != that.observedAtEpochMs) return false;
        if (rxBytes != that.rxBytes) return false;
        if (txBytes != that.txBytes) return false;
        if (rxErrors != that.rxErrors) return false;
        if (txErrors != that.txErrors) return false;
        if (rxDrops != that.rxDrops) return false;
        return txDrops == that.txDrops;
    }

    public int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies by 31; txDrops
        // is added last, with no multiply after it.
        int result = Long.hashCode(observedAtEpochMs) * 31;
        result = (result + Long.hashCode(rxBytes)) * 31;
        result = (result + Long.hashCode(txBytes)) * 31;
        result = (result + Long.hashCode(rxErrors)) * 31;
        result = (result + Long.hashCode(txErrors)) * 31;
        result = (result + Long.hashCode(rxDrops)) * 31;
        return Long.hashCode(txDrops) + result;
    }

    public String toString() {
        // Built in pieces: the two helper calls supply the txBytes and txErrors labels and values
        // between the plain appends.
        StringBuilder out = new StringBuilder("H4CounterSample(observedAtEpochMs=").append(observedAtEpochMs).append(", rxBytes=");
        out.append(rxBytes);
        ComposeHelpers.appendStringLongString(out, ", txBytes=", txBytes, ", rxErrors=");
        out.append(rxErrors);
        ComposeHelpers.appendStringLongString(out, ", txErrors=", txErrors, ", rxDrops=");
        out.append(rxDrops);
        out.append(", txDrops=").append(txDrops).append(")");
        return out.toString();
    }
}
