/*
 * Collects router health readings over the RouterOS API session and packages them as journey
 * results and RADIUS counter tickets. Every read goes through execute, which turns a command and
 * its parameters into API words for commandExecutor. runJourney and observeRouter first capture
 * the router scope from routerSource and a generation from clock(), then run their reads inside a
 * DispatcherKeyElement that holds a freshness check against those values. The H2 journey reads
 * default routes, pings each gateway, and sums interface counters and link rate. The H4 journey
 * samples session bytes twice and reads simple queues; commandByName turns each read's value or
 * exception into a ProbeResult.
 */
package app.router

import app.mikrotik.operation.DispatcherKeyElement
import app.mikrotik.operation.OperationScope
import app.mikrotik.api.RouterOsApiSession
import app.diagnostics.Concentration
import app.diagnostics.ConsumerSnapshot
import app.diagnostics.CounterSample
import probes.H4LatencySnapshot
import probes.H4QueueSnapshot
import app.probe.RadiusCounterSnapshot
import diagnostics.AccessMethod
import diagnostics.CacheFreshness
import diagnostics.Evidence
import diagnostics.Redactor
import diagnostics.JourneyOutcome
import diagnostics.JourneyPlanner
import diagnostics.JourneyScope
import diagnostics.JourneyScopeKind
import diagnostics.PartialResult
import diagnostics.PermissionDenied
import diagnostics.ProbeOutcome
import diagnostics.ProbeResult
import diagnostics.Backend2
import diagnostics.RuleFailure
import diagnostics.Success
import diagnostics.Timeout
import diagnostics.Unknown
import diagnostics.UnsupportedCapability
import app.router2.RouterSessionScope
import app.session.SessionStore
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The suppression covers the casts of Success.value to the map and list shapes that
 * fetchSessionTraffic and execute return.
 */
@Suppress("UNCHECKED_CAST")
internal class RouterMetricsProbe(
    private val routerSource: SessionStore,
    internal val commandExecutor: RouterOsApiSession,
    private val clock: () -> Long,
    probeAction: suspend () -> AccessMethod,
    private val eventListener: JourneyPlanner?,
) {
    /**
     * Called once per runJourney, and its result becomes the journey's attempt id.
     */
    private val probeAction: suspend () -> AccessMethod = probeAction
    /**
     * Wall-clock time for evidence, journey scope and counter samples; it is kept apart from
     * clock, whose value serves as the generation that freshness checks compare.
     */
    internal val durationClock: () -> Long = { System.currentTimeMillis() }
    /**
     * Bounds each commandByName block and each RADIUS monitor read, and is also the value reported
     * in Timeout results.
     */
    private val timeoutMillis = 8_000L
    /**
     * Gap between the two consumer samples, and also the window length reported in the snapshot.
     */
    internal val delayMillis = 3_000L

    // Distinct gateways of the active, enabled default routes.
    internal suspend fun fetchGateways(): List<String> =
        execute("/ip/route/print")
            .filter { route ->
                route["dst-address"] == "0.0.0.0/0" &&
                    parseFlag(route["disabled"]) != true &&
                    isRouteActive(route)
            }
            .mapNotNull { route ->
                route["immediate-gw"].orEmpty().substringBefore('%', "").trim().takeUnless { it.isBlank() }
                    ?: Regex("", RegexOption.IGNORE_CASE)
                        .find(route["gateway-status"].orEmpty())
                        ?.groupValues
                        ?.getOrNull(1)
                        ?.trim()
                        ?.takeUnless { it.isBlank() }
                    ?: route["gateway"]?.trim()?.takeIf { gateway ->
                        !gateway.isBlank() &&
                            isIpAddress(gateway.substringBefore('%')) &&
                            !gateway.contains(',')
                    }
            }
            .distinct()

    // Interfaces of the active, enabled default routes: the part of the immediate gateway after '%'.
    internal suspend fun fetchWanInterfaces(): List<String> =
        execute("/ip/route/print")
            .filter { route ->
                route["dst-address"] == "0.0.0.0/0" &&
                    parseFlag(route["disabled"]) != true &&
                    isRouteActive(route)
            }
            .mapNotNull { route -> route["immediate-gw"].orEmpty().substringAfter('%', "").trim().takeUnless { it.isBlank() } }
            .distinct()

    /**
     * Fails with IllegalStateException once routerSource no longer treats key as current, or once
     * clock() has moved past the generation captured at the start.
     */
    private fun ensureFresh(key: OperationScope, generation: Long) {
        check(routerSource.isCurrent(key) && generation == clock()) { "Stale RADIUS observation" }
    }

    // Two samples taken delayMillis apart give the per-consumer byte deltas.
    private suspend fun fetchConsumers(scope: JourneyScope): ProbeResult<*> {
        val earlier = commandByName(scope, "CONSUMERS") { fetchSessionTraffic() }
        // Passes a failed first sample on unchanged; a PartialResult becomes
        // RuleFailure("DEPENDENCY_PARTIAL").
        if (earlier !is Success<*>) return toFailure(earlier)
        delay(delayMillis)
        val later = commandByName(scope, "CONSUMERS") { fetchSessionTraffic() }
        if (later !is Success<*>) return toFailure(later)
        val current = later.value as Map<String, Long>
        // Only consumers present in both samples get a delta, and a negative difference is
        // dropped. Example: earlier {a=100, b=50} and later {a=400, b=30, c=10} give deltas [300],
        // because b went down and c is new.
        val deltas = current.mapNotNull { (consumer, bytes) ->
            (earlier.value as Map<String, Long>)[consumer]?.let { before ->
                (bytes - before).takeUnless { it < 0L }
            }
        }
        // Keeps the reported window at 1 ms or more even if delayMillis were zero.
        val windowMillis = delayMillis.coerceAtLeast(1L)
        // Counts every consumer in the later sample, including new ones that have no delta.
        val consumerCount = current.size
        val total = deltas.sum()
        // The share is the largest delta over the total, e.g. deltas [300, 100] give 0.75, which
        // is HIGH. A zero total yields UNKNOWN and avoids dividing by zero.
        val concentration = if (deltas.isNotEmpty() && total > 0L) {
            val share = deltas.max().toDouble() / total
            when {
                share >= 0.8 -> Concentration.DOMINANT
                share >= 0.6 -> Concentration.HIGH
                share >= 0.35 -> Concentration.MEDIUM
                else -> Concentration.LOW
            }
        } else {
            Concentration.UNKNOWN
        }
        val snapshot = ConsumerSnapshot(windowMillis, consumerCount, concentration)
        val evidence = later.evidence + earlier.evidence
        // Consumers exist but none could be matched across the two samples, so the rate window is
        // marked as missing.
        if (current.isNotEmpty() && deltas.isEmpty()) {
            return PartialResult(snapshot, evidence, setOf("CONSUMER_RATE_WINDOW"))
        }
        return Success(snapshot, evidence)
    }

    private suspend fun fetchQueues(scope: JourneyScope): ProbeResult<*> {
        val read = commandByName(scope, "QUEUES") { execute("/queue/simple/print") }
        if (read !is Success<*>) return toFailure(read)
        val queues = read.value as List<Map<String, String>>
        // The rate and max-limit fields are split on '/' and paired by position; zip stops at the
        // shorter list, and pairs with a zero limit are skipped. If the parsed values are 500 and
        // 1000, that pair gives 50.0, and the queue keeps its highest pair clamped to 0..100.
        val utilizations = queues.mapNotNull { queue ->
            val rates = queue["rate"].orEmpty().split('/').mapNotNull { parseRate(it) }
            val limits = queue["max-limit"].orEmpty().split('/').mapNotNull { parseRate(it) }
            if (rates.isNotEmpty() && limits.isNotEmpty()) {
                rates.zip(limits)
                    .mapNotNull { (rate, limit) -> limit.takeIf { it > 0L }?.let { rate * 100.0 / it } }
                    .maxOrNull()
                    ?.coerceIn(0.0, 100.0)
            } else {
                // Such a queue still counts in queues.size but adds no utilization.
                null
            }
        }
        val snapshot = H4QueueSnapshot(queues.size, utilizations.maxOrNull())
        // Queues exist but none produced a utilization, so that field is flagged as missing.
        if (queues.isNotEmpty() && utilizations.isEmpty()) {
            return PartialResult(snapshot, read.evidence, setOf("QUEUE_UTILIZATION"))
        }
        return Success(snapshot, read.evidence)
    }

    // A RADIUS ticket is only good while its router session and generation are still current.
    internal fun guard(ticket: RadiusObservationTicket) {
        // Uses check, so a stale ticket raises IllegalStateException with the shared message.
        check(routerSource.isCurrent(ticket.device) && ticket.timestamp == clock()) { "Stale RADIUS observation" }
    }

    /**
     * Ticket-based form of the freshness check, installed by observeRadius as its dispatcher key
     * check.
     */
    private fun ensureFresh(observation: RadiusObservationTicket) {
        check(routerSource.isCurrent(observation.device) && observation.timestamp == clock()) {
            "Stale RADIUS observation"
        }
    }

    // Total byte counters of the hotspot and PPP sessions, keyed by tag and session id.
    internal suspend fun fetchSessionTraffic(): Map<String, Long> {
        // Hotspot rows are added first and PPP rows after, each paired with a tag that later
        // prefixes its key.
        val sessions = buildList {
            for (session in execute("/ip/hotspot/active/print")) {
                add("" to session)
            }
            for (session in execute("/ppp/active/print")) {
                add("" to session)
            }
        }
        // Rows with none of the id fields are dropped. When two rows produce the same tag:id key,
        // toMap keeps the later one.
        return sessions.mapNotNull { (tag, session) ->
            val id = session[""]
                ?: session["session-id"]
                ?: session["user"]
                ?: session["name"]
                ?: session["address"]
            // Adds every byte column a row reports, counting missing or non-numeric values as 0;
            // bytes-in 100 and bytes-out 50 give 150.
            val bytes = listOf("bytes-in", "bytes-out", "rx-bytes", "tx-bytes").sumOf { key ->
                session[key]?.trim()?.toLongOrNull() ?: 0L
            }
            id?.let { "$tag:$it" to bytes }
        }.toMap()
    }

    /**
     * Sends one monitor request for all interfaces, joined by commas, and sums the parsed rates.
     * Any exception from the read, no parseable rate, or a sum of zero or less all give null.
     */
    internal suspend fun fetchLinkRate(interfaces: List<String>): Long? =
        runCatching {
            commandExecutor.execute(
                listOf("/interface/ethernet/monitor", "=numbers=" + interfaces.joinToString(","), "=once="),
            )
                .mapNotNull { parseRate(it["rate"].orEmpty()) }
                .ifEmpty { null }
                ?.sum()
                ?.takeIf { it > 0L }
        }.getOrNull()

    private suspend fun fetchInterfaceTraffic(interfaces: List<String>): InterfaceTraffic {
        // Byte counters and error or drop counters come from two separate reads, and both are
        // narrowed to the requested names.
        val byteRows = commandExecutor.execute(
            listOf("/interface/print", "=.proplist=name,rx-byte,tx-byte,rx-bytes,tx-bytes"),
        ).filter { it["name"] in interfaces }
        val errorRows = commandExecutor.execute(
            listOf(
                "/interface/print",
                "stats",
                "=.proplist=name,rx-error,tx-error,rx-errors,tx-errors,rx-drop,tx-drop,rx-drops,tx-drops",
            ),
        ).filter { it["name"] in interfaces }
        // Merges the two rows for each interface; when both have the same key, the stats row wins
        // because it is added second. Interfaces missing from both reads are left out, so
        // rows.size can be smaller than interfaces.size.
        val rows = interfaces.mapNotNull { name ->
            val bytes = byteRows.firstOrNull { it["name"] == name }
            val errors = errorRows.firstOrNull { it["name"] == name }
            if (bytes != null || errors != null) {
                (bytes ?: emptyMap()) + (errors ?: emptyMap())
            } else {
                null
            }
        }
        // Complete only when every row reports all six counters under one of their names.
        val complete = rows.isNotEmpty() && rows.all { row ->
            listOf("rx-byte", "rx-bytes").any { it in row } &&
                listOf("tx-byte", "tx-bytes").any { it in row } &&
                listOf("rx-error", "rx-errors").any { it in row } &&
                listOf("tx-error", "tx-errors").any { it in row } &&
                listOf("rx-drop", "rx-drops").any { it in row } &&
                listOf("tx-drop", "tx-drops").any { it in row }
        }
        // Missing counters add 0 to these sums, so complete is what tells whether the totals cover
        // all six counters.
        val sample = CounterSample(
            durationClock(),
            sumCounter(rows, "rx-byte", "rx-bytes"),
            sumCounter(rows, "tx-byte", "tx-bytes"),
            sumCounter(rows, "rx-error", "rx-errors"),
            sumCounter(rows, "tx-error", "tx-errors"),
            sumCounter(rows, "rx-drop", "rx-drops"),
            sumCounter(rows, "tx-drop", "tx-drops"),
        )
        return InterfaceTraffic(rows.size, complete, sample)
    }

    internal suspend fun fetchPingLatency(address: String, count: Int): H4LatencySnapshot {
        val replies = execute("/ping", "address" to address, "count" to count.toString())
        // Reads the time field, or the latency field if time is absent, from each reply; replies
        // with neither are skipped.
        val latencies = replies.mapNotNull { reply ->
            val text = (reply["time"] ?: reply["latency"])?.trim()?.lowercase(Locale.ROOT)
            when {
                text == null -> null
                // Only the form with exactly three numeric parts is used, with the last part in
                // seconds: "0:0:1.5" gives 1.5 × 1000 = 1500.0.
                text.contains(':') ->
                    text.split(':')
                        .mapNotNull { it.toDoubleOrNull() }
                        .takeIf { it.size == 3 }
                        ?.let { parts -> (parts[2] + (parts[1] * 60.0 + parts[0] * 3600.0)) * 1000.0 }
                else -> {
                    val parts = LATENCY_PART.findAll(text).toList()
                    // The text is accepted only when the matched parts, joined together, cover the
                    // whole text with spaces removed.
                    if (parts.isNotEmpty() && parts.joinToString("") { it.value } == text.replace(" ", "")) {
                        var total = 0.0
                        // Iterates a fresh match sequence and adds each part's number after
                        // scaling it by its unit.
                        for (part in LATENCY_PART.findAll(text)) {
                            var value = part.groupValues[1].toDouble()
                            val unit = part.groupValues[2]
                            if (unit == "") {
                                value *= 1000.0
                            } else if (unit != "") {
                                value /= 1000.0
                            }
                            total += value
                        }
                        total
                    } else if (text.endsWith("")) {
                        text.removeSuffix("").trim().toDoubleOrNull()?.let { it / 1000.0 }
                    } else if (text.endsWith("")) {
                        text.removeSuffix("").trim().toDoubleOrNull()
                    } else if (!text.endsWith("")) {
                        text.toDoubleOrNull()
                    } else {
                        text.removeSuffix("").trim().toDoubleOrNull()?.let { it * 1000.0 }
                    }
                }
            }
        }.sorted()
        // Takes the last reply that has a numeric sent field and falls back to the requested
        // count; received falls back to the number of parsed latencies.
        val sent = replies.mapNotNull { it["sent"]?.toIntOrNull() }.lastOrNull() ?: count
        val received = replies.mapNotNull { it["received"]?.toIntOrNull() }.lastOrNull() ?: latencies.size
        // The values are already sorted: [5, 9, 12] gives 9, and [10, 20, 30, 40] gives (20 + 30)
        // / 2 = 25.0. No parsed latency gives null.
        val median = latencies.ifEmpty { null }?.let { values ->
            val middle = values.size / 2
            if (values.size % 2 == 1) {
                values[middle]
            } else {
                (values[middle - 1] + values[middle]) / 2.0
            }
        }
        val attempts = sent.coerceAtLeast(0)
        // A negative sent becomes 0, and received is kept within it, so sent 4 with received 6
        // reports 4.
        return H4LatencySnapshot(attempts, received.coerceIn(0, attempts), median)
    }

    /**
     * Servers are read one after another, each under timeoutMillis. A timeout or a missing counter
     * throws and aborts the whole map, and duplicate server names collapse into one entry.
     */
    internal suspend fun fetchRadiusCounters(servers: List<String>): Map<String, RadiusCounterSnapshot> =
        servers.associateWith { server ->
            val rows = withTimeout(timeoutMillis) {
                execute("/radius/monitor", "numbers" to server, "once" to "")
            }
            // An empty monitor reply becomes a coded failure that commandByName would map to
            // RuleFailure.
            val row = rows.firstOrNull() ?: throw CodedIllegalStateException("RADIUS_COUNTERS_UNKNOWN")
            RadiusCounterSnapshot(
                radiusCounter("requests", row),
                radiusCounter("accepts", row),
                radiusCounter("rejects", row),
                radiusCounter("resends", row),
                radiusCounter("timeouts", row),
                radiusCounter("bad-replies", row),
            )
        }

    /**
     * Three-valued: absent or unrecognized text gives null. Callers test != true or != false, so
     * each one decides how to treat an unknown value.
     */
    internal fun parseFlag(value: String?): Boolean? =
        when (value?.trim()?.lowercase(Locale.ROOT)) {
            "enabled", "yes", "true", "running" -> true
            "no", "false", "disabled" -> false
            else -> null
        }

    /**
     * Lets an existing failure pass through unchanged and turns a partial result into a rule
     * failure. A Success reaching here is treated as a programming error.
     */
    private fun toFailure(result: ProbeResult<*>): ProbeResult<*> =
        when (result) {
            is Unknown -> result
            is UnsupportedCapability -> result
            is PermissionDenied -> result
            is Timeout -> result
            is RuleFailure -> result
            is PartialResult -> RuleFailure("DEPENDENCY_PARTIAL")
            is Success<*> -> throw IllegalStateException("A successful probe cannot be converted to failure")
            else -> result
        }

    /**
     * Missing, non-numeric or negative values throw, e.g. "bad-replies" gives
     * RADIUS_COUNTER_BAD_REPLIES_UNKNOWN.
     */
    private fun radiusCounter(name: String, row: Map<String, String>): Long =
        row[name]?.trim()?.toLongOrNull()?.takeUnless { it < 0L }
            ?: throw CodedIllegalStateException(
                "RADIUS_COUNTER_" + name.uppercase(Locale.ROOT).replace('-', '_') + "_UNKNOWN",
            )

    private fun toJourneyOutcome(outcome: ProbeOutcome): JourneyOutcome =
        when (outcome) {
            ProbeOutcome.TERMINAL -> JourneyOutcome.COMPLETED
            ProbeOutcome.PARTIAL -> JourneyOutcome.PARTIAL_EVIDENCE
            ProbeOutcome.INCONCLUSIVE -> JourneyOutcome.INCONCLUSIVE_EVIDENCE
            ProbeOutcome.UNKNOWN -> JourneyOutcome.UNKNOWN
        }

    // For each row, the first of the keys that holds a number counts.
    private fun sumCounter(rows: List<Map<String, String>>, vararg keys: String): Long =
        rows.sumOf { row ->
            keys.firstNotNullOfOrNull { key -> row[key]?.trim()?.toLongOrNull() } ?: 0L
        }

    /**
     * Reads the leading run of digits and dots as the number, so "12.5x" gives 12.5, while "abc"
     * or "1.2.3" give null. The scaled value is truncated by toLong.
     */
    private fun parseRate(text: String): Long? {
        val normalized = text.trim().lowercase(Locale.ROOT)
        if (normalized.isBlank()) return null
        val number = normalized.takeWhile { it.isDigit() || it == '.' }.toDoubleOrNull() ?: return null
        val multiplier = when {
            normalized.contains("") -> 1E09
            normalized.contains("") -> 1E06
            normalized.contains("") -> 1000.0
            else -> 1.0
        }
        return (number * multiplier).toLong()
    }

    /**
     * A route with none of these fields counts as active, because null passes each of the three
     * comparisons.
     */
    internal fun isRouteActive(route: Map<String, String>): Boolean =
        parseFlag(route["active"]) != false &&
            parseFlag(route["inactive"]) != true &&
            parseFlag(route["unreachable"]) != true

    // Counts the enabled RADIUS servers and the hotspot profiles that use RADIUS, and takes the
    // servers' first counters as the baseline.
    suspend fun observeRouter(): RadiusObservationTicket {
        // With no active router, requireNotNull throws IllegalArgumentException before any read.
        val router = requireNotNull(routerSource.activeRouter.value) { "No active router" }
        val key = routerSource.currentScope()
        val generation = clock()
        return withContext(DispatcherKeyElement { ensureFresh(key, generation) }) {
            // A server whose disabled field is absent or unrecognized is kept as enabled.
            val radiusServers = execute("/radius/print").filter { parseFlag(it["disabled"]) != true }
            // Servers without an .id still count in the server total, but are not monitored.
            val selectors = radiusServers.mapNotNull { it[".id"] }
            val linkedProfiles = execute("/ip/hotspot/profile/print").count { parseFlag(it["use-radius"]) == true }
            // The counters read here become the ticket's baseline and are taken under the same
            // freshness check.
            RadiusObservationTicket(key, generation, router.label, radiusServers.size, linkedProfiles, selectors, fetchRadiusCounters(selectors))
        }
    }

    /**
     * TimeoutCancellationException is a CancellationException, so it must be caught first to
     * become a Timeout, while any other cancellation is rethrown. Other exceptions are classified
     * from the lowercased messages of the whole cause chain: "Connection timed out" gives Timeout,
     * "not enough permissions" gives PermissionDenied(name), and anything unmatched gives e.g.
     * QUEUES_READ_FAILED.
     */
    internal suspend fun commandByName(
        scope: JourneyScope,
        name: String,
        block: suspend () -> Any?,
    ): ProbeResult<*> =
        try {
            val value = withTimeout(timeoutMillis) { block() }
            Success(value, listOf(evidence(scope, name)))
        } catch (exception: TimeoutCancellationException) {
            Timeout(timeoutMillis)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: CodedIllegalStateException) {
            RuleFailure(exception.code)
        } catch (exception: Exception) {
            val message = generateSequence<Throwable>(exception) { it.cause }
                .mapNotNull { it.message }
                .joinToString(" ")
                .lowercase(Locale.ROOT)
            when {
                exception is SocketTimeoutException ||
                    message.contains("timed out") ||
                    message.contains("timeout") -> Timeout(timeoutMillis)
                listOf("permission denied", "not enough permissions", "not permitted", "not allowed")
                    .any { message.contains(it) } -> PermissionDenied(name)
                message.contains("no such command") || message.contains("unknown command") ->
                    UnsupportedCapability(name)
                else -> RuleFailure("${name}_READ_FAILED")
            }
        }

    /**
     * Reads the servers named by the keys of the ticket's baseline map again, under that ticket's
     * freshness check.
     */
    suspend fun observeRadius(observation: RadiusObservationTicket): Map<String, RadiusCounterSnapshot> =
        withContext(DispatcherKeyElement { ensureFresh(observation) }) {
            fetchRadiusCounters(observation.baseline.keys.toList())
        }

    /**
     * Each evidence item is stamped with durationClock and the journey scope's fingerprint.
     */
    private fun evidence(scope: JourneyScope, name: String): Evidence =
        Evidence(
            name,
            "ROUTER_READ",
            Redactor().redact("OBSERVED"),
            CacheFreshness.FRESH,
            durationClock(),
            scope.fingerprint(),
            null,
            emptySet(),
            emptySet(),
        )

    /**
     * Each parameter becomes an API attribute word, so execute("/ping", "address" to "gw", "count"
     * to "4") sends ["/ping", "=address=gw", "=count=4"].
     */
    internal suspend fun execute(command: String, vararg params: Pair<String, String>): List<Map<String, String>> {
        val words = buildList {
            add(command)
            for ((key, value) in params) {
                add("=$key=$value")
            }
        }
        return commandExecutor.execute(words)
    }

    /** Runs one command with no parameters; the samplers of this probe read its rows. */
    internal suspend fun command(command: String): List<Map<String, String>> = execute(command)

    /**
     * Gateways and WAN interfaces come from two separate route reads. Each gateway is then pinged
     * in turn, PING_COUNT times. These reads do not go through commandByName, so their exceptions
     * propagate out of the journey.
     */
    suspend fun runH2Journey(): Any? =
        runJourney(JourneyScopeKind.H2) { scope, _ ->
            val gateways = fetchGateways()
            val interfaces = fetchWanInterfaces()
            GatewayJourneyResult(
                scope,
                gateways.map { gateway -> fetchPingLatency(gateway, PING_COUNT) },
                fetchInterfaceTraffic(interfaces),
                fetchLinkRate(interfaces),
            )
        }

    /**
     * Consumers are sampled before queues, and each yields its own ProbeResult, which the result
     * holds as it is.
     */
    suspend fun runH4Journey(): Any? =
        runJourney(JourneyScopeKind.H4) { scope, _ ->
            LoadJourneyResult(scope, fetchConsumers(scope), fetchQueues(scope))
        }

    /**
     * The router, scope key and generation are captured before probeAction runs, and the block
     * then runs under a freshness check tied to them.
     */
    private suspend fun runJourney(
        kind: JourneyScopeKind,
        block: suspend (JourneyScope, RouterSessionScope) -> Any?,
    ): Any? {
        val router = requireNotNull(routerSource.activeRouter.value) { "No active router" }
        val key = routerSource.currentScope()
        val generation = clock()
        val attemptId = probeAction()
        // The journey source is fixed at UNKNOWN, and the listener is told the same value.
        val source = Backend2.UNKNOWN
        val scope = JourneyScope(key.routerKey, attemptId, source, "ROUTER", generation, key.credentialGeneration, durationClock())
        eventListener?.journeyStarted(kind, source, attemptId)
        try {
            val result = withContext(DispatcherKeyElement { ensureFresh(key, generation) }) {
                block(scope, router)
            }
            // Any result that is not one of the two journey types counts as UNKNOWN.
            val outcome = when (result) {
                is GatewayJourneyResult -> result.outcome
                is LoadJourneyResult -> result.outcome
                else -> ProbeOutcome.UNKNOWN
            }
            eventListener?.let { listener ->
                toJourneyOutcome(outcome)
                // Synchronizes with the listener's journey bookkeeping.
                synchronized(listener) {}
            }
            return result
        } catch (exception: CancellationException) {
            // Cancellation is rethrown unchanged, so the caller's coroutine still cancels.
            eventListener?.let { listener -> synchronized(listener) {} }
            throw exception
        } catch (exception: Exception) {
            eventListener?.let { listener -> synchronized(listener) {} }
            throw exception
        }
    }

    private companion object {
        /**
         * Splits a latency text into number and unit parts for fetchPingLatency.
         */
        val LATENCY_PART = Regex("")
        // Echo requests sent to each gateway.
        const val PING_COUNT = 4
    }
}
