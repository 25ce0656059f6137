/*
 * Wraps a RouterOS API session to read interfaces, web services, byte counters and live traffic
 * rates, and stores and queries traffic samples through a DAO keyed by the current router id from
 * the session store. Replies arrive as lists of string maps, and the companion helpers turn their
 * loosely typed fields into flags and numbers. Both write operations read the current state,
 * change it only when needed, then read it again. They throw if RouterOS does not confirm the new
 * state.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import app.session.SessionStore
import com.galnemex.mikrotik.data.db.TrafficDao
import com.galnemex.mikrotik.data.db.TrafficSample
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.TimeUnit

class RouterRepository(
    private val apiClient: RouterOsApiSession,
    private val trafficDao: TrafficDao,
    private val routerIdSource: SessionStore
) {
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(7, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .followRedirects(true)
        .build()

    companion object {
        // A row matches when its disabled flag is not true and its interface is "all" or exactly
        // the name. For example, interface "all" with disabled "no" matches any name, while
        // disabled "yes" never matches.
        fun matchesInterface(interfaceName: String, row: Map<String, String>): Boolean {
            val ruleInterface = row["interface"]?.trim()
            return parseFlag(row["disabled"]) != true &&
                (ruleInterface == "all" || ruleInterface == interfaceName)
        }

        // Trims and lowercases before matching, so " Yes " gives true. Null or any unrecognised
        // text gives null, and each caller picks its own default.
        fun parseFlag(value: String?): Boolean? {
            return when (value?.trim()?.lowercase(Locale.ROOT)) {
                "yes", "true", "running" -> true
                "no", "false" -> false
                else -> null
            }
        }

        // Returns the first argument that parses as a Long, skipping nulls and non-numbers. For
        // example, (null, "42") gives 42, and ("x", null) gives 0.
        fun firstLong(vararg values: String?): Long = values.asSequence()
            .mapNotNull { it?.toLongOrNull() }
            .firstOrNull() ?: 0L
    }

    /** Idempotently enables Graphing for the given interface. */
    suspend fun enableGraphing(interfaceName: String): DiscoveryStateSnapshot {
        val name = interfaceName.trim()
        require(name.isNotEmpty()) { "Select an interface before enabling Graphing" }
        val request = listOf(
            "/tool/graphing/interface/print",
            "=.proplist=.id,interface,disabled,store-on-disk"
        )
        val initialRules = apiClient.runCommands(request)
        // Returns without writing when an "all" rule or an enabled exact-name rule already covers
        // the interface.
        if (initialRules.any { matchesInterface(name, it) }) {
            return DiscoveryStateSnapshot.ALREADY_ENABLED
        }

        // Only an exact-name rule is reused. A disabled "all" rule is left alone, and a new
        // per-interface rule is added instead.
        val existingRule = initialRules.firstOrNull { it["interface"]?.trim() == name }
        if (existingRule == null) {
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/graphing/interface/add",
                    mapOf("interface" to name, "store-on-disk" to "no")
                )
            )
        } else {
            val ruleId = existingRule[".id"].orEmpty()
            // Setting a rule needs its .id, so a reply without one stops here with
            // IllegalArgumentException.
            require(ruleId.isNotBlank()) { "RouterOS did not return the Graphing rule identity" }
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/graphing/interface/set",
                    mapOf(".id" to ruleId, "disabled" to "no")
                )
            )
        }

        // Reading the rules again is the only proof the write took effect. If no matching rule
        // appears, check throws IllegalStateException.
        val confirmedRules = apiClient.runCommands(request)
        check(confirmedRules.any { matchesInterface(name, it) }) {
            "RouterOS did not confirm that Graphing was enabled for $name"
        }
        return DiscoveryStateSnapshot.ENABLED
    }

    suspend fun loadInterfaces(): List<TrafficInterface> {
        return apiClient.sendWord("/interface/print")
            .mapNotNull { map ->
                val name = map["name"]?.trim().orEmpty()
                // Rows with blank names are dropped. distinctBy then keeps the first row for each
                // duplicated name before the result is sorted by name and type.
                if (name.isBlank()) return@mapNotNull null
                TrafficInterface(
                    name = name,
                    type = map["type"] ?: map["kind"],
                    running = parseFlag(map["running"]),
                    disabled = parseFlag(map["disabled"])
                )
            }
            .distinctBy { it.name }
            .sortedWith(compareBy<TrafficInterface> { it.name }.thenBy { it.type.orEmpty() })
    }

    suspend fun loadServices(): List<GraphWebService> {
        return apiClient.runCommands(
            listOf(
                "/ip/service/print",
                "=.proplist=.id,name,port,disabled,certificate"
            )
        ).mapNotNull { map ->
            val serviceName = map["name"]?.trim().orEmpty()
            // Only the two HTTP services are kept, and all other rows are discarded.
            if (serviceName != "www" && serviceName != "www-ssl") return@mapNotNull null
            // A missing or unrecognised disabled value counts as enabled, because only an explicit
            // true disables the service.
            GraphWebService(
                id = map[".id"].orEmpty(),
                name = serviceName,
                port = map["port"]?.toIntOrNull(),
                enabled = parseFlag(map["disabled"]) != true,
                certificate = map["certificate"]?.takeIf { it.isNotBlank() }
            )
        }.sortedBy { it.name }
    }

    suspend fun loadTrafficCounters(): Map<String, InterfaceCounters> {
        return apiClient.runCommands(
            listOf("/interface/print", "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes")
        ).mapNotNull { map ->
            val name = map["name"]?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // firstLong prefers rx-byte over rx-bytes, and a row with neither reports 0. If a name
            // repeats, toMap keeps the last row.
            name to InterfaceCounters(
                firstLong(map["rx-byte"], map["rx-bytes"]),
                firstLong(map["tx-byte"], map["tx-bytes"])
            )
        }.toMap()
    }

    suspend fun getInterfaceTraffic(name: String): TrafficTotals {
        // Any failure of the filtered query becomes an empty list, which triggers the unfiltered
        // read below.
        val rows = runCatching {
            apiClient.runCommands(
                listOf(
                    "/interface/print",
                    "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes",
                    "?name=$name"
                )
            )
        }.getOrDefault(emptyList())
        // When the filtered query fails or returns nothing, fall back to a
        // full read and select the requested interface locally.
        val matches = rows.ifEmpty {
            apiClient.runCommands(
                listOf("/interface/print", "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes")
            )
        }
        // Picks the exact name locally. If no row matches, the empty map makes both totals 0.
        val map = matches.firstOrNull { it["name"] == name }.orEmpty()
        return TrafficTotals(
            firstLong(map["rx-byte"], map["rx-bytes"]),
            firstLong(map["tx-byte"], map["tx-bytes"])
        )
    }

    suspend fun monitorTraffic(name: String): TrafficSnapshot {
        // Only the first reply row is used. Missing rates read as 0, and the timestamp comes from
        // the local clock, not the router.
        val map = apiClient.runCommands(
            RouterOsApiSession.buildCommand("/interface/monitor-traffic", mapOf("interface" to name, "once" to ""))
        ).firstOrNull().orEmpty()
        return TrafficSnapshot(
            map["rx-bits-per-second"]?.toLongOrNull() ?: 0L,
            map["tx-bits-per-second"]?.toLongOrNull() ?: 0L,
            System.currentTimeMillis()
        )
    }

    suspend fun loadTrafficHistory(interfaceName: String, option: FilterOption): List<TrafficSample> {
        val now = System.currentTimeMillis()
        val from = now - option.windowMillis()
        // Splits the window into about 360 buckets with a floor of 1 ms. For example, a 3,600,000
        // ms window gives 10,000 ms buckets.
        val bucketMs = (option.windowMillis() / 360L).coerceAtLeast(1L)
        val routerId = routerIdSource.currentRouterId().orEmpty()
        return trafficDao.getBuckets(routerId, interfaceName, from, now, bucketMs)
            .map {
                // The router id is fetched again for every returned bucket rather than reusing the
                // value passed to the query.
                TrafficSample(
                    routerId = routerIdSource.currentRouterId().orEmpty(),
                    interfaceName = interfaceName,
                    timestampMillis = it.timestamp,
                    rxBitsPerSecond = it.rxBitsPerSecond,
                    txBitsPerSecond = it.txBitsPerSecond
                )
            }
    }

    suspend fun saveSamples(samples: ArrayList<TrafficSample>) {
        // An empty list returns before any DAO call.
        if (samples.isEmpty()) return
        val routerId = routerIdSource.currentRouterId().orEmpty()
        trafficDao.insertAll(samples.map {
            // Samples that already carry a router id keep it. Only empty ones get the current
            // session's id.
            if (it.routerId.isEmpty()) it.copy(routerId = routerId) else it
        })
    }

    /**
     * Applies the requested web-service state and confirms it by reading
     * the service list again.
     */
    suspend fun setServiceEnabled(serviceName: String, enabled: Boolean): GraphWebService {
        require(serviceName == "www" || serviceName == "www-ssl") {
            "Unsupported RouterOS web service"
        }
        val before = loadServices().firstOrNull { it.name == serviceName }
            ?: error("RouterOS did not return the $serviceName service")
        // Returns without writing when the service is already in the requested state.
        if (before.enabled == enabled) return before
        val serviceId = before.id
        require(serviceId.isNotBlank()) { "RouterOS did not return the $serviceName service identity" }
        // RouterOS expresses the state as disabled, so enabled=true is sent as disabled "no".
        apiClient.runCommands(
            RouterOsApiSession.buildCommand(
                "/ip/service/set",
                mapOf(".id" to serviceId, "disabled" to if (enabled) "no" else "yes")
            )
        )
        val after = loadServices().firstOrNull { it.name == serviceName }
            ?: error("RouterOS did not return the $serviceName service after the change")
        // A read-back that disagrees with the request raises IllegalStateException instead of
        // returning the stale row.
        check(after.enabled == enabled) {
            "RouterOS did not confirm the requested $serviceName service state"
        }
        return after
    }
}
