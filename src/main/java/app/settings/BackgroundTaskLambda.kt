/*
 * Runs one of three background jobs, chosen by a number: measuring cache size, checking for an app
 * update, or loading the traffic interface list. The caller passes the object each job works on,
 * and a request id that the update and traffic jobs compare against current state. This lets a
 * superseded request finish without effect. The traffic job writes its result into the view
 * model's state flow, and it refreshes the summary only when the selected interface changed.
 */
package app.settings

import java.util.concurrent.CancellationException
import app.network2.TrafficInterface2
import app.mikrotik.api.ApiException
import app.update.AppUpdateManager
import app.fendevia.TrafficViewModel
import app.ui.hotspot.CardBottomLambda
import kotlinx.coroutines.flow.update

/**
 * kind 0 expects a SettingsViewModel, 1 an AppUpdateManager, and any other value a
 * TrafficViewModel; a mismatched input fails at the cast in run().
 */
internal class BackgroundTaskLambda(
    private val kind: Int,
    private val input: Any,
    private val key: Long = 0,
) {

    /**
     * Yields the byte total for kind 0 and Unit for the other kinds.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> runCacheSize(input as SettingsViewModel)
            1 -> runUpdateCheck(input as AppUpdateManager, key)
            else -> runTrafficStats(input as TrafficViewModel, key)
        }
    }

    private suspend fun runCacheSize(viewModel: SettingsViewModel): Long {
        val dirs = collectCacheDirs(viewModel, viewModel.cacheDirs())
        val fileCacheBytes = dirs.sumOf(::directorySize)
        // The total is the file cache bytes plus three separately measured offline cache sizes.
        val offlineCache = viewModel.lazyValue.value.computeSizes()
        return offlineCache.devicesCacheSize + offlineCache.dashboardCacheSize +
            offlineCache.neighborsCacheSize + fileCacheBytes
    }

    private suspend fun runUpdateCheck(manager: AppUpdateManager, requestId: Long) {
        val settings = manager.readSettings()
        // A stored request id that differs from key marks this check as stale, so nothing is
        // fetched.
        if (settings.requestId == requestId) {
            manager.fetchUpdateResponse()
        }
    }

    private suspend fun runTrafficStats(viewModel: TrafficViewModel, requestId: Long) {
        viewModel.state.update { it.copy(isInterfacesLoading = true) }
        try {
            val availableInterfaces = viewModel.repository.loadInterfaces()
            // The gate check comes after the slow load, so results for a request that is no longer
            // allowed are dropped.
            if (!viewModel.speedTestGate.allow(requestId)) return
            var selectionChanged = false
            // update may rerun the lambda if the state changed concurrently, so selectionChanged
            // reflects the run that was finally applied.
            viewModel.state.update { current ->
                val selectedInterface = chooseInterface(current.selectedInterface, availableInterfaces)
                selectionChanged = selectedInterface != current.selectedInterface
                current.copy(
                    selectedInterface = selectedInterface,
                    availableInterfaces = availableInterfaces,
                    isInterfacesLoading = false,
                )
            }
            if (selectionChanged) viewModel.refreshSummary()
        } catch (error: Exception) {
            // Cancellation is rethrown so that the coroutine really stops instead of reporting an
            // error.
            if (error is CancellationException) throw error
            // A failure from a superseded request changes nothing.
            if (!viewModel.speedTestGate.allow(requestId)) return
            if (error is ApiException) {
                viewModel.handleApiError(CardBottomLambda(27))
            } else {
                viewModel.state.update { it.copy(isInterfacesLoading = false, error = error.message) }
            }
        }
    }

    // Keeps the current interface if it is still listed, else prefers one that is not stopped and not disabled.
    private fun chooseInterface(current: String, available: List<TrafficInterface2>): String {
        if (available.any { it.name == current }) {
            return current
        }
        // For example, if current "x" is not listed and the list is [a running=false, b
        // running=null disabled=false], then b is chosen, because a null running counts as
        // running. An empty list keeps current.
        val preferred =
            available.firstOrNull { it.running != false && it.disabled != true } ?: available.firstOrNull {
                it.disabled != true
            }
                ?: available.firstOrNull()
        return preferred?.name ?: current
    }
}
