/*
 * Runs one router action against the dashboard view model, picked by kind when run is called. Kind
 * 0 loads a VPN entry and returns its result; kinds 1 and 2 call setRemoteAccess with a new random
 * token, differing only in the boolean; every other kind edits the preferences DataStore with
 * SetNamePref.
 */
package app.dashboard

import androidx.datastore.preferences.core.edit
import app.settings2.SetNamePref
import java.util.UUID
import kotlinx.coroutines.flow.first

class RouterConfigTask(
    val kind: Int,
    val repository: DashboardViewModel,
    val ruleName: String?,
) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                // A null rule name ends kind 0 with a null result before any flow is read.
                val name = ruleName ?: return null
                // UI state first, then the stored serial, then the router id
                val serial = repository.uiState.value.currentRouterSerial
                    ?: repository.routerStore.routerSecretsFlow.first()?.serialNumber
                    ?: repository.routerStore.routerSecretsFlow.first()?.routerId
                repository.loadVpnEntry(name, serial, null)
            }

            1 -> {
                val name = ruleName
                // A fresh UUID on every run, so no two calls pass the same token.
                val token = UUID.randomUUID().toString()
                repository.setRemoteAccess(name, token, false)
                Unit
            }

            2 -> {
                val name = ruleName
                val token = UUID.randomUUID().toString()
                repository.setRemoteAccess(name, token, true)
                Unit
            }

            else -> {
                val name = ruleName
                repository.appPreferences.dataStore.edit(SetNamePref(name))
                Unit
            }
        }
    }
}
