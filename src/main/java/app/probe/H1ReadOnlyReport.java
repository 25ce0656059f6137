/*
 * Holds the result of one read-only account check: the journey context, verdict, probe outcome,
 * finding, collected evidence, missing probes, per-probe statuses and the time of the check. The
 * object never changes after construction. equals, hashCode and toString all use all eight fields,
 * so two reports that differ only in checkedAtEpochMs are not equal.
 */
package app.probe;

import diagnostics.Finding;
import diagnostics.JourneyReportContext;
import diagnostics.ProbeOutcome;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class H1ReadOnlyReport {
    public final JourneyReportContext context;
    public final AccountVerdict outcome;
    public final ProbeOutcome state;
    public final Finding finding;
    public final ArrayList evidence;
    public final LinkedHashSet missingProbes;
    public final LinkedHashMap probeStatuses;
    public final long checkedAtEpochMs;

    /**
     * The collections are stored by reference and are not copied, so later changes the caller
     * makes to them show up in equals, hashCode and toString.
     */
    public H1ReadOnlyReport(JourneyReportContext journeyReportContext, AccountVerdict outcome, ProbeOutcome state, Finding finding, ArrayList arrayList, LinkedHashSet linkedHashSet, LinkedHashMap linkedHashMap, long checkedAtEpochMs) {
        this.context = journeyReportContext;
        this.outcome = outcome;
        this.state = state;
        this.finding = finding;
        this.evidence = arrayList;
        this.missingProbes = linkedHashSet;
        this.probeStatuses = linkedHashMap;
        this.checkedAtEpochMs = checkedAtEpochMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // outcome and state are compared by identity, and the other reference fields with
            // equals. Every field of this report must be non-null, or the comparison throws
            // NullPointerException.
            return (obj instanceof H1ReadOnlyReport) && this.context.equals(((H1ReadOnlyReport) obj).context) && this.outcome == ((H1ReadOnlyReport) obj).outcome && this.state == ((H1ReadOnlyReport) obj).state && this.finding.equals(((H1ReadOnlyReport) obj).finding) && this.evidence.equals(((H1ReadOnlyReport) obj).evidence) && this.missingProbes.equals(((H1ReadOnlyReport) obj).missingProbes) && this.probeStatuses.equals(((H1ReadOnlyReport) obj).probeStatuses) && this.checkedAtEpochMs == ((H1ReadOnlyReport) obj).checkedAtEpochMs;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based fold in field order. It starts from context, and at each step
        // multiplies the running total by 31 and adds the next field's hash. checkedAtEpochMs is
        // added last, with no multiplier.
        return Long.hashCode(this.checkedAtEpochMs) + ((this.probeStatuses.hashCode() + ((this.missingProbes.hashCode() + ((this.evidence.hashCode() + ((this.finding.hashCode() + ((this.state.hashCode() + ((this.outcome.hashCode() + (this.context.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "H1ReadOnlyReport(context=" + this.context + ", outcome=" + this.outcome + ", state=" + this.state + ", finding=" + this.finding + ", evidence=" + this.evidence + ", missingProbes=" + this.missingProbes + ", probeStatuses=" + this.probeStatuses + ", checkedAtEpochMs=" + this.checkedAtEpochMs + ")";
    }
}
