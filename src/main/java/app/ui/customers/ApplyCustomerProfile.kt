/*
 * Extension on CustomerViewModel that logs the device in using the profile's MAC, router key,
 * connection mode, hotspot server and user-manager customer, then writes the outcome into uiState.
 */
package app.ui.customers

import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Logs the customer's device in on its router with the stored settings and shows the device user
 * it got; a device user missing on the router is a failure. The busy flag is cleared on both
 * outcomes; the result goes to [onMessage].
 */
suspend fun CustomerViewModel.applyProfile(profile: CustomerProfile, onMessage: (Result<Unit>) -> Unit) {
    val result = runCatching {
        // A null return from login becomes an IllegalStateException carrying the localized
        // account-not-found text, so it is reported like any other failure.
        devices.login(
            profile.deviceMac,
            profile.routerKey,
            profile.connectionModeOf(),
            profile.hotspotServer,
            profile.deviceUmCustomer,
        ) ?: throw IllegalStateException(context.getString(R.string.login_error_account_not_found))
    }
    // Cancellation is not a failed login; it is passed on instead of being reported.
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    // On failure deviceStatus keeps its previous value; only a successful login replaces it.
    uiState.update { state ->
        state.copy(deviceActionBusy = false, deviceStatus = result.getOrNull() ?: state.deviceStatus)
    }
    onMessage(result.map { })
}
