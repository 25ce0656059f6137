// The relay and VPN part of the account server stand-in (AccountServer, which checks the account and
// its plan first): me/relay/* (app: app/coroutine2/RelayClient.kt) keeps the serials registered for
// quick access, each with an L2TP account and the ports the relay would forward; me/vpn/*
// (VpnApiClient.kt) keeps VPN peers in memory, each with fresh X25519 keys and a /24 of its own, and
// walks them through prepare, activate, health check, commit, abort and delete. No relay or VPN
// server runs: status reports a registered router as offline, and a health check passes once a peer
// is activated.
package stubs.servers

import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class RemoteAccessDesk {
    class Relay(val owner: String, val serial: String, val username: String, val password: String, val apiPort: Int) {
        var identity: String? = null
        var model: String? = null
        var version: String? = null
    }

    class Peer(val id: String, val owner: String, val routerKey: String, val operationId: String?, val name: String, val tunnelType: String, val net: Int) {
        var status = "pending"
        val router = keyPair()
        val server = keyPair()
        val phone = keyPair()
        val presharedKey = b64(ByteArray(32).also(random::nextBytes))
        val l2tpPassword = b64(ByteArray(12).also(random::nextBytes))
        val iface = if (tunnelType == "l2tp") null else "galnemex-vpn$net"
    }

    /** Serial → its quick access registration. */
    val relays = LinkedHashMap<String, Relay>()
    val peers = LinkedHashMap<String, Peer>()
    private var nextRelay = 0
    private var nextPeer = 0

    fun handle(owner: String, call: Call, path: String): Reply {
        val post = call.method == "POST"
        return when {
            post && path == "me/relay/register" -> register(owner, call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required"))
            call.method == "GET" && path == "me/relay/status" -> {
                val relay = relays[call.query["serial"]]?.takeIf { it.owner == owner }
                ok {
                    put("registered", relay != null); put("online", false)
                    if (relay != null) ports(relay)
                }
            }
            call.method == "GET" && path == "me/relay/unlink-preview" -> {
                ownRelay(owner, call.query["serial"])
                ok {
                    put("owned", true); put("requires_router_cleanup", true); put("upstream_will_be_removed", true)
                    put("remaining_memberships", 0); put("remaining_owners", 0)
                }
            }
            call.method == "DELETE" && path == "me/relay/register" -> {
                val relay = ownRelay(owner, call.query["serial"])
                if (call.query["router_cleanup_confirmed"] != "true") refuse(409, "ROUTER_CLEANUP_REQUIRED", "The router's relay tunnel goes too; confirm it")
                relays.remove(relay.serial)
                ok { put("unlinked", true); put("upstream_removed", true); put("remaining_memberships", 0); put("remaining_owners", 0) }
            }
            post && (path == "me/vpn/prepare" || path == "me/vpn/prepare-l2tp") ->
                prepare(owner, call.json() ?: refuse(400, "VALIDATION_ERROR", "JSON body required"), if (path.endsWith("l2tp")) "l2tp" else "wireguard")
            call.method == "GET" && path == "me/vpn/peers" ->
                ok { put("peers", JsonArray(peers.values.filter { it.owner == owner }.map { peerJson(it, withConfig = false) })) }
            path.startsWith("me/vpn/peers/") -> peerCall(owner, call, path.removePrefix("me/vpn/peers/").split('/'))
            else -> fail(404, "NOT_FOUND", "No such endpoint")
        }
    }

    private fun register(owner: String, body: JsonObject): Reply {
        val serial = body.need("serial")
        val existing = relays[serial]
        if (existing != null && existing.owner != owner) refuse(409, "RELAY_SERIAL_TAKEN", "This router is linked to another account")
        val relay = existing ?: Relay(owner, serial, "relay-$serial", b64(ByteArray(12).also(random::nextBytes)), 30000 + 3 * nextRelay++)
        relay.identity = body.str("identity"); relay.model = body.str("model"); relay.version = body.str("version")
        relays[serial] = relay
        return ok {
            put("l2tp_username", relay.username); put("l2tp_password", relay.password)
            ports(relay); put("linked", existing != null)
        }
    }

    private fun JsonObjectBuilder.ports(relay: Relay) {
        put("l2tp_server", HOST); put("relay_host", HOST)
        put("relay_port", relay.apiPort); put("winbox_port", relay.apiPort + 1); put("webfig_port", relay.apiPort + 2)
    }

    private fun ownRelay(owner: String, serial: String?): Relay =
        relays[serial ?: refuse(400, "VALIDATION_ERROR", "serial is required")]?.takeIf { it.owner == owner }
            ?: refuse(404, "RELAY_NOT_REGISTERED", "This router is not registered for quick access")

    private fun prepare(owner: String, body: JsonObject, type: String): Reply {
        val operation = body.str("operation_id")
        peers.values.firstOrNull { it.owner == owner && operation != null && it.operationId == operation }?.let {
            return json(200, buildJsonObject { put("success", true); put("reused", true); put("peer", peerJson(it, withConfig = false)) })
        }
        val peer = Peer("peer-${++nextPeer}", owner, body.need("router_serial"), operation, body.str("name") ?: "Router", type, nextPeer % 250)
        peers[peer.id] = peer
        return ok { put("peer", peerJson(peer, withConfig = false)) }
    }

    private fun peerCall(owner: String, call: Call, parts: List<String>): Reply {
        val peer = peers[parts[0]]?.takeIf { it.owner == owner } ?: refuse(404, "VPN_PEER_NOT_FOUND", "No such peer")
        val action = parts.getOrNull(1)
        if (call.method == "DELETE" && action == null) {
            peers.remove(peer.id)
            return ok()
        }
        if (call.method != "POST") return fail(404, "NOT_FOUND", "No such endpoint")
        return when (action) {
            "activate" -> {
                if (peer.status != "pending") refuse(409, "VPN_PEER_STATE", "The peer is ${peer.status}")
                peer.status = "validating"
                ok { put("peer", peerJson(peer, withConfig = false)) }
            }
            "health-check" -> if (peer.status == "validating" || peer.status == "active") {
                ok { put("ok", true); put("status", "healthy") }
            } else {
                json(409, buildJsonObject { put("success", false); put("ok", false); put("code", "VPN_CANDIDATE_NOT_READY"); put("error", "The peer is ${peer.status}") })
            }
            "commit" -> {
                if (peer.status != "validating" && peer.status != "active") refuse(409, "VPN_CANDIDATE_NOT_READY", "The peer is ${peer.status}")
                // The router's earlier peers give way to this one.
                val replaced = peers.values.filter { it !== peer && it.owner == owner && it.routerKey == peer.routerKey && it.status == "active" }
                replaced.forEach { peers.remove(it.id) }
                peer.status = "active"
                ok {
                    put("peer", peerJson(peer, withConfig = true))
                    replaced.firstOrNull()?.let { put("replaces_peer_id", it.id) }
                    put("retired_mikrotik_interfaces", buildJsonArray { replaced.mapNotNull { it.iface }.filter { it != peer.iface }.forEach { add(JsonPrimitive(it)) } })
                }
            }
            "abort" -> {
                if (peer.status == "active") refuse(409, "VPN_PEER_STATE", "An active peer is deleted, not aborted")
                peers.remove(peer.id)
                peer.status = "aborted"
                ok { put("peer", peerJson(peer, withConfig = false)) }
            }
            else -> fail(404, "NOT_FOUND", "No such peer action")
        }
    }

    private fun peerJson(peer: Peer, withConfig: Boolean) = buildJsonObject {
        val net = "10.66.${peer.net}"
        put("id", peer.id); peer.operationId?.let { put("operation_id", it) }; put("name", peer.name)
        put("status", peer.status); put("tunnel_type", peer.tunnelType); put("router_key", peer.routerKey)
        put("server_address", "$net.1/24"); put("peer_address", "$net.2/24")
        if (peer.tunnelType == "l2tp") {
            put("l2tp_endpoint_host", HOST); put("l2tp_username", "vpn-${peer.routerKey}"); put("l2tp_password", peer.l2tpPassword)
        } else {
            put("mikrotik_iface_name", peer.iface!!)
            put("wg_port", WG_PORT); put("wireguard_endpoint_host", HOST)
            put("server_public_key", peer.server.second); put("preshared_key", peer.presharedKey)
            put("mt_private_key", peer.router.first); put("mt_public_key", peer.router.second); put("mt_address", "$net.2/24")
        }
        if (withConfig) {
            put("wireguard_config", "[Interface]\nPrivateKey = ${peer.phone.first}\nAddress = $net.3/32\n\n[Peer]\n" +
                "PublicKey = ${peer.server.second}\nPresharedKey = ${peer.presharedKey}\nEndpoint = $HOST:$WG_PORT\nAllowedIPs = $net.0/24\n")
        }
    }

    companion object {
        /** The relay's and the VPN server's address as the stand-in gives it: this machine. */
        const val HOST = "127.0.0.1"
        const val WG_PORT = 51820
        private val random = SecureRandom()
        private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

        /** A WireGuard key pair (private, public), base64: the raw keys end the JDK's X25519 encodings. */
        private fun keyPair(): Pair<String, String> {
            val pair = KeyPairGenerator.getInstance("X25519").generateKeyPair()
            return b64(pair.private.encoded.takeLast(32).toByteArray()) to b64(pair.public.encoded.takeLast(32).toByteArray())
        }
    }
}
