/*
 * Wraps a rule toggle as a (Boolean) -> Unit callback that launches applyRuleToggle in the view
 * model's scope, tied to one rule and mode.
 */
package app.ui.notificationsettings

import androidx.lifecycle.viewModelScope
import com.galnemex.mikrotik.data.db.CustomNotificationRule
import kotlinx.coroutines.launch

internal class RuleToggleCallback(
    private val viewModel: NotificationSettingsViewModel,
    private val rule: CustomNotificationRule,
    private val mode: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Mode 0 passes 0; every other mode value, not just 1, passes 1.
        when (mode) {
            0 -> viewModel.viewModelScope.launch {
                viewModel.applyRuleToggle(rule, enabled, 0)
            }
            else -> viewModel.viewModelScope.launch {
                viewModel.applyRuleToggle(rule, enabled, 1)
            }
        }
    }
}
