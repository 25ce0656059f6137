package app.probe2

import diagnostics.Finding
import diagnostics.JourneyReportContext
import diagnostics.ProbeOutcome
import diagnostics.ReportEvidence

/**
 * The internet-path diagnosis of one journey: what it concluded, how far it got, the finding, the
 * fresh evidence, the requested probes left without evidence, and each probe's status.
 */
internal data class RouterReport(
    val context: JourneyReportContext,
    val outcome: PathStatus,
    val state: ProbeOutcome,
    val finding: Finding,
    val evidence: List<ReportEvidence>,
    val missingProbes: Set<ClientType>,
    val probeStatuses: Map<ClientType, CheckStatus>,
    val checkedAtEpochMs: Long,
)
