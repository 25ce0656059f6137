package com.galnemex.mikrotik.data.model

/**
 * Identity of a device: a stable [id] plus the MAC and IP aliases it has been seen with.
 */
data class DeviceIdentity(
    val id: String,
    val macAliases: Set<String> = emptySet(),
    val ipAliases: Set<String> = emptySet()
) {
    /**
     * Checks run in order: same id, then any shared MAC, then a shared IP. By the time the IP
     * branch runs, no MAC is shared, so an IP match succeeds only when a side has no MAC at all.
     */
    fun matches(other: DeviceIdentity): Boolean {
        if (id == other.id) return true
        if (sharesMacWith(other)) return true
        if (sharesIpWith(other)) {
            // A shared IP only counts when one side has no MAC.
            return macAliases.isEmpty() || other.macAliases.isEmpty() || sharesMacWith(other)
        }
        return false
    }

    /**
     * The receiver's id is kept and only the alias sets are unioned. The result therefore depends
     * on which identity is the receiver.
     */
    fun mergedWith(other: DeviceIdentity): DeviceIdentity {
        return copy(
            macAliases = macAliases + other.macAliases,
            ipAliases = ipAliases + other.ipAliases
        )
    }

    val legacyKeys: Set<String>
        get() = macAliases + ipAliases

    fun sharesMacWith(other: DeviceIdentity): Boolean =
        macAliases.isNotEmpty() && other.macAliases.isNotEmpty() && macAliases.any { it in other.macAliases }

    fun sharesIpWith(other: DeviceIdentity): Boolean =
        ipAliases.isNotEmpty() && other.ipAliases.isNotEmpty() && ipAliases.any { it in other.ipAliases }

    companion object {
        // Colon-separated upper-case MAC, or null unless 12 hex digits that are not all zero.
        fun normalizeMac(raw: String): String? {
            // Separators are dropped, so "aa-bb-cc-dd-ee-ff" and "AA:BB:CC:DD:EE:FF" both give
            // "AA:BB:CC:DD:EE:FF".
            val hex = raw.filter { it.isLetterOrDigit() }.uppercase()
            if (hex.length != 12 || hex.all { it == '0' } || hex.any { it !in '0'..'9' && it !in 'A'..'F' }) return null
            return hex.chunked(2).joinToString(":")
        }

        fun normalizeIp(raw: String): String? {
            val text = raw.trim().substringBefore('/')
            val parts = text.split('.')
            if (parts.size != 4) return null
            val octets = parts.map { it.toIntOrNull() ?: return null }
            return octets.takeIf { values -> values.all { it in 0..255 } }?.joinToString(".")
        }

        /**
         * MAC is tried before IP. Text that fits neither is returned trimmed rather than rejected.
         */
        fun normalizeLookupKey(raw: String): String = normalizeMac(raw) ?: normalizeIp(raw) ?: raw.trim()

        /**
         * Creates an identity from the given fields and known aliases; without a usable
         * [deviceId] the id falls back to [initialId].
         */
        fun from(
            deviceId: String,
            macAddress: String,
            ipAddress: String,
            knownMacAddresses: Set<String> = emptySet(),
            knownIpAddresses: Set<String> = emptySet()
        ): DeviceIdentity {
            // Raw inputs that fail normalization, including blank fields, are silently dropped.
            val macAliases = (knownMacAddresses + macAddress)
                .mapNotNull(::normalizeMac)
                .toSet()
            val ipAliases = (knownIpAddresses + ipAddress)
                .mapNotNull(::normalizeIp)
                .toSet()
            val explicitId = deviceId.trim().takeIf {
                // The literal "unknown" is treated the same as a missing id.
                it.isNotBlank() && it != "unknown"
            }.orEmpty()
            return DeviceIdentity(
                id = if (explicitId.isNotBlank()) explicitId else initialId(macAliases, ipAliases),
                macAliases = macAliases,
                ipAliases = ipAliases
            )
        }

        /**
         * Sorting makes the fallback id independent of set iteration order. The smallest MAC wins
         * over any IP.
         */
        fun initialId(macAliases: Set<String>, ipAliases: Set<String>): String =
            macAliases.sorted().firstOrNull()
                ?: ipAliases.sorted().firstOrNull()
                ?: ""
    }
}
