/*
 * Runs the remote access hub against a seeded router and an account server, with the user signed
 * in first by signIn. Quick access registers the router with the relay, keyed by its routerboard
 * serial, and writes an L2TP client and three commented firewall rules; removal must take exactly
 * those off. The VPN writes a WireGuard interface, its peer and a tunnel address, and the server
 * records a peer for the account. A second class repeats the VPN on a RouterOS 6 router, where
 * L2TP rules and a NAT rule take the place of WireGuard. Each test checks the router tables and
 * the server's records after the screen reports each step.
 */
package app.ui.remoteaccess

import androidx.test.core.app.ApplicationProvider
import com.galnemex.mikrotik.AccountServerApplication
import com.galnemex.mikrotik.AppUnderTest
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.AccountServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Remote access hub (Network, Remote access): a Pro user installs quick access (the relay's L2TP
 * client and its firewall rules) and the VPN (a WireGuard interface, its peer and address) on the
 * router from the hub and removes them again; a free user gets the subscription screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class RemoteAccessHubJobTest {
    /**
     * The serial number is the key the server files the relay under. The defconf filter rule and
     * the bridge address are there so later checks can prove removal takes off only what the
     * install added.
     */
    @get:Rule
    val app = AppUnderTest(
        tables = """{
            "/system/routerboard": {"serial-number": "HG0RELAY001"},
            "/interface/l2tp-client": [],
            "/ip/firewall/filter": [ {"chain": "forward", "action": "fasttrack-connection", "comment": "defconf"} ],
            "/ip/firewall/nat": [],
            "/interface/wireguard": [],
            "/interface/wireguard/peers": [],
            "/ip/address": [ {"address": "192.168.88.1/24", "interface": "bridge"} ]
        }""",
    )
    /**
     * This is the account server the application class was configured with; signIn registers
     * accounts with it, and the tests read relays, tokens and peers back from it.
     */
    private val server = AccountServerApplication.server
    /**
     * These are the comments of the three filter rules quick access adds; the rule count, the
     * removal check and the interface check all use this set.
     */
    private val relayRules = setOf("cloud-relay-api-access", "cloud-relay-api-ssl-access", "cloud-relay-winbox-access")
    /**
     * These are progress texts shown during the install; once none of them is visible, the install
     * has finished.
     */
    private val installSteps = setOf("Registering with the relay…", "Setting up the cloud-relay tunnel…",
        "Opening the firewall to the relay…", "Waiting for the tunnel to come up…")

    /**
     * Rows without a comment are dropped by mapNotNull, so the seeded defconf rule is never
     * counted as a relay rule.
     */
    private fun relayRulesOnRouter() = app.router.table("/ip/firewall/filter").mapNotNull { it["comment"] }.filter { it in relayRules }

    @Test
    fun proUserInstallsAndRemovesQuickAccess() {
        // This access token must reach the server when the hub asks about the relay.
        val token = signIn(server, "+213555123463", "pro")
        app.launch()
        app.open("Network", "Remote access")
        app.waitForText("Connect your phone to the router over VPN.")
        // Opening the hub alone makes the app query the server with the user's token, before any
        // install is started.
        app.waitUntil("the relay asked with the access token") { token in server.remoteAccessTokens }

        app.click("Install remote access")
        app.waitForText("Install quick access?")
        app.click("Install")
        // The status check may report the registered relay while the install still runs: wait for its last step to end.
        app.waitUntil("the install's steps done") { relayRulesOnRouter().size == 3 && app.texts().none { it in installSteps } }
        app.waitForText("Remote access installed")
        // The server holds the relay record under the router's serial; its host, user and password
        // must be the ones written into the L2TP client.
        val relay = server.relay("HG0RELAY001")!!
        val client = app.router.table("/interface/l2tp-client").single()
        assertEquals("cloud-relay", client["name"])
        assertEquals(relay["host"], client["connect-to"])
        assertEquals(relay["user"], client["user"])
        assertEquals(relay["password"], client["password"])
        assertEquals(relayRules, relayRulesOnRouter().toSet())
        // Every relay rule must match traffic arriving on the cloud-relay client interface.
        assertTrue(app.router.table("/ip/firewall/filter").filter { it["comment"] in relayRules }.all { it["in-interface"] == "cloud-relay" })

        app.click("Remove")
        app.waitForText("Remove quick access?")
        // The confirm dialog and the hub both show "Remove", so last = true clicks the dialog's.
        app.click("Remove", last = true)
        app.waitForText("Removed from this router")
        assertTrue(app.router.table("/interface/l2tp-client").isEmpty())
        assertTrue(relayRulesOnRouter().isEmpty())
        // Only the seeded defconf rule is left, so removal spared rules it did not add.
        assertEquals("defconf", app.router.table("/ip/firewall/filter").single()["comment"])
        // Removal also deletes the relay record on the server.
        assertEquals(null, server.relay("HG0RELAY001"))
        app.waitForText("Install remote access")
    }

    @Test
    fun proUserInstallsAndDeletesTheVpn() {
        // The phone number is kept because the server lists VPN peers by the account's phone.
        val phone = "+213555123471"
        signIn(server, phone, "pro")
        app.launch()
        app.open("Network", "Remote access")
        app.click("Install VPN")
        app.waitForText("Install the VPN?")
        app.click("Install")
        app.waitForText("VPN installed")
        // The server records exactly one peer for the account, with status "active".
        val peer = server.vpnPeers(phone).entries.single()
        assertEquals("active", peer.value)
        // What InstallVpnTunnelAction wrote (RouterOS 7: WireGuard): the interface with the router's
        // key, the server as its peer, and the router's address on the tunnel.
        val iface = app.router.table("/interface/wireguard").single()
        assertTrue(iface["name"]!!.startsWith("galnemex-vpn"))
        // A base64-encoded 32-byte WireGuard key is 44 characters long, so this checks that a real
        // key was written.
        assertEquals(44, iface["private-key"]!!.length)
        val wgPeer = app.router.table("/interface/wireguard/peers").single()
        assertEquals(iface["name"], wgPeer["interface"])
        assertEquals("127.0.0.1", wgPeer["endpoint-address"])
        assertEquals("51820", wgPeer["endpoint-port"])
        assertEquals(44, wgPeer["public-key"]!!.length)
        val address = app.router.table("/ip/address").single { it["interface"] == iface["name"] }
        // The router's tunnel address must be host .2 in a /24 under 10.66, with any third octet.
        assertTrue(address["address"]!!.matches(Regex("""10\.66\.\d+\.2/24""")))

        app.click("Check the tunnel")
        app.waitForText("The VPN server reached the tunnel")

        // Left and opened again (a new view model), the hub's status check finds the installed VPN.
        @Suppress("DEPRECATION") app.activity.onBackPressed()
        // This waits for the hub's text to go away, so the next open acts on the screen the back
        // press left and not on the old hub.
        app.waitUntil("the hub left") { "Connect your phone to the router over VPN." !in app.texts() }
        app.open("Remote access")
        app.waitForText("VPN installed")
        app.click("Delete")
        app.waitForText("Delete the VPN?")
        app.click("Delete", last = true)
        app.waitForText("Removed from this router")
        assertTrue(app.router.table("/interface/wireguard").isEmpty())
        assertTrue(app.router.table("/interface/wireguard/peers").isEmpty())
        // Only the seeded bridge address remains; the tunnel address was removed with the
        // interface.
        assertEquals(listOf("bridge"), app.router.table("/ip/address").map { it["interface"] })
        // Deleting the VPN also clears the account's peer on the server.
        assertTrue(server.vpnPeers(phone).isEmpty())
        app.waitForText("Install VPN")
    }

    @Test
    fun freeUserGetsTheSubscriptionScreen() {
        // A null tier leaves the account on the free plan, and signIn saves the session with plan
        // "free".
        signIn(server, "+213555123472", null)
        app.launch()
        app.open("Network", "Remote access")
        // This is a text the subscription screen shows; waiting for it proves the app moved there.
        app.waitForText("Print hotspot cards in bulk")
        // The hub shows until the account check sends the app to the subscription screen.
        app.waitUntil("the hub to give way") { "Quick access" !in app.texts() }
        // A free user must leave the router untouched, so no L2TP client is written.
        assertTrue(app.router.table("/interface/l2tp-client").isEmpty())
    }
}

/** Registers an account with the stand-in, on [tier] when given, and signs the app in with it. */
internal fun signIn(server: AccountServer, phone: String, tier: String?): String {
    // This POSTs a JSON registration body to the server's register endpoint and reads the whole
    // response as text.
    val registered = (URL(server.baseUrl + "register").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        setRequestProperty("Content-Type", "application/json")
        // The device id is derived from the phone, so every test account gets its own id.
        outputStream.use { it.write("""{"name": "Owner", "phone": "$phone", "password": "relay-pass1", "device_id": "device-$phone"}""".toByteArray()) }
        inputStream.use { it.readBytes().decodeToString() }
    }
    // The tier is set on the account that the register call just created.
    if (tier != null) server.setTier(phone, tier)
    // The token, refresh token and user id come from the response's "data" object; the !! calls
    // throw if a field is missing.
    val data = Json.parseToJsonElement(registered).jsonObject["data"]!!.jsonObject
    val token = data["token"]!!.jsonPrimitive.content
    // The session is stored before the test launches the app, so the app starts already signed in
    // with this token.
    runBlocking {
        ApplicationProvider.getApplicationContext<GalnemexApplication>().container.routerStore.saveSession(
            accessToken = token, refreshToken = data["refresh_token"]!!.jsonPrimitive.content,
            userId = data["user_id"]!!.jsonPrimitive.content, email = "", displayName = "Owner", emailVerified = true,
            subscriptionPlan = tier ?: "free", subscriptionStatus = "active", subscriptionExpiresAt = "",
        )
    }
    // The access token is returned so a test can look for it among the tokens the server received.
    return token
}

/** The VPN on a RouterOS 6 router (no WireGuard): InstallVpnTunnelAction writes the L2TP client with its firewall and NAT rules, and the delete takes them all off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountServerApplication::class)
class RemoteAccessHubRouterOs6JobTest {
    /**
     * The 6.x version and the absence of WireGuard tables set up the L2TP path; the filter and NAT
     * tables start empty so that deleting the VPN must leave them empty.
     */
    @get:Rule
    val app = AppUnderTest(
        """{"/system/resource": {"version": "6.49.10", "board-name": "hAP ac2", "uptime": "1d2h"},
            "/system/routerboard": {"serial-number": "HG0RELAY006"}, "/interface/l2tp-client": [],
            "/ip/firewall/filter": [], "/ip/firewall/nat": []}""",
    )

    @Test
    fun proUserInstallsAndDeletesTheL2tpVpn() {
        signIn(AccountServerApplication.server, "+213555123476", "pro")
        app.launch()
        app.open("Network", "Remote access")
        app.click("Install VPN")
        app.waitForText("Install the VPN?")
        app.click("Install")
        app.waitForText("VPN installed")
        val client = app.router.table("/interface/l2tp-client").single()
        // The client is checked by name, server address and enabled state ("disabled" is "no").
        assertEquals(listOf("shb-vpn-l2tp", "127.0.0.1", "no"), listOf(client["name"], client["connect-to"], client["disabled"]))
        // The VPN's filter rules are found by their shared comment prefix, and there must be
        // exactly four.
        assertEquals(4, app.router.table("/ip/firewall/filter").count { it["comment"].orEmpty().startsWith("Galnemex VPN L2TP:") })
        // The install adds exactly one NAT rule, a masquerade.
        assertEquals("masquerade", app.router.table("/ip/firewall/nat").single()["action"])

        app.click("Delete")
        app.waitForText("Delete the VPN?")
        app.click("Delete", last = true)
        app.waitForText("Removed from this router")
        assertTrue(app.router.table("/interface/l2tp-client").isEmpty())
        // These tables started empty, so being empty again proves the delete took off every rule
        // the install added.
        assertTrue(app.router.table("/ip/firewall/filter").isEmpty())
        assertTrue(app.router.table("/ip/firewall/nat").isEmpty())
    }
}
