/*
 * Wraps an IpAddressParser client in two discovery calls: a cold flow that starts the client's
 * range scan each time it is collected, and a suspend load of devices by key.
 */
package app.topology2

import app.network2.IpAddressParser
import com.galnemex.mikrotik.data.model.AccessPointDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DiscoveryRepository(private val client: IpAddressParser) {
    fun discoverDevices(
        sessionVersion: Int,
        interfaceName: String,
        range: String
    ): Flow<AccessPointDevice> = flow {
        emitAll(client.scanRange(range, sessionVersion, interfaceName))
    }

    /**
     * The fetch runs on the IO dispatcher, and any exception it throws comes back as a failed
     * Result instead of propagating.
     */
    suspend fun loadDevices(traversalKey: String): Result<List<AccessPointDevice>> = runCatching {
        withContext(Dispatchers.IO) { client.fetchAccessPointDevices(traversalKey) }
    }
}
