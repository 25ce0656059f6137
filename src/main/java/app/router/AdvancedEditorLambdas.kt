/*
 * Reads firewall, bridge, DHCP-alert and connection tables from a router over its API and acts on
 * rows tagged with a fixed comment prefix. Every read goes through sendCommand, which requests
 * only the listed properties and returns rows as string maps. Tagged rules gathered by
 * collectManagedRules go to removeMatchingRules, which re-reads each table before and after
 * removal through the reconciler. Router work runs inside a context element that checks the
 * session scope is unchanged, and rogue-DHCP actions are serialized by a mutex that rejects a
 * second caller instead of queueing it.
 */
package app.router

import actions.RogueServerActionTask
import actions.RuleRemovalCheckTask
import app.di.RouterApiProvider
import app.di.RouterDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.mikrotik.operation.OperationReconciler
import app.mikrotik.operation.OperationScope
import operations.ResultWrapper
import parsing.normalizeHost
import parsing.parseDhcpAlert
import parsing.parseEndpoint
import app.session.SessionStore
import tasks.RuleRemovalTask
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Settings arrive as provider lambdas, so timeout, host and ports are read each time a method runs
 * rather than fixed at construction.
 */
class AdvancedEditorLambdas(
    private val routerSession: SessionStore,
    private val firstProvider: RouterApiProvider,
    private val secondProvider: RouterApiProvider,
    private val commandRunner: OperationReconciler,
    private val timeoutProvider: () -> Long,
    private val routerIdProvider: () -> String,
    private val hostProvider: () -> String,
    private val srcPortProvider: () -> Int?,
    private val dstPortProvider: () -> Int?
) {
    private val dispatcher: RouterDispatcher = RouterDispatcher
    private val initialState: () -> Any? = DeviceSource
    private val timeoutMillis = 8_000L

    /**
     * Used only by runExclusive, where tryLock makes a concurrent action fail at once instead of
     * suspending.
     */
    private val actionMutex = Mutex()

    // Picks a port in 42080..42679, starting from a hash of the seed, that no rule's dst-port covers.
    private fun pickUnusedPort(reportId: String, listRules: List<Map<String, String>>): Int {
        // The mask clears the sign bit, so a negative hashCode still gives an offset in 0..599;
        // e.g. offset 599 gives start 42679, and the next candidate wraps to (599+1)%600+42080 =
        // 42080, so each port in the window is tried once.
        val start = (reportId.hashCode() and 0x7fffffff) % 600 + 42_080
        return (0 until 600).asSequence()
            .map { offset -> (start - 42_080 + offset) % 600 + 42_080 }
            .first { candidate ->
                listRules.none { rule ->
                    (rule["dst-port"] ?: "").split(',')
                        .map { it.trim() }
                        .filterNot { it.isBlank() }
                        .any { part ->
                            val pieces = part.split('-', limit = 2)
                                .mapNotNull { it.toIntOrNull() }
                            // "42100" blocks only that port and "42080-42100" blocks the inclusive
                            // range; a reversed range such as "42100-42080" is empty and blocks
                            // nothing, and a part with one non-numeric side keeps the numeric side
                            // as a single port.
                            when (pieces.size) {
                                1 -> candidate == pieces[0]
                                2 -> candidate in pieces[0]..pieces[1]
                                else -> false
                            }
                        }
                }
            }
    }

    private suspend fun collectManagedRules(
        h: OperationScope
    ) {
        // Only rows whose comment starts with this prefix are collected; removeMatchingRules
        // checks the same prefix again before removing anything.
        val reportId = "GALNEMEX-AP-ACCESS:"
        // Tables are read as address-list, filter, then NAT, but removal applies its own order.
        val objects = buildList {
            val addressListResult =
                sendCommand("/ip/firewall/address-list/print", ".id,list,address,timeout,comment,disabled,dynamic")
            collectInto(
                rows = addressListResult,
                reportId = reportId,
                out = this,
                category = RuleCategory.ADDRESS_LIST
            )

            val filterResult = sendCommand(
                "/ip/firewall/filter/print",
                ".id,chain,action,src-address-list,dst-address,protocol,dst-port,connection-nat-state,comment,disabled,packets,bytes"
            )
            collectInto(
                rows = filterResult,
                reportId = reportId,
                out = this,
                category = RuleCategory.FILTER
            )

            val natResult = sendCommand(
                "/ip/firewall/nat/print",
                ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
            )
            collectInto(
                rows = natResult,
                reportId = reportId,
                out = this,
                category = RuleCategory.NAT
            )
        }

        // Skips the removal pass and its extra table reads when nothing is tagged; the Boolean
        // that removal returns is discarded.
        if (objects.isEmpty()) return
        removeMatchingRules(h, objects)
    }

    private fun collectInto(
        rows: Iterable<Map<String, String>>,
        reportId: String,
        out: MutableList<RogueDhcpAccessObject>,
        category: RuleCategory
    ) {
        // Rows without .id are dropped because removal looks rules up by id; the comment is kept
        // so removal can confirm the row was not retagged.
        rows.filter { (it["comment"] ?: "").startsWith(reportId) }.forEach { row ->
            val ruleId = row[".id"] ?: return@forEach
            out.add(
                RogueDhcpAccessObject(
                    category,
                    ruleId,
                    row["comment"] ?: ""
                )
            )
        }
    }

    private suspend fun fetchDhcpServers() =
        sendCommand(
            "/ip/dhcp-server/alert/print",
            ".id,interface,valid-server,unknown-server,alert-timeout,on-alert,disabled"
        ).map { parseDhcpAlert(it) }

    private suspend fun fetchBridgeFilters(): List<Map<String, String>> =
        sendCommand(
            "/interface/bridge/filter/print",
            ".id,chain,action,src-mac-address,mac-protocol,ip-protocol,src-port,dst-port,in-interface,in-bridge,log-prefix,comment,disabled,packets,bytes"
        )

    private suspend fun fetchFirewallFilters(): List<Map<String, String>> =
        sendCommand(
            "/ip/firewall/filter/print",
            ".id,chain,action,src-address-list,dst-address,protocol,dst-port,connection-nat-state,comment,disabled,packets,bytes"
        )

    /**
     * Finds the client's address as the router sees it by matching the caller's TCP port pair in
     * the connection table, falling back to the normalized configured host.
     */
    private suspend fun resolveClientAddress(): String {
        val fallback = normalizeHost(hostProvider())
        // Without both ports there is nothing to match, so the table is never read.
        val srcPort = srcPortProvider() ?: return fallback
        val dstPort = dstPortProvider() ?: return fallback
        // A failed read becomes an empty list, which ends in the fallback.
        val rows = runCatching {
            sendCommand(
                "/ip/firewall/connection/print",
                "protocol,src-address,src-port,dst-address,dst-port,reply-src-address,reply-src-port,reply-dst-address,reply-dst-port"
            )
        }.getOrDefault(emptyList())
        return rows.mapNotNull { row ->
            if (row["protocol"]?.lowercase(Locale.ROOT) != "tcp") return@mapNotNull null
            val source = parseEndpoint(row["src-address"], row["src-port"])
            val destination = parseEndpoint(row["dst-address"], row["dst-port"])
            val reverseSource = parseEndpoint(row["reply-src-address"], row["reply-src-port"])
            val reverseDestination = parseEndpoint(row["reply-dst-address"], row["reply-dst-port"])
            // Matches either the original direction or the reply direction with ports swapped;
            // e.g. srcPort 51000 and dstPort 8728 match reply-src-port 8728 with reply-dst-port
            // 51000, and the client is then the reply destination.
            when {
                source?.port == srcPort && destination?.port == dstPort -> source?.host
                reverseSource?.port == dstPort && reverseDestination?.port == srcPort -> reverseDestination?.host
                else -> null
            }
        }.distinct().singleOrNull() ?: fallback
    }

    /**
     * Returns false when the session has moved to another router or the check throws; cancellation
     * is rethrown so the calling coroutine still stops.
     */
    private suspend fun isRouterAccessible(b: RouterCheck): Boolean {
        return try {
            if (!routerSession.isCurrent(b.scope())) return false
            runInRouterContext(b.scope(), RouterCheckBlock(b, this, null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Throws IllegalStateException for a report from another session; returns null when there is
     * no server or the verdict needs no action.
     */
    fun buildRemediation(report: RogueDhcpReport): RemediationAction? {
        check(routerSession.isCurrent(report.scope)) {
            "Diagnosis belongs to another router session"
        }
        val server = report.server ?: return null
        return when (report.verdict.ordinal) {
            // Monitoring is offered only while it is off and there are MAC addresses to watch; the
            // duration is the alert's own timeout if non-blank, else "1m".
            1, 2, 3 -> if (!report.monitorEnabled && report.macAddresses.isNotEmpty()) {
                val duration = report.dhcpAlert?.alertTimeout?.takeIf { it.isNotBlank() } ?: "1m"
                EnableMonitorAction(
                    report.scope,
                    server,
                    report.macAddresses,
                    report.dhcpAlert,
                    duration
                )
            } else null
            // Picks the first untrusted server in list order; with none the result is null.
            6 -> report.servers.firstOrNull { !it.trusted }?.let {
                QuarantineAction(report.scope, server, it)
            }
            else -> null
        }
    }

    /**
     * Sends an API sentence whose .proplist argument limits each returned row to the listed
     * properties, always over firstProvider's connection.
     */
    private suspend fun sendCommand(
        command: String,
        attributes: String
    ): List<Map<String, String>> {
        return firstProvider.connection.api.execute(
            listOf(command, "=.proplist=$attributes")
        )
    }

    /**
     * Uses the same property lists as collectManagedRules, so fresh rows compare with collected
     * ones by id and comment.
     */
    private suspend fun fetchRulesByType(type: RuleCategory): List<Map<String, String>> {
        return when (type) {
            RuleCategory.ADDRESS_LIST ->
                sendCommand("/ip/firewall/address-list/print", ".id,list,address,timeout,comment,disabled,dynamic")
            RuleCategory.FILTER ->
                sendCommand(
                    "/ip/firewall/filter/print",
                    ".id,chain,action,src-address-list,dst-address,protocol,dst-port,connection-nat-state,comment,disabled,packets,bytes"
                )
            RuleCategory.NAT ->
                sendCommand(
                    "/ip/firewall/nat/print",
                    ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
                )
        }
    }

    // Removes each still-tagged rule, then reports whether none of them is left on the router.
    private suspend fun removeMatchingRules(
        h: OperationScope,
        ids: List<RogueDhcpAccessObject>
    ): Boolean {
        var allRemoved = true
        // Items are handled in descending category ordinal, whatever order they were collected in.
        for (item in ids.sortedWith(compareByDescending<RogueDhcpAccessObject> { it.category.ordinal })) {
            // The table is re-read for every item; a row that is already gone is skipped without
            // counting as a failure.
            val row = fetchRulesByType(item.category).singleOrNull { it[".id"] == item.id } ?: continue
            // A row whose comment changed or no longer carries the prefix is left alone and makes
            // the result false.
            if (row["comment"] == item.comment && item.comment.startsWith("GALNEMEX-AP-ACCESS:")) {
                val removeCommand = when (item.category) {
                    RuleCategory.ADDRESS_LIST -> "/ip/firewall/address-list/remove"
                    RuleCategory.FILTER -> "/ip/firewall/filter/remove"
                    RuleCategory.NAT -> "/ip/firewall/nat/remove"
                }
                // The reconciler gets one task that issues the remove command and one that checks
                // the outcome.
                commandRunner.reconcile(
                    h,
                    removeCommand,
                    RuleRemovalTask(this, removeCommand, item, null, 7),
                    RuleRemovalCheckTask(this, item, null, 6)
                )
            } else {
                allRemoved = false
            }
        }
        // Re-reads each table and fails if any row still has a tracked id or a tracked comment, so
        // a rule recreated under a new id also counts as left over.
        val leftovers = ids.any { item ->
            fetchRulesByType(item.category).any { it[".id"] == item.id || it["comment"] == item.comment }
        }
        return allRemoved && !leftovers
    }

    /**
     * Captures router, scope and timeout before the command runs, so the context check compares
     * against the state at call time; with no active router requireNotNull throws
     * IllegalArgumentException.
     */
    private suspend fun runCommandOnRouter(
        s: String
    ): Any? {
        val operation = requireNotNull(routerSession.activeRouter.value) { "No active router" }
        val scope = routerSession.currentScope()
        val timeoutMs = timeoutProvider()
        return withContext(
            ResultWrapper { checkRouterUnchanged(scope, timeoutMs) },
            RouterCommandBlock(this, s, scope, operation, timeoutMs, null)
        )
    }

    private suspend fun <T> runInRouterContext(
        h: OperationScope,
        c: suspend () -> T
    ): T {
        // The provider is sampled once here and passed with h to checkRouterUnchanged.
        val generation = timeoutProvider()
        return withContext(ResultWrapper { checkRouterUnchanged(h, generation) }) {
            c()
        }
    }

    private suspend fun <T> runExclusive(c: suspend () -> T): T {
        // Not reentrant: a nested call from inside c fails this check as well.
        check(actionMutex.tryLock()) { "Another rogue DHCP action is running" }
        return try {
            c()
        } finally {
            // Unlocking in finally keeps a failed or cancelled action from blocking every later
            // one.
            actionMutex.unlock()
        }
    }

    private suspend fun runGuarded(
        report: RogueDhcpReport,
        evidence: RogueDhcpServerEvidence
    ): Any? {
        // Routes the rogue-server action through runExclusive, so actions from two reports never
        // overlap.
        return runExclusive(RogueServerActionTask(this, report, evidence, null))
    }
}
