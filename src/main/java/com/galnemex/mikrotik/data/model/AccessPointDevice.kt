/*
 * Holds one discovered network device as an immutable record, with derived identity, naming and
 * type properties and companion helpers that infer a network role, score that role and clean a
 * frequency string. Changes are made through copy, as withIdentity does when it replaces the id,
 * address and alias fields from a DeviceIdentity. The reachability defaults chain in order:
 * reachabilityStatus follows isOnline, and lastReachabilityCheckAt then follows reachabilityStatus
 * and lastSeen.
 */
package com.galnemex.mikrotik.data.model

import java.util.regex.Pattern

data class AccessPointDevice(
    val ipAddress: String,
    val macAddress: String = "",
    val hostname: String = "",
    val vendor: String = "",
    val interfaceName: String = "",
    val discoveryMethods: Set<String> = emptySet(),
    val isOnline: Boolean = true,
    val lastSeen: Long = System.currentTimeMillis(),
    val dhcpStatus: String = "",
    val comment: String = "",
    val signalStrength: String = "",
    val parentSignalStrength: String = "",
    /** When [parentSignalStrength] was last observed. */
    val parentSignalObservedAt: Long = 0L,
    val board: String = "",
    val version: String = "",
    val uptime: String = "",
    val identity: String = "",
    val platform: String = "",
    val txRate: String = "",
    val rxRate: String = "",
    /** IP of the device this one connects through. */
    val connectedViaIp: String = "",
    /** Display label for [connectedViaIp]. */
    val connectedViaName: String = "",
    val customUsername: String = "",
    val customPassword: String = "",
    val wirelessMode: String = "",
    val frequency: String = "",
    val connectedClientMacs: Set<String> = emptySet(),
    val deviceType: String = "",
    val deviceTypeSource: DeviceTypeSource = DeviceTypeSource.UNKNOWN,
    val deviceTypeConfidence: Int = 0,
    val deviceTypeDetectedAt: Long = 0L,
    val networkRole: NetworkDeviceRole = NetworkDeviceRole.UNKNOWN,
    val roleConfidence: Int = 0,
    /** Last time a link probe ran for this device. */
    val lastLinkProbeAt: Long = 0L,
    /** Protocol used for the last link probe. */
    val lastLinkProbeProtocol: String = "",
    /** Last probe error message, if the last attempt failed. */
    val lastLinkProbeError: String = "",
    /** Consecutive failed link probes. */
    val linkProbeFailureCount: Int = 0,
    /** Earliest time for the next link probe. */
    val nextLinkProbeAfter: Long = 0L,
    /** Evidence from the last link probe. */
    val lastLinkEvidence: String = "",
    /** Whether this device supports link probing. */
    val supportsLinkProbe: Boolean = false,
    val clientCount: Int = 0,
    val deviceId: String = "",
    val knownMacAddresses: Set<String> = emptySet(),
    val knownIpAddresses: Set<String> = emptySet(),
    val reachabilityStatus: DeviceReachabilityStatus =
        if (isOnline) DeviceReachabilityStatus.ONLINE else DeviceReachabilityStatus.OFFLINE,
    val lastReachabilityCheckAt: Long =
        if (reachabilityStatus != DeviceReachabilityStatus.UNKNOWN) lastSeen else 0L,
) {
    // Built anew on every read from the id, primary addresses and alias sets, so mergeKey changes
    // whenever any of those fields change.
    val deviceIdentity: DeviceIdentity
        get() = DeviceIdentity.from(
            deviceId = deviceId,
            macAddress = macAddress,
            ipAddress = ipAddress,
            knownMacAddresses = knownMacAddresses,
            knownIpAddresses = knownIpAddresses,
        )

    val mergeKey: String
        get() = deviceIdentity.id

    val isManualType: Boolean
        get() = deviceTypeSource == DeviceTypeSource.MANUAL

    val cleanFrequency: String
        get() = sanitizeFrequency(frequency)

    // Keeps the record's own MAC or IP when normalization yields a value, otherwise falls back to
    // the alphabetically first alias, or to empty when there are no aliases. The alias sets are
    // replaced outright, not merged with the existing ones.
    fun withIdentity(value: DeviceIdentity): AccessPointDevice = copy(
        deviceId = value.id,
        macAddress = DeviceIdentity.normalizeMac(macAddress) ?: value.macAliases.sorted().firstOrNull().orEmpty(),
        ipAddress = DeviceIdentity.normalizeIp(ipAddress) ?: value.ipAliases.sorted().firstOrNull().orEmpty(),
        knownMacAddresses = value.macAliases,
        knownIpAddresses = value.ipAliases,
    )

    // ifBlank also skips whitespace-only values, so the chain falls through identity, hostname and
    // vendor, ending at the IP address.
    val displayName: String
        get() = identity.ifBlank { hostname.ifBlank { vendor.ifBlank { ipAddress } } }

    val effectiveType: String
        get() = deviceType.ifBlank { vendor }

    val hasCustomCredentials: Boolean
        get() = customUsername.isNotBlank() || customPassword.isNotBlank()

    // Both conditions must hold, so a non-UNKNOWN status with a zero check time does not count as
    // verified.
    val isReachabilityVerified: Boolean
        get() = reachabilityStatus != DeviceReachabilityStatus.UNKNOWN && lastReachabilityCheckAt > 0L

    companion object {
        fun inferRole(
            wirelessMode: String,
            connectedClientMacs: Set<String>,
            platform: String = "",
            discoveryMethods: Set<String> = emptySet(),
            isGateway: Boolean = false,
        ): NetworkDeviceRole {
            // The gateway flag wins over every wireless or platform hint.
            if (isGateway) return NetworkDeviceRole.GATEWAY
            val mode = wirelessMode.lowercase()
            val plat = platform.lowercase()
            return when {
                // Matching is by substring and station checks come first, so a mode such as
                // "station-bridge" becomes STATION even though it also contains "bridge", while
                // "ap-bridge" becomes ACCESS_POINT.
                mode.contains("station") || mode.contains("sta") || mode.contains("client") ->
                    NetworkDeviceRole.STATION
                mode.contains("ap") || mode.contains("bridge") || mode.contains("master") ->
                    NetworkDeviceRole.ACCESS_POINT
                // With no usable mode hint, having any connected clients is enough to treat the
                // device as an access point.
                connectedClientMacs.isNotEmpty() -> NetworkDeviceRole.ACCESS_POINT
                // Only a RouterOS platform with no other evidence gives BRIDGE.
                plat.contains("routeros") -> NetworkDeviceRole.BRIDGE
                else -> NetworkDeviceRole.UNKNOWN
            }
        }

        /**
         * The score follows the evidence, not the role, in the order checked. Any non-blank mode
         * gives 95, even for GATEWAY, so a gateway scores 100 only when the mode is blank and
         * there are no clients. Lowercasing does not change blankness.
         */
        fun roleConfidence(role: NetworkDeviceRole, wirelessMode: String, connectedClientMacs: Set<String>): Int = when {
            role == NetworkDeviceRole.UNKNOWN -> 0
            wirelessMode.lowercase().isNotBlank() -> 95
            connectedClientMacs.isNotEmpty() -> 85
            role == NetworkDeviceRole.GATEWAY -> 100
            role == NetworkDeviceRole.BRIDGE -> 55
            else -> 45
        }

        fun sanitizeFrequency(raw: String): String {
            // Rejects blank input, colon-containing input, any two-hex-dash-two-hex run, and input
            // that is only a MHz unit. For example "2412/20-Ce" is rejected because "20-Ce"
            // matches that run.
            if (raw.isBlank() || raw.contains(":") ||
                Pattern.compile("[0-9A-Fa-f]{2}-[0-9A-Fa-f]{2}").matcher(raw).find() ||
                raw.replace(Regex("\\s*MHz\\s*", RegexOption.IGNORE_CASE), "").trim().isEmpty()
            ) return ""
            val stripped = raw.replace(Regex("\\s*MHz\\s*", RegexOption.IGNORE_CASE), "").trim()
            // Returns only the leading digits, so "5180 MHz" gives "5180" and "abc 5180" gives
            // empty.
            return if (stripped.any { it.isDigit() }) Regex("^(\\d+)").find(stripped)?.value.orEmpty() else ""
        }
    }
}
