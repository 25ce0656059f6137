package app.reports

/**
 * data maps a key to each service's figures; an empty map means nothing has loaded yet.
 */
data class UiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val routerVersion: String = "",
    val routerLabel: String = "",
    val service: AlertsViewModel = AlertsViewModel.USER_MANAGER,
    val period: AlertsUiState = AlertsUiState.ALL,
    val start: String = "",
    val end: String = "",
    val data: Map<String, ServiceData> = emptyMap()
)
