package app.ui.notificationsettings

import com.galnemex.mikrotik.data.db.CustomNotificationRule
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Coroutine body behind the app / Telegram channel switches of a custom notification rule. */
class RuleChannelToggle(
    private val vm: NotificationSettingsViewModel,
    private val rule: CustomNotificationRule,
    private val enabled: Boolean,
    private val mode: Int, // 0=app toggle, 1=telegram toggle
) : suspend (CoroutineScope) -> Unit {
    /**
     * Mode 0 only writes the app flag; any other mode is treated as the Telegram toggle and also
     * touches the router scheduler.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> vm.customDao.setAppEnabled(rule.id, enabled)
            else -> {
                // isDeploying is raised before the database write so the switch shows progress for
                // the whole router round trip.
                vm.uiState.update { it.copy(isDeploying = true) }
                try {
                    vm.customDao.setTelegramEnabled(rule.id, enabled)
                    if (enabled) {
                        val cfg = vm.stateFlow.value
                        val script = vm.buildCustomNotificationScript(rule, cfg.botToken, cfg.chatId)
                        // The scheduler is named by the rule label, so removing it later relies on
                        // the label staying unchanged.
                        vm.repo.addCustomNotification(rule.label, script, "00:01:00")
                    } else {
                        vm.repo.removeCustomNotification(rule.label)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled scope stops here instead of being
                    // shown as an error message.
                    if (e is CancellationException) throw e
                    if (vm.isConnectionException(e)) {
                        vm.uiState.update {
                            it.copy(errorMessage = null, successMessage = null, sessionExpired = true)
                        }
                    } else {
                        vm.uiState.update { it.copy(errorMessage = e.message) }
                    }
                } finally {
                    // Runs on success, failure and cancellation alike, so isDeploying never stays
                    // true.
                    vm.uiState.update { it.copy(isDeploying = false) }
                }
            }
        }
    }
}
