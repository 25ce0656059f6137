/*
 * Immutable UI state for a completed discovery run, holding the outcome, a map of reports, a
 * discovered count and the start and finish times. It reports scale 1.0 and no details. Its
 * equals, hashCode and toString cover all five fields, like a value type.
 */
package ui.accesspoints;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FinishedScanState implements AccessPointUiState {
    public final DiscoveryOutcome outcome;
    /**
     * Insertion-ordered, so iterating reports and printing it keep the order in which entries were
     * added.
     */
    public final LinkedHashMap reports;
    public final int discoveredCount;
    public final long startedAt;
    public final long finishedAt;

    public FinishedScanState(DiscoveryOutcome profileSection, LinkedHashMap linkedHashMap, int i, long j, long j2) {
        this.outcome = profileSection;
        this.reports = linkedHashMap;
        this.discoveredCount = i;
        this.startedAt = j;
        this.finishedAt = j2;
    }

    @Override
    public final Map getProperties() {
        // Returns the stored map itself, so any change to that map shows up through this state.
        return this.reports;
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final AccessPointDetails getDetails() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FinishedScanState) {
                FinishedScanState finishedScanState = (FinishedScanState) obj;
                // outcome is compared by reference, while reports uses map equality, which ignores
                // insertion order.
                if (this.outcome != finishedScanState.outcome || !this.reports.equals(finishedScanState.reports) || this.discoveredCount != finishedScanState.discoveredCount || this.startedAt != finishedScanState.startedAt || this.finishedAt != finishedScanState.finishedAt) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in declaration order with factor 31: ((outcome*31 + reports)*31 +
        // count)*31 + startedAt, times 31, plus finishedAt. States that are equal under equals
        // therefore give equal hashes.
        return Long.hashCode(this.finishedAt) + (((this.reports.hashCode() + (this.outcome.hashCode() * 31)) * 31 + Integer.hashCode(this.discoveredCount)) * 31 + Long.hashCode(this.startedAt)) * 31;
    }

    @Override
    public final String toString() {
        DiscoveryOutcome profileSection = this.outcome;
        LinkedHashMap linkedHashMap = this.reports;
        int i = this.discoveredCount;
        long j = this.startedAt;
        long j2 = this.finishedAt;
        return "Finished(outcome=" + profileSection + ", reports=" + linkedHashMap + ", discoveredCount=" + i + ", startedAt=" + j + ", finishedAt=" + j2 + ")";
    }
}
