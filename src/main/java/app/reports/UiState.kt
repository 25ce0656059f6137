/*
 * Usage report screen state: loading, error, router labels, chosen service and period, date range
 * and per-service data.
 */
package app.reports

data class UiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val routerVersion: String = "",
    val routerLabel: String = "",
    val service: ReportService = ReportService.USER_MANAGER,
    val period: ReportPeriod = ReportPeriod.ALL,
    val start: String = "",
    val end: String = "",
    val data: Map<ReportService, ServiceData> = emptyMap()
)
