/*
 * Drives MikrotikBindingService over a real API session connected to a StandInRouter on the local
 * host, seeded from a JSON table description that the test later reads back. Bindings are read,
 * added, disabled and removed through the service, then checked directly in the router's tables.
 * On a router with only the DHCP binding table, reading returns an empty list instead of failing,
 * and writes go to that table.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.router.StandInRouter

/** Address bindings against the stand-in router: the hotspot menu first, DHCP bindings on a router without it. */
class MikrotikBindingServiceTest {

    /**
     * Starts the router on its own port, connects a session and hands both to the block; the
     * finally closes the session before stopping the router, so neither outlives the test even
     * when an assertion throws.
     */
    private fun <T> withRouter(data: String, block: suspend (StandInRouter, MikrotikBindingService) -> T): T = runBlocking {
        val router = StandInRouter(data).start()
        val session = RouterOsApiSession()
        try {
            session.connect(MikroTikCredentials(host = "127.0.0.1", port = router.port, username = "admin", password = ""))
            block(router, MikrotikBindingService(session))
        } finally {
            session.forceClose()
            router.stop()
        }
    }

    @Test
    fun readsAddsAndChangesHotspotBindings() = withRouter(
        """{"tables":{"/ip/hotspot/ip-binding":[{"mac-address":"AA:BB:CC:00:00:01","type":"bypassed","comment":"printer","disabled":"false"}]}}""",
    ) { router, service ->
        val first = service.getBindings().single()
        assertEquals("AA:BB:CC:00:00:01", first.macAddress)
        assertEquals("bypassed", first.type)
        assertEquals(false, first.disabled)
        // A row read from the hotspot menu is tagged with its source, which is how the two binding
        // kinds are told apart.
        assertEquals(ServerType.Hotspot, first.sourceType)

        // A null address is left out of the command entirely.
        service.addBinding(address = null, macAddress = " AA:BB:CC:00:00:02 ", comment = " guest ", mode = BindingMode.Blocked)
        // The last row is the one just added; its .id comes from the router and is dropped before
        // the map comparison.
        val added = router.table("/ip/hotspot/ip-binding").last()
        // Blank values are not sent, values are trimmed, and Blocked is the router's "blocked" type.
        assertEquals(mapOf("mac-address" to "AA:BB:CC:00:00:02", "comment" to "guest", "type" to "blocked"), added - ".id")

        // The id the router assigned is what the service addresses for later changes; disabling
        // writes the string "true".
        service.setBindingDisabled(added.getValue(".id"), true)
        assertEquals("true", router.table("/ip/hotspot/ip-binding").last()["disabled"])
        service.removeBinding(first.id!!)
        // Removing by the first row's id leaves only the added binding.
        assertEquals(listOf("AA:BB:CC:00:00:02"), router.table("/ip/hotspot/ip-binding").map { it["mac-address"] })
    }

    @Test
    fun fallsBackToDhcpBindingsWithoutTheHotspotMenu() = withRouter(
        """{"tables":{"/ip/dhcp-server/binding":[]}}""",
    ) { router, service ->
        assertEquals(emptyList<IpBinding>(), service.getBindings())
        // Bypass has no DHCP equivalent, so it is written as a regular binding.
        service.addBinding(address = "10.0.0.9", macAddress = null, comment = null, mode = BindingMode.Bypassed)
        assertEquals("regular", router.table("/ip/dhcp-server/binding").single()["type"])
        // Rows read back from the DHCP menu carry ServerType.Dhcp.
        assertEquals(ServerType.Dhcp, service.getBindings().single().sourceType)
    }
}
