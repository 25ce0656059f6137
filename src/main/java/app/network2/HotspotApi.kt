/*
 * Wraps a RouterOS API session with typed operations for hotspot users, user profiles, servers,
 * active sessions, hosts, IP bindings and cookies. Each method builds a command and runs it
 * through the session, either as word lists or through buildCommand with an argument map. It then
 * maps the returned string-keyed rows into result objects, keeping the untouched row as raw. The
 * deletion methods also reserve and commit an entry in the audit store around their remove
 * commands. The private helpers choose the first non-blank of several possible field names,
 * because the same value can arrive under different keys.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import app.settings2.AuditFileStore
import java.util.concurrent.CancellationException

/**
 * Holds no state of its own beyond the session and the audit store; every call goes straight to
 * the router, so results reflect the router at call time.
 */
class HotspotApi(internal val api: RouterOsApiSession, internal val store: AuditFileStore) {

    suspend fun addUser(
        name: String,
        password: String,
        profile: String?,
        server: String? = null,
        limitBytesTotal: Long?,
        limitUptime: String?,
        comment: String? = null,
        limitBytesTotalText: String? = null,
        disabled: Boolean = false,
        address: String? = null,
        macAddress: String? = null,
        email: String? = null
    ) {
        // Name and password are always sent; every other argument is added only when it is
        // non-blank, or true for disabled, so omitted fields keep the router's defaults.
        val args = mutableMapOf(
            "name" to name,
            "password" to password
        )
        if (!profile.isNullOrBlank()) args["profile"] = profile
        if (!server.isNullOrBlank()) args["server"] = server
        // The text limit wins over the numeric one: text "1G" with limitBytesTotal 5000 sends
        // "1G", while a null text with 5000 sends "5000". A numeric limit of 0 or less is not sent
        // at all.
        if (!limitBytesTotalText.isNullOrBlank()) {
            args["limit-bytes-total"] = limitBytesTotalText
        } else if (limitBytesTotal != null && limitBytesTotal > 0) {
            args["limit-bytes-total"] = limitBytesTotal.toString()
        }
        if (!limitUptime.isNullOrBlank()) args["limit-uptime"] = limitUptime
        if (!comment.isNullOrBlank()) args["comment"] = comment
        // False is never sent, so a new user is created enabled unless the router default differs.
        if (disabled) args["disabled"] = "yes"
        if (!address.isNullOrBlank()) args["address"] = address
        if (!macAddress.isNullOrBlank()) args["mac-address"] = macAddress
        if (!email.isNullOrBlank()) args["email"] = email
        api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/user/add", args))
    }

    suspend fun removeUsers(
        ids: List<String>,
        profile: String,
        onProgress: (Int) -> Unit
    ): BulkDeletionOutcome {
        // An empty list returns at once, without reserving an audit entry.
        if (ids.isEmpty()) return BulkDeletionOutcome(0, 0, emptySet())
        // The reservation may return null, in which case the deletions still run but nothing is
        // committed to the audit store.
        val auditKey = store.reserveDeletion(store.requireRouter(), true)
        var removed = 0
        var failed = 0
        var failureSeen = false
        val deletedIds = mutableSetOf<String>()
        try {
            // Ids are removed one at a time, so a failure on one id does not stop the rest; it is
            // only counted.
            ids.forEachIndexed { index, id ->
                try {
                    api.runCommands(RouterOsApiSession.buildCommand(
                        "/ip/hotspot/user/remove",
                        mapOf(".id" to id)
                    ))
                    removed++
                    deletedIds.add(id)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    failed++
                    failureSeen = true
                }
                // Progress is reported after every id, whether it succeeded or failed, as a
                // one-based count; with five ids the callback receives 1 through 5.
                onProgress.invoke(index + 1)
            }
        } finally {
            // The audit is updated even when the loop is interrupted
            auditKey?.let {
                // The last argument is true only if no id failed. After a cancellation, the count
                // covers the removals finished before it.
                store.commit(it, removed, !failureSeen)
            }
        }
        // deletedIds lets the caller drop exactly the removed entries; failed ids are absent from
        // it.
        return BulkDeletionOutcome(successCount = removed, failureCount = failed, deletedIds = deletedIds)
    }

    suspend fun setUserDisabled(id: String, disabled: Boolean) {
        // RouterOS expects "yes"/"no" here rather than a boolean.
        val value = if (disabled) "yes" else "no"
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/user/set",
            mapOf(".id" to id, "disabled" to value)
        ))
    }

    suspend fun removeUserById(id: String) {
        val rows = api.runCommands(listOf("/ip/hotspot/user/print", "?.id=$id", "=.proplist=profile"))
        val profileName = rows.singleOrNull()?.get("profile").orEmpty()
        // The audit slot is reserved before the remove command, and it is committed with a count
        // of one only after that command returns without throwing.
        val auditKey = store.reserveDeletion(store.requireRouter(), true)
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/user/remove",
            mapOf(".id" to id)
        ))
        if (auditKey != null) {
            store.commit(auditKey, 1)
        }
    }

    suspend fun findUsersByName(name: String): List<HotspotUser> {
        // A blank name throws IllegalArgumentException before anything is sent to the router.
        require(name.isNotBlank())
        // Every user is fetched and then filtered on the client, so the cost grows with the total
        // number of users, not with the number of matches.
        val rows = api.runCommands(listOf(
            "/ip/hotspot/user/print",
            "=.proplist=.id,name,profile,server,disabled,comment,address,mac-address,email,limit-bytes-total,limit-uptime,bytes-in,bytes-out,uptime"
        ))
        // The match is a case-insensitive substring test on the trimmed input, so "ann" matches
        // "Joanne"; rows without a name never match.
        val filtered = rows.filter { row ->
            row["name"]?.contains(name.trim(), ignoreCase = true) == true
        }
        return filtered.map { row ->
            HotspotUser(
                id = row[".id"],
                name = row["name"],
                profile = row["profile"],
                disabled = row["disabled"] in listOf("yes", "true", "1"),
                raw = row
            )
        }
    }

    suspend fun getUsers(includeProfiles: Boolean, profile: String? = null): List<HotspotUser> {
        // A projection or a profile filter needs the word-list form; with neither, the single
        // print word returns every field.
        val rows = if (includeProfiles || profile != null) {
            val args = mutableListOf("/ip/hotspot/user/print")
            if (includeProfiles) args += "=.proplist=.id,name,profile,disabled"
            // The profile argument is matched against the profile field in the query.
            if (profile != null) args += "?profile=$profile"
            api.runCommands(args)
        } else {
            api.sendWord("/ip/hotspot/user/print")
        }
        return rows.map { row ->
            val disabled = row["disabled"]?.let { value ->
                val normalized = value.lowercase()
                normalized == "yes" || normalized == "true"
            }
            HotspotUser(
                id = row[".id"],
                name = firstNonBlank(row["name"], row["user"], row["username"]),
                profile = firstNonBlank(row["profile"]),
                disabled = disabled,
                raw = row
            )
        }
    }

    suspend fun getUserProfiles(namesOnly: Boolean): List<HotspotUserProfile> {
        // In names-only mode just name and shared-users are requested; the other fields are mapped
        // from whatever the router returns.
        val rows = if (namesOnly) {
            api.runCommands(listOf("/ip/hotspot/user/profile/print", "=.proplist=name,shared-users"))
        } else {
            api.sendWord("/ip/hotspot/user/profile/print")
        }
        return rows.map { row ->
            HotspotUserProfile(
                id = row[".id"],
                name = firstNonBlank(row["name"]),
                sharedUsers = firstNonBlank(row["shared-users"]),
                rateLimit = firstNonBlank(row["rate-limit"]),
                sessionTimeout = firstNonBlank(row["session-timeout"]),
                idleTimeout = firstNonBlank(row["idle-timeout"]),
                keepaliveTimeout = firstNonBlank(row["keepalive-timeout"]),
                addressPool = firstNonBlank(row["address-pool"]),
                macCookieTimeout = firstNonBlank(row["mac-cookie-timeout"]),
                raw = row
            )
        }
    }

    suspend fun getUserStats(): UserStatusCounts2 {
        // Only the disabled field is requested, so this counts every user while keeping the reply
        // small.
        val rows = api.runCommands(listOf("/ip/hotspot/user/print", "=.proplist=disabled"))
        // Values are trimmed and lowercased before the check. With 10 rows of which 3 read "yes",
        // "true", "1" or "on", the result is built from 10, 7 and 3.
        val disabledCount = rows.count { row ->
            row["disabled"]?.trim()?.lowercase() in listOf("yes", "true", "1", "on")
        }
        return UserStatusCounts2(
            rows.size,
            rows.size - disabledCount,
            disabledCount
        )
    }

    suspend fun getActiveSessions(): List<ActiveSession> {
        val rows = api.sendWord("/ip/hotspot/active/print")
        return rows.map { row ->
            ActiveSession(
                id = row[".id"],
                user = firstNonBlank(row["user"], row["login"], row["name"]),
                address = firstNonBlank(row["address"], row["ip"], row["ip-address"]),
                macAddress = firstNonBlank(row["mac-address"], row["mac"]),
                uptime = firstNonBlank(row["uptime"], row["session-time"], row["time"], row["online-time"]),
                bytesIn = parseLongValue(row["bytes-in"], row["rx-bytes"], row["in-bytes"], row["download-bytes"]),
                bytesOut = parseLongValue(row["bytes-out"], row["tx-bytes"], row["out-bytes"], row["upload-bytes"]),
                server = firstNonBlank(row["server"]),
                loginBy = firstNonBlank(row["login-by"]),
                idleTime = firstNonBlank(row["idle-time"]),
                keepaliveTimeout = firstNonBlank(row["keepalive-timeout"]),
                sessionTimeLeft = firstNonBlank(row["session-time-left"]),
                limitBytesIn = parseLongValue(row["limit-bytes-in"]),
                limitBytesOut = parseLongValue(row["limit-bytes-out"]),
                limitBytesTotal = parseLongValue(row["limit-bytes-total"]),
                packetsIn = parseLongValue(row["packets-in"]),
                packetsOut = parseLongValue(row["packets-out"]),
                raw = row
            )
        }
    }

    suspend fun countHotspots(): Int {
        val rows = api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/print",
            mapOf("count-only" to "")
        ))
        // The first value of the first row is tried before the "ret" key. Anything missing or
        // non-numeric yields 0.
        return (rows.firstOrNull()?.values?.firstOrNull()
            ?: rows.firstOrNull()?.get("ret"))?.toString()?.toIntOrNull()
            ?: 0
    }

    suspend fun getHotspotServers(): List<HotspotServer> {
        val rows = api.runCommands(listOf(
            "/ip/hotspot/print",
            "=.proplist=.id,name,disabled,interface,address-pool,profile,addresses-per-mac,idle-timeout,keepalive-timeout,login-timeout,comment,invalid"
        ))
        return rows.mapNotNull { row ->
            val name = row["name"] ?: row[".id"] ?: return@mapNotNull null
            val disabledRaw = row["disabled"]?.lowercase()
            HotspotServer(
                id = row[".id"],
                name = name,
                disabled = disabledRaw == "yes" || disabledRaw == "true",
                interfaceName = row["interface"],
                addressPool = row["address-pool"],
                profile = row["profile"],
                addressesPerMac = row["addresses-per-mac"],
                idleTimeout = row["idle-timeout"],
                keepaliveTimeout = row["keepalive-timeout"],
                loginTimeout = row["login-timeout"],
                comment = row["comment"],
                invalid = row["invalid"]?.equals("true", ignoreCase = true) == true
            )
        }
    }

    suspend fun getHosts(comments: Map<String, String>): List<HotspotHost> {
        val hosts = api.sendWord("/ip/hotspot/host/print")
        // With no hosts, the three lookup queries are skipped entirely.
        if (hosts.isEmpty()) return emptyList()
        // Leases, bindings and users are each indexed by upper-case MAC, so the lookups below
        // match regardless of letter case. A failed query gives an empty index instead of failing
        // the whole call.
        val leases = runQuery(
            "/ip/dhcp-server/lease/print",
            "mac-address,address,active-address,host-name,comment"
        ).groupBy { (it["mac-address"].orEmpty()).uppercase() }
        val bindings = runQuery(
            "/ip/hotspot/ip-binding/print",
            "mac-address,server,comment"
        ).groupBy { (it["mac-address"].orEmpty()).uppercase() }
        // A user without a MAC address is indexed by its name instead, so it can only match a host
        // whose upper-cased MAC equals that name.
        val users = runQuery(
            "/ip/hotspot/user/print",
            "mac-address,name,server,comment"
        ).groupBy { (firstNonBlank(it["mac-address"], it["name"]).orEmpty()).uppercase() }
        return hosts.map { row ->
            val macKey = (firstNonBlank(row["mac-address"], row["mac"]).orEmpty()).uppercase()
            // A lease counts only if its address or active address equals the host's address.
            // singleOrNull drops the match when zero or several leases qualify, so an ambiguous
            // lease contributes nothing.
            val lease = leases[macKey]?.filter { candidate ->
                candidate["address"] == row["address"] || candidate["active-address"] == row["address"]
            }?.singleOrNull()
            // A binding or user with no server, with "all", or with the host's own server
            // qualifies; again, more than one candidate means no match.
            val binding = bindings[macKey]?.filter { candidate ->
                candidate["server"].isNullOrBlank() || candidate["server"] in listOf("all", row["server"])
            }?.singleOrNull()
            val user = users[macKey]?.filter { candidate ->
                candidate["server"].isNullOrBlank() || candidate["server"] in listOf("all", row["server"])
            }?.singleOrNull()
            HotspotHost(
                id = row[".id"],
                macAddress = firstNonBlank(row["mac-address"], row["mac"]),
                address = firstNonBlank(row["address"], row["ip"], row["ip-address"]),
                toAddress = firstNonBlank(row["to-address"]),
                server = firstNonBlank(row["server"]),
                uptime = firstNonBlank(row["uptime"]),
                idleTime = firstNonBlank(row["idle-time"]),
                idleTimeout = firstNonBlank(row["idle-timeout"]),
                keepaliveTimeout = firstNonBlank(row["keepalive-timeout"]),
                bytesIn = parseLongValue(row["bytes-in"]),
                bytesOut = parseLongValue(row["bytes-out"]),
                packetsIn = parseLongValue(row["packets-in"]),
                packetsOut = parseLongValue(row["packets-out"]),
                comment = firstNonBlank(
                    comments[macKey],
                    row["comment"],
                    binding?.get("comment"),
                    lease?.get("comment"),
                    user?.get("comment")
                ),
                authorized = parseBoolean(row["authorized"]),
                bypassed = parseBoolean(row["bypassed"]),
                foundBy = firstNonBlank(row["found-by"]),
                dhcp = parseBoolean(row["DHCP"], row["dhcp"]),
                hostname = firstNonBlank(row["hostname"], row["host-name"], lease?.get("host-name")),
                raw = row
            )
        }
    }

    suspend fun getIpBindings(): List<IpBinding2> {
        val rows = api.sendWord("/ip/hotspot/ip-binding/print")
        return rows.map { row ->
            IpBinding2(
                id = row[".id"],
                macAddress = firstNonBlank(row["mac-address"], row["mac"]),
                address = firstNonBlank(row["address"], row["ip"]),
                toAddress = firstNonBlank(row["to-address"]),
                type = firstNonBlank(row["type"]),
                server = firstNonBlank(row["server"]),
                comment = firstNonBlank(row["comment"]),
                raw = row,
                disabled = parseBoolean(row["disabled"]) == true
            )
        }
    }

    suspend fun getCookies(): List<HotspotCookie> {
        val rows = api.sendWord("/ip/hotspot/cookie/print")
        return rows.map { row ->
            HotspotCookie(
                id = row[".id"],
                user = firstNonBlank(row["user"]),
                domain = firstNonBlank(row["domain"]),
                macAddress = firstNonBlank(row["mac-address"], row["mac"]),
                address = firstNonBlank(row["address"], row["ip"]),
                expiresIn = firstNonBlank(row["expires-in"]),
                raw = row
            )
        }
    }

    suspend fun getActiveSessionCount(): Int {
        val rows = api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/active/print",
            mapOf("count-only" to "")
        ))
        // The "ret" key is tried first, then the first value. If neither parses, the full active
        // list is fetched and counted, which costs a complete print.
        return rows.firstOrNull()?.get("ret")?.toIntOrNull()
            ?: rows.firstOrNull()?.values?.firstOrNull()?.toIntOrNull()
            ?: getActiveSessions().size
    }

    suspend fun getPoolNames(): List<String> {
        val rows = api.runCommands(listOf("/ip/pool/print", "=.proplist=name"))
        // Missing and blank names are dropped, duplicates removed, and the rest sorted in natural,
        // case-sensitive String order.
        return rows.mapNotNull { row ->
            row["name"].takeIf { !it.isNullOrBlank() }
        }.distinct().sorted()
    }

    suspend fun getProfileNames(): List<String> {
        val rows = api.runCommands(listOf("/ip/hotspot/profile/print", "=.proplist=name"))
        return rows.mapNotNull { row ->
            row["name"].takeIf { !it.isNullOrBlank() }
        }.distinct().sorted()
    }

    suspend fun getInterfaceNames(): List<String> {
        val rows = api.runCommands(listOf("/interface/print", "=.proplist=name"))
        return rows.mapNotNull { row ->
            row["name"].takeIf { !it.isNullOrBlank() }
        }.distinct().sorted()
    }

    suspend fun setIpBindingDisabled(id: String, disabled: Boolean) {
        val value = if (disabled) "yes" else "no"
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/ip-binding/set",
            mapOf(".id" to id, "disabled" to value)
        ))
    }

    suspend fun setHotspotDisabled(id: String, disabled: Boolean) {
        val value = if (disabled) "yes" else "no"
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/set",
            mapOf(".id" to id, "disabled" to value)
        ))
    }

    suspend fun removeActiveSession(id: String) {
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/active/remove",
            mapOf(".id" to id)
        ))
    }

    suspend fun addIpBinding(params: LinkedHashMap<String, String>) {
        val values = LinkedHashMap<String, String>()
        // Blank values are dropped so that the router applies its defaults, while the
        // LinkedHashMap keeps the caller's key order in the command.
        params.entries.forEach { entry ->
            if (!entry.value.isBlank()) {
                values[entry.key] = entry.value
            }
        }
        api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/ip-binding/add", values))
    }

    suspend fun updateIpBinding(id: String, params: LinkedHashMap<String, String>) {
        val values = LinkedHashMap<String, String>()
        params.entries.forEach { entry ->
            if (!entry.value.isBlank()) {
                values[entry.key] = entry.value
            }
        }
        // plus puts .id last and overrides any .id key already present in params.
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/ip-binding/set",
            values.plus(mapOf(".id" to id))
        ))
    }

    suspend fun addHotspot(params: LinkedHashMap<String, String>) {
        val values = LinkedHashMap<String, String>()
        params.entries.forEach { entry ->
            if (!entry.value.isBlank()) {
                values[entry.key] = entry.value
            }
        }
        api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/add", values))
    }

    suspend fun updateHotspot(id: String, params: LinkedHashMap<String, String>) {
        // Params are passed through unfiltered, so blank values are sent as they are; .id is
        // appended and overrides any existing key of that name.
        api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/set", params.plus(".id" to id)))
    }

    suspend fun addUserProfile(params: Map<String, String>) {
        val values = LinkedHashMap<String, String>()
        params.entries.forEach { entry ->
            if (!entry.value.isBlank()) {
                values[entry.key] = entry.value
            }
        }
        api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/user/profile/add", values))
    }

    suspend fun updateUserProfile(id: String, params: Map<String, String>) {
        val values = LinkedHashMap<String, String>()
        params.entries.forEach { entry ->
            if (!entry.value.isBlank()) {
                values[entry.key] = entry.value
            }
        }
        api.runCommands(RouterOsApiSession.buildCommand(
            "/ip/hotspot/user/profile/set",
            values.plus(mapOf(".id" to id))
        ))
    }

    // Failed lookups yield an empty list; cancellation is still propagated
    private suspend fun runQuery(command: String, proplist: String): List<Map<String, String>> {
        // Used only for the optional lookups in getHosts, where missing data just leaves fields
        // empty.
        return try {
            api.runCommands(listOf(command, "=.proplist=$proplist"))
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            emptyList()
        }
    }

    private fun firstNonBlank(vararg values: String?): String? {
        // Returns the chosen value untrimmed, or null when every value is null or blank.
        return values.firstOrNull { !it.isNullOrBlank() }
    }

    private fun parseLongValue(vararg values: String?): Long? {
        // Only the first non-blank value is parsed; ("abc", "5") gives null rather than 5, while "
        // 42 " gives 42.
        val value = firstNonBlank(*values) ?: return null
        return value.trim().toLongOrNull()
    }

    private fun parseBoolean(vararg values: String?): Boolean? {
        val value = firstNonBlank(*values) ?: return null
        // Null means no value at all; any non-blank text other than "yes" or "true" counts as
        // false, so "1" and "on" read as false here.
        return when (value.trim().lowercase()) {
            "yes", "true" -> true
            else -> false
        }
    }
}
