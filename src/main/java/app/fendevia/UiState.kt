/*
 * Holds the immutable state of the traffic view: the chosen interface and period, realtime and
 * historical snapshots, the router graph image with its load status, the graph web services, and
 * rate and byte counters. Every field has a default, so UiState() is a complete starting value and
 * copy can change single fields.
 */
package app.fendevia

import app.network2.FilterOption
import app.network2.GraphWebService
import app.network2.InterfaceCounters
import app.network2.TrafficInterface
import app.network2.TrafficSnapshot

/**
 * Because routerGraphImage is a ByteArray, the generated equals compares it by reference, so two
 * states holding identical image bytes in different arrays are unequal.
 */
data class UiState(
    val selectedInterface: String = "",
    val availableInterfaces: List<TrafficInterface> = emptyList(),
    val interfaceRates: Map<String, InterfaceCounters> = emptyMap(),
    val isInterfacesLoading: Boolean = false,
    val selectedPeriod: FilterOption = FilterOption.REALTIME,
    val realtimeBuffer: List<TrafficSnapshot> = emptyList(),
    val historicalData: List<TrafficSnapshot> = emptyList(),
    val routerGraphImage: ByteArray? = null,
    val routerGraphState: LoadStatus = LoadStatus.IDLE,
    val isGraphingEnableInProgress: Boolean = false,
    val graphWebServices: List<GraphWebService> = emptyList(),
    val isGraphWebServicesLoading: Boolean = false,
    val updatingGraphWebService: String? = null,
    val graphWebServiceError: String? = null,
    val currentRx: Long = 0L,
    val currentTx: Long = 0L,
    val maxRx: Long = 0L,
    val maxTx: Long = 0L,
    val avgRx: Long = 0L,
    val avgTx: Long = 0L,
    val totalRxBytes: Long = 0L,
    val totalTxBytes: Long = 0L,
    val isTotalsLoading: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isInterfacePickerOpen: Boolean = false,
    val sessionExpired: Boolean = false,
    val isReadoutActive: Boolean = false,
    val isMonitoring: Boolean = false,
)
