/*
 * Saves one notification toggle to the DataStore-backed settings and runs any follow-up that
 * setting needs, as a suspend function over a CoroutineScope. Mode 1 also clears stored
 * notifications of the "router_connectivity" category when switched off. Mode 2 and every other
 * value re-sync router settings after saving.
 */
package app.ui.notificationsettings

import androidx.datastore.preferences.core.edit
import app.notification.NotificationCategory
import app.settings2.SetBooleanPrefAction
import app.settings2.SetBooleanSettingAction
import app.settings2.SetFlagSettingAction
import app.settings2.SetFlagValueB
import kotlinx.coroutines.CoroutineScope

// mode selects which preference is written with boolValue
internal class NotificationPrefsSaveCoroutine(
    private val viewModel: NotificationSettingsViewModel,
    private val boolValue: Boolean,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                viewModel.settingsStore.dataStore.edit(SetBooleanPrefAction(boolValue, null))
            }
            1 -> {
                viewModel.settingsStore.dataStore.edit(SetBooleanSettingAction(boolValue, null))
                // Turning the setting on stops here. Turning it off continues and deletes that
                // category's existing notifications through the repository DAO.
                if (boolValue) {
                    return
                }
                val repository = viewModel.notificationRepository
                val category = NotificationCategory.ROUTER_CONNECTIVITY
                repository.dao.deleteByCategory("router_connectivity")
            }
            2 -> {
                // edit suspends until the write is committed, so syncRouterSettings starts only
                // after the new flag is stored.
                viewModel.settingsStore.dataStore.edit(SetFlagSettingAction(boolValue, null))
                viewModel.syncRouterSettings()
            }
            else -> {
                viewModel.settingsStore.dataStore.edit(SetFlagValueB(boolValue, null))
                viewModel.syncRouterSettings()
            }
        }
    }
}
