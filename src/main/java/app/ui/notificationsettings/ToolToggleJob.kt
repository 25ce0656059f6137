package app.ui.notificationsettings

import androidx.datastore.preferences.core.edit
import app.network2.NotifSettingsRepo
import app.settings2.AddStringToSetA
import app.settings2.AddStringToSetB
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Side-effect runner for one tool toggle. kind == 0 only persists the flag.
 * kind == 1 persists the toggle, then deploys or disables the matching MikroTik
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
     * propagates out of the edit or the router calls instead of being reported as an error.
     */
    override suspend fun invoke(scope: CoroutineScope) {

                // kind 0 only writes the flag: it sets no deploying state, has no error handling,
                // and never touches the router.
                if (kind == 0) {
                    viewModel.telegramStore.dataStore.edit(AddStringToSetA(enabled, appName))
                    return
                }
                // Persist the toggle, then deploy or disable the event on the router
                viewModel.mutableUiState.update { it.copy(isDeploying = true, errorMessage = null) }
                try {
                    viewModel.telegramStore.dataStore.edit(AddStringToSetB(enabled, appName))
                    // When no default event matches appName, only the flag is stored, and
                    // collection is still restarted.
                    val event = NotifSettingsRepo.defaultEvents.find { it.key == appName }
                    if (event != null) {
                        if (enabled) {
                            val state = viewModel.stateFlow.value
                            if (event.deployType == "netwatch") {
                                val wanDown = viewModel.repo.wanDownScript(state.botToken, state.chatId)
                                val wanUp = viewModel.repo.wanUpScript(state.botToken, state.chatId)
                                viewModel.repo.addNetwatch(appName, "8.8.8.8",
                                    wanDown, wanUp)
                            } else {
                                viewModel.repo.addNotification(appName,
                                    viewModel.repo.buildEventScript(appName, state.botToken, state.chatId),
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
                    // Reached only when the persist and router steps all succeed; an exception
                    // skips this restart.
                    viewModel.startCollecting()
                } catch (error: Exception) {
                    // Rethrown so cancellation is never shown to the user as an error message. The
                    // finally block still clears isDeploying.
                    if (error is CancellationException) throw error
                    // A connection failure marks the session expired and clears both messages. Any
                    // other failure shows its message, which may be null.
                    if (viewModel.isConnectionException(error)) {
                        viewModel.mutableUiState.update { it.copy(sessionExpired = true, errorMessage = null, successMessage = null) }
                    } else {
                        viewModel.mutableUiState.update { it.copy(errorMessage = error.message) }
                    }
                } finally {
                    // Runs on success, failure and cancellation alike, so the deploying flag never
                    // stays set.
                    viewModel.mutableUiState.update { it.copy(isDeploying = false) }
                }
    }
}
