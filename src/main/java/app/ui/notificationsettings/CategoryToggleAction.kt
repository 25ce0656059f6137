/*
 * Flips one category key in a set of strings held by the settings state and stores the result.
 * Depending on the mode, that set is either the quiet-hours exceptions, saved through the
 * preferences data store, or the current router's category set, which is then applied. Keys not
 * recognised by NotificationCategory.fromKey change nothing in either branch.
 */
package app.ui.notificationsettings

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import app.settings2.SaveEnabledEventsAction
import app.notification.NotificationCategory

/**
 * Toggles a known notification category key: mode 0 in the quiet-hours exceptions,
 * mode 1 in the current router's system notification categories, which are then applied.
 */
class CategoryToggleAction(
    private val key: String,
    private val viewModel: NotificationSettingsViewModel,
    private val mode: Int, // 0=quiet-hours exception toggle, 1=router category toggle
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only mode 0 selects the exceptions branch; any other value takes the router branch.
        when (mode) {
            0 -> {
                if (NotificationCategory.fromKey(key) != null) {
                    val currentExceptions = viewModel.stateFlow.value.quietHoursExceptions
                    // Works on a copy, leaving the state's set untouched. For example, {a, b} with
                    // key a becomes {b}, and with key c becomes {a, b, c}.
                    val newExceptions = currentExceptions.toMutableSet().apply {
                        if (contains(key)) remove(key) else add(key)
                    }
                    viewModel.prefs.dataStore.edit(SaveEnabledEventsAction(newExceptions, null))
                }
            }

            else -> {
                if (NotificationCategory.fromKey(key) == null) return
                // Without a current router key the toggle is dropped before anything is written.
                val routerKey = viewModel.stateFlow.value.routerKey ?: return
                val currentCategories =
                    viewModel.stateFlow.value.systemNotificationCategories
                val newCategories = currentCategories.toMutableSet().apply {
                    if (contains(key)) remove(key) else add(key)
                }
                viewModel.routerPrefs.setSystemNotificationCategories(routerKey, newCategories)
                // Runs only after the new set has been handed to the router preferences.
                viewModel.applySystemNotificationCategories()
            }
        }
    }
}
