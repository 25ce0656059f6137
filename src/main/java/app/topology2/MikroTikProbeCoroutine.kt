/*
 * Probes a list of access points in parallel and streams their updates, finds live hosts in an
 * address range by pinging, and reads one MikroTik access point over its API. `pollStatus`
 * launches `scanAll`, which runs one `apProbeTask` per device and shares the semaphore, the result
 * counters and the channel among them. `pollStatus` then forwards each update from the channel to
 * the collector until `scanAll` closes the channel. `discoverPing` and `probeMikroTik` are
 * separate entry points that use the constructor's host, port, credentials, parser and candidate
 * list.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.mikrotik.api.RouterOsApiSession
import app.network2.ApProbe
import app.network2.ApQueryResult
import app.network2.IpAddressParser

internal class MikroTikProbeCoroutine(
    private val scope: CoroutineScope,
    private val devices: List<AccessPointDevice>,
    private val semaphore: Semaphore,
    private val credentialsFor: (AccessPointDevice) -> Pair<String, String>,
    private val serviceContext: ServiceContext,
    private val completed: AtomicInteger,
    private val reachable: AtomicInteger,
    private val unreachable: AtomicInteger,
    private val failed: AtomicInteger,
    private val cursor: Int,
    private val host: String,
    private val username: String,
    private val password: String,
    private val session: ApProbe,
    private val port: Int,
    private val collector: FlowCollector<HierarchyUpdate>,
    private val parser: IpAddressParser,
    private val candidates: ArrayList<String>
) {
    /**
     * Each device gets its own `async` task on `Dispatchers.IO`, and all of them share the same
     * counters and channel. The channel is closed only after `awaitAll` returns, so consumers keep
     * receiving until every task has finished.
     */
    suspend fun scanAll(channel: Channel<HierarchyUpdate>) {
        devices.map { device ->
            scope.async(Dispatchers.IO) {
                // `apProbeTask` returns a function, which is called here with the `async` block's
                // own scope as its argument.
                apProbeTask(
                    semaphore, credentialsFor, device, serviceContext, reachable, unreachable, failed, completed, cursor, channel
                )(this)
            }
        }.awaitAll()
        channel.close()
    }

    suspend fun pollStatus() {
        // The channel is unlimited, so a probe task never suspends on send while the collector is
        // slow.
        val channel = Channel<HierarchyUpdate>(Channel.UNLIMITED)
        // The scan is launched rather than awaited, so collecting starts right away; the `for`
        // loop ends when `scanAll` closes the channel.
        scope.launch { scanAll(channel) }
        for (result in channel) {
            collector.emit(result)
        }
    }

    suspend fun discoverPing(): List<String> {
        // If `parseAddressRange` returns null, no hosts are probed and an empty list is returned.
        val ipRange = parser.parseAddressRange(host) ?: return emptyList()
        val start = ipRange.first
        val end = ipRange.second
        // Each candidate is kept only if `addressInRange` maps it to a value; the results are then
        // deduplicated and sorted.
        var addresses = candidates.asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { parser.addressInRange(it, start, end) }
            .distinct()
            .sorted()
            .toList()
        if (addresses.isEmpty()) {
            // No known candidates: scan at most the first 1024 addresses of the range
            val size = end - start + 1L
            // For a range of 300 addresses this gives start through start+299; for a range of 5000
            // it gives only start through start+1023.
            addresses = (start until start + (if (size > 1024L) 1024L else size)).toList()
        }
        val found = ConcurrentHashMap<Long, String>()
        val failures = AtomicInteger(0)
        val lastError = AtomicReference<Throwable?>(null)
        val attempts = 1
        // Each batch of 50 is awaited before the next one starts, so at most 50 pings are in
        // flight at a time.
        for (batch in addresses.chunked(50)) {
            batch.map { hostAddr ->
                scope.async {
                    parser.pingAddress(hostAddr, attempts, found, failures, lastError)
                }
            }.awaitAll()
        }
        // The call throws only when nothing was found and the failure count equals the number of
        // addresses, with the last error as the cause. A partial failure still returns whatever
        // hosts were found.
        if (found.isEmpty() && failures.get() == addresses.size) {
            throw IllegalStateException("Ping discovery failed for every host", lastError.get())
        }
        return found.values.toList()
    }

    suspend fun probeMikroTik(): ApQueryResult = invoke(host, port, username, password, session)

    companion object {
        /**
         * Reads a MikroTik access point over its API (ApProbe's MikroTik path): identity, the
         * wireless mode and frequency, and the registration table. A failure becomes a result
         * carrying the error instead of an exception.
         */
        suspend operator fun invoke(host: String, port: Int, username: String, password: String, session: ApProbe): ApQueryResult {
            val client = RouterOsApiSession()
            return try {
                client.connect(
                    MikroTikCredentials(
                        host = host,
                        port = port,
                        useTls = false,
                        username = username,
                        password = password
                    )
                )
                // If reading the identity fails, the result gets an empty name instead of failing
                // the whole probe.
                val name = runCatching { client.runCommand("/system/identity/print") }
                    .getOrDefault(emptyList())
                    .firstOrNull()
                    ?.get("name")
                    ?.trim()
                    .orEmpty()
                val interfaces = session.loadWirelessInfo(client)
                val clients = session.loadRegistrationTable(client)
                client.forceClose()
                ApQueryResult(
                    apIp = host,
                    apIdentity = name,
                    wirelessMode = interfaces.first,
                    frequency = interfaces.second,
                    connectedClientMacs = clients.macs,
                    clientDetails = clients.details,
                    clientTableComplete = clients.complete && interfaces.first.isNotBlank(),
                    protocol = "MikroTik API"
                )
            } catch (err: Exception) {
                // Cancellation is rethrown so that coroutine cancellation propagates instead of
                // being turned into an error result.
                if (err is CancellationException) throw err
                // The close is wrapped in `runCatching`, so an error while closing cannot replace
                // the original error.
                runCatching { client.forceClose() }
                ApQueryResult(
                    apIp = host,
                    error = err.message ?: "\u0641\u0634\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0640 $host",
                    protocol = "MikroTik API"
                )
            }
        }
    }
}
