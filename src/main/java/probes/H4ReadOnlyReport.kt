/*
 * Report data: journey context, outcome and probe state, one finding with its evidence lines,
 * roles with no probe, each role's status, the optional window and check time.
 */
package probes

import app.diagnostics.InterfaceIssue
import app.diagnostics.InterfaceRole
import diagnostics.Finding
import diagnostics.JourneyReportContext
import diagnostics.ProbeOutcome

internal data class H4ReadOnlyReport(
    val context: JourneyReportContext,
    val outcome: InterfaceIssue,
    val state: ProbeOutcome,
    val finding: Finding,
    val evidence: List<String>,
    val missingProbes: Set<InterfaceRole>,
    val probeStatuses: Map<InterfaceRole, app.diagnostics.CheckResult>,
    val interfaceWindow: H4InterfaceWindow?,
    val checkedAtEpochMs: Long,
)
