/*
 * Removes a device's static DHCP lease after confirming that the router still holds the expected
 * reservation. It finds the hotspot server named profileName, then the one DHCP server on that
 * server's interface. It then finds the leases for the device's MAC on that server or on "all".
 * When there is no lease it does nothing, and the removal is confirmed by querying for the lease
 * id again.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession

internal class IpReservationRelease(
    private val deviceName: String,
    private val service: HotspotRepository,
    private val ipAddress: String,
    private val profileName: String,
) {
    suspend fun release() {
        val macAddress = HotspotRepository.normalizeMac(deviceName)
        // singleOrNull gives null for zero or several matching servers, and both cases raise the
        // same error.
        val server = service.apiClient.runCommands(listOf("/ip/hotspot/print", "=.proplist=name,interface"))
            .filter { it["name"] == profileName }
            .singleOrNull() ?: error("تعذر تحديد خادم الجهاز")
        val dhcpServer = service.apiClient.runCommands(listOf("/ip/dhcp-server/print", "=.proplist=name,interface"))
            .filter { it["interface"] == server["interface"] }
            .let {
                if (it.size != 1) error("تعذر تحديد خادم DHCP للجهاز")
                it
            }
        // Leases of this device on its own DHCP server or on the "all" server
        val leases = service.apiClient.runCommands(
            listOf("/ip/dhcp-server/lease/print", "=.proplist=.id,mac-address,address,server,dynamic"),
        ).filter {
            // MACs are compared case-insensitively.
            it["mac-address"].equals(macAddress, ignoreCase = true) &&
                it["server"] in setOf(dhcpServer.first()["name"], "all")
        }
        if (leases.size > 1) error("يوجد أكثر من حجز للجهاز؛ راجع الحجوزات")
        // A device without a lease has nothing to release, so the method returns without error.
        val lease = leases.singleOrNull() ?: return
        // A dynamic lease, or one whose address differs from ipAddress, means the reservation
        // changed since it was shown.
        if (UserManagerClient.isTruthy(lease["dynamic"]) || lease["address"] != ipAddress) {
            error("تغير حجز DHCP؛ حدّث الجهاز قبل إلغاء التثبيت")
        }
        // The id must be present and non-blank, so the remove command targets exactly one lease.
        val leaseId = requireNotNull(lease[".id"]).also { require(it.isNotBlank()) }
        service.apiClient.runCommands(
            RouterOsApiSession.buildCommand(
                "/ip/dhcp-server/lease/remove",
                mapOf(".id" to leaseId),
            ),
        )
        // Any row still returned for this id means the router kept the lease.
        if (service.apiClient.runCommands(
                listOf("/ip/dhcp-server/lease/print", "?.id=$leaseId", "=.proplist=.id"),
            ).isNotEmpty()
        ) {
            error("لم يؤكد الراوتر إلغاء حجز IP")
        }
    }
}
