/*
 * Runs the catalog checks in order, letting each one through only if the router's parsed major
 * version and, for um6/um7 checks, the enabled user-manager package allow it. Then it runs
 * follow-up sections that depend on earlier results: extra resource samples, per-port ethernet
 * monitoring, a second interfaces pass, per-pool usage, subscriber session queues, STP bridge
 * monitoring and a consistency pass. Each outcome lands in resultMap, either through
 * DeepDiagnosisService.runSection with a probe object or directly through recordSection.
 * reportProgress follows each catalog entry and each requested follow-up. Later steps read entries
 * such as "resource", "packages", "dhcp", "routes", "ethernet", "pools" and "bridges", so step
 * order matters. Fan-out steps re-run one section name per item, read back the shared entry, then
 * record the merged rows.
 */
package app.router

import app.arrays.BooleanLookup
import app.mikrotik.operation.OperationScope
import diagnostics.ApiErrorKind
import diagnostics.CacheFreshness
import diagnostics.CollectedSection
import diagnostics.Evidence
import diagnostics.JourneyScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ui.ipbindings.MultiKeyComparator

/**
 * Runs the requested diagnostic sections one after another, records each result and reports progress.
 */
class NetworkStatusCollector(
    val checks: ArrayList<CheckDefinition>, val resultMap: LinkedHashMap<String, CollectedSection>,
    val deep: DeepDiagnosisService, val names: ArrayList<String>, val subscriberScope: String?,
    val ordered: ArrayList<String>, val scope: OperationScope, val startMillis: Long,
    val endMillis: Long, val config: JourneyScope, val pending: LinkedHashSet<String>,
    val statuses: LinkedHashMap<String, Any?>, val clock: kotlin.jvm.internal.d0,
    val probeContext: ProbeContext, val runState: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val detailRef: kotlin.jvm.internal.d0, val progressRef: kotlin.jvm.internal.d0,
    val onResult: (Any?) -> Unit, val limit: Int, val extraChecks: ArrayList<String>,
    val secondary: (Any?) -> Unit, val overrides: Set<String>
) {

    /**
     * Must run in a coroutine because the extra resource samples are paced with delay.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        for (definition in checks) {
            // The budget check against the startMillis..endMillis window runs before each catalog
            // definition, ahead of its query or its unsupported record.
            DeepDiagnosisService.checkBudget(deep, scope, startMillis, endMillis)
            // The router version comes from the first row of an already recorded "resource"
            // section. Until that section exists, or if it has no version, parsed is null and only
            // the "resource" check passes the gate below.
            val version = resultMap["resource"]?.rows?.let { it.firstOrNull() as Map<*, *>? }?.get("version") as String?
            val parsed = BooleanLookup.parseVersion(version)
            // This is a prefix match, so any name starting with um6 or um7 also needs an enabled
            // user-manager package whose major version matches that prefix.
            val hasUm = definition.name.startsWith("um6") || definition.name.startsWith("um7")
            // Packages are used only if that section succeeded. Otherwise userManager and
            // umVersion stay null and every um check is unsupported.
            val packages = resultMap["packages"]?.takeIf { it.status == ApiErrorKind.SUCCESS }
            // singleOrNull yields null when no row or more than one row is an enabled user-manager
            // package, so duplicates also block um checks. A row whose disabled flag reads null
            // does not count as enabled.
            val userManager = packages?.rows?.singleOrNull { row ->
                (row as Map<*, *>)["name"] == "user-manager" && BooleanLookup.readBool("disabled", row) == false
            } as Map<*, *>?
            val umVersion = BooleanLookup.parseVersion(userManager?.get("version") as String?)
            // Only major versions 6 and 7 are supported; um6/um7 checks also need the matching user-manager package.
            val supported = definition.name == "resource" || (parsed != null &&
                parsed.major in 6 until 8 && parsed.major >= definition.minMajor &&
                (!hasUm || (umVersion != null &&
                    (!definition.name.startsWith("um6") || umVersion.major == 6) &&
                    (!definition.name.startsWith("um7") || umVersion.major == 7))))
            // Example: a parsed major of 7 with minMajor 6 on a non-um check passes. A major of 6
            // with minMajor 7 fails, and a major of 8 fails for everything except "resource".
            if (supported) {
                // runSection gets the shared state plus a SectionProbe built from this definition.
                // The outcome is read back later from resultMap under definition.name.
                DeepDiagnosisService.runSection(
                    deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, definition.name,
                    SectionProbe(
                        subscriberScope, definition, clock, probeContext, deep, scope, startMillis, endMillis,
                        resultMap, runState, detailRef, statuses, pending, null
                    )
                )
            } else {
                // Unsupported checks are still recorded with no rows, the current timeSource time
                // and NOT_DISCOVERED, so they still show up in resultMap and in progress.
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, definition.name, ApiErrorKind.UNSUPPORTED,
                    emptyList(), DeepDiagnosisService.timeSource(deep)(), "NOT_DISCOVERED"
                )
            }
            // Fires right after the addresses check, only when it came back PARTIAL and dhcp had
            // already succeeded. That means dhcp must be recorded earlier in the catalog order for
            // this path to run.
            if (definition.name == "addresses" && resultMap[definition.name]?.status == ApiErrorKind.PARTIAL &&
                resultMap["dhcp"]?.status == ApiErrorKind.SUCCESS
            ) {
                // Re-collect addresses per enabled DHCP server interface.
                val list8 = resultMap.getValue("dhcp").rows
                // list9 keeps the DHCP rows whose disabled flag reads false. Rows with a missing
                // or unreadable flag are left out here but make the result PARTIAL below.
                val list9 = ArrayList<Any?>()
                for (row in list8) if (BooleanLookup.readBool("disabled", row as Map<*, *>) == false) list9.add(row)
                val list10 = ArrayList<String>()
                for (row in list9) {
                    // Collects the interface name of each enabled DHCP row, skipping rows without
                    // one.
                    val iface = (row as Map<*, *>)["interface"] as String?
                    if (iface != null) list10.add(iface)
                }
                // distinct keeps first-seen order, so the cap of 8 below probes the first eight
                // distinct interfaces as listed.
                val interfaces = list10.filterNotNull().distinct()
                // The result starts as PARTIAL if any DHCP row has an unreadable disabled flag, an
                // enabled row has no interface, or there are more than 8 interfaces. Example: 10
                // interfaces means 8 are probed and the result stays PARTIAL.
                var many = list8.any { row ->
                    val disabled = BooleanLookup.readBool("disabled", row as Map<*, *>)
                    disabled == null || (disabled == false && row["interface"] == null)
                } || interfaces.size > 8
                val collected = ArrayList<Any?>()
                // This timestamp is taken before the per-interface runs, so the merged section
                // carries the start time of the re-collection.
                val collectedAt = DeepDiagnosisService.timeSource(deep)()
                // Each run overwrites the "addresses" entry, so its rows are read back right away
                // and appended. A failed interface marks the merge PARTIAL, but the loop
                // continues.
                for (iface in interfaces.take(8)) {
                    DeepDiagnosisService.runSection(
                        deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "addresses",
                        ScopedProbe(iface, definition, collected, clock, probeContext, deep, scope, startMillis, endMillis, null)
                    )
                    val section = resultMap.getValue("addresses")
                    if (section.status == ApiErrorKind.SUCCESS) collected.addAll(section.rows) else many = true
                }
                // Replaces the last per-interface entry with the merged one. The scope tag's
                // fingerprint is built from the full distinct interface list, including any beyond
                // the eight probed.
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "addresses",
                    if (many) ApiErrorKind.PARTIAL else ApiErrorKind.SUCCESS, collected, collectedAt,
                    "DHCP_INTERFACE_SCOPE", "DHCP_INTERFACES:" + BooleanLookup.fingerprint(interfaces.joinToString("\u0000"))
                )
            }
            // Reported for every catalog entry, supported or not, after any DHCP re-collection.
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, definition.name
            )
        }
        // first() throws NoSuchElementException on an empty catalog. This definition is handed to
        // both extra resource samples.
        val resourceDefinition = CheckCatalog.definitions.first()
        // Index 0 and 1 give resource-2 and resource-3. Each runs only if requested, after a pause
        // of deep.pacingMillis.
        for (index in 0 until 2) {
            val name = "resource-" + (index + 2)
            if (names.contains(name)) {
                delay(deep.pacingMillis)
                DeepDiagnosisService.runSection(
                    deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, name,
                    ActiveLinkProbe(resourceDefinition, clock, probeContext, deep, scope, startMillis, endMillis, null, 0)
                )
                DeepDiagnosisService.reportProgress(
                    progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                    scope, startMillis, endMillis, name
                )
            }
        }
        if (names.contains("ethernet-monitor")) {
            val ethernet = resultMap["ethernet"]
            if (ethernet != null && ethernet.status == ApiErrorKind.SUCCESS) {
                // Routes are optional here. A missing routes section just yields no gateways,
                // which only affects port ordering.
                val routeRows: Iterable<Any?> = resultMap["routes"]?.rows ?: emptyList()
                val gateways = ArrayList<String>()
                for (route in routeRows) {
                    val gw = (route as Map<*, *>)["immediate-gw"] as String?
                    val cleaned = gw?.substringAfter('%', "")
                    if (cleaned != null && !cleaned.isBlank()) gateways.add(cleaned)
                }
                val gatewaySet = gateways.toSet()
                // Only ports reading running true and disabled false are monitored. A missing flag
                // excludes the port.
                val running = ethernet.rows.filter { row ->
                    BooleanLookup.readBool("running", row as Map<*, *>) == true &&
                        BooleanLookup.readBool("disabled", row) == false
                }
                // The comparator receives the gateway set, so the order depends on the gateways
                // found above. That order decides which 16 ports get probed.
                val sorted = running.sortedWith(MultiKeyComparator(MultiKeyComparator(gatewaySet, 1), 2))
                val collected = ArrayList<Any?>()
                // Example: 20 running ports means the first 16 sorted ports are probed and the
                // result is PARTIAL with SELECTED_PORTS.
                var many = sorted.size > 16
                for (port in sorted.take(16)) {
                    DeepDiagnosisService.runSection(
                        deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "ethernet-monitor",
                        RouterQueryContinuation(port as Map<*, *>, clock, probeContext, deep, scope, startMillis, endMillis, null, 0)
                    )
                    val section = resultMap.getValue("ethernet-monitor")
                    if (section.status == ApiErrorKind.SUCCESS) collected.addAll(section.rows) else many = true
                }
                // Unlike addresses, the timestamp here is taken after the loop. The scope marker
                // is empty when nothing was capped or failed.
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "ethernet-monitor",
                    if (many) ApiErrorKind.PARTIAL else ApiErrorKind.SUCCESS, collected,
                    DeepDiagnosisService.timeSource(deep)(), if (many) "SELECTED_PORTS" else ""
                )
            } else {
                // A missing or unsuccessful ethernet section is recorded as PARTIAL with no rows,
                // not UNSUPPORTED.
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "ethernet-monitor", ApiErrorKind.PARTIAL,
                    emptyList(), DeepDiagnosisService.timeSource(deep)(), "PORT_SCOPE_LIMIT"
                )
            }
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, "ethernet-monitor"
            )
        }
        if (names.contains("interfaces-2")) {
            // first{} throws if the catalog has no "interfaces" definition, and this lookup
            // happens before the success check.
            val interfacesDefinition = CheckCatalog.definitions.first { it.name == "interfaces" }
            val interfaces = resultMap["interfaces"]
            // The second pass needs the first interfaces section to have succeeded. Otherwise it
            // is recorded UNSUPPORTED with no rows and no scope marker.
            if (interfaces?.status == ApiErrorKind.SUCCESS) {
                DeepDiagnosisService.runSection(
                    deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "interfaces-2",
                    ActiveLinkProbe(interfacesDefinition, clock, probeContext, deep, scope, startMillis, endMillis, null, 1)
                )
            } else {
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "interfaces-2", ApiErrorKind.UNSUPPORTED,
                    emptyList(), DeepDiagnosisService.timeSource(deep)()
                )
            }
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, "interfaces-2"
            )
        }
        if (names.contains("pool-usage")) {
            val pools = resultMap["pools"]
            if (pools == null || pools.status != ApiErrorKind.SUCCESS) {
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "pool-usage", ApiErrorKind.UNSUPPORTED,
                    emptyList(), DeepDiagnosisService.timeSource(deep)()
                )
            } else {
                val collected = ArrayList<Any?>()
                // At most 16 pools are probed. More pools, a row without a name, or a failed pool
                // run make the merge PARTIAL; for example, 18 pools means 16 probed and PARTIAL.
                var many = pools.rows.size > 16
                for (pool in pools.rows.take(16)) {
                    val poolName = (pool as Map<*, *>)["name"] as String?
                    if (poolName == null) {
                        many = true
                        continue
                    }
                    DeepDiagnosisService.runSection(
                        deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "pool-usage",
                        RouterQueryContinuation(poolName, clock, probeContext, deep, scope, startMillis, endMillis, null, 1)
                    )
                    val section = resultMap.getValue("pool-usage")
                    if (section.status == ApiErrorKind.SUCCESS) collected.addAll(section.rows) else many = true
                }
                // COUNTS_ONLY is attached whether or not the merge is PARTIAL.
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "pool-usage",
                    if (many) ApiErrorKind.PARTIAL else ApiErrorKind.SUCCESS, collected,
                    DeepDiagnosisService.timeSource(deep)(), "COUNTS_ONLY"
                )
            }
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, "pool-usage"
            )
        }
        if (names.contains("session-queues")) {
            // With no subscriberScope there is nothing to query, so the section is marked
            // UNSUPPORTED instead of failing.
            if (subscriberScope == null) {
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "session-queues", ApiErrorKind.UNSUPPORTED,
                    emptyList(), DeepDiagnosisService.timeSource(deep)(), "OPTIONAL_SUBSCRIBER_SCOPE"
                )
            } else {
                // Runs once for the single subscriber scope rather than fanning out.
                DeepDiagnosisService.runSection(
                    deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "session-queues",
                    ActiveLinkProbe(subscriberScope, clock, probeContext, deep, scope, startMillis, endMillis, null, 2)
                )
            }
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, "session-queues"
            )
        }
        if (names.contains("bridge-monitor")) {
            val bridges = resultMap["bridges"]
            if (bridges == null || bridges.status != ApiErrorKind.SUCCESS) {
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "bridge-monitor", ApiErrorKind.UNSUPPORTED,
                    emptyList(), DeepDiagnosisService.timeSource(deep)()
                )
            } else {
                // Only bridges whose disabled flag reads false and whose protocol-mode is stp,
                // rstp or mstp are kept. Other bridges are silently excluded and do not make the
                // result PARTIAL.
                val stp = bridges.rows.filter { row ->
                    BooleanLookup.readBool("disabled", row as Map<*, *>) == false &&
                        row["protocol-mode"] in listOf("stp", "rstp", "mstp")
                }
                val collected = ArrayList<Any?>()
                // At most 4 bridges are monitored. A fifth qualifying bridge or any failed run
                // makes the result PARTIAL.
                var many = stp.size > 4
                for (row in stp.take(4)) {
                    DeepDiagnosisService.runSection(
                        deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "bridge-monitor",
                        ScopedProbe(row as Map<*, *>, clock, probeContext, deep, scope, startMillis, endMillis, null)
                    )
                    val section = resultMap.getValue("bridge-monitor")
                    if (section.status == ApiErrorKind.SUCCESS) collected.addAll(section.rows) else many = true
                }
                DeepDiagnosisService.recordSection(
                    resultMap, deep, config, pending, statuses, "bridge-monitor",
                    if (many) ApiErrorKind.PARTIAL else ApiErrorKind.SUCCESS, collected,
                    DeepDiagnosisService.timeSource(deep)(), "SELECTED_STP_BRIDGES"
                )
            }
            DeepDiagnosisService.reportProgress(
                progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
                scope, startMillis, endMillis, "bridge-monitor"
            )
        }
        // Without a consistency request, the method ends here with no final progress report.
        if (!names.contains("consistency")) return
        // This map is handed to the ConfigStatusWatcher. Any entry left false is later downgraded
        // to STALE.
        val consistencyMap = LinkedHashMap<String, Boolean>()
        DeepDiagnosisService.runSection(
            deep, runState, scope, startMillis, endMillis, resultMap, config, pending, statuses, "consistency",
            ConfigStatusWatcher(
                ordered, consistencyMap, resultMap, deep, clock, probeContext, scope, startMillis, endMillis,
                runState, detailRef, statuses, pending, null
            )
        )
        val consistency = resultMap["consistency"]
        if (consistency?.status != ApiErrorKind.SUCCESS) {
            // Without a verified consistency result, every successful section counts as unverified.
            for (name in ordered) {
                val section = resultMap[name]
                // This sets false for every successful section, overwriting any true the watcher
                // wrote.
                if (section?.status == ApiErrorKind.SUCCESS) consistencyMap[name] = false
            }
        }
        val unverified = LinkedHashMap<String, Boolean>()
        // False entries are copied first, so resultMap is rewritten while iterating a separate
        // map.
        for ((key, value) in consistencyMap) if (!value) unverified[key] = value
        for (key in unverified.keys) {
            // getValue throws for a key absent from resultMap.
            val section = resultMap.getValue(key)
            // The section is rebuilt with the same rows, collection time and data scope, but with
            // status STALE, evidence freshness STALE and the CONFIG_CHANGED_OR_UNVERIFIED marker.
            resultMap[key] = CollectedSection(
                key, ApiErrorKind.STALE, section.rows, Evidence.withFreshness(section.evidence, CacheFreshness.STALE),
                "CONFIG_CHANGED_OR_UNVERIFIED", section.collectedAtMs, section.dataScope
            )
        }
        // The final progress report is issued after any STALE rewrites, so it sees the downgraded
        // statuses.
        DeepDiagnosisService.reportProgress(
            progressRef, onResult, limit, resultMap, extraChecks, secondary, config, deep, overrides, clock,
            scope, startMillis, endMillis, "consistency"
        )
    }
}
