/*
 * Watches a router's health for the alerts screen. Each snapshot from repo.collectSnapshot() goes
 * through buildAlerts, which checks CPU, memory, disk and interface readings against the current
 * thresholds. The snapshot and the new alerts are then merged into stateFlow. startPolling runs
 * one such check with a loading flag, and pollingLoop repeats it every 30 seconds. An ApiException
 * on either path cancels pollJob, stops monitoring and sets sessionExpired, which reset clears.
 */
package ui.alerts

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.AlertCheck
import app.network2.RouterMonitor
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlertsViewModel(private val repo: RouterMonitor, private val context: Context) : ViewModel() {

    /**
     * This is the single mutable source of the screen state. Every change goes through update,
     * which applies it atomically, so concurrent coroutines don't overwrite each other. It starts
     * idle, with no data and default thresholds.
     */
    @JvmField
    internal val stateFlow = MutableStateFlow(
        AlertsUiState(
            isLoading = false,
            health = null,
            interfaces = emptyList(),
            activeHotspotCount = 0,
            activePppoeCount = 0,
            alerts = emptyList(),
            thresholds = AlertThresholds(90, 90, 90, true),
            isMonitoring = false,
            error = null,
            toastMessage = null,
            toastType = ToastType.INFO,
            showThresholdDialog = false,
            sessionExpired = false,
        ),
    )
    val uiState: StateFlow<AlertsUiState> = stateFlow.asStateFlow()

    /**
     * This job is cancelled and nulled on an ApiException, and cancelled in onCleared.
     */
    @JvmField
    internal var pollJob: Job? = null

    /**
     * Builds the alerts from the thresholds held in state at call time. Every alert from one call
     * shares the same timestamp, and a missing reading yields no alert.
     */
    private fun buildAlerts(r: AlertCheck): List<AlertEvent> {
        val newAlerts = mutableListOf<AlertEvent>()
        val ts = stateFlow.value.thresholds
        val now = System.currentTimeMillis()
        val health = r.health

        // CPU load is converted to Int before comparing. With a threshold of 90, a load of 96
        // gives a CRITICAL alert and 92 gives a WARNING.
        health.cpuLoad?.toInt()?.takeIf { it >= ts.cpuThreshold }?.let { load ->
            newAlerts.add(
                AlertEvent(
                    now,
                    AlertType.CPU_HIGH,
                    context.getString(R.string.alert_cpu_high, load, ts.cpuThreshold),
                    if (load >= 95) AlertSeverity.CRITICAL else AlertSeverity.WARNING,
                ),
            )
        }

        val totalMem = health.totalMemory
        val freeMem = health.freeMemory
        // The check is skipped when either reading is missing or the total is zero, which also
        // keeps the division below from dividing by zero.
        if (totalMem != null && freeMem != null && totalMem > 0) {
            // Multiplying before dividing gives a whole percentage. For example, total 1000 and
            // free 80 give 920 * 100 / 1000 = 92, which is a WARNING at a threshold of 90.
            val usedPct = ((totalMem - freeMem) * 100 / totalMem).toInt()
            if (usedPct >= ts.memoryThreshold) {
                newAlerts.add(
                    AlertEvent(
                        now,
                        AlertType.MEMORY_HIGH,
                        context.getString(R.string.alert_memory_high, usedPct, ts.memoryThreshold),
                        if (usedPct >= 95) AlertSeverity.CRITICAL else AlertSeverity.WARNING,
                    ),
                )
            }
        }

        val totalHdd = health.totalHddSpace
        val freeHdd = health.freeHddSpace
        if (totalHdd != null && freeHdd != null && totalHdd > 0) {
            val usedPct = ((totalHdd - freeHdd) * 100 / totalHdd).toInt()
            // Disk alerts are always WARNING, whatever the percentage.
            if (usedPct >= ts.diskThreshold) {
                newAlerts.add(
                    AlertEvent(
                        now,
                        AlertType.DISK_HIGH,
                        context.getString(R.string.alert_disk_high, usedPct, ts.diskThreshold),
                        AlertSeverity.WARNING,
                    ),
                )
            }
        }

        if (ts.monitorInterfaces) {
            // Only interfaces that are enabled but not running count as down, and each one yields
            // its own CRITICAL alert.
            r.interfaces.filter { !it.disabled && !it.running }.forEach {
                newAlerts.add(
                    AlertEvent(
                        now,
                        AlertType.INTERFACE_DOWN,
                        context.getString(R.string.alert_interface_down, it.name),
                        AlertSeverity.CRITICAL,
                    ),
                )
            }
        }
        return newAlerts
    }

    // Polls the router every 30 seconds while the scope is active.
    private suspend fun CoroutineScope.pollingLoop() {
        while (isActive) {
            // Failures are caught on each pass, so an ordinary error is recorded and the loop
            // carries on after the delay.
            runCatching { repo.collectSnapshot() }
                .onSuccess { r ->
                    val newAlerts = buildAlerts(r)
                    // New alerts are appended and the oldest are trimmed. For example, 98 stored
                    // plus 5 new keeps the last 100 and drops the 3 oldest. A successful poll also
                    // clears any earlier error.
                    stateFlow.update { state ->
                        state.copy(
                            health = r.health,
                            interfaces = r.interfaces,
                            activeHotspotCount = r.hotspotActive,
                            activePppoeCount = r.pppActive,
                            // Keep at most 100 alerts.
                            alerts = (state.alerts + newAlerts).takeLast(100),
                            error = null,
                        )
                    }
                }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    // runCatching also catches cancellation, so the rethrow above is what lets the
                    // loop stop. An ApiException cancels pollJob and flags sessionExpired instead
                    // of showing an error or a toast.
                    if (e is ApiException) {
                        pollJob?.cancel()
                        pollJob = null
                        stateFlow.update {
                            it.copy(isMonitoring = false, error = null, toastMessage = null, sessionExpired = true)
                        }
                    } else {
                        // Other failures store the exception message, which may be null, and leave
                        // isMonitoring unchanged.
                        stateFlow.update { it.copy(error = e.message) }
                    }
                }
            // The delay sits outside runCatching, so a cancellation during the wait ends the loop
            // directly.
            delay(30_000)
        }
    }

    /** Starts the 30-second polling loop in the view model scope; the caller keeps the job. */
    fun launchPollingLoop(): Job = viewModelScope.launch { pollingLoop() }

    /**
     * Runs a single check rather than a loop. It shows loading and clears the error, then applies
     * the snapshot or handles the failure the way pollingLoop does.
     */
    fun startPolling() {
        viewModelScope.launch {
            stateFlow.update { it.copy(isLoading = true, error = null) }
            runCatching { repo.collectSnapshot() }
                .onSuccess { r ->
                    val newAlerts = buildAlerts(r)
                    stateFlow.update { state ->
                        state.copy(
                            isLoading = false,
                            health = r.health,
                            interfaces = r.interfaces,
                            activeHotspotCount = r.hotspotActive,
                            activePppoeCount = r.pppActive,
                            alerts = (state.alerts + newAlerts).takeLast(100),
                        )
                    }
                }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    if (e is ApiException) {
                        pollJob?.cancel()
                        pollJob = null
                        stateFlow.update {
                            it.copy(
                                isLoading = false,
                                isMonitoring = false,
                                error = null,
                                toastMessage = null,
                                sessionExpired = true,
                            )
                        }
                    } else {
                        // Unlike the loop, this falls back to a string resource when the exception
                        // has no message.
                        stateFlow.update { it.copy(isLoading = false, error = e.message ?: context.getString(R.string.error_router_check_failed)) }
                    }
                }
        }
    }

    /**
     * Stores the thresholds chosen in the dialog and closes it; the next poll compares against them.
     */
    fun updateThresholds(thresholds: AlertThresholds) {
        stateFlow.update { it.copy(thresholds = thresholds, showThresholdDialog = false) }
    }

    /** Clears the toast once the screen has shown it. */
    fun clearToast() {
        stateFlow.update { it.copy(toastMessage = null) }
    }

    /**
     * Clears the sessionExpired flag that either ApiException path sets. The rest of the state
     * stays as it is.
     */
    fun reset() {
        stateFlow.update { it.copy(sessionExpired = false) }
    }

    /**
     * Cancels any stored polling job when the view model is discarded.
     */
    override fun onCleared() {
        pollJob?.cancel()
    }
}
