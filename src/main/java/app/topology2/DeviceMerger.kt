/*
 * Rebuilds each device's upstream link from one round of wireless query reports keyed by merge
 * key. Devices are indexed by merge key and by each MAC and IP alias. Each in-range report adds
 * parent candidates in one of two ways: a station names the access points it is associated with,
 * and an access point with a complete client table offers itself as parent to each client it
 * matches. A second pass picks one candidate per device and copies its link onto the device, or
 * clears a link that a complete table no longer confirms.
 */
package app.topology2

import app.network2.ApQueryResult
import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity
import com.galnemex.mikrotik.data.model.NetworkDeviceRole

internal object DeviceMerger {
    /**
     * Works out each device's upstream link from the wireless reports: a station reports the
     * access point it is associated with, and an access point with a complete client table
     * reports its clients. Devices behind such an access point that no longer show up lose
     * their previous link.
     */
    fun mergeReports(
        devices: Collection<AccessPointDevice>,
        reports: Map<String, ApQueryResult>,
        managementRanges: Collection<String>,
        nowMillis: Long
    ): Map<String, AccessPointDevice> {
        // On duplicate merge keys the last device wins, so the result has one entry per key.
        val baseByKey = devices.associateBy { it.mergeKey }
        // An alias shared by several devices maps to all of them; findDeviceByMac keeps only the
        // first.
        val byMacAlias = devices
            .flatMap { device -> device.deviceIdentity.macAliases.map { it to device } }
            .groupBy({ it.first }, { it.second })
        val byIpAlias = devices
            .flatMap { device -> device.deviceIdentity.ipAliases.map { it to device } }
            .groupBy({ it.first }, { it.second })

        // Keyed by the child's merge key; each list gathers candidates from both kinds of report.
        val observedParents = mutableMapOf<String, MutableList<ParentCandidate>>()
        // IPs of access points whose client tables were complete this round; the final pass clears
        // links to these that were not re-observed.
        val completeAccessPointIps = mutableSetOf<String>()

        reports.forEach { (deviceKey, result) ->
            val device = baseByKey[deviceKey] ?: return@forEach
            if (!device.matchesRanges(managementRanges)) return@forEach

            // A blank mode falls back to the stored role: a STATION stays on the station path, and
            // anything else becomes "unknown" and is handled as an access point.
            val mode = result.wirelessMode
                .lowercase()
                .takeIf { it.isNotBlank() }
                ?: if (device.networkRole == NetworkDeviceRole.STATION) {
                    "station"
                } else {
                    "unknown"
                }
            val connectedMacs = result.connectedClientMacs

            // Matches lowercased modes such as "station-bridge" or an exact "sta"; here the
            // connected MACs are the station's own access points.
            if (mode.contains("station") || mode.contains("client") || mode == "sta") {
                connectedMacs.forEach { mac ->
                    val parent = findDeviceByMac(byMacAlias, managementRanges, mac) ?: return@forEach
                    // A device seen through its own MAC is not taken as its own parent.
                    if (parent.mergeKey == deviceKey) return@forEach
                    observedParents.getOrPut(deviceKey) { mutableListOf() }.add(
                        ParentCandidate(
                            parent = parent,
                            signal = "",
                            false
                        )
                    )
                }
                // Station reports never add to completeAccessPointIps, so they cannot clear
                // anyone's link.
                return@forEach
            }

            // Without a complete table a missing client proves nothing, so such a report neither
            // adds nor clears links.
            if (!result.clientTableComplete) return@forEach
            completeAccessPointIps += device.ipAddress

            val clientsByMac = result.clientDetails.associateBy { DeviceIdentity.normalizeMac(it.macAddress).orEmpty() }
            connectedMacs.forEach { mac ->
                val clientInfo = clientsByMac[DeviceIdentity.normalizeMac(mac).orEmpty()]
                // The IP comes from the client-table row with the same normalized MAC, if there is
                // one.
                val ip = DeviceIdentity.normalizeIp(clientInfo?.ipAddress.orEmpty())
                // Fall back to the client's IP when its MAC is unknown, but never to a plain client device.
                val parent = findDeviceByMac(byMacAlias, managementRanges, mac)
                    ?: ip
                        ?.takeIf { it != "0.0.0.0" && managementRanges.isNotEmpty() && IpAddressUtils.ipInRanges(managementRanges, it) }
                        ?.let { byIpAlias[it] }
                        ?.distinctBy { it.mergeKey }
                        ?.firstOrNull()
                        ?.takeIf { it.networkRole != NetworkDeviceRole.CLIENT }
                // From here the matched device is the child, and the reporting access point
                // becomes its candidate parent.
                if (parent == null || parent.mergeKey == deviceKey) return@forEach
                if (ip != null && ip != "0.0.0.0" && ip !in parent.deviceIdentity.ipAliases) return@forEach

                observedParents.getOrPut(parent.mergeKey) { mutableListOf() }.add(
                    ParentCandidate(
                        parent = device,
                        signal = clientInfo?.signalStrength.orEmpty(),
                        ip != null && ip != "0.0.0.0"
                    )
                )
            }
        }

        return baseByKey.mapValues { (key, device) ->
            val chosenParent = observedParents[key]
                .orEmpty()
                .sortedWith(
                    compareByDescending<ParentCandidate> { it.signal.isNotBlank() }
                        .thenByDescending { it.parent.ipAddress.isNotBlank() }
                )
                .firstOrNull()

            when {
                chosenParent != null -> {
                    val parent = chosenParent.parent
                    // Confidence is raised to at least 90, e.g. 40 becomes 90 and 95 stays; the
                    // observed time is nowMillis only when the candidate carries a signal.
                    device.copy(
                        connectedViaName = parent.displayName,
                        connectedViaIp = parent.ipAddress,
                        parentSignalStrength = chosenParent.signal,
                        parentSignalObservedAt = if (chosenParent.signal.isNotBlank()) nowMillis else 0L,
                        networkRole = if (device.networkRole == NetworkDeviceRole.UNKNOWN) {
                            NetworkDeviceRole.STATION
                        } else {
                            device.networkRole
                        },
                        roleConfidence = maxOf(device.roleConfidence, 90)
                    )
                }

                // The stored parent had a complete table this round but listed no link to this
                // device, so its link fields are cleared.
                device.connectedViaIp in completeAccessPointIps -> device.copy(
                    connectedViaIp = "",
                    connectedViaName = "",
                    parentSignalStrength = "",
                    parentSignalObservedAt = 0L
                )

                else -> device
            }
        }
    }

    /** First device carrying the MAC alias, provided it lies inside the management ranges. */
    private fun findDeviceByMac(
        byMacAlias: Map<String, List<AccessPointDevice>>,
        managementRanges: Collection<String>,
        value: String
    ): AccessPointDevice? {
        // A value that does not normalize as a MAC matches nothing.
        val normalized = DeviceIdentity.normalizeMac(value) ?: return null
        // Only the first distinct device for the alias is tested against the ranges; if it lies
        // outside them the result is null.
        return byMacAlias[normalized]
            .orEmpty()
            .distinctBy { it.mergeKey }
            .firstOrNull()
            ?.takeIf { it.matchesRanges(managementRanges) }
    }
}
