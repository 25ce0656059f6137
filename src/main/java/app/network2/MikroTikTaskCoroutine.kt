/*
 * Sends print commands through the repository's client and turns the returned rows into a
 * MAC-to-interface map, device records, bridge port records, an identity pair and a list of
 * interface names. The methods are independent of each other and keep no state, so they can be
 * called in any order. The three bridge queries treat a failed send as if it returned no rows, so
 * callers get an empty result instead of an error.
 */
package app.network2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.BridgePort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Bridge host, bridge port, identity and interface queries over the parent's client. */
internal class MikroTikTaskCoroutine(
    private val repository: IpAddressParser
) {
    /**
     * Maps each non-local bridge host's upper-cased MAC to its interface; if a MAC appears twice,
     * toMap keeps the interface from the last row.
     */
    suspend fun bridgeHostMacToInterface(): Map<String, String> {
        val rows = runCatching { repository.client.sendWord("/interface/bridge/host/print") }
            .getOrElse { emptyList() }
        return rows.mapNotNull { row ->
            val mac = repository.firstNonBlank(row["mac-address"], row["mac"])?.trim()?.uppercase() ?: return@mapNotNull null
            val iface = repository.firstNonBlank(row["on-interface"], row["interface"])?.trim() ?: return@mapNotNull null
            if (mac.isBlank() || iface.isBlank()) return@mapNotNull null
            // Entries flagged local are left out of the map.
            if (row["local"] == "true") return@mapNotNull null
            mac to iface
        }.toMap()
    }

    /**
     * Unlike the map above, local entries are kept here, and a missing interface gives an empty
     * name instead of dropping the row.
     */
    suspend fun bridgeHostDevices(): List<AccessPointDevice> {
        val rows = runCatching { repository.client.sendWord("/interface/bridge/host/print") }
            .getOrElse { emptyList() }
        return rows.mapNotNull { row ->
            val trimmedMac = repository.firstNonBlank(row["mac-address"], row["mac"])?.trim()
                ?: return@mapNotNull null
            if (trimmedMac.isBlank()) return@mapNotNull null
            val mac = trimmedMac.uppercase()
            val iface = repository.firstNonBlank(row["on-interface"], row["interface"])?.trim().orEmpty()
            AccessPointDevice(
                "",
                macAddress = mac,
                // Vendor lookup uses the trimmed address before upper-casing.
                vendor = MacVendorLookup.lookupVendor(trimmedMac),
                interfaceName = iface,
                discoveryMethods = setOf("Bridge"),
                dhcpStatus = if (row["dynamic"] == "true") "Dynamic" else "Static",
            )
        }
    }

    suspend fun bridgePorts(): List<BridgePort> {
        val rows = runCatching { repository.client.sendWord("/interface/bridge/port/print") }
            .getOrDefault(emptyList())
        return rows.mapNotNull { row ->
            val iface = repository.firstNonBlank(row["interface"], row["name"])?.trim()
                ?: return@mapNotNull null
            // Names that start with "vlan" in any case, such as "VLAN10", are skipped.
            if (iface.lowercase().startsWith("vlan")) return@mapNotNull null
            BridgePort(
                id = row[".id"]?.trim().orEmpty(),
                bridge = row["bridge"]?.trim().orEmpty(),
                interfaceName = iface,
                comment = row["comment"]?.trim().orEmpty(),
                disabled = row["disabled"] == "true",
            )
        }
    }

    suspend fun routerIdentity(): Pair<String, String> {
        // The host is empty when no credentials are set, and the name is empty when the identity
        // query fails or returns no rows.
        val host = repository.client.credentials?.host.orEmpty()
        val name = runCatching {
            repository.client.sendWord("/system/identity/print")
                .firstOrNull()?.get("name")?.trim().orEmpty()
        }.getOrDefault("")
        return host to name
    }

    suspend fun interfaceNames(): Result<List<String>> = kotlin.runCatching {
        // The fetch runs on the IO dispatcher, and any exception it throws comes back as a failed
        // Result.
        withContext(Dispatchers.IO) {
            repository.fetchInterfaceNames()
        }
    }
}
