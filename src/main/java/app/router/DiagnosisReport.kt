package app.router

/**
 * The general read-only diagnosis of one router: the inventory lines and findings that
 * RouterReportBuilder collected, with the number of sections that returned rows as coverage.
 */
data class DiagnosisReport(
    val routerName: String,
    val startedAt: Long,
    val latencyMillis: Long?,
    val items: List<GeneralDiagnosticItem>,
    val findings: List<GeneralDiagnosticFinding>,
    val coverage: Int,
)
