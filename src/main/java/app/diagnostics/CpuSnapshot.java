/*
 * Immutable pair of CPU percentages, an average and a peak, accepted only when 0 ≤ average ≤ peak
 * ≤ 100. Equality uses Double.compare, and hashing combines both values with multiplier 31.
 */
package app.diagnostics;

public final class CpuSnapshot {

    public final double averagePercent;
    public final double peakPercent;

    public CpuSnapshot(double averagePercent, double peakPercent) {
        this.averagePercent = averagePercent;
        this.peakPercent = peakPercent;
        // e.g. average 40 with peak 35 throws, as does peak 100.5; NaN fails every comparison
        // here, so it is rejected too.
        if (!(0.0 <= averagePercent && averagePercent <= 100.0
                && averagePercent <= peakPercent
                && peakPercent <= 100.0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CpuSnapshot)) return false;
        CpuSnapshot that = (CpuSnapshot) other;
        // Double.compare treats 0.0 and -0.0 as different, which keeps equals consistent with
        // Double.hashCode.
        if (Double.compare(averagePercent, that.averagePercent) != 0) return false;
        return Double.compare(peakPercent, that.peakPercent) == 0;
    }

    public int hashCode() {
        int result = Double.hashCode(averagePercent);
        return (result * 31) + Double.hashCode(peakPercent);
    }

    public String toString() {
        return "H4CpuSnapshot(averagePercent=" + averagePercent +
                ", peakPercent=" + peakPercent + ")";
    }
}
