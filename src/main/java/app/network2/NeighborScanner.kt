package app.network2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import com.galnemex.mikrotik.data.model.DeviceIdentity
import com.galnemex.mikrotik.data.model.DeviceTypeSource
import java.util.Locale

/**
 * Discovers neighboring devices from the router's `/ip/neighbor` table.
 *
 * Optionally filters results to the address range parsed from
 * [interfaceName], and classifies vendors from the neighbor's identity,
 * platform, board and version, falling back to a MAC lookup.
 */
class NeighborScanner(
    private val client: MikroTikPoint,
    private val interfaceName: String?,
    private val allowedMacs: Set<String>,
) {

    /**
     * Read the neighbor table and return every discovered device.
     *
     * The method fetches all neighbors from the router and maps each to an
     * [AccessPointDevice] with vendor, model, and identity metadata. When
     * [interfaceName] is non-null, neighbors whose address lies outside its
     * range are excluded unless their MAC is in [allowedMacs]; otherwise all
     * neighbors with an address are returned.
     *
     * @return a list of discovered [AccessPointDevice] instances
     */
    suspend fun scan(): List<AccessPointDevice> {
        @Suppress("UNCHECKED_CAST")
        val rows = client.api.sendWord("/ip/neighbor/print") as List<Map<String, String>>
        // Range is parsed only when an interface is given; a null range disables filtering.
        val range = interfaceName?.let { parseAddressRange(client, it) }
        // Allowed MACs are normalized once, so entries that fail normalization are discarded and
        // comparison ignores formatting differences.
        val allowed = allowedMacs.mapNotNull { DeviceIdentity.normalizeMac(it) }.toSet()
        // Rows with no address under any of the four keys are dropped before filtering.
        return rows.mapNotNull { row ->
            val ip = firstNonBlank(
                row["address4"], row["address"], row["ip-address"], row["ip"]
            )?.trim() ?: return@mapNotNull null
            val mac = firstNonBlank(row["mac-address"], row["mac"])?.trim()
            // A neighbor outside the range is kept only when its normalized MAC is allowlisted; a
            // missing MAC is normalized from an empty string, so it is dropped.
            if (range != null && !isInRange(client, ip, range) && DeviceIdentity.normalizeMac(mac ?: "") !in allowed) {
                return@mapNotNull null
            }
            // Identity, platform, board and version default to empty so the signature string never
            // contains "null".
            val identity = firstNonBlank(row["identity"], row["system-name"], row["name"]) ?: ""
            val platform = firstNonBlank(row["platform"], row["os"])
                ?: ""
            val board = firstNonBlank(row["board"], row["board-name"], row["model"])
                ?: ""
            val version = firstNonBlank(row["version"], row["ros-version"])
                ?: ""
            // Vendor classification from the neighbor's own fields; a blank
            // result falls back to a lookup by MAC address.
            val sig = " $identity $platform $board $version ".lowercase(Locale.ROOT)
            // Branch order decides ties: a signature naming both MikroTik and Ubiquiti terms is
            // classified MikroTik, and OpenWrt wins over TP-Link.
            val guessed = when {
                sig.contains("mikrotik") ||
                sig.contains("routeros") ||
                sig.contains("rb9") ||
                sig.contains("sxt") ||
                sig.contains("lhg") ||
                sig.contains("omnitik") ||
                sig.contains("netmetal") ||
                sig.contains("netbox") ||
                sig.contains("basebox") ||
                """.*rb\d{3}.*""".toRegex().find(sig) != null ||
                sig.contains("crs") ||
                sig.contains("css") -> VENDOR_MIKROTIK
                sig.contains("ubiquiti") ||
                sig.contains("ubnt")||
                sig.contains("airos") ||
                sig.contains("unifi") ||
                sig.contains("airmax") ||
                sig.contains("litebeam") ||
                sig.contains("nanostation") ||
                sig.contains("nanobeam") ||
                sig.contains("powerbeam") ||
                sig.contains("rocket") ||
                sig.contains("airgrid") ||
                sig.contains("isostation") ||
                sig.contains("gigabeam") ||
                sig.contains("bullet") ||
                sig.contains("loco") ||
                sig.contains("prism") -> VENDOR_UBIQUITI
                sig.contains("openwrt") ||
                sig.contains("witwrt") ||
                sig.contains("prowrt") ||
                sig.contains("luci") ||
                sig.contains("lede")-> "OpenWrt"
                sig.contains("tp-link") ||
                sig.contains("tplink") ||
                sig.contains(" tl-") ||
                sig.contains("pharos") -> "TP-Link"
                sig.contains("cisco") -> "Cisco"
                sig.contains("huawei") -> "Huawei"
                sig.contains("tenda") -> "Tenda"
                sig.contains("comfast") -> "Comfast"
                else -> ""
            }
            // An absent MAC becomes empty here and is stored uppercased, which leaves it empty.
            val mac2 = mac.orEmpty()
            val vendor = guessed.ifBlank { lookupVendor(mac2) }
            val seed = AccessPointDevice(
                ip = ip,
                mac = mac2.uppercase(Locale.ROOT),
                vendor = vendor,
                name = firstNonBlank(row["identity"], row["system-name"], row["name"])?.trim().orEmpty(),
                board = firstNonBlank(row["board"], row["board-name"], row["model"])?.trim().orEmpty(),
                version = firstNonBlank(row["version"], row["ros-version"])?.trim().orEmpty(),
                platform = firstNonBlank(row["platform"], row["os"])?.trim().orEmpty(),
                tags = tagsOf("Neighbor"),
                interfaceName = firstNonBlank(row["interface"], row["ifname"])?.trim().orEmpty(),
            )
            // Fingerprint results replace the seed's vendor only when non-blank, so a failed
            // fingerprint keeps the name-based or MAC-based vendor.
            val enriched = fingerprint(seed)
            if (enriched.vendor.isBlank()) {
                seed
            } else {
                // The model falls back to the vendor name when fingerprinting gives none, so
                // enriched devices never have a blank model.
                seed.copy(
                    vendor = enriched.vendor,
                    model = enriched.model.ifBlank { enriched.vendor },
                    typeSource = DeviceTypeSource.EXPLICIT_SCAN,
                    typeConfidence = enriched.confidence,
                    typeUpdatedAt = System.currentTimeMillis(),
                    supportsApProbe = enriched.supportsApProbe,
                )
            }
        }
    }

    companion object {
        private const val VENDOR_MIKROTIK = "MikroTik"
        private const val VENDOR_UBIQUITI = "Ubiquiti"
    }
}
