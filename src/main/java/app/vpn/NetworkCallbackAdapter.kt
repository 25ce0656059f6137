/*
 * Feeds system network callbacks into TunnelManager's networkAvailable flag. A network with both
 * INTERNET and VALIDATED capabilities sets the flag and calls restartIfNeeded. A loss clears the
 * flag only when the currently active network no longer qualifies.
 */
package app.vpn

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.launch

/**
 * Tracks connectivity for [manager]: restarts the tunnel when a validated network
 * becomes available and disconnects when it is lost.
 */
internal class NetworkCallbackAdapter(
    private val manager: TunnelManager,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val caps = manager.connectivityManager.getNetworkCapabilities(network)
        if (caps != null
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            manager._networkAvailable.value = true
            manager.restartIfNeeded()
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        val internet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val validated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The flag check means repeated capability updates on an already usable network do not
        // trigger another restart; only a false-to-true change does.
        if (internet && validated && !manager.networkAvailable.value) {
            manager._networkAvailable.value = true
            manager.restartIfNeeded()
        }
    }

    override fun onLost(network: Network) {
        // This checks the active network rather than the lost one. Losing a secondary network (for
        // example mobile data while Wi‑Fi stays validated) therefore leaves the flag and the
        // tunnel alone.
        val active = manager.connectivityManager.activeNetwork
        val caps = active?.let { manager.connectivityManager.getNetworkCapabilities(it) }
        if (caps == null
            || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            manager._networkAvailable.value = false
            val current = manager._state.value
            if (current is ConnectedState || current is ConnectingState) {
                // stop() is launched in the manager's scope rather than run inside the callback.
                // It is only launched from the Connected or Connecting states.
                manager.scope.launch { manager.stop() }
            }
        }
    }
}
