/*
 * Opens temporary HTTP access through a router to a device on its network, then proves the access
 * works or undoes it. The run method adds four rules in a fixed order: a timed address-list entry
 * for the client, a forward-chain accept, a srcnat masquerade and a dstnat forward from a free
 * external port to port 80 on the target. Each confirmed rule is recorded in a shared list by its
 * router id. If the probe fails, cleanup runs against that list; on any exception or cancellation,
 * a rollback continuation receives the same list.
 */
package app.router

import app.dashboard.RouterTask
import app.dashboard.SuspendActionTask
import app.firewall.DurationParser
import app.mikrotik.operation.DeviceItem
import app.mikrotik.operation.OperationRecord
import app.settings.DefaultComparator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import ui.hotspot.ActionDispatchAdapter

/**
 * Holds the inputs for one setup; expiryOffset is added to client.initialState() to compute the
 * session's expiry time.
 */
internal class TemporaryAccessSetup(
    private val client: RogueDhcpDiagnoser,
    private val session: RogueDhcpReport,
    private val label: String,
    private val srcAddressList: String,
    private val address: String,
    private val timeout: String,
    private val tag: String,
    private val url: String,
    private val targetAddress: String,
    private val accessInfo: RogueDhcpServerEvidence,
    private val expiryOffset: Long
) {
    private companion object {
        /**
         * Submits one add command and records the new rule's id in entries. The entry is appended
         * only after the router confirms the add and the rule is found again, so entries lists
         * only rules whose ids are known for rollback.
         */
        suspend fun addRuleEntry(
            client: RogueDhcpDiagnoser,
            session: RogueDhcpReport,
            entries: MutableList<RogueDhcpAccessObject>,
            category: RuleCategory,
            commandPath: String,
            params: Map<String, String>,
            callback: suspend () -> List<Map<String, String>>
        ) {
            // The comment is needed to find the rule again, so a missing comment fails here with
            // IllegalArgumentException before anything is sent.
            val comment = requireNotNull(params["comment"])
            val record = (client.commandRunner.submit(
                session = session.scope,
                commandPath = commandPath,
                operation = DefaultComparator(client, commandPath, params),
                audit = RouterTask(callback, category, comment, params)
            ) as OperationRecord)
            // Any stage other than CONFIRMED throws IllegalStateException, reporting detailCode if
            // present and otherwise the stage name.
            check(record.stage == DeviceItem.CONFIRMED) {
                "Temporary access rule was rejected: ${record.detailCode ?: record.stage.name}"
            }

            val snapshot = callback()
            // single requires exactly one match. Zero matches, or a duplicate rule with the same
            // comment and parameters, throws, and run's catch handlers take over from there.
            val entry = snapshot.single { rule ->
                DurationParser.matches(rule, category, comment, params)
            }
            val id = requireNotNull(entry[".id"])
            entries += RogueDhcpAccessObject(category, id, comment)
        }
    }

    /**
     * Steps run in a fixed order: collect managed rules, read NAT to pick a port, add the four
     * rules, then probe. Each add reads the router's current state for its placement.
     */
    suspend fun run(): RogueDhcpAccessSession {
        client.collectManagedRules(session.scope)
        val natRules = client.sendCommand(
            "/ip/firewall/nat/print",
            ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
        )
        // The external port is chosen against the NAT rules read before any rules are added.
        val externalPort = client.pickUnusedPort(label, natRules)
        val entries = mutableListOf<RogueDhcpAccessObject>()
        try {
            addRuleEntry(
                client = client,
                session = session,
                entries = entries,
                category = RuleCategory.ADDRESS_LIST,
                commandPath = "/ip/firewall/address-list/add",
                params = linkedMapOf(
                    "list" to srcAddressList,
                    "address" to address,
                    "timeout" to timeout,
                    "comment" to "$tag:CLIENT",
                    "disabled" to "no"
                ),
                callback = ActionDispatchAdapter(
                    client,
                    25
                )
            )

            val filterRules = client.fetchFirewallFilters()
            // The first forward rule's id becomes place-before, so the accept rule goes ahead of
            // it. If there is no forward rule or its id is blank, place-before is left out.
            val firstFilter = filterRules.firstOrNull { it["chain"] == "forward" }
            val filterDestination = firstFilter?.get(".id")
            val filterParams = buildMap<String, String> {
                put("chain", "forward")
                put("action", "accept")
                put("src-address-list", srcAddressList)
                put("dst-address", targetAddress)
                put("protocol", "tcp")
                put("dst-port", "80")
                // Matches only connections already translated by dstnat, meaning traffic that came
                // in through the proxy rule added below.
                put("connection-nat-state", "dstnat")
                put("comment", "$tag:ALLOW")
                put("disabled", "no")
                if (filterDestination != null) {
                    val prefix = filterDestination.takeUnless { it.isBlank() }
                    if (prefix != null) {
                        put("place-before", prefix)
                    }
                }
            }
            addRuleEntry(
                client = client,
                session = session,
                entries = entries,
                category = RuleCategory.FILTER,
                commandPath = "/ip/firewall/filter/add",
                params = filterParams,
                callback = ActionDispatchAdapter(
                    client,
                    26
                )
            )

            // NAT is read again here rather than reusing natRules, so placement uses the router's
            // current rule ids.
            val freshNatRules = client.sendCommand(
                "/ip/firewall/nat/print",
                ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
            )
            // The masquerade rule goes before the first existing srcnat rule, so replies from the
            // target return through the router.
            val srcnatDestination = freshNatRules.firstOrNull { it["chain"] == "srcnat" }?.get(".id")
            val masqueradeParams = buildMap<String, String> {
                put("chain", "srcnat")
                put("action", "masquerade")
                put("src-address-list", srcAddressList)
                put("dst-address", targetAddress)
                put("protocol", "tcp")
                put("dst-port", "80")
                put("comment", "$tag:RETURN")
                put("disabled", "no")
                if (srcnatDestination != null) {
                    val prefix = srcnatDestination.takeUnless { it.isBlank() }
                    if (prefix != null) {
                        put("place-before", prefix)
                    }
                }
            }
            addRuleEntry(
                client = client,
                session = session,
                entries = entries,
                category = RuleCategory.NAT,
                commandPath = "/ip/firewall/nat/add",
                params = masqueradeParams,
                callback = ActionDispatchAdapter(
                    client,
                    27
                )
            )

            // This read happens after the masquerade add, so the snapshot includes that new rule.
            val currentNatRules = client.sendCommand(
                "/ip/firewall/nat/print",
                ".id,chain,action,src-address-list,dst-address,dst-address-type,protocol,dst-port,to-addresses,to-ports,comment,disabled,packets,bytes"
            )
            val dstnatDestination = currentNatRules.firstOrNull { it["chain"] == "dstnat" }?.get(".id")
            // Forwards the external port on any local address to port 80 on the target, for listed
            // sources only. Example: with externalPort 8081, a request to the router on port 8081
            // reaches targetAddress port 80.
            val dstNatParams = buildMap<String, String> {
                put("chain", "dstnat")
                put("action", "dst-nat")
                put("src-address-list", srcAddressList)
                put("dst-address-type", "local")
                put("protocol", "tcp")
                put("dst-port", externalPort.toString())
                put("to-addresses", targetAddress)
                put("to-ports", "80")
                put("comment", "$tag:PROXY")
                put("disabled", "no")
                if (dstnatDestination != null) {
                    val prefix = dstnatDestination.takeUnless { it.isBlank() }
                    if (prefix != null) {
                        put("place-before", prefix)
                    }
                }
            }
            addRuleEntry(
                client = client,
                session = session,
                entries = entries,
                category = RuleCategory.NAT,
                commandPath = "/ip/firewall/nat/add",
                params = dstNatParams,
                callback = ActionDispatchAdapter(
                    client,
                    28
                )
            )

            val routerHost = DurationParser.extractHost(url)
            client.dispatcher
            // Brackets are stripped only for the probe. For example, "[fe80::1]" becomes
            // "fe80::1", while connection keeps the bracketed form needed in a URL.
            val probeHost = routerHost.trim().removePrefix("[").removeSuffix("]")
            // The reachability probe runs on the IO dispatcher and returns a Boolean.
            val reachable = withContext(Dispatchers.IO, SuspendActionTask(externalPort, probeHost))
            if (reachable) {
                val connection = "http://$routerHost:$externalPort"
                val portalUrl = "http://$targetAddress"
                return RogueDhcpAccessSession(
                    scope = session.scope,
                    portLabel = label,
                    deviceIp = targetAddress,
                    deviceMac = accessInfo.macAddress,
                    physicalPort = accessInfo.getPhysicalPort(),
                    connectionInfo = connection,
                    portalUrl = portalUrl,
                    physicalPortNumber = externalPort,
                    expiresAt = client.initialState() + expiryOffset,
                    rules = entries.toList()
                )
            } else {
                // When the probe fails, the rules are removed first. DeviceUnreachableException is
                // thrown only if removeRules reports success; otherwise check throws
                // IllegalStateException.
                val cleanupConfirmed = client.removeRules(session.scope, entries)
                check(cleanupConfirmed) {
                    "Temporary access was unreachable and its exact cleanup could not be proven"
                }
                throw DeviceUnreachableException(targetAddress)
            }
        } catch (e: CancellationException) {
            // Roll back the rules committed so far, even though the caller was cancelled
            withContext(NonCancellable, SessionRunContinuation(client, session, entries, 1))
            // The rollback above runs under NonCancellable so it can finish despite the
            // cancellation. Rethrowing keeps the cancellation propagating to the caller.
            throw e
        } catch (e: Exception) {
            // For any other failure, the committed rules are handed to the same continuation with
            // 0, where the cancellation path passes 1.
            withContext(NonCancellable, SessionRunContinuation(client, session, entries, 0))
            // The original exception is rethrown after the rollback, so the caller sees the actual
            // cause.
            throw e
        }
    }
}
