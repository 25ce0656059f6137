/*
 * Holds two view-model extensions: a dispose hook that stops monitoring when the graph's effect
 * leaves composition, and a handler for edits to the interface field.
 */
package app.fendevia

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.flow.update

fun DisposableEffectScope.onGraphDispose(viewModel: FendeViaViewModel): DisposableEffectResult =
    onDispose { viewModel.stopMonitoring() }

fun FendeViaViewModel.onValueChange(it: String) {
    val nextValue = it.trim()
    // Trimming first means that input such as " ether1 " matches a selected "ether1" and causes no
    // reset. Blank input never replaces the selection.
    if (nextValue.isNotBlank() && nextValue != _uiState.value.selectedInterface) {
        // Switching interface resets all collected data and statistics.
        _uiState.update { value ->
            value.copy(
                selectedInterface = nextValue,
                historicalData = emptyList(),
                routerGraphState = emptyList(),
                graphError = null,
                graphWebServices = GraphServiceState.IDLE,
                currentRxBps = 0L,
                currentTxBps = 0L,
                peakRxBps = 0L,
                peakTxBps = 0L,
                averageRxBps = 0L,
                averageTxBps = 0L,
                totalRxBytes = 0L,
                totalTxBytes = 0L,
                followLatest = true,
                selectedPoint = null,
            )
        }
        // refreshSummary runs only after the reset state has been written.
        refreshSummary()
    }
    // This call sits outside the if, so monitoring stops on every edit, including blank or
    // unchanged input.
    stopMonitoring()
}
