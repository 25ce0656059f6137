/*
 * Loads the router-side status of one customer's device into the customer view model's UI state.
 * It marks loading, checks that the live router connection belongs to the profile's router, and
 * reads the device's MAC login session. When the router reports a different profile outside local
 * hotspot mode, it saves that value as the profile's hotspot server. It then matches a MAC login
 * server by name and stores the session, server and setup flag. Results and errors are written
 * only while the same customer is still selected.
 */
package app.ui.customers

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import app.network2.ConnectionMode
import app.ui.accesspoints.connectionMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun CustomerViewModel.syncRouter(profile: CustomerProfile) {
    // Clearing the old error first keeps a failed earlier attempt from showing during this retry.
    _uiState.update {
        it.copy(
            routerStatusLoading = true,
            routerStatusError = null
        )
    }
    try {
        // error() throws IllegalStateException, so a mismatched router ends in the catch below and
        // its message becomes routerStatusError.
        if (profile.routerKey != routerConnection.routerKey()) {
            error("اتصل بالراوتر المرتبط بهذا الجهاز لعرض حالته")
        }
        val routerSession = hotspotRepository.macLoginSessions(
            profile.deviceMac,
            profile.routerKey,
            profile.connectionMode(),
            profile.hotspotServer,
            profile.deviceUmCustomer
        )
        // This is the router's profile id only when a session exists, MAC login is enabled and the
        // id is not blank; otherwise it is null.
        val routerProfile = routerSession?.profileId
            ?.takeIf { routerSession.macEnabled && it.isNotBlank() }
        if (
            profile.connectionMode() != ConnectionMode.LOCAL_HOTSPOT &&
            routerProfile != null &&
            routerProfile != profile.hotspotServer
        ) {
            repository.updateCustomer(profile.copy(hotspotServer = routerProfile))
        }
        val servers = hotspotRepository.macLoginServers()
        // The router's profile name wins over the stored hotspotServer; no server with that name
        // gives null, and then needsSetup is false.
        val server = servers.firstOrNull { it.name == (routerProfile ?: profile.hotspotServer) }
        // The call suspends, so the user may have picked another customer meanwhile; a stale
        // result is then dropped.
        if (_uiState.value.selectedCustomerId == profile.id) {
            _uiState.update {
                // A server without MAC auth always needs setup; with MAC auth only outside the local hotspot
                // and while it is not ready yet.
                val needsSetup = when {
                    server == null -> false
                    !server.macAuth -> true
                    profile.connectionMode() == ConnectionMode.LOCAL_HOTSPOT -> false
                    else -> !server.macAuthReady
                }
                it.copy(
                    routerSession = routerSession,
                    routerServer = server,
                    routerStatusLoading = false,
                    routerServerNeedsSetup = needsSetup
                )
            }
        }
    } catch (error: Exception) {
        // Cancellation must propagate, or a cancelled sync would be shown as a router error.
        if (error is CancellationException) throw error
        if (_uiState.value.selectedCustomerId == profile.id) {
            _uiState.update {
                it.copy(
                    routerStatusLoading = false,
                    routerStatusError = error.message
                )
            }
        }
    }
}
