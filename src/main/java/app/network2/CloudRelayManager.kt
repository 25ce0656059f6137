/*
 * Manages an L2TP client interface named "cloud-relay" on a RouterOS device through an API
 * session, along with firewall filter rules that accept API, API-SSL and Winbox traffic arriving
 * on that interface. configureClient creates the client or updates it. ensureFirewallRules adds
 * any accept rules that are missing. removeRelay tears both down, and waitUntilRunning polls the
 * client's running flag. findClient is the shared lookup the other methods use to locate the
 * interface by name.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import kotlinx.coroutines.delay

class CloudRelayManager(private val api: RouterOsApiSession) {

    /**
     * Returns null when no interface is named "cloud-relay"; if several share the name, the first
     * row printed wins.
     */
    suspend fun findClient(): Map<String, String>? = api.sendWord("/interface/l2tp-client/print")
        .firstOrNull { it["name"] == "cloud-relay" }

    suspend fun configureClient(
        host: String,
        username: String,
        password: String
    ) {
        val existing = findClient()

        // Host, user and password are trimmed, so stray whitespace from input neither reaches the
        // router nor counts as a difference below.
        val desired = mapOf(
            "connect-to" to host.trim(),
            "user" to username.trim(),
            "password" to password.trim(),
            "disabled" to "no",
            "add-default-route" to "no",
            "profile" to "default-encryption",
            "use-ipsec" to "no",
            "keepalive-timeout" to "30"
        )

        val command = if (existing == null) {
            RouterOsApiSession.buildCommand("/interface/l2tp-client/add", desired + mapOf("name" to "cloud-relay", "comment" to "Remote Access: cloud-relay"))
        } else {
            // Only the connection-relevant fields decide whether the client must be updated
            val changed = listOf("connect-to", "user", "password", "disabled").any { key ->
                !existing[key]?.trim().equals(desired[key]?.trim(), ignoreCase = true)
            }
            // For example, if only keepalive-timeout or profile differ on the router, no set
            // command is sent.
            if (!changed) return
            // If the existing row has no .id, the method returns without sending anything.
            RouterOsApiSession.buildCommand("/interface/l2tp-client/set", desired + mapOf(".id" to (existing[".id"] ?: return), "name" to "cloud-relay"))
        }
        api.runCommands(command)
    }

    suspend fun ensureFirewallRules() {
        val rows = api.sendWord("/ip/firewall/filter/print .proplist=.id,chain,action,comment,protocol,dst-port,in-interface")
        // First input drop/reject rule; new accept rules are placed before it
        val anchor = rows.firstOrNull {
            it["chain"].equals("input", true) &&
                (it["action"].equals("drop", true) || it["action"].equals("reject", true))
        }?.get(".id")
        // Rows are keyed by comment, so rows without a comment collapse under the empty key and
        // the last one seen wins.
        val existing = rows.associateBy { it["comment"].orEmpty() }
        val rules = listOf(
            "cloud-relay-api-access" to mapOf("chain" to "input", "action" to "accept", "in-interface" to "cloud-relay", "dst-port" to "8728", "protocol" to "tcp", "comment" to "cloud-relay-api-access"),
            "cloud-relay-api-ssl-access" to mapOf("chain" to "input", "action" to "accept", "in-interface" to "cloud-relay", "dst-port" to "8729", "protocol" to "tcp", "comment" to "cloud-relay-api-ssl-access"),
            "cloud-relay-winbox-access" to mapOf("chain" to "input", "action" to "accept", "in-interface" to "cloud-relay", "dst-port" to "8291", "protocol" to "tcp", "comment" to "cloud-relay-winbox-access")
        )
        for ((_, desired) in rules) {
            val current = existing[desired["comment"]]
            // A rule counts as present only when every desired field matches exactly, with case
            // respected; otherwise another rule is added.
            val matches = current != null && desired.all { (key, value) -> key == ".id" || current[key] == value }
            if (matches) continue
            val params = desired.toMutableMap()
            if (anchor != null) params["place-before"] = anchor
            val response = api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/add", params))
            // The new rule's id is read from ".id" in the first reply row, falling back to "ret".
            val id = response.firstOrNull()?.get(".id") ?: response.firstOrNull()?.get("ret")
            // When an input drop/reject anchor exists, the added rule is also moved to position 0;
            // a failed move is swallowed so the remaining rules are still processed.
            if (id != null && anchor != null) {
                runCatching {
                    api.runCommands(RouterOsApiSession.buildCommand("/ip/firewall/filter/move", mapOf(".id" to id, "destination" to "0")))
                }
            }
        }
    }

    suspend fun removeRelay() {
        // Rule removal runs both before and after the interface is removed, and each pass swallows
        // its own failures.
        removeFirewallRules()
        val id = findClient()?.get(".id")
        if (id != null) {
            api.runCommands(RouterOsApiSession.buildCommand("/interface/l2tp-client/remove", mapOf(".id" to id)))
        }
        removeFirewallRules()
    }

    suspend fun removeFirewallRules() {
        for (path in listOf("/ip/firewall/filter", "/ip/firewall/nat")) {
            // A failed print yields an empty list, so the other table is still processed.
            val rows = runCatching { api.sendWord("$path/print") }.getOrNull() ?: emptyList()
            val matching = rows.filter { row ->
                val comment = row["comment"].orEmpty()
                // Matching is by case-insensitive substring, so any filter or NAT comment
                // containing one of these names is removed.
                RELAY_RULE_COMMENTS.any { comment.contains(it, ignoreCase = true) }
            }
            for (row in matching) {
                val id = row[".id"] ?: continue
                runCatching {
                    api.runCommands(RouterOsApiSession.buildCommand("$path/remove", mapOf(".id" to id)))
                }
            }
        }
    }

    suspend fun waitUntilRunning(timeoutMs: Long): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        // Polls every 2 seconds; with timeoutMs 5000 the client is checked at about 0, 2 and 4
        // seconds. A missing client counts as not running.
        while (System.currentTimeMillis() < deadline) {
            val running = findClient()?.get("running")?.equals("true", true) == true
            if (running) return true
            delay(2_000)
        }
        return false
    }

    companion object {
        @JvmField
        val RELAY_RULE_COMMENTS = setOf("cloud-relay-api-access", "cloud-relay-api-ssl-access", "cloud-relay-winbox-access")
    }
}
