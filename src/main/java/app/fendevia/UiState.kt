package app.fendevia

import app.network2.FilterOption

/**
 * Single immutable snapshot of the interface graph screen; changes go through copy, as in the web
 * service toggle. updatingGraphWebService holds the service name while a toggle is pending and
 * blocks further toggles until cleared.
 */
data class UiState(
    val selectedInterface: String,
    val availableInterfaces: List<RouterInterface>,
    val interfaceRates: Map<String, InterfaceRate>,
    val isInterfacesLoading: Boolean,
    val selectedPeriod: FilterOption,
    val realtimeBuffer: List<GraphPoint>,
    val historicalData: List<GraphPoint>,
    val routerGraphImage: ByteArray?,
    val routerGraphState: LoadStatus,
    val isGraphingEnableInProgress: Boolean,
    val graphWebServices: List<RouterService>,
    val isGraphWebServicesLoading: Boolean,
    val updatingGraphWebService: String?,
    val graphWebServiceError: String?,
    val currentRx: Long,
    val currentTx: Long,
    val maxRx: Long,
    val maxTx: Long,
    val avgRx: Long,
    val avgTx: Long,
    val totalRxBytes: Long,
    val totalTxBytes: Long,
    val isTotalsLoading: Boolean,
    val isLoading: Boolean,
    val error: String?,
    val isInterfacePickerOpen: Boolean,
    val sessionExpired: Boolean,
)
