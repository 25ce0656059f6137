/*
 * Builds a read-only router diagnostic report by running nine RouterOS print commands in a fixed
 * order, then turning the returned rows into labelled summary lines and rule-based findings. Every
 * command goes through fetch, which calls client.guard before and after the command, counts
 * sections that returned rows in the shared itemCount, and reports progress through endpoint. The
 * lines list, the findings list and the counter are owned by the caller and changed in place, so
 * they grow while build runs. build must be called once, because a second call would append its
 * lines and findings again.
 */
package app.router

import app.mikrotik.operation.OperationScope
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withTimeoutOrNull

internal class RouterReportBuilder(
    private val fallbackName: String,
    private val findings: MutableList<GeneralDiagnosticFinding>,
    private val startedAt: Long,
    private val client: DiagnosisMikrotikClient,
    private val lines: MutableList<GeneralDiagnosticItem>,
    private val itemCount: Ref.IntRef,
    private val endpoint: (Int, Int) -> Unit,
    private val options: OperationScope,
    private val timeoutMillis: Long
) {
    /**
     * Uses the client's per-command timeout. A timeout result of null, or any exception other than
     * cancellation, becomes an empty list. Afterwards it passes the running count and the index
     * argument to endpoint, and it adds an INFO finding named after the title when no rows came
     * back.
     */
    private suspend fun fetch(
        index: Int,
        title: String,
        command: String
    ): List<Map<String, String>> {
        client.guard(options, timeoutMillis)
        // A failed or timed-out section counts as empty; cancellation still propagates.
        val result = try {
            withTimeoutOrNull(client.commandTimeoutMillis) { client.command(command) } ?: emptyList()
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this branch the generic
            // catch below would swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        // The guard runs again here, so its check also applies once a slow command has finally
        // returned.
        client.guard(options, timeoutMillis)
        // Example: if six of the nine sections return rows, the counter ends at 6, and that value
        // becomes the report's coverage count.
        if (result.isNotEmpty()) itemCount.element++
        endpoint(itemCount.element, index)
        if (result.isEmpty()) findings += GeneralDiagnosticFinding(
            FindingSeverity.INFO,
            "$title unavailable",
            "No readable data returned",
            "Check the router account permissions if this information is needed."
        )

        return result
    }

    private fun finding(
        severity: FindingSeverity,
        title: String,
        evidence: String,
        action: String
    ) = GeneralDiagnosticFinding(severity, title, evidence, action)

    /**
     * Null and blank values are dropped, so a field absent from the router output produces no line
     * at all rather than an empty one.
     */
    private fun add(label: String, value: String?) {
        value?.takeIf { it.isNotBlank() }?.let { lines += GeneralDiagnosticItem(label, it) }
    }

    suspend fun build(): DiagnosisReport {
        // Each single-record section keeps only its first row, or an empty map, so a failed
        // section makes the later lookups return null instead of failing.
        val identity = fetch(9, "Router identity", "/system/identity/print").firstOrNull().orEmpty()
        val system = fetch(9, "System resources", "/system/resource/print").firstOrNull().orEmpty()
        val board = fetch(9, "Router board", "/system/routerboard/print").firstOrNull().orEmpty()
        val interfaces = fetch(9, "Interfaces", "/interface/print")
        val addresses = fetch(9, "IP addresses", "/ip/address/print")
        val routes = fetch(9, "Routes", "/ip/route/print")
        val dns = fetch(9, "DNS", "/ip/dns/print").firstOrNull().orEmpty()
        val dhcpServers = fetch(9, "DHCP servers", "/ip/dhcp-server/print")
        val pppoeServers = fetch(9, "PPPoE servers", "/interface/pppoe-server/server/print")

        val board_name = identity["name"] ?: fallbackName
        add("Router", board_name)
        add("RouterOS", system["version"])
        // The routerboard model is preferred, and the resource board-name is used only when the
        // model is missing.
        add(
            "Board", listOfNotNull(board["model"], system["board-name"]).firstOrNull()
        )
        add("Architecture", system["architecture-name"])
        add("Uptime", system["uptime"])
        // Example: cpu "ARM" with cpu-count "4" gives "ARM (4 cores)"; without a count only the
        // cpu value is shown.
        add("CPU", system["cpu"]?.let { cpu -> cpu + system["cpu-count"]?.let { " ($it cores)" }.orEmpty() })
        add("CPU load", system["cpu-load"]?.let { "$it%" })
        add("Memory free", system["free-memory"]?.let { free -> "$free bytes of ${system["total-memory"].orEmpty()} bytes" })
        add(
            "Storage free", system["free-hdd-space"]?.let { free ->
            "$free bytes of ${system["total-hdd-space"].orEmpty()} bytes"
        })

        // Only the first 16 interfaces are listed, while the counts use the full list.
        val interface_displayed = interfaces.take(16)
        // RouterOS flags are treated as set when they read either "true" or "yes"; this same test
        // is used for every flag below.
        val interface_running = interfaces.count { it["running"] in listOf("true", "yes") }
        add(
            "Interfaces",
            "${interfaces.size} total, $interface_running running"
        )
        // Example entry: a stopped, disabled ether2 of type ether renders as "ether2 (ether) ↓
        // disabled".
        add("Interface status", interface_displayed.joinToString(" · ", transform = { item ->
            "${item["name"].orEmpty()} ${item["type"]?.let { "($it)" }.orEmpty()} ${if (item["running"] in listOf("true", "yes")) "↑" else "↓"}".trim()
                .let { if (item["disabled"] in listOf("true", "yes")) "$it disabled" else it }
        }))
        add("IP addresses", addresses.size.toString())
        add("Address assignments", addresses.take(20).joinToString(" · ",transform = { item -> "${item["address"]} on ${item["interface"]}" }))
        // Only enabled IPv4 default routes are counted; the active filter below narrows these
        // further.
        val default_routes = routes.filter { it["dst-address"] == "0.0.0.0/0" && it["disabled"] !in listOf("true", "yes") }
        val active_default_routes = default_routes.filter { it["active"] in listOf("true", "yes") }
        add("Default routes", default_routes.size.toString())
        add(
            "Active default route",
            active_default_routes.joinToString(" · ", transform = { item ->
                "${item["gateway"] ?: item["routing-table"] ?: item["interface"].orEmpty()} distance ${item["distance"].orEmpty()}".trim()
            })
        )
        // Static servers are preferred, and the dynamic ones appear only when no static value
        // exists.
        add("DNS servers", dns["servers"] ?: dns["dynamic-servers"])
        val enabled_dhcp = dhcpServers.filterNot { it["disabled"] in listOf("true", "yes") }
        add(
            "DHCP servers",
            if (enabled_dhcp.isEmpty()) "0 enabled" else {
                "${enabled_dhcp.size} enabled · " + enabled_dhcp.take(10)
                    .joinToString(" · ", transform = { item ->
                        "${item["name"].orEmpty()} on ${item["interface"] ?: "unknown interface"}"
                    }) + if (enabled_dhcp.size > 10) " · …" else ""
            }
        )
        val enabled_pppoe = pppoeServers.filterNot { it["disabled"] in listOf("true", "yes") }
        add(
            "PPPoE servers",
            if (enabled_pppoe.isEmpty()) "0 enabled" else {
                "${enabled_pppoe.size} enabled · " + enabled_pppoe.take(10)
                    .joinToString(" · ", transform = { item ->
                        "${item["service-name"] ?: item["name"].orEmpty()} on ${item["interface"] ?: "unknown interface"}"
                    }) + if (enabled_pppoe.size > 10) " · …" else ""
            }
        )

        // The load must parse as an integer and be 90 or more; a value that is not a whole number
        // gives no warning.
        system["cpu-load"]?.toIntOrNull()?.takeIf { it >= 90 }
            ?.let { findings += finding(FindingSeverity.WARNING, "High CPU load", "CPU load is $it%", "Review active services, traffic load, and recent changes; take another sample to confirm it persists.") }
        val free_memory = system["free-memory"]?.toLongOrNull()
        val total_memory = system["total-memory"]?.toLongOrNull()
        // Integer division truncates the percentage: 9,900 free of 100,000 gives 9 and warns. The
        // total > 0 check prevents division by zero.
        if (free_memory != null && total_memory != null && total_memory > 0 && free_memory * 100 / total_memory < 10) {
            findings += finding(FindingSeverity.WARNING, "Low free memory", "${free_memory * 100 / total_memory}% memory available", "Check memory-heavy services and active sessions; compare against normal router usage.")
        }
        // An empty interface list does not trigger this, since fetch has already recorded that
        // section as unavailable.
        if (interfaces.isNotEmpty() && interfaces.none { it["running"] in listOf("true", "yes") }) {
            findings += finding(FindingSeverity.ISSUE, "No running interfaces", "RouterOS reported no running interfaces", "Check power, cabling, disabled ports, and upstream equipment.")
        }
        if (active_default_routes.isEmpty()) {
            // The evidence text tells apart having no enabled default route at all from having
            // routes that are all inactive.
            findings += finding(FindingSeverity.WARNING, "No active default route found", if (default_routes.isEmpty()) "The inventory contains no enabled 0.0.0.0/0 route" else "Default route entries exist, but none is active", "If this router should reach the internet, check its WAN client, PPPoE session, and route status.")
        }
        if (dns["servers"].isNullOrBlank() && dns["dynamic-servers"].isNullOrBlank()) {
            findings += finding(FindingSeverity.WARNING, "DNS servers not visible", "Static and dynamic DNS server fields are empty", "Check the upstream DHCP/PPPoE DNS settings or configure the intended DNS servers.")
        }
        // This INFO finding is always appended last, regardless of what the rules above found.
        findings += finding(FindingSeverity.INFO, "Read-only diagnostic", "No router configuration was changed", "Optional or permission-limited sections may be unavailable; review the coverage count before treating the report as complete.")
        client.guard(options, timeoutMillis)
        // The report name is fallbackName, not the identity name read above, and the count is the
        // number of sections that returned rows.
        return DiagnosisReport(
            fallbackName,
            startedAt,
            client.latency(),
            lines,
            findings,
            itemCount.element
        )
    }
}
