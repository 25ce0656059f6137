/*
 * Keeps one record per physical access point, keyed by a canonical device id, and folds incoming
 * sightings into it by matching on id, MAC aliases or IP aliases. upsert finds the matching
 * entries, merges any extra matches into the first and removes them, then merges the incoming
 * device through mergeKeepingCurrent. When a device with MACs claims IPs,
 * retireConflictingIpAliases strips those IPs from entries with other MACs. Every public method
 * locks the instance, and the private helpers run only inside those locked calls, so the injected
 * merger also runs under the lock.
 */
package com.galnemex.mikrotik.data.model

import java.util.UUID

class DeviceIdentityIndex(
    initial: Iterable<AccessPointDevice> = emptyList(),
    private val merger: (AccessPointDevice, AccessPointDevice) -> AccessPointDevice,
) {
    /**
     * Keyed by canonical deviceId. Insertion order decides which entry wins when resolveId or
     * upsert find several candidates.
     */
    private val devices = LinkedHashMap<String, AccessPointDevice>()

    init {
        // Goes through upsert, so entries in initial that share an id, MAC or IP collapse into one
        // record.
        for (device in initial) upsert(device)
    }

    @Synchronized
    fun values(): List<AccessPointDevice> = devices.values.toList()

    @Synchronized
    fun asMap(): Map<String, AccessPointDevice> = devices.toMap()

    @Synchronized
    fun clear() {
        devices.clear()
    }

    @Synchronized
    fun containsKey(key: String): Boolean = resolveId(key) != null

    @Synchronized
    fun get(key: String): AccessPointDevice? = resolveId(key)?.let { devices[it] }

    @Synchronized
    fun remove(key: String): AccessPointDevice? {
        // Accepts legacy keys as well as canonical ids, but always removes the entry under its
        // canonical id.
        val id = resolveId(key) ?: return null
        return devices.remove(id)
    }

    @Synchronized
    fun replace(device: AccessPointDevice): AccessPointDevice {
        // A blank id cannot be a key, so the device goes through the matching path instead.
        if (device.deviceId.isBlank()) return upsert(device)
        // Forces identity.id to equal deviceId so the map key and the identity agree. No MAC or IP
        // matching is done, so other entries are left untouched.
        val normalised = device.withIdentity(device.deviceIdentity.copy(id = device.deviceId))
        devices[normalised.deviceId] = normalised
        return normalised
    }

    @Synchronized
    fun upsert(rawIncoming: AccessPointDevice): AccessPointDevice {
        val incoming = rawIncoming.withIdentity(rawIncoming.deviceIdentity)
        val incomingIdentity = incoming.deviceIdentity
        val incomingId = rawIncoming.deviceId.takeIf { it.isNotBlank() }
        // An exact id hit wins outright; MAC and IP matches are then ignored.
        val primary = incomingId?.let { id -> devices[id]?.let { id to it } }
        val macMatches = if (incomingIdentity.macAliases.isEmpty()) {
            emptyList()
        } else {
            devices.filter { (_, existing) ->
                existing.deviceIdentity.sharesMacWith(incomingIdentity)
            }.map { (id, existing) -> id to existing }
        }
        // An IP match counts only when one side has no MACs or the two share a MAC, so two devices
        // with different MACs never merge over a reused IP.
        val ipMatches = devices.filter { (_, existing) ->
            val existingIdentity = existing.deviceIdentity
            existingIdentity.sharesIpWith(incomingIdentity) &&
                (existingIdentity.macAliases.isEmpty() || incomingIdentity.macAliases.isEmpty() || existingIdentity.sharesMacWith(incomingIdentity))
        }.map { (id, existing) -> id to existing }
        // Preference order is exact id, then every MAC match, then an IP match only if exactly one
        // exists. Two devices matching only by IP give no match and a new entry.
        val matches = primary?.let(::listOf)
            ?: macMatches.ifEmpty { ipMatches.singleOrNull()?.let(::listOf) ?: emptyList() }

        if (matches.isEmpty()) {
            // The new device claims its IPs before it is inserted, so older devices with other
            // MACs drop them.
            if (incomingIdentity.macAliases.isNotEmpty()) retireConflictingIpAliases(incomingIdentity, excludedId = null)
            val requestedId = incomingIdentity.id.ifBlank { "device:${UUID.randomUUID()}" }
            // A requested id already in use is replaced by a fresh random id rather than
            // overwriting that entry.
            val id = uniqueId(requestedId)
            val normalised = incoming.withIdentity(incomingIdentity.copy(id = id))
            devices[normalised.deviceId] = normalised
            return normalised
        }

        val primaryMatch = matches.first()
        val primaryId = primaryMatch.first
        var mergedExisting = primaryMatch.second
        // Extra matches are the same device seen under other ids; they are folded into the first
        // match and their ids deleted.
        matches.drop(1).forEach { (aliasId, aliasDevice) ->
            mergedExisting = mergeKeepingCurrent(mergedExisting, aliasDevice, false).withIdentity(
                mergedExisting.deviceIdentity
                    .mergedWith(aliasDevice.deviceIdentity)
                    .copy(id = primaryId),
            )
            devices.remove(aliasId)
        }
        // The merged primary is excluded so it keeps the IPs it shares with incoming.
        if (incomingIdentity.macAliases.isNotEmpty()) retireConflictingIpAliases(incomingIdentity, primaryId)
        val identity = mergedExisting.deviceIdentity.mergedWith(incomingIdentity).copy(id = primaryId)
        val normalised = mergeKeepingCurrent(mergedExisting, incoming, true).withIdentity(identity)
        devices[primaryId] = normalised
        return normalised
    }

    private fun mergeKeepingCurrent(
        existing: AccessPointDevice,
        incoming: AccessPointDevice,
        preferIncomingSnapshot: Boolean,
    ): AccessPointDevice {
        // The merger result is kept except for the address, reachability and link-probe fields,
        // which are overwritten below.
        val merged = merger(existing, incoming)
        val existingMac = DeviceIdentity.normalizeMac(incoming.macAddress)
        val incomingMac = DeviceIdentity.normalizeMac(existing.macAddress)
        val existingIp = DeviceIdentity.normalizeIp(incoming.ipAddress)
        val incomingIp = DeviceIdentity.normalizeIp(existing.ipAddress)
        // When not preferring the incoming snapshot, existing's IP wins and incoming's is the
        // fallback. Otherwise incoming's IP wins if incoming came from "Neighbor" discovery and
        // has a MAC; else existing's IP wins if existing came from "Neighbor" and has one; else
        // incoming's IP, with existing's as fallback.
        val preferredIp = when {
            !preferIncomingSnapshot -> incomingIp ?: existingIp
            incoming.discoveryMethods.contains("Neighbor") && existingMac != null -> existingIp ?: incomingIp
            existing.discoveryMethods.contains("Neighbor") && incomingIp != null -> incomingIp
            else -> existingIp ?: incomingIp
        }
        // Reachability comes only from a snapshot whose IP equals the chosen IP and that was ever
        // checked. Without one the result is UNKNOWN, offline and 0, so a status measured on
        // another address never carries over.
        val latestReachabilitySnapshot = listOf(existing, incoming)
            .filter { DeviceIdentity.normalizeIp(it.ipAddress) == preferredIp && it.lastReachabilityCheckAt > 0 }
            .maxByOrNull { it.lastReachabilityCheckAt }
        // Same rule for link probes: all probe fields come together from one snapshot or are
        // reset.
        val latestLinkProbeSnapshot = listOf(existing, incoming)
            .filter { DeviceIdentity.normalizeIp(it.ipAddress) == preferredIp && it.lastLinkProbeAt > 0 }
            .maxByOrNull { it.lastLinkProbeAt }
        // The preferred side's MAC wins, with the other as fallback: incoming when
        // preferIncomingSnapshot is true, existing otherwise. Null becomes an empty string.
        val preferredMac = when {
            preferIncomingSnapshot -> existingMac ?: incomingMac
            incomingMac != null -> incomingMac
            existingMac != null -> existingMac
            else -> null
        }.orEmpty()
        return merged.copy(
            ipAddress = preferredIp.orEmpty(),
            macAddress = preferredMac,
            isOnline = latestReachabilitySnapshot?.reachabilityStatus == DeviceReachabilityStatus.ONLINE,
            reachabilityStatus = latestReachabilitySnapshot?.reachabilityStatus ?: DeviceReachabilityStatus.UNKNOWN,
            lastReachabilityCheckAt = latestReachabilitySnapshot?.lastReachabilityCheckAt ?: 0L,
            lastLinkProbeAt = latestLinkProbeSnapshot?.lastLinkProbeAt ?: 0L,
            lastLinkProbeProtocol = latestLinkProbeSnapshot?.lastLinkProbeProtocol.orEmpty(),
            lastLinkProbeError = latestLinkProbeSnapshot?.lastLinkProbeError.orEmpty(),
            linkProbeFailureCount = latestLinkProbeSnapshot?.linkProbeFailureCount ?: 0,
            nextLinkProbeAfter = latestLinkProbeSnapshot?.nextLinkProbeAfter ?: 0L,
            lastLinkEvidence = latestLinkProbeSnapshot?.lastLinkEvidence.orEmpty(),
            supportsLinkProbe = latestLinkProbeSnapshot?.supportsLinkProbe ?: false,
        )
    }

    /**
     * Exact keys are tried first; legacy keys need a linear scan and return the first match in
     * insertion order.
     */
    private fun resolveId(key: String): String? = when {
        devices.containsKey(key) -> key
        else -> devices.entries.firstOrNull { (_, device) ->
            DeviceIdentity.normalizeLookupKey(key) in device.deviceIdentity.legacyKeys
        }?.key
    }

    private fun retireConflictingIpAliases(identity: DeviceIdentity, excludedId: String?) {
        // Without MACs the owner cannot be told apart, and without IPs nothing can conflict.
        if (identity.macAliases.isEmpty() || identity.ipAliases.isEmpty()) return
        val replacements = devices.entries.mapNotNull { (id, device) ->
            if (id == excludedId) return@mapNotNull null
            val existingIdentity = device.deviceIdentity
            // Only devices that share an IP but have their own MACs, none in common, are affected.
            if (!existingIdentity.sharesIpWith(identity) || existingIdentity.macAliases.isEmpty() || existingIdentity.sharesMacWith(identity)) return@mapNotNull null
            val ipAliases = (existingIdentity.ipAliases - identity.ipAliases).toSet()
            val activeIp = DeviceIdentity.normalizeIp(device.ipAddress)
            val replacedIp = if (activeIp != null && activeIp in identity.ipAliases) {
                ipAliases.sorted().firstOrNull().orEmpty()
            } else {
                device.ipAddress
            }
            id to device.copy(ipAddress = replacedIp).withIdentity(existingIdentity.copy(ipAliases = ipAliases))
        }
        // Replacements are collected first and written afterwards, so the map is not changed while
        // its entries are being iterated.
        replacements.forEach { (id, replacement) -> devices[id] = replacement }
    }

    /**
     * Only one random retry is made; the generated id is not checked again.
     */
    private fun uniqueId(id: String): String =
        if (!devices.containsKey(id)) id else "device:${UUID.randomUUID()}"
}
