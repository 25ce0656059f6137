/*
 * Gathers the hotspot's RADIUS setup and a counter baseline into a RadiusObservationTicket, and
 * pings single addresses to record the ones that reply. The RADIUS reads run under
 * commandTimeoutMs, and checkFresh runs before the ticket is built, so a stale run throws instead
 * of returning. Ping results go into shared concurrent collections passed in by the caller.
 */
package app.router

import app.router2.RouterSessionScope
import com.galnemex.mikrotik.data.model.AccessPointDevice
import app.mikrotik.operation.OperationScope
import kotlinx.coroutines.withTimeout
import scanner.PingScanner
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Reads the RADIUS servers used by the hotspot, counts the hotspot profiles that
 * use RADIUS and takes a baseline of the servers' counters.
 */
private suspend fun NetworkJourneyFieldCoordinator.observeRadiusCounters(
    device: OperationScope,
    startMillis: Long,
    session: RouterSessionScope
): RadiusObservationTicket {
    // A server is kept only if it is not disabled and its comma-separated service list names
    // hotspot; for example, "login, hotspot" matches.
    val hotspotRadiusServers = (withTimeout(commandTimeoutMs) { fetchRadiusServices() } as Iterable<*>).filter { row ->
        val map = row as Map<*, *>
        parseFlag(map["disabled"] as String?) != true &&
            ((map["service"] as String?).orEmpty()).split(',')
                .any { it.trim().equals("hotspot", ignoreCase = true) }
    }
    val hotspotProfiles = withTimeout(commandTimeoutMs) { fetchHotspotProfiles() } as Iterable<*>
    val enabledCount = hotspotProfiles.count { row ->
        val map = row as Map<*, *>
        parseFlag(map["use-radius"] as String?) == true
    }
    // A server without an .id falls back to its position in the filtered list as its selector.
    val serverSelectors = hotspotRadiusServers.mapIndexed { index, row ->
        ((row as Map<*, *>)[".id"] as String?) ?: index.toString()
    }
    val baseline = fetchRadiusCounters(serverSelectors)
    // Rejects the result if the run went stale while the counters were being read.
    checkFresh(device, startMillis)
    return RadiusObservationTicket(device, startMillis, session.label, hotspotRadiusServers.size, enabledCount, serverSelectors, baseline)
}

/**
 * Pings one address and records it as a device when a reply came back.
 * A failure is counted and the first one is kept.
 */
private suspend fun PingScanner.pingAddress(
    ip: Long,
    count: Int,
    found: ConcurrentHashMap<String, AccessPointDevice>,
    failures: AtomicInteger,
    firstError: AtomicReference<Exception?>,
): Any {
    val address = formatAddress(ip)
    return try {
        val rows = commandRunner.runCommand("/ping address=$address count=$count") as List<*>
        val replied = rows.any { row ->
            val map = row as Map<*, *>
            val status = (map["status"] as String?)?.trim() ?: ""
            val time = (map["time"] as String?)?.trim() ?: ""
            // A row counts as a reply unless its status is timeout, or it has a status but no
            // time.
            !(status == "timeout" || time.isBlank() && !status.isBlank())
        }
        if (replied) {
            found[address] = AccessPointDevice(
                ipAddress = address,
                sources = listOf("Ping"),
                isReachable = true,
            )
        }
        Unit
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that it is not counted as a ping failure.
        throw e
    } catch (e: Exception) {
        failures.incrementAndGet()
        // Only the first error is kept; later errors just raise the count.
        firstError.compareAndSet(null, e)
    }
}
