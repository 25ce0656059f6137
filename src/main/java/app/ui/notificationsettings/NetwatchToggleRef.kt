package app.ui.notificationsettings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Method-reference wrapper for `::onNetwatchToggle`. Runs
 * [NotificationSettingsViewModel.onNetwatchToggle] on the view model's
 * viewModelScope.
 */
internal class NetwatchToggleRef(private val viewModel: NotificationSettingsViewModel) : (Boolean) -> Unit {
    /**
     * Returns at once; the toggle runs later, and is cancelled when viewModelScope is cleared.
     */
    override fun invoke(p1: Boolean) {
        viewModel.viewModelScope.launch { viewModel.onNetwatchToggle(p1) }
    }
}
