/*
 * Reads the router's ARP table and DHCP lease table through the owner's client, and turns each
 * returned row into an AccessPointDevice. Both loaders take the same path: fetch the rows, build
 * an address range from filter if one is set, drop rows with no address or an address outside that
 * range, then trim the fields and uppercase the MAC. The two methods share only the constructor
 * values, so they can be called in any order.
 */
package app.network2

import com.galnemex.mikrotik.data.model.AccessPointDevice
import java.util.Locale

/**
 * [IpAddressParser] orqali ARP/DHCP yozuvlarini yuklash va normalizatsiya qilish mantig'i.
 */
class AccessPointDeviceLoader(
    private val owner: IpAddressParser,
    private val filter: String?
) {
    suspend fun loadArp(): List<AccessPointDevice> {
        val rows = owner.client.sendWord("/ip/arp/print")
        // When filter is null, no range is built and every row with an address passes. The range
        // is parsed once per call, not once per row.
        val range = filter?.let(owner::parseAddressRange)
        return rows.mapNotNull { row ->
            val address = owner.firstNonBlank(row["address"], row["ip"])?.trim()
            // A row is skipped, not failed, when both address fields are missing or the address
            // lies outside the parsed range.
            if (address == null || (range != null && !owner.isInRange(address, range))) {
                null
            } else {
                val mac = owner.firstNonBlank(row["mac-address"], row["mac"])?.trim().orEmpty()
                // The stored MAC is uppercased with Locale.ROOT, so it does not depend on the
                // device locale. The vendor lookup still receives the trimmed MAC in its original
                // case.
                val macUpper = mac.uppercase(Locale.ROOT)
                // dhcpStatus is Dynamic only when the dynamic field is exactly "true". A missing
                // or different value gives Static.
                AccessPointDevice(
                    ipAddress = address,
                    macAddress = macUpper,
                    vendor = MacVendorLookup.lookupVendor(mac),
                    interfaceName = row["interface"]?.trim().orEmpty(),
                    discoveryMethods = setOf("ARP"),
                    dhcpStatus = if (row["dynamic"] == "true") "Dynamic" else "Static",
                    comment = row["comment"]?.trim().orEmpty(),
                )
            }
        }
    }

    suspend fun loadDhcp(): List<AccessPointDevice> {
        val rows = owner.client.sendWord("/ip/dhcp-server/lease/print")
        val range = filter?.let(owner::parseAddressRange)
        return rows.mapNotNull { row ->
            val address = owner.firstNonBlank(row["active-address"], row["address"])?.trim()
            if (address == null || (range != null && !owner.isInRange(address, range))) {
                null
            } else {
                val mac = owner.firstNonBlank(row["active-mac-address"], row["mac-address"])?.trim().orEmpty()
                val macUpper = mac.uppercase(Locale.ROOT)
                // hostname falls back to the comment when host-name is blank. The DHCP server name
                // fills interfaceName.
                AccessPointDevice(
                    ipAddress = address,
                    macAddress = macUpper,
                    hostname = owner.firstNonBlank(row["host-name"], row["comment"])?.trim().orEmpty(),
                    vendor = MacVendorLookup.lookupVendor(mac),
                    interfaceName = row["server"]?.trim().orEmpty(),
                    discoveryMethods = setOf("DHCP"),
                    dhcpStatus = row["status"]?.trim().orEmpty(),
                    comment = row["comment"]?.trim().orEmpty(),
                )
            }
        }
    }
}
