/*
 * Polls a connected tunnel every 15 seconds and hands off to a recovery path once the link looks
 * dead. Each poll checks network availability, backend tunnel state, received-byte growth and,
 * when a name and port are given, endpoint reachability. The first failing check runs its handler
 * on the main thread and ends the loop, as does leaving ConnectedState or losing the tunnel.
 */
package app.vpn

import androidx.lifecycle.n0_2
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class TrafficStatsPoller(
    private val manager: TunnelManager,
    private val tunnelName: String?,
    private val port: Int?,
) {
    private var rxTotal = 0L
    /**
     * lastRx only advances when rxTotal exceeds it, so stallCount counts consecutive polls without
     * new bytes; 12 polls at 15 s is about three minutes.
     */
    private var lastRx = 0L
    private var stallCount = 0

    suspend fun run() {
        val endpointMiss = Ref.IntRef()
        while (manager.stateFlow.value is ConnectedState) {
            delay(15_000)
            if (!manager.networkAvailable.value) {
                withContext(Dispatchers.Main) { ConnectionWatchdog(manager, 2).run() }
                return
            }
            val t = manager.tunnel ?: return
            try {
                if (manager.getBackend().getState(t) != Tunnel.State.UP) {
                    withContext(Dispatchers.Main) { TunnelFailureHandler(manager, 0).run() }
                    return
                }
                val stats = manager.getBackend().getStatistics(t)
                rxTotal = stats.totalRx()
                if (rxTotal > lastRx) {
                    stallCount = 0
                    lastRx = rxTotal
                } else {
                    // Twelve polls without new received bytes count as a lost tunnel
                    stallCount++
                    if (stallCount >= 12) {
                        withContext(Dispatchers.Main) { ConnectionWatchdog(manager, 3).run() }
                        return
                    }
                }
                val name = tunnelName
                val portVal = port
                if (name != null && portVal != null) {
                    val proof = manager.waitForEndpoint(name, portVal, 2500)
                    if (proof.reachable) {
                        endpointMiss.element = 0
                    } else if (++endpointMiss.element >= 3) {
                        val snapshot = TunnelSnapshot(rxTotal, stats.totalTx())
                        withContext(Dispatchers.Main, n0_2(manager, name, portVal, snapshot, endpointMiss, proof, 2))
                        return
                    }
                }
            } catch (e: Exception) {
                // Backend or probe exceptions use handler variant 1, kept apart from variant 0 for
                // a tunnel not UP.
                withContext(Dispatchers.Main) { TunnelFailureHandler(manager, 1).run() }
                return
            }
        }
    }
}
