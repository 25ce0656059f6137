/*
 * Runs a streamed IP scan over the connection's client session, pushing snapshots of the shared
 * results map into a channel while a separate coroutine publishes progress. It also identifies a
 * host's vendor by running HTTP, SSH and SNMP probes in parallel and scoring the vendors they
 * report. Successful fingerprints are cached in FingerprintRegistry.cache under the MAC address,
 * or the host if there is none, and failures are counted per host in FingerprintRegistry.failures
 * to drive a backoff.
 */
package ui.diagnostics

import app.ui.DispatchingLambda
import app.network2.CachedResult
import app.network2.MultiLambda
import app.network2.FailureEntry
import app.network2.FingerprintRegistry
import app.network2.IpAddressParser
import app.network2.RouterOsResultHandler
import app.network2.VendorEvidence
import app.network2.VendorFingerprint
import app.scan.publishScanProgress
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

object ButtonContent {

    suspend fun <V> runIpScan(
        scope: CoroutineScope,
        connection: IpAddressParser,
        params: Map<String, String>,
        stopped: AtomicBoolean,
        channel: ProducerScope<List<V>>,
        results: ConcurrentHashMap<String, V>,
        durationSeconds: Int,
        range: Pair<*, *>,
        interfaceName: String?
    ) {
        // Created fresh for each scan and handed to DispatchingLambda, so every scan starts from
        // the LongRef default of zero.
        val lastPublish = Ref.LongRef()
        // Started before the stream and cancelled in the finally block, so progress publishing
        // stops whether the stream returns, throws or is cancelled.
        val progressJob = scope.launch {
            publishScanProgress(durationSeconds, channel, results, stopped)
        }
        try {
            val session = connection.client
            session.stream(
                "/tool/ip-scan",
                params,
                null,
                stopped,
                DispatchingLambda(range, connection, results, lastPublish, channel, 7),
                { _: Map<String, String> -> channel.trySend(results.values.toList()) },
                RouterOsResultHandler(channel, 0)
            )
            // A last snapshot is sent after the stream returns, so rows that arrived after the
            // final progress tick still reach collectors before the channel closes.
            channel.trySend(results.values.toList())
            channel.close()
        } finally {
            progressJob.cancel()
        }
    }

    suspend fun fingerprint(scope: CoroutineScope, macAddress: String?, host: String): VendorFingerprint {
        // The key is the MAC uppercased with Locale.ROOT, so "aa:bb" and "AA:BB" share one entry;
        // a null or blank MAC falls back to the host.
        val key = macAddress?.uppercase(Locale.ROOT)?.takeUnless { it.isBlank() } ?: host
        val cached = FingerprintRegistry.cache[key]
        // Cached fingerprints stay valid for 1,800,000 ms, which is 30 minutes.
        if (cached != null && System.currentTimeMillis() - cached.timestamp <= 1800000L) {
            return cached.fingerprint
        }
        val failures = FingerprintRegistry.failures
        val failure = failures[host]
        // Hosts that failed repeatedly are not probed again for a while.
        if (failure != null && System.currentTimeMillis() - failure.timestamp <= 300000L && failure.attempts >= 2) {
            // The failure entry is left untouched here, so the attempt count does not grow during
            // the backoff.
            return VendorFingerprint(infoText = "backoff")
        }
        // Pruning runs only once the map holds more than 200 hosts, and it drops entries older
        // than five minutes. Keys are collected first and removed afterwards.
        if (failures.size > 200) {
            failures.entries
                .filter { System.currentTimeMillis() - it.value.timestamp > 300000L }
                .map { it.key }
                .forEach { failures.remove(it) }
        }
        // All three probes start concurrently on the IO dispatcher before any await, so the total
        // wait is roughly the slowest probe. Blank probe outputs are dropped.
        val http = scope.async(Dispatchers.IO) { FingerprintRegistry.probeHttp(host) }
        val ssh = scope.async(Dispatchers.IO) { FingerprintRegistry.probeSsh(host) }
        val snmp = scope.async(Dispatchers.IO) { FingerprintRegistry.probeSnmp(host) }
        val probes = listOf("http" to http.await(), "ssh" to ssh.await(), "snmp" to snmp.await())
            .filter { !it.second.isBlank() }

        val result: VendorFingerprint
        if (probes.isEmpty()) {
            result = VendorFingerprint(infoText = "no fingerprint")
        } else {
            val evidence = LinkedHashMap<String, VendorEvidence>()
            for ((source, text) in probes) {
                val vendor = FingerprintRegistry.normalizeVendor(text)
                if (!vendor.isBlank()) {
                    val weight = when (source.lowercase(Locale.ROOT)) {
                        "telnet" -> 64
                        "ssh" -> 88
                        "http" -> 56
                        "snmp" -> 96
                        "cache" -> 50
                        "certificate" -> 92
                        else -> 48
                    }
                    val entry = evidence.getOrPut(vendor) { VendorEvidence(vendor) }
                    entry.sources.add(source)
                    // Each agreeing source adds its weight plus the vendor bonus. For example, if
                    // SSH and SNMP both map to one vendor, the score is 2×bonus+88+96 and
                    // bestSourceWeight becomes 96.
                    entry.score += FingerprintRegistry.vendorBonus(vendor) + weight
                    entry.bestSourceWeight = max(entry.bestSourceWeight, weight)
                }
            }
            if (evidence.isEmpty()) {
                result = VendorFingerprint(infoText = "no fingerprint")
            } else {
                // Every additional agreeing source raises the score.
                for (entry in evidence.values) {
                    // Three agreeing sources add 36, two add 18 and a single source adds nothing.
                    entry.score += max(entry.sources.size - 1, 0) * 18
                }
                // The four MultiLambda keys are compared in order, each later key breaking ties
                // left by the earlier ones.
                val best = evidence.values.maxWithOrNull(
                    compareBy(MultiLambda(8) as (VendorEvidence) -> Comparable<*>?, MultiLambda(9) as (VendorEvidence) -> Comparable<*>?, MultiLambda(10) as (VendorEvidence) -> Comparable<*>?, MultiLambda(11) as (VendorEvidence) -> Comparable<*>?)
                )
                if (best != null) {
                    val sources = best.sources
                    // Worked cases: two sources with a best weight of 96 give min(106, 94) = 94. A
                    // single SSH source (88) gives 84, and a single HTTP source (56) gives 72.
                    val confidence = if (sources.size >= 3) {
                        96
                    } else if (sources.size == 2) {
                        min(best.bestSourceWeight + 10, 94)
                    } else {
                        when {
                            best.bestSourceWeight >= 90 -> 88
                            best.bestSourceWeight >= 86 -> 84
                            best.bestSourceWeight >= 62 -> 76
                            else -> 72
                        }
                    }
                    // Sources are sorted before joining, so the set built at construction comes
                    // from a stable "http+snmp+ssh"-style string.
                    val sourceText = sources.sorted().joinToString("+")
                    val vendor = best.vendor.trim()
                    val lowered = vendor.lowercase(Locale.ROOT)
                    val apVendor = listOf(
                        "mikrotik", "routeros", "ubiquiti", "ubnt", "airos",
                        "openwrt", "tp-link", "tplink", "tenda", "comfast"
                    ).any { lowered.contains(it) }
                    // The access-point vendor list is checked first, so a name matching both lists
                    // becomes ACCESS_POINT. Otherwise cisco or huawei yields BRIDGE, and anything
                    // else yields UNKNOWN.
                    val role = if (apVendor) {
                        NetworkDeviceRole.ACCESS_POINT
                    } else if (!lowered.contains("cisco") && !lowered.contains("huawei")) {
                        NetworkDeviceRole.UNKNOWN
                    } else {
                        NetworkDeviceRole.BRIDGE
                    }
                    result = VendorFingerprint(
                        vendor = vendor,
                        model = vendor,
                        role = role,
                        confidence = confidence.coerceIn(0, 100),
                        sources = sourceText.split("+").filter { !it.isBlank() }.toSet(),
                        apCapable = apVendor
                    )
                } else {
                    result = VendorFingerprint(infoText = "no fingerprint")
                }
            }
        }
        // Only a non-blank vendor is cached. Every other outcome counts as a failure for the host.
        if (!result.vendor.isBlank()) {
            FingerprintRegistry.cache.put(key, CachedResult(result))
            return result
        }
        // Each failure increments the host's attempts. From the second attempt on, the check above
        // returns "backoff" while the entry is under five minutes old.
        failures[host] = FailureEntry((failures[host]?.attempts ?: 0) + 1)
        return VendorFingerprint(infoText = "no fingerprint")
    }
}
