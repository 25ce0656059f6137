package app.vpn

import app.mikrotik.api.RouterOsApiSession
import app.dashboard.configureL2tpClient
import app.settings2.CloudCredentialStore
import app.settings2.VpnEntry
import com.galnemex.mikrotik.data.model.RouterOsVersion

/**
 * The router side of the VPN that InstallVpnTunnelAction runs through VpnSessionManager: the
 * WireGuard interface (RouterOS 7) or the L2TP client (RouterOS 6) that reaches the VPN server, and
 * taking them off again. Written from the install action's calls; the first commit holds none.
 */

/** The L2TP client's name, as InstallVpnTunnelAction fixes it. */
internal const val VPN_L2TP_INTERFACE = "shb-vpn-l2tp"

private const val VPN_COMMENT = "Galnemex VPN"

/** How the comments of every filter and NAT rule configureL2tpClient writes begin. */
private const val L2TP_RULE_COMMENT = "Galnemex VPN L2TP: "

/** WireGuard came with RouterOS 7; older routers get the L2TP client. */
suspend fun VpnSessionManager.supportsWireguard(session: RouterOsApiSession): Boolean {
    val version = session.runCommand("/system/resource/print").firstOrNull()?.get("version")
    return (RouterOsVersion.parse(version).major ?: 0) >= 7
}

/** Interface names the server may give: what RouterOS takes without quoting. */
object InterfaceNameValidator {
    private val allowed = Regex("[A-Za-z0-9][A-Za-z0-9._-]{0,62}")
    fun isValid(name: String): Boolean = allowed.matches(name)
}

val VpnSessionManager.interfaceNameValidator: InterfaceNameValidator get() = InterfaceNameValidator

/** The L2TP client with its firewall and NAT rules (configureL2tpClient, moved from RouterTaskCoroutine). */
suspend fun VpnSessionManager.configureL2tp(session: RouterOsApiSession, config: L2tpConfig): OperationResult =
    configureL2tpClient(config, session)

/** Whether a router row already holds every attribute of [desired] (values compared trimmed, ignoring case). */
internal fun attributesMatch(current: Map<String, String>, desired: Map<String, String>): Boolean =
    desired.all { (key, value) -> current[key].orEmpty().trim().equals(value.trim(), ignoreCase = true) }

/**
 * The WireGuard interface with the router's key, the server as its one peer, and the router's
 * address on the tunnel. An interface of the same name is replaced.
 */
val VpnSessionManager.configureWireguard: suspend (RouterOsApiSession, WireguardConfig) -> OperationResult
    get() = { session, config ->
        try {
            takeOffWireguard(session, config.interfaceName)
            session.runCommand(
                "/interface/wireguard/add",
                mapOf("name" to config.interfaceName, "private-key" to config.privateKey, "comment" to VPN_COMMENT),
            )
            session.runCommand(
                "/interface/wireguard/peers/add",
                mapOf(
                    "interface" to config.interfaceName, "public-key" to config.serverPublicKey,
                    "preshared-key" to config.presharedKey, "endpoint-address" to config.endpoint,
                    "endpoint-port" to config.port.toString(), "allowed-address" to config.serverAddress,
                    "persistent-keepalive" to "25s", "comment" to VPN_COMMENT,
                ),
            )
            session.runCommand(
                "/ip/address/add",
                mapOf("address" to config.peerAddress, "interface" to config.interfaceName, "comment" to VPN_COMMENT),
            )
            OperationResult(true)
        } catch (e: Exception) {
            OperationResult(false, e.message)
        }
    }

/**
 * Takes the VPN's interface off the router: the L2TP client with the firewall and NAT rules that
 * configureL2tpClient wrote (known by their comments), or the WireGuard interface with its peers and address.
 */
suspend fun VpnSessionManager.removeTunnel(session: RouterOsApiSession, interfaceName: String, l2tp: Boolean) {
    if (l2tp) {
        removeRows(session, "/interface/l2tp-client") { it["name"] == interfaceName }
        for (menu in listOf("/ip/firewall/filter", "/ip/firewall/nat")) {
            removeRows(session, menu) { it["comment"].orEmpty().startsWith(L2TP_RULE_COMMENT) }
        }
    } else {
        takeOffWireguard(session, interfaceName)
    }
}

/** Removes the rows of [menu] that [match] picks. */
private suspend fun removeRows(session: RouterOsApiSession, menu: String, match: (Map<String, String>) -> Boolean) =
    session.runCommand("$menu/print").filter(match).forEach { row ->
        row[".id"]?.let { session.runCommand("$menu/remove", mapOf(".id" to it)) }
    }

/** Removes the address, peers and interface of the WireGuard tunnel [name]; whether it was there. */
internal suspend fun takeOffWireguard(session: RouterOsApiSession, name: String): Boolean {
    for (menu in listOf("/ip/address", "/interface/wireguard/peers")) removeRows(session, menu) { it["interface"] == name }
    val iface = session.runCommand("/interface/wireguard/print").firstOrNull { it["name"] == name }?.get(".id") ?: return false
    session.runCommand("/interface/wireguard/remove", mapOf(".id" to iface))
    return true
}

/** Keeps the phone's side of a committed peer, in place of the one it replaces. */
internal suspend fun CloudCredentialStore.updateDeviceEdit(previousCandidateId: String?, entry: VpnEntry) {
    previousCandidateId?.takeIf { it != entry.id }?.let { removeEntry(it) }
    saveEntry(entry)
}

/** Used by AmneziaBootstrapRetryCoordinator: the L2TP client is up once RouterOS reports it running. */
internal suspend fun l2tpRunning(session: RouterOsApiSession): Boolean =
    session.runCommand("/interface/l2tp-client/print").any { it["name"] == VPN_L2TP_INTERFACE && it["running"] == "true" }
