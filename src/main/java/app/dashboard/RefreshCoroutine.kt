/*
 * Calls the dispatcher, records an audit entry for a dashboard profile, then runs a follow-up
 * store step.
 */
package app.dashboard

import app.mikrotik.operation.DispatcherKeyElement
import app.settings2.AuditSource

private class RefreshCoroutine(
    private val variant: Int,
    private val dispatcher: DispatcherKeyElement,
    private val viewModel: DashboardViewModel,
    private val state: DashboardUiState
) {
    suspend fun run() {
        dispatcher.dispatcher()
        // Variant 0 uses the selected profile name; any other variant uses the fallback one.
        val profile = if (variant == 0) state.selectedProfileName else state.fallbackProfileName
        viewModel.store.record(profile, AuditSource.UM_GENERATED)
        // Failures of the follow-up step are swallowed.
        runCatching { viewModel.store.runOnIo() }
    }
}
