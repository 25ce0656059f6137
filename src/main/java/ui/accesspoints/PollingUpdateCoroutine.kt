package ui.accesspoints

import kotlinx.coroutines.flow.update

/**
 * Fuehrt die Abfrage aus und setzt danach [isProbing] zurueck, sofern der Lauf noch aktuell ist.
 */
private suspend fun pollingUpdateCoroutine(
    viewModel: ApDiscoveryViewModel,
    deviceName: String,
    startTime: Long,
    timeoutMillis: Long,
) {
    val uiStateFlow = viewModel.uiStateFlow
    val refreshEpoch = viewModel.refreshEpoch

    fun finish() {
        // Only a run that is still allowed and current may reset state, so a stale run never
        // clears a newer refresh.
        if (viewModel.isQueryAllowed(deviceName, startTime) &&
            refreshEpoch.isCurrent(timeoutMillis)
        ) {
            uiStateFlow.update { it.copy(isProbing = false) }
            viewModel.refreshJob = null
        }
    }

    try {
        viewModel.fetchTopology(deviceName, startTime, timeoutMillis)
    } finally {
        // Runs in finally so isProbing is cleared even when fetchTopology throws or the coroutine
        // is cancelled.
        finish()
    }
}
