/*
 * Keeps the traffic screen's state in one MutableStateFlow of UiState and runs the router calls
 * that fill it. refreshSummary is the hub: it starts a new realtimeGate generation, cancels the
 * readout, counters and chart jobs, and recomputes stats from the trimmed buffer. It then launches
 * either a one-second live poll plus a chart load for REALTIME, or a counters fetch plus a chart
 * load for other periods. The realtime, counters and chart coroutines check their generation
 * before writing, so results from a superseded refresh are dropped. Live samples are queued in
 * pendingSamples and saved in batches, either once 30 are waiting or before history loads.
 */
package app.fendevia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.FilterOption
import app.network2.RouterRepository
import ui.accesspoints.RequestEpoch
import com.galnemex.mikrotik.data.db.TrafficSample
import app.network2.TrafficSnapshot
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.cancellation.CancellationException

class TrafficViewModel(
    private val repository: RouterRepository
) : ViewModel() {

    /**
     * Interface and start time of the last counters request; fetchCounters uses the pair for its
     * five-second throttle.
     */
    private var lastCountersFetchMillis = 0L
    private var lastCountersInterface: String? = null

    /**
     * All writes go through update, so changes from concurrent coroutines are applied atomically
     * rather than overwriting each other.
     */
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    // Each refresh starts a new generation; work from an older generation must not touch the state.
    internal val realtimeGate = RequestEpoch()
    /**
     * A separate counter for runSpeedTest, so a new counters read and a realtime refresh never
     * invalidate each other's work.
     */
    private val speedTestGate = RequestEpoch()

    private var readoutJob: Job? = null
    private var chartJob: Job? = null
    private var countersJob: Job? = null
    private var speedTestJob: Job? = null
    internal var resetJob: Job? = null
    internal var filterJob: Job? = null
    var monitorJob: Job? = null
    /**
     * Filled by collectRealtime and drained by flushPendingSamples, which can run in separately
     * launched coroutines.
     */
    val pendingSamples = ConcurrentLinkedQueue<TrafficSample>()
    fun clearReadout() { _uiState.update { it.copy(isReadoutActive = false) } }

    /**
     * Drains the whole queue into one batch before writing, so samples added during the write wait
     * for the next flush.
     */
    suspend fun flushPendingSamples() {
        val batch = ArrayList<TrafficSample>()
        while (true) {
            val sample = pendingSamples.poll() ?: break
            batch.add(sample)
        }
        if (batch.isEmpty()) return
        try {
            repository.saveSamples(batch)
        } catch (e: Exception) {
            // Put the batch back so a later flush can retry it.
            for (sample in batch) pendingSamples.add(sample)
            // Cancellation is rethrown only after the batch is restored, so a cancelled flush
            // loses no samples; restored samples go behind any queued during the write.
            if (e is CancellationException) throw e
        }
    }

    /**
     * Before monitoring moves to [interfaceName], samples still queued for another interface are
     * written in the background.
     */
    fun flushSamples(interfaceName: String) {
        // A single sample from another interface is enough to flush the whole queue, including the
        // samples for interfaceName.
        if (pendingSamples.any { it.interfaceName != interfaceName }) viewModelScope.launch { flushPendingSamples() }
    }

    /**
     * Turns Graphing on for [interfaceName] on the router; on success the summary is loaded again
     * so the router graph can show.
     */
    suspend fun enableGraphing(interfaceName: String) {
        try {
            repository.enableGraphing(interfaceName)
            _uiState.update { it.copy(isGraphingEnableInProgress = false) }
            // refreshSummary starts a new generation, cancelling and relaunching the readout,
            // counters and chart work.
            refreshSummary()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            _uiState.update { it.copy(isGraphingEnableInProgress = false, error = e.message) }
        }
    }

    /**
     * Rejects results when the user has since switched interface or period, even if no new refresh
     * has run; for example, generation 4 fetched for ether1 is dropped once the selection becomes
     * ether2.
     */
    fun isCurrentRequest(generation: Long, interfaceName: String, period: FilterOption): Boolean =
        realtimeGate.isCurrent(generation) && _uiState.value.selectedInterface == interfaceName && _uiState.value.selectedPeriod == period

    /**
     * Only the tracked jobs are cancelled here; the launches in loadGraphWebServices and
     * toggleGraphWebService end with viewModelScope itself.
     */
    override fun onCleared() {
        realtimeGate.reset()
        speedTestGate.reset()
        readoutJob?.cancel()
        countersJob?.cancel()
        speedTestJob?.cancel()
        resetJob?.cancel()
        filterJob?.cancel()
        monitorJob?.cancel()
        chartJob?.cancel()
    }

    fun launchSpeedTest() {
        // The generation is taken before the old job is cancelled, so a late result from that job
        // fails speedTestGate.isCurrent.
        val generation = speedTestGate.counter.incrementAndGet()
        speedTestJob?.cancel()
        speedTestJob = viewModelScope.launch { runSpeedTest(generation) }
    }

    fun refreshSummary() {
        val generation = realtimeGate.counter.incrementAndGet()
        readoutJob?.cancel()
        countersJob?.cancel()
        chartJob?.cancel()
        // Keeps only points inside the REALTIME window, at most 180, and recomputes from them; for
        // rx values 100, 300 and 200, current is 200, peak 300 and average 600 / 3 = 200, while an
        // empty buffer gives zeros.
        _uiState.update { state ->
            val trimmedBuffer = state.realtimeBuffer
                .filter { it.timestamp >= System.currentTimeMillis() - FilterOption.REALTIME.durationMillis }
                .takeLast(180)
            val currentRx = trimmedBuffer.lastOrNull()?.rxBitsPerSecond ?: 0L
            val currentTx = trimmedBuffer.lastOrNull()?.txBitsPerSecond ?: 0L
            val peakRx = trimmedBuffer.maxOfOrNull { it.rxBitsPerSecond } ?: 0L
            val peakTx = trimmedBuffer.maxOfOrNull { it.txBitsPerSecond } ?: 0L
            val avgRx = if (trimmedBuffer.isEmpty()) 0L else trimmedBuffer.sumOf { it.rxBitsPerSecond } / trimmedBuffer.size
            val avgTx = if (trimmedBuffer.isEmpty()) 0L else trimmedBuffer.sumOf { it.txBitsPerSecond } / trimmedBuffer.size
            state.copy(
                realtimeBuffer = trimmedBuffer,
                routerGraphImage = null,
                routerGraphState = if (state.selectedPeriod == FilterOption.REALTIME) LoadStatus.IDLE else LoadStatus.LOADING,
                currentRx = currentRx,
                currentTx = currentTx,
                maxRx = peakRx,
                maxTx = peakTx,
                avgRx = avgRx,
                avgTx = avgTx,
                isTotalsLoading = false,
                isLoading = state.selectedPeriod != FilterOption.REALTIME,
                error = null
            )
        }
        // The state is read after the update, so the launches use the selection just written.
        val state = _uiState.value
        val period = state.selectedPeriod
        val iface = state.selectedInterface
        if (period == FilterOption.REALTIME) {
            // The REALTIME branch never calls fetchCounters, so totals are not refreshed in that
            // mode.
            readoutJob = viewModelScope.launch { collectRealtime(generation, iface) }
            chartJob = viewModelScope.launch { collectChartData(generation) }
            return
        }
        // Non-realtime periods fetch the counters and the stored history here.
        countersJob = viewModelScope.launch { fetchCounters(iface, generation) }
        chartJob = viewModelScope.launch { collectChartData(generation) }
    }
    /**
     * Only the readout and reset jobs are cancelled; chart and counters work of the current
     * generation keeps running.
     */
    fun stopMonitoring() { _uiState.update { it.copy(isMonitoring = false) }; resetJob?.cancel(); readoutJob?.cancel() }
    suspend fun fetchCounters(interfaceName: String, generation: Long) {
        if (!realtimeGate.isCurrent(generation)) return
        val now = System.currentTimeMillis()
        // A call within 5 s of the last one for the same interface is dropped; a different
        // interface is fetched at once.
        if (interfaceName == lastCountersInterface && now - lastCountersFetchMillis < 5_000L) return
        // The stamp is set before the request, so even a failed fetch blocks a retry for the same
        // interface for five seconds.
        lastCountersFetchMillis = now
        lastCountersInterface = interfaceName
        // The loading flag is set only if the selection still matches; otherwise the state is left
        // as is.
        _uiState.update { if (realtimeGate.isCurrent(generation) && it.selectedInterface == interfaceName) it.copy(isTotalsLoading = true) else it }
        try {
            val totals = repository.getInterfaceTraffic(interfaceName)
            if (!realtimeGate.isCurrent(generation)) return
            _uiState.update { if (it.selectedInterface == interfaceName) it.copy(totalRxBytes = totals.rxBytes, totalTxBytes = totals.txBytes, isTotalsLoading = false) else it }
        } catch (throwable: Exception) {
            if (throwable is CancellationException) throw throwable
            if (realtimeGate.isCurrent(generation)) {
                // An ApiException goes through updateState, which also clears error and sets
                // isReadoutActive, and stops monitoring whatever interface is selected.
                if (throwable is ApiException) updateState { it.copy(isMonitoring = false, isTotalsLoading = false) }
                else _uiState.update { if (it.selectedInterface == interfaceName) it.copy(isTotalsLoading = false) else it }
            }
        }
    }
    fun selectInterface(name: String?) {
        val trimmed = name?.trim().orEmpty()
        // A blank or unchanged name keeps the current data; a new name clears the buffer, rates
        // and history of the old interface.
        if (!trimmed.isBlank() && trimmed != _uiState.value.selectedInterface) _uiState.update { it.copy(selectedInterface = trimmed, realtimeBuffer = emptyList(), interfaceRates = emptyMap(), historicalData = emptyList()) }
        // These three run even when the selection did not change; loadInterfaces(false) returns at
        // once if a list is already loaded.
        filterJob?.cancel(); filterJob = viewModelScope.launch { loadInterfaces(refresh = false) }; launchSpeedTest(); refreshSummary()
    }

    /**
     * error and isReadoutActive are overwritten after transform runs, whatever values it set for
     * them.
     */
    fun updateState(transform: (UiState) -> UiState) { _uiState.update { transform(it).copy(error = null, isReadoutActive = true) } }

    /** Reads the router's interface list; an empty selection takes the first running interface. */
    suspend fun loadInterfaces(refresh: Boolean) {
        if (!refresh && _uiState.value.availableInterfaces.isNotEmpty()) return
        _uiState.update { it.copy(isInterfacesLoading = true) }
        try {
            val interfaces = repository.loadInterfaces()
            // Read before the update, so the check below can tell whether this call made the first
            // selection.
            val hadSelection = _uiState.value.selectedInterface.isNotBlank()
            _uiState.update { state ->
                val selected = state.selectedInterface.ifBlank {
                    (interfaces.firstOrNull { it.running == true } ?: interfaces.firstOrNull())?.name.orEmpty()
                }
                state.copy(availableInterfaces = interfaces, selectedInterface = selected, isInterfacesLoading = false)
            }
            // The first interface picked here starts the readout that found no interface before.
            if (!hadSelection && _uiState.value.selectedInterface.isNotBlank()) refreshSummary()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            _uiState.update { it.copy(isInterfacesLoading = false, error = e.message) }
        }
    }

    /** Reads the byte counters of every interface once for the interface picker. */
    suspend fun runSpeedTest(generation: Long) {
        try {
            val counters = repository.loadTrafficCounters()
            // Errors other than cancellation are swallowed, leaving the previous interfaceRates in
            // place.
            if (speedTestGate.isCurrent(generation)) _uiState.update { it.copy(interfaceRates = counters) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    /** Polls the live rate of one interface each second while this generation is current. */
    suspend fun collectRealtime(generation: Long, interfaceName: String) {
        // Without an interface nothing is polled, and isMonitoring is left unchanged.
        if (interfaceName.isBlank()) return
        _uiState.update { it.copy(isMonitoring = true) }
        while (realtimeGate.isCurrent(generation)) {
            try {
                val snapshot = repository.monitorTraffic(interfaceName)
                // Checked after the suspended call, since the generation or selection may have
                // changed while it ran; a stale snapshot is neither queued nor shown.
                if (!isCurrentRequest(generation, interfaceName, FilterOption.REALTIME)) return
                pendingSamples.add(TrafficSample(interfaceName = interfaceName, timestampMillis = snapshot.timestamp, rxBitsPerSecond = snapshot.rxBitsPerSecond, txBitsPerSecond = snapshot.txBitsPerSecond))
                _uiState.update { state ->
                    val buffer = (state.realtimeBuffer + snapshot).takeLast(180)
                    state.copy(
                        realtimeBuffer = buffer,
                        currentRx = snapshot.rxBitsPerSecond,
                        currentTx = snapshot.txBitsPerSecond,
                        maxRx = buffer.maxOf { it.rxBitsPerSecond },
                        maxTx = buffer.maxOf { it.txBitsPerSecond },
                        avgRx = buffer.sumOf { it.rxBitsPerSecond } / buffer.size,
                        avgTx = buffer.sumOf { it.txBitsPerSecond } / buffer.size,
                        isReadoutActive = true,
                        error = null
                    )
                }
                // Flushing inline pauses polling until the write ends; a failed write requeues the
                // samples and the loop continues.
                if (pendingSamples.size >= 30) flushPendingSamples()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Any error ends the loop; an ApiException also sets sessionExpired, and a stale
                // generation records nothing.
                if (realtimeGate.isCurrent(generation)) _uiState.update { it.copy(error = e.message, isMonitoring = false, sessionExpired = e is ApiException) }
                return
            }
            // The wait follows the request, so each cycle lasts one second plus the request time.
            delay(1_000L)
        }
    }

    /** Loads the stored history of the selected interface and period for the chart. */
    suspend fun collectChartData(generation: Long) {
        // The selection is captured once, so the request and the currency check use the same
        // interface and period.
        val state = _uiState.value
        if (state.selectedInterface.isBlank()) return
        try {
            // Queued live samples are written first so they can appear in the history loaded next.
            flushPendingSamples()
            val history = repository.loadTrafficHistory(state.selectedInterface, state.selectedPeriod)
                .map { TrafficSnapshot(it.rxBitsPerSecond, it.txBitsPerSecond, it.timestampMillis) }
            if (isCurrentRequest(generation, state.selectedInterface, state.selectedPeriod)) {
                _uiState.update { it.copy(historicalData = history, isLoading = false) }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            if (realtimeGate.isCurrent(generation)) _uiState.update { it.copy(isLoading = false, error = e.message) }
        }
    }

    fun selectPeriod(period: FilterOption) {
        if (period == _uiState.value.selectedPeriod) return
        _uiState.update { it.copy(selectedPeriod = period, historicalData = emptyList()) }
        refreshSummary()
        if (period != FilterOption.REALTIME) {
            // refreshSummary already launched collectChartData for this period; this reads the
            // generation it created and replaces that job with a fresh launch of the same load.
            val generation = realtimeGate.counter.get()
            chartJob?.cancel(); chartJob = viewModelScope.launch { collectChartData(generation) }
        }
    }

    fun loadGraphWebServices() {
        viewModelScope.launch {
            // A previous service error is cleared when a new load starts.
            _uiState.update { it.copy(isGraphWebServicesLoading = true, graphWebServiceError = null) }
            try {
                val services = repository.loadServices()
                _uiState.update { it.copy(graphWebServices = services, isGraphWebServicesLoading = false) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                _uiState.update { it.copy(isGraphWebServicesLoading = false, graphWebServiceError = e.message) }
            }
        }
    }

    /** Only the two web services can be toggled, and only one at a time. */
    fun toggleGraphWebService(service: String, enabled: Boolean) {
        // updatingGraphWebService acts as the lock: a toggle while one is pending does nothing,
        // and setGraphWebServiceEnabled clears it on success and on failure.
        if ((service != "www" && service != "www-ssl") || _uiState.value.updatingGraphWebService != null) return
        _uiState.update { it.copy(updatingGraphWebService = service) }
        viewModelScope.launch { setGraphWebServiceEnabled(service, enabled) }
    }

    suspend fun setGraphWebServiceEnabled(service: String, enabled: Boolean) {
        try {
            val updated = repository.setServiceEnabled(service, enabled)
            _uiState.update { state ->
                state.copy(graphWebServices = state.graphWebServices.map { if (it.name == updated.name) updated else it }, updatingGraphWebService = null, graphWebServiceError = null)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            _uiState.update { it.copy(updatingGraphWebService = null, graphWebServiceError = e.message) }
        }
    }
}
