package app.network2

import app.common.isRecoverableError
import app.mikrotik.api.MikroTikApiClient
import app.settings2.AuditFileStore
import java.security.SecureRandom

// User-manager calls on the connected router: user updates, customers, disks,
// profile limitations and user lookup by name.
class UserManagerClient(
    private val apiClient: MikroTikApiClient,
    private val settings: AuditFileStore,
    private val dispatcher: v7.n_2,
    private val label: String,
) {
    private val random = SecureRandom()

    // -------- Direct edit helpers --------

    suspend fun updateUserFields(id: String, fields: LinkedHashMap<String, String>) {
        val cleaned = LinkedHashMap<String, String>()
        // Blank values are dropped, so a field can't be cleared to empty this way. ".id" is added
        // last and overrides any ".id" key that was passed in.
        fields.forEach { (k, v) -> if (v.isNotBlank()) cleaned[k] = v }
        val command = MikroTikApiClient.buildCommand("/user/set", cleaned + mapOf(".id" to id))
        apiClient.runCommands(command)
    }

    suspend fun updateUserFieldsTool(id: String, fields: LinkedHashMap<String, String>) {
        val cleaned = LinkedHashMap<String, String>()
        fields.forEach { (k, v) -> if (v.isNotBlank()) cleaned[k] = v }
        val command = MikroTikApiClient.buildCommand("/tool/user-manager/user/set", cleaned + mapOf(".id" to id))
        apiClient.runCommands(command)
    }

    suspend fun enableUser(id: String) {
        val command = MikroTikApiClient.buildCommand(
            "/tool/user-manager/user/set",
            mapOf(".id" to id, "disabled" to "no")
        )
        apiClient.runCommands(command)
    }
    @Volatile private var cachedConnectionKey: String? = null
    @Volatile private var cachedCustomerName: String? = null
    @Volatile private var cachedCustomerHost: String? = null

    // Clears the cached customer values whenever the connection target changes.
    fun refreshConnectionKey() {
        val creds = apiClient.getCredentials()
        val key = if (creds == null) {
            "disconnected"
        } else {
            listOf(creds.host.trim(), creds.port.toString(), creds.useTls.toString(), creds.username).joinToString("|")
        }
        // The cached values are cleared only when the key changes, so calling this again for the
        // same target keeps them.
        if (cachedConnectionKey != key) {
            cachedConnectionKey = key
            cachedCustomerName = null
            cachedCustomerHost = null
        }
    }

    // Runs the command as a count-only query; returns the count, or null on failure.
    suspend fun runCommandResult(command: String): Long? = try {
        // Asks the router only for a count; the value is read from "ret", else from the first
        // value in the first row. A value that is not a number, or an empty reply, gives null. Any
        // thrown error also gives null, so null means both "failed" and "no count".
        val r = apiClient.runCommands(MikroTikApiClient.buildCommand(command, mapOf("count-only" to ""))) as List<Map<String, String>>
        val m = r.firstOrNull()
        m?.get("ret")?.let { it.toLongOrNull() } ?: m?.values?.firstOrNull()?.let { it.toLongOrNull() }
    } catch (e: Throwable) { null }

    suspend fun listCustomers(): List<UserManagerCustomer> {
        val raw = apiClient.sendWord("/tool/user-manager/customer/print") as List<Map<String, String?>>
        return raw.mapNotNull { row ->
            val login = firstNonBlank(row["login"], row["name"], row["username"]) ?: return@mapNotNull null
            UserManagerCustomer(
                id = row[".id"],
                login = login,
                password = row["password"]?.takeIf { !it.isBlank() },
                permissions = firstNonBlank(row["permissions"], row["permission"]),
                signupAllowed = firstNonBlank(row["signup-allowed"], row["signup"]),
                parentCustomer = firstNonBlank(row["parent"], row["parent-customer"]),
                timeZone = firstNonBlank(row["time-zone"], row["timezone"]),
                disabled = isTruthy(row["disabled"]),
                row = row,
            )
        }
    }

    // Falls back to /system/store/disk/print when /disk/print fails.
    suspend fun listDisks(): List<Map<String, String>> {
        val direct = runCatching { apiClient.sendWord("/disk/print") as List<Map<String, String>> }
        // The fallback path is tried only if the first call throws or its cast fails. An empty
        // list from /disk/print is returned as it is.
        if (direct.isSuccess) return direct.getOrThrow()
        val fallback = runCatching { apiClient.sendWord("/system/store/disk/print") as List<Map<String, String>> }
        return fallback.getOrElse { emptyList() }
    }

    suspend fun findUsersByName(query: String): List<String> {
        val normalized = query.trim()
        val matches = try {
            val command = MikroTikApiClient.buildCommand("/tool/user-manager/user/print", mapOf(".proplist" to "username,name"))
            apiClient.runCommands(command) as List<Map<String, String>>
        } catch (e: Throwable) {
            // Only recoverable errors fall back to the recovered session; any other error is
            // rethrown to the caller.
            if (!isRecoverableError(e)) throw e
            // On the fallback path every element is turned into text with toString and matched as
            // a whole, not by its username or name field.
            return (recoverSession() as Iterable<*>).asSequence()
                .map { it.toString() }
                .filter { it.contains(normalized) }
                .toList()
        }
        // A case-sensitive substring match on the trimmed query. A blank query matches every row
        // that has a username or name.
        return matches.asSequence()
            .mapNotNull { row -> firstNonBlank(row["username"], row["name"]) }
            .filter { it.contains(normalized) }
            .toList()
    }

    suspend fun listProfileLimitations(): List<UserManagerLimitation> {
        val raw = apiClient.sendWord("/tool/user-manager/profile/limitation/print") as List<Map<String, String?>>
        return raw.mapNotNull { row ->
            val name = firstNonBlank(row["name"], row["profile"], row[".id"]) ?: return@mapNotNull null
            UserManagerLimitation(
                name = name,
                id = row[".id"],
                groupName = firstNonBlank(row["group-name"], row["group"]),
                profileName = firstNonBlank(row["profile"], row["profile-name"]),
                uploadLimit = firstNonBlank(row["upload-limit"], row["tx-limit"]),
                downloadLimit = firstNonBlank(row["download-limit"], row["rx-limit"]),
                transferLimit = firstNonBlank(row["transfer-limit"], row["total-limit"]),
                uptimeLimit = firstNonBlank(row["uptime-limit"], row["time-limit"]),
                rateLimit = firstNonBlank(row["rate-limit"], row["rate"]) ?: if (row.containsKey("rate-limit-rx") || row.containsKey("rate-limit-tx")) {
                    "${row["rate-limit-rx"] ?: "0"}/${row["rate-limit-tx"] ?: "0"}"
                } else null,
                row = row,
            )
        }
    }

}
