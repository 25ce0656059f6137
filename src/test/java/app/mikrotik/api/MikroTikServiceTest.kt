/*
 * Runs MikroTikService and RouterOsApiSession against a StandInRouter on loopback. Its tables come
 * from the JSON below and can be read back with table(path) to see what each call wrote. A second
 * test points the Telegram base address at a local TelegramServer through a system property and
 * checks the message it receives. The remaining tests call pure companion functions for bitrate
 * text and the rogue DHCP script. Each test that starts a server closes the session and stops the
 * servers in finally.
 */
package app.mikrotik.api

import app.network2.MikrotikBindingService
import app.network2.RogueDhcpConfig
import app.network2.ServerType
import com.galnemex.mikrotik.data.model.MikroTikCredentials
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.router.StandInRouter
import stubs.servers.TelegramServer

/**
 * MikroTikService, the screens' way to the router, against the stand-in router: login, reading
 * tables into the app's rows, adding, changing and removing rows, and a trap for an unknown id.
 */
class MikroTikServiceTest {

    /**
     * These are the credentials the router accepts and its tables: arrays are list menus, and
     * /system/routerboard is a single record.
     */
    private val data = """
        {
          "user": "admin", "password": "secret",
          "tables": {
            "/queue/simple": [ {"name": "q1", "target": "10.0.0.5/32", "max-limit": "1M/1M", "disabled": "false"} ],
            "/ip/firewall/filter": [ {"chain": "forward", "action": "drop", "src-address": "10.0.0.9",
                                      "comment": "block", "bytes": "42", "log": "yes"} ],
            "/ip/hotspot/ip-binding": [ {"address": "10.0.0.7", "mac-address": "AA:BB:CC:DD:EE:FF", "type": "bypassed"} ],
            "/system/routerboard": {"serial-number": "ab12-cd 34"}
          }
        }
    """

    private fun credentials(router: StandInRouter, password: String) =
        MikroTikCredentials(host = "127.0.0.1", port = router.port, username = "admin", password = password)

    @Test
    fun loginReadAddChangeRemoveAndTrapForUnknownId() = runBlocking<Unit> {
        val router = StandInRouter(data).start()
        val session = RouterOsApiSession()
        try {
            // A wrong password is refused at login and leaves the session without credentials.
            assertThrows(ApiAuthException::class.java) { runBlocking { session.connect(credentials(router, "wrong")) } }
            assertNull(session.credentials)
            session.connect(credentials(router, "secret"))
            val service = MikroTikService(session, 0)

            // Reading: rows become the app's types, flags and counters parsed.
            val queue = service.getSimpleQueues().single()
            assertEquals("q1", queue.name)
            assertEquals("1M/1M", queue.maxLimit)
            assertFalse(queue.disabled)
            val rule = service.getFirewallFilters().single()
            assertEquals("10.0.0.9", rule.srcAddress)
            // bytes arrives as the text 42 and becomes a Long, and log yes becomes true.
            assertEquals(42L, rule.bytes)
            assertEquals(true, rule.log)
            val identity = service.getDeviceId()!!
            // The serial ab12-cd 34 becomes SN_AB12-CD34: upper case, the space dropped, and the
            // SN_ prefix added.
            assertEquals("SN_AB12-CD34", identity.routerId)
            assertEquals(IdentitySource.SERIAL_NUMBER, identity.source)
            // A menu the router does not have gives an empty list, not an error.
            assertTrue(service.getBridgeFilters().isEmpty())

            // Adding: blank optional fields are not sent, the disabled flag is.
            service.addSimpleQueue("q2", "10.0.0.6/32", "2M/2M", null, "", null, null, null, null, null, true)
            // The router's table shows exactly what was written.
            val added = router.table("/queue/simple").single { it["name"] == "q2" }
            assertEquals("2M/2M", added["max-limit"])
            assertEquals("yes", added["disabled"])
            assertFalse("burst-limit" in added)

            // Changing: a null field is left alone, an empty comment is sent to clear it.
            val id = added.getValue(".id")
            // Only max-limit and the empty comment are given, so the name stays q2.
            service.updateSimpleQueue(id, null, null, "3M/3M", null, null, null, null, null, null, "")
            val changed = router.table("/queue/simple").single { it[".id"] == id }
            assertEquals("3M/3M", changed["max-limit"])
            assertEquals("", changed["comment"])
            assertEquals("q2", changed["name"])
            service.setQueueDisabled(router.table("/queue/simple").first()[".id"]!!, true)
            // setQueueDisabled writes true, while the add wrote yes.
            assertEquals("true", router.table("/queue/simple").first()["disabled"])

            // Removing a row through the IP bindings screen's repository on the same session.
            val binding = router.table("/ip/hotspot/ip-binding").single()
            // The binding service shares the already connected session.
            MikrotikBindingService(session).removeBinding(binding.getValue(".id"), ServerType.Hotspot)
            assertTrue(router.table("/ip/hotspot/ip-binding").isEmpty())

            // An unknown id traps; the trap text reaches the caller and the session stays usable.
            val trap = assertThrows(ApiErrorException::class.java) { runBlocking { service.setQueueDisabled("*99", false) } }
            assertEquals("no such item", trap.message)
            // Both queues remain, and the same session still answers.
            assertEquals(2, service.getSimpleQueues().size)
        } finally {
            session.forceClose()
            router.stop()
        }
    }

    @Test
    fun telegramTestMessageGoesThroughTheRouterToTheBotApi() = runBlocking<Unit> {
        val telegram = TelegramServer().also { it.start() }
        val router = StandInRouter(data).start()
        val session = RouterOsApiSession()
        try {
            // The base address is taken from this property; clearing it in finally keeps other
            // tests away from the local server.
            System.setProperty("galnemex.server.telegram", telegram.baseUrl.trimEnd('/'))
            session.connect(credentials(router, "secret"))
            // The router is told to fetch the Bot API address; the message reaches the bot's chat.
            MikroTikService(session, 2).testTelegram(" 123456789:AAH-abcdefghijklmnopqrstuvwxyz ", "@alerts")
            val sent = telegram.messages().single()
            assertEquals("123456789:AAH-abcdefghijklmnopqrstuvwxyz", sent.token)
            assertEquals("@alerts", sent.chatId)
            assertEquals("MikroTik DHCP Guard - Connection Test OK", sent.text)
        } finally {
            System.clearProperty("galnemex.server.telegram")
            session.forceClose()
            router.stop()
            telegram.stop()
        }
    }

    @Test
    fun bitrateTextIsParsedAndFormattedInDecimalSteps() {
        // Null and negative rates both print as zero.
        assertEquals("0 bps", MikroTikService.formatBitrate(null))
        assertEquals("0 bps", MikroTikService.formatBitrate(-5))
        // The steps are 1000, so 999 000 stays 999.0 Kbps rather than becoming Mbps.
        assertEquals("999.0 Kbps", MikroTikService.formatBitrate(999_000))
        assertEquals("2.5 Mbps", MikroTikService.formatBitrate(2_500_000))
        // 1 250 000 000 divided by 10^9 is 1.25, and both decimals are kept.
        assertEquals("1.25 Gbps", MikroTikService.formatBitrate(1_250_000_000))

        assertEquals(1_500_000L, MikroTikService.parseBitrate("1.5Mbps"))
        // The first non-blank text is parsed, and k multiplies by 1000.
        assertEquals(64_000L, MikroTikService.parseBitrate(null, " ", "64k"))
        // G multiplies by 10^9, and a /s suffix is accepted.
        assertEquals(2_000_000_000L, MikroTikService.parseBitrate("2G/s"))
        // Without a unit, the number is taken as it is.
        assertEquals(12345L, MikroTikService.parseBitrate("12345"))
        // Text with no number gives null.
        assertNull(MikroTikService.parseBitrate("fast"))
    }

    @Test
    fun rogueDhcpScriptBlocksAndAlertsAsConfigured() {
        val base = RogueDhcpConfig(
            monitoredInterface = "bridge1", blockByMac = true, blockByIpRange = false,
            enableTelegram = true, botToken = "bot123456:AbC", chatId = "@alerts",
        )
        // The base config has MAC blocking and Telegram on, and IP range blocking off.
        val macOnly = MikroTikService.buildTelegramScript(base)
        // The comment prefix is what getBridgeFilters lists; the Telegram call sits inside the MAC block.
        assertTrue(macOnly.contains(":local blockComment (\"AUTO-BLOCK: \""))
        // The bot prefix is removed from the token written into the script.
        assertTrue(macOnly.contains(":local botToken \"123456:AbC\""))
        assertTrue(macOnly.contains("/interface bridge filter add chain=forward action=drop src-mac-address=\$macMasked"))
        assertFalse(macOnly.contains("# === Block IP /24 range ==="))
        assertFalse(macOnly.contains("# === Telegram alert only"))

        val alertOnly = MikroTikService.buildTelegramScript(base.copy(blockByMac = false))
        assertFalse(alertOnly.contains("/interface bridge filter add"))
        assertTrue(alertOnly.contains("# === Telegram alert only (no blocking) ==="))

        // Without a usable token nothing Telegram is written, but the detection log line always is.
        val noTelegram = MikroTikService.buildTelegramScript(base.copy(botToken = "  ", blockByIpRange = true))
        assertFalse(noTelegram.contains("api.telegram.org"))
        assertTrue(noTelegram.contains("# === Block IP /24 range ==="))
        assertTrue(noTelegram.contains(":log error (\"ROGUE-DHCP-DETECT IP="))
    }
}
