/*
 * Reconciles two records of the same access-point device into one. The first record is the base,
 * and the second fills in what it lacks. mergeDevices first normalizes each side's device type and
 * network role through resolveDeviceType and resolveNetworkRole, then picks a winner for each by
 * source priority and confidence. It settles reachability from whichever side was checked most
 * recently. Plain text fields keep the existing value unless it is blank, sets are unioned, and
 * counters and timestamps take the larger value; the helpers hold no state and can be called on
 * their own.
 */
package app.network2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceReachabilityStatus
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import com.galnemex.mikrotik.data.model.NetworkDeviceRole

object DeviceMerger {
    /**
     * Argument order matters: every tie below goes to existing, and any field not named in the
     * copy comes from existing alone.
     */
    fun mergeDevices(
        existing: AccessPointDevice,
        incoming: AccessPointDevice
    ): AccessPointDevice {
        val existingType = resolveDeviceType(existing)
        val incomingType = resolveDeviceType(incoming)
        // A side with a blank label never wins unless both are blank, in which case incoming is
        // returned. Otherwise the higher source priority wins, and equal priorities fall to
        // confidence, with existing keeping ties. For example, existing INFERRED at 55 loses to
        // incoming EXPLICIT_SCAN at 85 because priority 3 beats 2 before confidence is compared.
        val chosenType = when {
            existingType.label.isBlank() -> incomingType
            incomingType.label.isBlank() -> existingType
            sourcePriority(existingType) > sourcePriority(incomingType) -> existingType
            sourcePriority(incomingType) > sourcePriority(existingType) -> incomingType
            existingType.confidence >= incomingType.confidence -> existingType
            else -> incomingType
        }

        val existingRole = resolveNetworkRole(existing)
        val incomingRole = resolveNetworkRole(incoming)
        // Incoming replaces a known existing role only when its own role is known and its
        // confidence is strictly higher. An UNKNOWN existing role is always replaced, even by
        // another UNKNOWN.
        val chosenRole = when {
            existingRole.role == NetworkDeviceRole.UNKNOWN -> incomingRole
            incomingRole.role != NetworkDeviceRole.UNKNOWN && incomingRole.confidence > existingRole.confidence -> incomingRole
            else -> existingRole
        }

        // Only the side with the newest check decides the status. With equal timestamps both sides
        // count, so ONLINE from either beats OFFLINE. If neither side was ever checked (both at or
        // below zero), the result is UNKNOWN stamped 0.
        val effectiveCheckedAt = maxOf(existing.lastReachabilityCheckAt, incoming.lastReachabilityCheckAt)
        val reachability = if (effectiveCheckedAt <= 0L) {
            DeviceReachabilityStatus.UNKNOWN to 0L
        } else {
            val latest = listOf(existing, incoming).filter { it.lastReachabilityCheckAt == effectiveCheckedAt }
            when {
                latest.any { it.reachabilityStatus == DeviceReachabilityStatus.ONLINE } -> DeviceReachabilityStatus.ONLINE to effectiveCheckedAt
                latest.any { it.reachabilityStatus == DeviceReachabilityStatus.OFFLINE } -> DeviceReachabilityStatus.OFFLINE to effectiveCheckedAt
                else -> DeviceReachabilityStatus.UNKNOWN to effectiveCheckedAt
            }
        }

        // isOnline is recomputed from the merged reachability rather than taken from either input,
        // so it always agrees with reachabilityStatus.
        return existing.copy(
            ipAddress = existing.ipAddress.ifBlank { incoming.ipAddress },
            macAddress = existing.macAddress.ifBlank { incoming.macAddress },
            hostname = existing.hostname.ifBlank { incoming.hostname },
            vendor = chosenType.vendor.ifBlank { existing.vendor.ifBlank { incoming.vendor } },
            interfaceName = existing.interfaceName.ifBlank { incoming.interfaceName },
            discoveryMethods = existing.discoveryMethods union incoming.discoveryMethods,
            isOnline = reachability.first == DeviceReachabilityStatus.ONLINE,
            lastSeen = maxOf(existing.lastSeen, incoming.lastSeen),
            dhcpStatus = existing.dhcpStatus.ifBlank { incoming.dhcpStatus },
            comment = existing.comment.ifBlank { incoming.comment },
            signalStrength = existing.signalStrength.ifBlank { incoming.signalStrength },
            parentSignalStrength = when {
                // Takes the signal reading observed later, preferring existing when both were
                // observed at the same time.
                existing.parentSignalObservedAt >= incoming.parentSignalObservedAt -> existing.parentSignalStrength
                else -> incoming.parentSignalStrength
            },
            parentSignalObservedAt = maxOf(existing.parentSignalObservedAt, incoming.parentSignalObservedAt),
            board = existing.board.ifBlank { incoming.board },
            version = existing.version.ifBlank { incoming.version },
            uptime = existing.uptime.ifBlank { incoming.uptime },
            identity = existing.identity.ifBlank { incoming.identity },
            platform = existing.platform.ifBlank { incoming.platform },
            txRate = existing.txRate.ifBlank { incoming.txRate },
            rxRate = existing.rxRate.ifBlank { incoming.rxRate },
            connectedViaIp = existing.connectedViaIp.ifBlank { incoming.connectedViaIp },
            connectedViaName = existing.connectedViaName.ifBlank { incoming.connectedViaName },
            customUsername = existing.customUsername.ifBlank { incoming.customUsername },
            customPassword = existing.customPassword.ifBlank { incoming.customPassword },
            wirelessMode = existing.wirelessMode.ifBlank { incoming.wirelessMode },
            frequency = AccessPointDevice.sanitizeFrequency(existing.frequency.ifBlank { incoming.frequency }),
            connectedClientMacs = existing.connectedClientMacs union incoming.connectedClientMacs,
            deviceType = chosenType.label,
            deviceTypeSource = chosenType.source,
            deviceTypeConfidence = chosenType.confidence,
            deviceTypeDetectedAt = chosenType.detectedAt,
            networkRole = chosenRole.role,
            roleConfidence = chosenRole.confidence,
            lastLinkProbeAt = maxOf(existing.lastLinkProbeAt, incoming.lastLinkProbeAt),
            lastLinkProbeProtocol = existing.lastLinkProbeProtocol.ifBlank { incoming.lastLinkProbeProtocol },
            lastLinkProbeError = existing.lastLinkProbeError.ifBlank { incoming.lastLinkProbeError },
            linkProbeFailureCount = maxOf(existing.linkProbeFailureCount, incoming.linkProbeFailureCount),
            nextLinkProbeAfter = maxOf(existing.nextLinkProbeAfter, incoming.nextLinkProbeAfter),
            lastLinkEvidence = existing.lastLinkEvidence.ifBlank { incoming.lastLinkEvidence },
            supportsLinkProbe = existing.supportsLinkProbe || incoming.supportsLinkProbe,
            clientCount = maxOf(existing.clientCount, incoming.clientCount),
            deviceId = existing.deviceId.ifBlank { incoming.deviceId },
            knownMacAddresses = existing.knownMacAddresses union incoming.knownMacAddresses,
            knownIpAddresses = existing.knownIpAddresses union incoming.knownIpAddresses,
            reachabilityStatus = reachability.first,
            lastReachabilityCheckAt = reachability.second
        )
    }

    /**
     * Uses the stored role when it is known, and otherwise infers one from wireless mode, client
     * MACs, platform and discovery methods.
     */
    fun resolveNetworkRole(device: AccessPointDevice): SelectedRole {
        val role = if (device.networkRole != NetworkDeviceRole.UNKNOWN) {
            device.networkRole
        } else {
            AccessPointDevice.inferRole(
                device.wirelessMode,
                device.connectedClientMacs,
                device.platform,
                device.discoveryMethods
            )
        }
        // A positive stored confidence is clamped to 0..100 and kept even when the role itself was
        // inferred. Zero or a negative value falls back to a computed score.
        val confidence = if (device.roleConfidence > 0) {
            device.roleConfidence.coerceIn(0, 100)
        } else {
            AccessPointDevice.roleConfidence(role, device.wirelessMode, device.connectedClientMacs)
        }
        return SelectedRole(role, confidence)
    }

    /**
     * Builds a comparable type selection and fills gaps, so a record with only a vendor still
     * counts as an inferred type. For example, a blank deviceType, a non-blank vendor, an UNKNOWN
     * source and 0 confidence give the vendor as label, an INFERRED source and confidence 55.
     */
    fun resolveDeviceType(device: AccessPointDevice): SelectedType {
        val type = device.deviceType.ifBlank { device.vendor }
        val source = when {
            device.deviceTypeSource != DeviceTypeSource.UNKNOWN -> device.deviceTypeSource
            type.isNotBlank() -> DeviceTypeSource.INFERRED
            else -> DeviceTypeSource.UNKNOWN
        }
        // Defaults apply only when no positive confidence is stored: 100 for MANUAL, 85 for
        // EXPLICIT_SCAN, 55 for a non-blank INFERRED label and 0 otherwise. The MANUAL and
        // EXPLICIT_SCAN defaults apply even to a blank label, which mergeDevices rejects before
        // comparing.
        val confidence = when {
            device.deviceTypeConfidence > 0 -> device.deviceTypeConfidence.coerceIn(0, 100)
            source == DeviceTypeSource.MANUAL -> 100
            source == DeviceTypeSource.EXPLICIT_SCAN -> 85
            source == DeviceTypeSource.INFERRED && type.isNotBlank() -> 55
            else -> 0
        }
        return SelectedType(
            label = type,
            vendor = device.vendor,
            source = source,
            confidence = confidence,
            detectedAt = device.deviceTypeDetectedAt
        )
    }

    /**
     * Ranks how a type was determined. mergeDevices compares these ranks before confidence, so
     * between two non-blank labels a MANUAL one outranks any scan or inference whatever its
     * confidence.
     */
    fun sourcePriority(type: SelectedType): Int {
        return when (type.source) {
            DeviceTypeSource.MANUAL -> 4
            DeviceTypeSource.EXPLICIT_SCAN -> 3
            DeviceTypeSource.INFERRED -> 2
            DeviceTypeSource.UNKNOWN -> 1
        }
    }
}
