/*
 * Collects parent-child evidence for devices from manual links, pinned roots, connected-via IPs,
 * client MAC tables, bridge host ports and interface names. Devices are first reduced to one per
 * identity id, and an alias index is built so findDevice can resolve ids, legacy keys and merge
 * keys. Tokens that cannot be resolved go into unresolved evidence, broken manual links or missing
 * pinned ids. Resolved evidence is deduplicated, keeping the highest confidence, and sorted by
 * descending confidence. addDefaultLink uses the reason's own confidence, while addLink clamps
 * confidence and drops self-links.
 */
package app.topology2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity
import com.galnemex.mikrotik.data.model.NetworkDeviceRole
import app.settings2.ManualTreeLink
import app.topology.BridgePort2
import app.topology.Device
import app.topology.LinkReason
import app.topology.LinkStatus
import app.topology.NodeKind
import app.topology.RootKind
import app.topology.RouterKind
import app.topology.TopologyEvidence
import app.topology.TopologyEvidenceBuildResult
import app.topology.UnresolvedTopologyEvidence

object TopologyBuilder {
    fun build(
        devices: List<AccessPointDevice>,
        manualLinks: List<ManualTreeLink>,
        pinnedRoots: Set<String>,
        macNames: Map<String, String>,
        routerIp: String,
        routerIps: Set<String>,
        targetRanges: List<String>
    ): TopologyEvidenceBuildResult {
        // One device per identity, preferring an online one
        val uniqueDevices = devices
            .groupBy { it.deviceIdentity.id }
            .mapNotNull { (id, group) ->
                if (id.isBlank()) null
                else group.firstOrNull { it.isOnline } ?: group.firstOrNull()
            }
        // Devices with blank ids were dropped above, so every key here is a non-blank id owned by
        // exactly one device.
        val deviceById = uniqueDevices.associateBy { it.deviceIdentity.id }
        // The value is a set because two devices can share a legacy or merge key; findDevice then
        // takes the first id inserted.
        val aliasToId = mutableMapOf<String, MutableSet<String>>()
        uniqueDevices.forEach { dev ->
            val id = dev.deviceIdentity.id
            // The id is stored as given, while legacy and merge keys are normalized, which matches
            // how findDevice normalizes a token before the alias lookup.
            aliasToId.getOrPut(id) { mutableSetOf() }.add(id)
            dev.deviceIdentity.legacyKeys.forEach {
                aliasToId.getOrPut(DeviceIdentity.normalizeLookupKey(it)) { mutableSetOf() }.add(id)
            }
            aliasToId.getOrPut(DeviceIdentity.normalizeLookupKey(dev.mergeKey)) { mutableSetOf() }.add(id)
        }

        // The single routerIp is merged into the set; entries for which normalizeIp returns null
        // are dropped.
        val normalizedRouterIps = (routerIps + routerIp)
            .mapNotNull { DeviceIdentity.normalizeIp(it) }
            .toSet()
        // Maps a normalized MAC to a trimmed port name, for example "  ether2 " becomes "ether2";
        // entries with an unparseable MAC or a blank name are skipped.
        val normalizedMacs = macNames.entries.mapNotNull { (k, v) ->
            val norm = DeviceIdentity.normalizeMac(k)
            if (norm != null && v.trim().isNotBlank()) norm to v.trim() else null
        }.toMap()

        val rawLinks = mutableListOf<TopologyEvidence>()
        val unresolvedLinks = mutableListOf<UnresolvedTopologyEvidence>()
        val brokenLinks = mutableListOf<ManualTreeLink>()
        val missingPinnedIds = mutableSetOf<String>()

        manualLinks.forEach { link ->
            val child = findDevice(deviceById, aliasToId, link.childKey)
            val parent = findDevice(deviceById, aliasToId, link.parentKey)
            // The order of checks matters: a missing child is reported even if the parent is
            // blank, and a blank parent is caught before lookup, because findDevice returns null
            // for blank tokens and would otherwise report PARENT_NOT_FOUND.
            val status = when {
                child == null -> LinkStatus.CHILD_NOT_FOUND
                link.parentKey.isBlank() -> LinkStatus.EMPTY_PARENT
                parent == null -> LinkStatus.PARENT_NOT_FOUND
                child.deviceIdentity.id == parent.deviceIdentity.id -> LinkStatus.SELF_LINK
                else -> null
            }
            if (status != null) {
                brokenLinks += link
                unresolvedLinks += UnresolvedTopologyEvidence(
                    childToken = link.childKey,
                    childId = child?.deviceIdentity?.id,
                    reason = LinkReason.MANUAL_LINK,
                    rawParentToken = link.parentKey,
                    status = status
                )
            } else {
                // A null status means both child and parent resolved to different devices, so the
                // !! operators cannot throw here.
                addDefaultLink(rawLinks, child!!, Device(parent!!.deviceIdentity.id), LinkReason.MANUAL_LINK, link.parentKey)
            }
        }

        // Unresolved pinned tokens are recorded exactly as given, without trimming or
        // normalization.
        pinnedRoots.forEach { token ->
            val node = findDevice(deviceById, aliasToId, token)
            if (node == null) missingPinnedIds += token
            else addDefaultLink(rawLinks, node, RootKind.INSTANCE, LinkReason.PINNED_ROOT, token)
        }

        uniqueDevices.forEach { device ->
            if (device.deviceIdentity.ipAliases.any(normalizedRouterIps::contains)) return@forEach
            val id = device.deviceIdentity.id

            // A connectedViaIp that names the router links to the router node; otherwise it is
            // resolved as a device. A device that resolves to itself is skipped without an
            // unresolved entry.
            if (device.connectedViaIp.isNotBlank() && device.matchesRanges(targetRanges)) {
                val normalizedVia = DeviceIdentity.normalizeIp(device.connectedViaIp)
                if (normalizedVia != null && normalizedRouterIps.contains(normalizedVia)) {
                    addDefaultLink(rawLinks, device, RouterKind.INSTANCE, LinkReason.ROUTER_ADDRESS, device.connectedViaIp)
                } else {
                    val parent = findDevice(deviceById, aliasToId, device.connectedViaIp)
                    if (parent != null && parent.deviceIdentity.id != id) {
                        addDefaultLink(rawLinks, device, Device(parent.deviceIdentity.id), LinkReason.CONNECTED_VIA_IP, device.connectedViaIp)
                    } else if (parent == null) {
                        unresolvedLinks += UnresolvedTopologyEvidence(
                            childToken = id,
                            childId = id,
                            reason = LinkReason.CONNECTED_VIA_IP,
                            rawParentToken = device.connectedViaIp,
                            status = LinkStatus.PARENT_NOT_FOUND
                        )
                    }
                }
            }

            // A station treats the MACs in its client table as its parents, with confidence at
            // least 88, for example roleConfidence 70 gives 88 and 95 gives 95.
            if (device.networkRole == NetworkDeviceRole.STATION && device.matchesRanges(targetRanges)) {
                device.connectedClientMacs.forEach { mac ->
                    val parent = findDevice(deviceById, aliasToId, mac)
                    if (parent != null && parent.deviceIdentity.id != id) {
                        addLink(rawLinks, device, Device(parent.deviceIdentity.id), LinkReason.STATION_PARENT_MAC, maxOf(88, device.roleConfidence), mac)
                    } else if (parent == null) {
                        unresolvedLinks += UnresolvedTopologyEvidence(
                            childToken = id,
                            childId = id,
                            reason = LinkReason.STATION_PARENT_MAC,
                            rawParentToken = mac,
                            status = LinkStatus.PARENT_NOT_FOUND
                        )
                    }
                }
            } else if (device.networkRole != NetworkDeviceRole.STATION && device.matchesRanges(targetRanges)) {
                device.connectedClientMacs.forEach { mac ->
                    val child = findDevice(deviceById, aliasToId, mac)
                    if (child != null && child.deviceIdentity.id != id && child.matchesRanges(targetRanges)) {
                        addLink(rawLinks, child, Device(id), LinkReason.AP_CLIENT_TABLE, maxOf(85, device.roleConfidence), mac)
                    }
                }
            }

            // Only MAC aliases whose form matches a normalizeMac output find a port name;
            // distinct() keeps two MACs mapping to the same port from adding two links.
            val hostPorts = device.deviceIdentity.macAliases.mapNotNull(normalizedMacs::get)
            hostPorts.distinct().forEach { portName ->
                addDefaultLink(rawLinks, device, BridgePort2(portName), LinkReason.BRIDGE_HOST_PORT, portName)
            }
            if (device.interfaceName.isNotBlank()) {
                // The parent port name is trimmed, but the raw interface name is kept as the
                // token, so differently padded names create separate evidence entries.
                addDefaultLink(rawLinks, device, BridgePort2(device.interfaceName.trim()), LinkReason.DEVICE_INTERFACE, device.interfaceName)
            }
        }

        // Entries that share child, parent label, source and raw token collapse to the one with
        // the highest confidence; the same child and parent from different sources stay as
        // separate entries.
        val deduplicated = rawLinks
            .groupBy { "${it.childId}|${it.parent.label()}|${it.source.name}|${it.rawParentToken}" }
            .map { it.value.maxBy(TopologyEvidence::confidence) }
            .sortedWith(compareByDescending(TopologyEvidence::confidence).thenBy(TopologyEvidence::childId))

        return TopologyEvidenceBuildResult(
            deduplicated,
            unresolvedLinks.distinct(),
            brokenLinks.distinct(),
            missingPinnedIds
        )
    }

    /**
     * Only a Device parent with the child's own id counts as a self-link. Confidence is clamped to
     * the range 0..100, so 120 becomes 100, and a null token is stored as an empty string.
     */
    fun addLink(
        links: MutableList<TopologyEvidence>,
        child: AccessPointDevice,
        parent: NodeKind,
        source: LinkReason,
        confidence: Int,
        rawParentToken: String?
    ) {
        // Prevent self-links in evidence list
        if (parent is Device && parent.deviceId == child.deviceIdentity.id) return
        links += TopologyEvidence(
            childId = child.deviceIdentity.id,
            parent = parent,
            source = source,
            confidence = confidence.coerceIn(0, 100),
            rawParentToken = rawParentToken.orEmpty()
        )
    }

    fun addDefaultLink(
        links: MutableList<TopologyEvidence>,
        child: AccessPointDevice,
        parent: NodeKind,
        source: LinkReason,
        rawParentToken: String?
    ) {
        // The reason's configured confidence is used unchanged before addLink clamps it.
        addLink(links, child, parent, source, source.confidence, rawParentToken)
    }

    fun findDevice(
        deviceById: Map<String, AccessPointDevice>,
        aliasToId: Map<String, Set<String>>,
        token: String
    ): AccessPointDevice? {
        val trimmed = token.trim()
        if (trimmed.isBlank()) return null
        // An exact id match on the trimmed token wins before any alias lookup, so an id that is
        // also another device's alias still resolves to its owner.
        deviceById[trimmed]?.let { return it }
        // When an alias maps to several ids, the first inserted id wins, because mutableSetOf
        // keeps insertion order.
        return aliasToId[DeviceIdentity.normalizeLookupKey(trimmed)].orEmpty()
            .firstOrNull()?.let { deviceById[it] }
    }
}
