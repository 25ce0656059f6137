/*
 * Immutable set of four detection flags: fast track, hardware offload, complete traffic visibility
 * and multi-WAN. No combination is rejected. equals, hashCode and toString all cover the four
 * flags in declaration order, so two snapshots are equal exactly when every flag matches.
 */
package app.diagnostics;

import app.compose.helpers.ComposeHelpers;

public final class VisibilitySnapshot {

    public final boolean fastTrackDetected;
    public final boolean hardwareOffloadDetected;
    public final boolean trafficVisibilityComplete;
    public final boolean multiWanDetected;

    public VisibilitySnapshot(boolean fastTrackDetected, boolean hardwareOffloadDetected,
                              boolean trafficVisibilityComplete, boolean multiWanDetected) {
        this.fastTrackDetected = fastTrackDetected;
        this.hardwareOffloadDetected = hardwareOffloadDetected;
        this.trafficVisibilityComplete = trafficVisibilityComplete;
        this.multiWanDetected = multiWanDetected;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VisibilitySnapshot)) return false;
        VisibilitySnapshot that = (VisibilitySnapshot) other;
        if (fastTrackDetected != that.fastTrackDetected) return false;
        if (hardwareOffloadDetected != that.hardwareOffloadDetected) return false;
        if (trafficVisibilityComplete != that.trafficVisibilityComplete) return false;
        return multiWanDetected == that.multiWanDetected;
    }

    public int hashCode() {
        // The first flag's hash is multiplied by 31. The helper then folds in the middle two flags
        // with multiplier 31, and the last flag's hash is added without a multiply.
        int result = Boolean.hashCode(fastTrackDetected) * 31;
        result = ComposeHelpers.combineBooleanHash(result, 31, hardwareOffloadDetected);
        result = ComposeHelpers.combineBooleanHash(result, 31, trafficVisibilityComplete);
        return Boolean.hashCode(multiWanDetected) + result;
    }

    public String toString() {
        // Text starts with the H4VisibilitySnapshot prefix and shows each flag as name=true or
        // name=false.
        return "H4VisibilitySnapshot(fastTrackDetected=" + fastTrackDetected +
                ", hardwareOffloadDetected=" + hardwareOffloadDetected +
                ", trafficVisibilityComplete=" + trafficVisibilityComplete +
                ", multiWanDetected=" + multiWanDetected + ")";
    }
}
