/*
 * Builds a rogue DHCP server report for one router from ten RouterOS command reads made through
 * the diagnoser, and asks the diagnoser to check that the router is unchanged before any row is
 * looked at. It picks one interface and reads that interface's alert entry to get the approved and
 * unknown server MACs. For each unknown MAC it gathers evidence from bridge hosts, leases, log
 * lines and source-MAC firewall rules. That evidence and the read statuses set the outcome, the
 * confidence and eight probe rows, which are all returned in one RogueDhcpReport.
 */
package app.router

import app.mikrotik.operation.OperationScope
import app.router2.RouterSessionScope
import diagnostics.Confidence

/**
 * Holds no state, so each scan call works only from its arguments and the rows it reads.
 */
class RogueScanCoroutine {
    suspend fun scan(
        diagnoser: RogueDhcpDiagnoser,
        interfaceHint: String?,
        operation: OperationScope,
        session: RouterSessionScope,
        timeoutMillis: Long,
    ): RogueDhcpReport {
        // Each read carries rows, which may be null (hence every later orEmpty()), and a
        // HealthLevel status that some probes report in place of their own verdict.
        val identity = diagnoser.queryAddressListWithStatus("/system/identity/print")
        val clients = diagnoser.queryAddressListWithStatus("/ip/dhcp-client/print")
        val arpSettings = diagnoser.queryAddressListWithStatus("/ip/dhcp-server/alert/print")
        val neighbors = diagnoser.queryAddressListWithStatus("/interface/print")
        val dnsServers = diagnoser.queryAddressListWithStatus("/interface/bridge/print")
        val ipAddresses = diagnoser.queryAddressListWithStatus("/ip/address/print")
        val bridges = diagnoser.queryAddressListWithStatus("/interface/bridge/host/print")
        val dhcpLeases = diagnoser.queryAddressListWithStatus("/ip/dhcp-server/lease/print")
        val logs = diagnoser.queryAddressListWithStatus("/log/print")
        val firewallFilters = diagnoser.queryAddressListWithStatus("/ip/firewall/filter/print")
        // Runs after all ten reads and before any analysis, so the check covers the whole set of
        // rows used below.
        diagnoser.checkRouterUnchanged(operation, timeoutMillis)

        // A row counts as enabled unless its disabled flag parses to true, so a missing or
        // unparsable flag keeps the row.
        val enabledClients = clients.rows.orEmpty().filterNot { it["disabled"].parseFlag() == true }
        val enabledClientInterfaces = enabledClients.mapNotNull { it["interface"].parseInterfaceName() }
        val arpInterfaces = arpSettings.rows.orEmpty().mapNotNull { it["interface"].parseInterfaceName() }
        val enabledDnsServers = dnsServers.rows.orEmpty().filterNot { it["disabled"].parseFlag() == true }
        val neighborInterfaces = neighbors.rows.orEmpty().mapNotNull { it["name"].parseInterfaceName() }.toSet()
        // Names come from enabled bridge rows, then alert rows, then enabled clients, with
        // duplicates removed. An empty interface list filters nothing out, so a failed interface
        // read does not empty the candidates.
        val candidateInterfaces = (enabledDnsServers.mapNotNull { it["name"].parseInterfaceName() } + arpInterfaces + enabledClientInterfaces).distinct().filter { neighborInterfaces.contains(it) || neighborInterfaces.isEmpty() }
        // The hint is used only if it is trimmed, non-blank, at most 128 characters and a known
        // interface. Otherwise the single distinct enabled client interface is used, else the
        // single candidate. Example: no hint and clients on ether1 and wlan1 give null, which
        // yields INTERFACE_REQUIRED.
        val selectedInterface = interfaceHint?.trim()?.takeIf { it.isNotBlank() && it.length <= 128 }
            ?.takeIf { neighborInterfaces.contains(it) || neighborInterfaces.isEmpty() }
            ?: enabledClientInterfaces.distinct().singleOrNull()
            ?: candidateInterfaces.singleOrNull()
        // Only the first alert row for the selected interface is used. With no selection or no
        // such row, accessPoint is null.
        val accessPoint = selectedInterface?.let { iface -> arpSettings.rows.orEmpty().firstOrNull { it["interface"] == iface }?.parseAlertSnapshot() }
        // True when any non-disabled address sits on the selected interface, and false when
        // nothing is selected.
        val accessPointHasIp = selectedInterface?.let { iface ->
            ipAddresses.rows.orEmpty().any { it["interface"] == iface && it["disabled"].parseFlag() != true }
        } ?: false
        val accessPointSourceMac = selectedInterface?.let { iface ->
            neighbors.rows.orEmpty().firstOrNull { it["name"] == iface }?.get("mac-address")?.normalizeMac()
        }
        // The interface's own MAC is approved only when an enabled DHCP client runs on it.
        val selectedHasEnabledClient = selectedInterface in enabledClientInterfaces

        val validServers = accessPoint?.validServer.splitList()
        val approvedMacs = (
            listOfNotNull(accessPointSourceMac.takeIf { selectedHasEnabledClient }) +
                validServers
            ).distinct()
        // A MAC listed as unknown but also approved is dropped, so it never becomes evidence.
        val unknownMacs = accessPoint?.unknownServer.splitList().filterNot { it in approvedMacs }
        val dhcpOfferRegex = RogueDhcpDiagnoser.DHCP_SERVER_PATTERN
        // Each log message the pattern matches yields the uppercased first capture paired with the
        // second. Messages without a match are skipped.
        val loggedOffers = logs.rows.orEmpty().mapNotNull { row ->
            val message = row["message"].orEmpty()
            dhcpOfferRegex.find(message)?.let { match ->
                match.groupValues[1].uppercase() to match.groupValues[2]
            }
        }
        // Builds one evidence entry per remaining unknown MAC, in alert order. Bridge host rows
        // flagged local are skipped, so only other host entries supply the bridge and port.
        val rogueEvidence = unknownMacs.map { macAddress ->
            val bridgeRow = bridges.rows.orEmpty().firstOrNull { row ->
                row["mac-address"].normalizeMac() == macAddress && row["local"].parseFlag() != true
            }
            val lease = dhcpLeases.rows.orEmpty().firstOrNull { it["mac-address"].normalizeMac() == macAddress }
            val leaseIp = lease?.get("address")?.takeIf { it.isNotBlank() }
            // The most recent logged offer for the MAC gives the IP. Without one, the lease
            // address fills both IP fields.
            val logIp = loggedOffers.lastOrNull { it.first == macAddress }?.second ?: leaseIp
            // Keeps every source-MAC rule for this MAC. Any enabled one marks the MAC quarantined,
            // and packets are summed over all of them with a missing or non-numeric count taken as
            // 0 (counts 10 and absent give 10).
            val quarantine = firewallFilters.rows.orEmpty().filter {
                it.isSourceMacRule() && it["src-mac-address"].normalizeMac() == macAddress
            }
            RogueDhcpServerEvidence(
                macAddress = macAddress,
                ipAddress = logIp,
                managementIpAddress = leaseIp,
                bridge = bridgeRow?.get("bridge")?.takeIf { it.isNotBlank() },
                physicalPort = bridgeRow?.get("on-interface")?.takeIf { it.isNotBlank() },
                quarantined = quarantine.any { it["disabled"].parseFlag() != true },
                blockedPackets = quarantine.sumOf { it["packets"]?.toLongOrNull() ?: 0L },
            )
        }

        // Only the alert and interface reads count here, so failed reads of other commands never
        // make the result INCONCLUSIVE.
        val probeFailure = listOf(arpSettings, neighbors).any {
            it.status in setOf(HealthLevel.PERMISSION, HealthLevel.UNSUPPORTED, HealthLevel.TIMEOUT, HealthLevel.UNKNOWN)
        }
        // Branch order matters: found rogues win over probe failures. The conflict check also runs
        // before the null check, so an address on an interface with no alert entry gives
        // CLIENT_CONFLICT, not MONITORING_REQUIRED.
        val classification = when {
            selectedInterface == null -> InterfaceRequirement.INTERFACE_REQUIRED
            rogueEvidence.any { it.quarantined } -> InterfaceRequirement.ROGUE_QUARANTINED
            rogueEvidence.isNotEmpty() -> InterfaceRequirement.ROGUE_CONFIRMED
            probeFailure -> InterfaceRequirement.INCONCLUSIVE
            accessPointHasIp && accessPoint?.disabled != false -> InterfaceRequirement.CLIENT_CONFLICT
            accessPoint == null -> InterfaceRequirement.MONITORING_REQUIRED
            // accessPoint is smart-cast to non-null here because the branch above took the null
            // case.
            accessPoint.disabled -> InterfaceRequirement.MONITORING_DISABLED
            validServers.isEmpty() -> InterfaceRequirement.MONITORING_INCOMPLETE
            else -> InterfaceRequirement.NO_ROGUE_OBSERVED
        }
        // Confidence follows the declaration order of the classification values
        val confidence = when (classification.ordinal) {
            0, 5, 9 -> Confidence.LOW
            1, 2, 4, 6, 7 -> Confidence.HIGH
            3, 8 -> Confidence.MEDIUM
            else -> throw NoWhenBranchMatchedException()
        }
        // Eight probes are built in a fixed order. The alert, address and filter probes pass on
        // their read status when it is not GOOD, and only otherwise judge the rows.
        val probes = buildList {
            add(RogueDhcpProbe(InterfaceKind.INTERFACE,
                selectedInterface?.let { HealthLevel.GOOD } ?: HealthLevel.UNKNOWN,
                selectedInterface
            ))
            // Example: a GOOD address read with an address on the selected interface gives ISSUE,
            // while a TIMEOUT read gives TIMEOUT whatever the rows hold.
            add(RogueDhcpProbe(InterfaceKind.DHCP_CLIENT_CONFLICT,
                ipAddresses.status.takeUnless { it == HealthLevel.GOOD }
                    ?: if (accessPointHasIp) HealthLevel.ISSUE else HealthLevel.GOOD,
                selectedInterface
            ))
            add(RogueDhcpProbe(InterfaceKind.ALERT_MONITOR,
                arpSettings.status.takeUnless { it == HealthLevel.GOOD } ?: if (accessPoint?.disabled == false) HealthLevel.GOOD else HealthLevel.ISSUE,
                accessPoint?.alertTimeout
            ))
            // ISSUE means neither the interface's own MAC nor any valid server is approved. REVIEW
            // means only the interface's own MAC is.
            add(RogueDhcpProbe(InterfaceKind.VALID_SERVER,
                when {
                    selectedInterface == null -> HealthLevel.PENDING
                    approvedMacs.isEmpty() -> HealthLevel.ISSUE
                    validServers.isEmpty() -> HealthLevel.REVIEW
                    else -> HealthLevel.GOOD
                },
                approvedMacs.joinToString().takeIf { it.isNotBlank() }
            ))
            // Stays PENDING while the alert entry is missing or disabled or lists no valid
            // servers. Otherwise it is GOOD only when no evidence entry remained, and the detail
            // is the entry count.
            add(RogueDhcpProbe(InterfaceKind.UNKNOWN_SERVER,
                arpSettings.status.takeUnless { it == HealthLevel.GOOD } ?: when {
                    accessPoint?.disabled != false -> HealthLevel.PENDING
                    validServers.isEmpty() -> HealthLevel.PENDING
                    rogueEvidence.isEmpty() -> HealthLevel.GOOD
                    else -> HealthLevel.ISSUE
                },
                rogueEvidence.size.toString()
            ))
            // Passive capture never runs in this method, and an address on the interface only
            // marks this probe PENDING.
            add(RogueDhcpProbe(InterfaceKind.PASSIVE_CAPTURE,
                if (accessPointHasIp) HealthLevel.PENDING else HealthLevel.NOT_APPLICABLE,
                null
            ))
            // UNKNOWN when any rogue lacks a port. The detail lists the distinct known ports, or
            // null when there are none.
            add(RogueDhcpProbe(InterfaceKind.SOURCE_LOCATION,
                when {
                    rogueEvidence.isEmpty() -> HealthLevel.NOT_APPLICABLE
                    rogueEvidence.any { it.physicalPort.isNullOrBlank() } -> HealthLevel.UNKNOWN
                    else -> HealthLevel.GOOD
                },
                rogueEvidence.mapNotNull { it.physicalPort }.distinct().joinToString().takeIf { it.isNotBlank() }
            ))
            // With rogues present, GOOD only when every one has an enabled rule. The detail is the
            // total blocked packet count, "0" when there is no evidence.
            add(RogueDhcpProbe(InterfaceKind.QUARANTINE,
                firewallFilters.status.takeUnless { it == HealthLevel.GOOD } ?: when {
                    rogueEvidence.isEmpty() -> HealthLevel.NOT_APPLICABLE
                    rogueEvidence.all { it.quarantined } -> HealthLevel.GOOD
                    else -> HealthLevel.ISSUE
                },
                rogueEvidence.sumOf { it.blockedPackets }.toString()
            ))
        }

        // The version comes from the first identity row only, and is null when there are no rows.
        val identityMap = identity.rows.orEmpty().firstOrNull()
        // The capture fields are fixed: nothing is captured here, so both counts are 0 and cleanup
        // is reported as confirmed.
        return RogueDhcpReport(
            scope = operation,
            routerName = session.label,
            checkedAtEpochMs = diagnoser.initialState(),
            interfaceName = selectedInterface,
            candidateInterfaces = candidateInterfaces,
            routerOsVersion = identityMap?.get("version"),
            outcome = classification,
            confidence = confidence,
            probes = probes,
            detectedServers = rogueEvidence,
            expectedValidServers = approvedMacs,
            alert = accessPoint,
            hasDhcpClientConflict = accessPointHasIp,
            passiveCaptureUsed = false,
            observedOfferPackets = 0,
            observedOfferSources = 0,
            temporaryObserverCleanupConfirmed = true,
        )
    }
}
