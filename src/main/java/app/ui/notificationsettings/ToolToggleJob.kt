package app.ui.notificationsettings

import app.network2.NotifSettingsRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Side-effect runner for one tool toggle. kind == 0 does nothing.
 * kind == 1 deploys or disables the matching MikroTik
 * event, flagging isDeploying while it runs and reporting failures in the UI state.
 */
internal class ToolToggleJob(
    private val kind: Int,
    private val viewModel: NotificationSettingsViewModel,
    private val appName: String,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs on the caller's coroutine, and the scope argument goes unused. A cancellation
     * propagates out of the router calls instead of being reported as an error.
     */
    override suspend fun invoke(scope: CoroutineScope) {

                // kind 0 sets no deploying state and never touches the router.
                if (kind == 0) {
                    return
                }
                // Deploy or disable the event on the router
                viewModel.uiState.update { it.copy(isDeploying = true, errorMessage = null) }
                try {
                    // When no default event matches appName, collection is still restarted.
                    val event = NotifSettingsRepo.DEFAULT_EVENTS.find { it.key == appName }
                    if (event != null) {
                        if (enabled) {
                            val state = viewModel.stateFlow.value
                            if (event.deployType == "netwatch") {
                                val wanDown = NotifSettingsRepo.wanDownScript(state.botToken, state.chatId)
                                val wanUp = NotifSettingsRepo.wanUpScript(state.botToken, state.chatId)
                                viewModel.repo.addNetwatch(appName, "8.8.8.8",
                                    wanDown, wanUp)
                            } else {
                                viewModel.repo.addNotification(appName,
                                    NotifSettingsRepo.buildEventScript(appName, state.botToken, state.chatId),
                                    event.schedulerInterval)
                            }
                        } else {
                            if (event.deployType == "netwatch") {
                                // Netwatch entries are found by the comment "APP_NW_" plus
                                // appName, so disabling keeps the entry on the router rather than
                                // removing it.
                                viewModel.repo.setDisabledByComment("/tool/netwatch", "APP_NW_$appName", true)
                            } else {
                                viewModel.repo.disableNotification(appName)
                            }
                        }
                    }
                    // Reached only when the router steps all succeed; an exception
                    // skips this restart.
                    viewModel.startCollecting()
                } catch (error: Exception) {
                    // Rethrown so cancellation is never shown to the user as an error message. The
                    // finally block still clears isDeploying.
                    if (error is CancellationException) throw error
                    // A connection failure marks the session expired and clears both messages. Any
                    // other failure shows its message, which may be null.
                    if (viewModel.isConnectionException(error)) {
                        viewModel.uiState.update { it.copy(sessionExpired = true, errorMessage = null, successMessage = null) }
                    } else {
                        viewModel.uiState.update { it.copy(errorMessage = error.message) }
                    }
                } finally {
                    // Runs on success, failure and cancellation alike, so the deploying flag never
                    // stays set.
                    viewModel.uiState.update { it.copy(isDeploying = false) }
                }
    }
}
