/*
 * Reads and changes User Manager data over a RouterOS API session: users, profiles, limitations,
 * sessions, customers, routers, database maintenance and backup files, plus the router's own
 * system users. Most readers turn raw row maps into typed records through the companion helpers.
 * Those helpers try several alternative column names with firstNonBlank and normalize byte counts
 * and percentages. Volatile state is tied to the session's commandCount and writeCount counters: a
 * user snapshot in routerSession, a (username, customer)-to-id index in clientState, and the
 * remembered property names customerName and cachedKey, which refreshConnectionKey clears when the
 * credentials change. Bulk writes go out in chunks of 25, and each result is matched back to its
 * input by index.
 */
package app.network2

import kotlinx.coroutines.sync.Mutex
import app.settings2.AuditFileStore
import app.mikrotik.api.RouterOsApiSession
import java.security.SecureRandom
import java.util.Locale
import java.util.regex.Pattern
import app.dashboard.findMatchingUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.mikrotik.operation.DispatcherKeyElement
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.coroutineContext
import java.util.Collections.singletonMap
import app.settings2.AuditSource

/**
 * apiClient carries every router command issued here; settings is the audit store that the
 * generated-user and deletion paths reserve entries in and commit to.
 */
class UserManagerClient(val apiClient: RouterOsApiSession, val settings: AuditFileStore) {
    val lazyValue: Lazy<Any> = lazy { this }
    /**
     * Held by findPassword and findUsersByName while they read or refill the user list. A kotlinx
     * Mutex is not reentrant, so code running under it must not call either of those methods
     * again.
     */
    val mutex = Mutex()
    // Property list requested for user rows.
    val customerId = ".id,username,customer,actual-profile,disabled,shared-users"
    /**
     * Monitor for the read-check-write steps on cachedId, customerName and cachedKey. Each holder
     * calls refreshConnectionKey first, so it never acts on values left over from another
     * connection.
     */
    val lock = Any()
    // Property list requested for session rows.
    val columnList = listOf(
        ".id", "user", "customer", "active", "status", "from-time", "till-time",
        "uptime", "download", "upload", "user-ip", "host-ip", "calling-station-id", "nas-port", "nas-port-id",
        "nas-port-type", "terminate-cause"
    ).joinToString(",")
    /**
     * Source for every random digit and password character produced by randomDigits and
     * generateUsernames.
     */
    val random = SecureRandom()

    /**
     * IO dispatcher capped at three parallel tasks. The nullable-id findUserById runs its print on
     * it, so at most three of those lookups reach the router at once.
     */
    val dispatcher = Dispatchers.IO.limitedParallelism(3)

    /**
     * User snapshot stamped with commandCount (connection), writeCount (mutation) and
     * System.nanoTime. findUsersByName and fetchUserRecords reuse it only while both counters
     * still match and it is at most 30 s old. refreshUsers and fetchUserRecords write it.
     */
    @Volatile
    var routerSession: UserInventory? = null

    /**
     * Index from (username, customer) to the router's row id, stamped with the commandCount it was
     * built under. refreshUsers replaces it and recordSharedUsers extends it. resolveProfile
     * ignores it once the count has moved.
     */
    @Volatile
    var clientState: UserAddressIndex? = null

    /**
     * Credentials key, "host|port|tls|username" or "disconnected", that the current customerName
     * and cachedKey values belong to.
     */
    @Volatile
    var cachedId: String? = null

    /**
     * Property name the router last accepted for the shared-users level on user/add, either
     * "shared-users" or "shared-users-count". shareUsers tries it before probing.
     */
    @Volatile
    var customerName: String? = null

    /**
     * Set by setUserName and cleared by forgetCachedKey or by a connection change in
     * refreshConnectionKey.
     */
    @Volatile
    var cachedKey: String? = null

    companion object {
        // A profile given only as an internal id (e.g. "*1A") names no real profile.
        private val DUMMY_PROFILE_PATTERN = Regex("\\*[0-9a-fA-F]+")

        /**
         * Trims and lowercases, then accepts "yes", "true", "1" or "on". Null, blank and any other
         * text give false, so " Yes " is true and "no" or "enabled" is false.
         */
        @JvmStatic
        fun isTruthy(value: String?): Boolean {
            val normalized = value?.trim()?.lowercase().orEmpty()
            return normalized == "yes" || normalized == "true" || normalized == "1" || normalized == "on"
        }

        // Records which identity field ("user" or "numbers") create-and-activate accepted.
        @JvmStatic
        fun setUserName(syncer: UserManagerClient, name: String) {
            // Refreshing before storing lets a pending connection change clear the old values
            // first, so that change cannot wipe the name just written.
            synchronized(syncer.lock) { syncer.refreshConnectionKey(); syncer.cachedKey = name }
        }

        /**
         * Returns the first argument that is neither null nor blank, untrimmed, or null when none
         * qualifies. For example, (null, " ", "a ") gives "a ".
         */
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String? = values.firstOrNull { !it.isNullOrBlank() }

        @JvmStatic
        fun formatPercent(text: String?): String? {
            // Blank input gives null. Text already holding '%' passes through trimmed. A number
            // gets " %" appended: "45" gives "45 %", "12.34" gives "12.3 %" and "1,250" gives
            // "1250 %". Other text is returned trimmed.
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            if ('%' in value) {
                return value
            }
            val numeric = value.replace(",", "").toDoubleOrNull()
            return numeric?.let {
                // A zero remainder against 1.0 marks a whole number, which prints without
                // decimals. Other numbers keep one decimal in the default locale's format.
                if (it % 1.0 == 0.0) "${it.toInt()} %" else String.format("%.1f %%", it)
            } ?: value
        }

        @JvmStatic
        fun hasPositiveNumber(text: String?): Boolean {
            // Blank input is false. Otherwise the whole text must look like a clock duration such
            // as "1d02:03:04", a run of unit-suffixed numbers such as "1h30m", or a plain number.
            // Anything else, such as "abc" or "5 min", is false.
            val value = text?.trim().orEmpty()
            if (value.isEmpty()) return false
            // Accepts clock-style durations, unit-suffixed durations or plain numbers.
            val clockPattern = Pattern.compile("(?:[0-9]+w)?(?:[0-9]+d)?[0-9]+:[0-5][0-9]:[0-5][0-9](?:\\.[0-9]+)?")
            val unitPattern = Pattern.compile("(?:[0-9]+(?:\\.[0-9]+)?(?:w|d|h|m|s|ms|us|ns))+")
            if (!clockPattern.matcher(value).matches() && !unitPattern.matcher(value).matches()) {
                val numberPattern = Pattern.compile("[0-9]+(?:\\.[0-9]+)?")
                if (!numberPattern.matcher(value).matches()) return false
            }
            // Once the shape passes, any numeric run above zero makes the result true. "00:00:05"
            // is true through its "05", while "00:00:00" and "0s" are false.
            return Regex("[0-9]+(?:\\.[0-9]+)?").findAll(value).any {
                it.value.toDoubleOrNull()?.let { n -> n > 0.0 } == true
            }
        }

        @JvmStatic
        fun parseByteCount(text: String?): Long? {
            // Blank input gives null. Text with no letters keeps only its digits, so "1,234 567"
            // gives 1234567. Otherwise the leading number is scaled by a decimal or binary unit
            // suffix.
            val raw = text?.trim().orEmpty()
            if (raw.isBlank()) return null
            val direct = raw.filter(Char::isDigit)
            if (raw.none(Char::isLetter) && direct.isNotBlank()) {
                return direct.toLongOrNull()
            }
            // Commas and spaces are removed before the number is cut off, so "1.5 MiB" becomes
            // number "1.5" with suffix "mib", and the result is 1.5 × 1048576 = 1572864.
            val normalized = raw.replace(",", "").replace(" ", "")
            val number = normalized.takeWhile { it.isDigit() || it == '.' }
            // A value that does not start with a digit or '.', such as "MB5", has no leading
            // number and gives null.
            if (number.isBlank()) return null
            val parsed = number.toDoubleOrNull() ?: return null
            val suffix = normalized.drop(number.length).lowercase(Locale.ROOT)
            // kb, mb, gb and tb are powers of 1000; kib through tib are powers of 1024. "2KB"
            // gives 2000 and "2KiB" gives 2048. An unknown suffix returns the concatenated digits
            // instead, so "10 pkts" gives 10.
            val factor = when {
                suffix.isBlank() || suffix == "b" -> 1.0
                suffix == "kb" -> 1000.0
                suffix == "mb" -> 1000.0 * 1000.0
                suffix == "gb" -> 1000.0 * 1000.0 * 1000.0
                suffix == "tb" -> 1000.0 * 1000.0 * 1000.0 * 1000.0
                suffix == "kib" -> 1024.0
                suffix == "mib" -> 1024.0 * 1024.0
                suffix == "gib" -> 1024.0 * 1024.0 * 1024.0
                suffix == "tib" -> 1024.0 * 1024.0 * 1024.0 * 1024.0
                else -> return direct.toLongOrNull()
            }
            // Conversion truncates any fractional byte, so "1.0001kb" gives 1000.
            return (parsed * factor).toLong()
        }

        @JvmStatic
        fun formatBytes(value: Long): String {
            // Divides by powers of 1024 but labels the result GB, MB or KB with two decimals in
            // the default locale. For example, 1536 gives "1.50 KB", 1073741824 gives "1.00 GB"
            // and 512 gives "512 B".
            var bytes = value.toDouble()
            if (bytes < 0.0) bytes = 0.0
            return when {
                bytes >= 1024.0 * 1024.0 * 1024.0 -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
                bytes >= 1024.0 * 1024.0 -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
                bytes >= 1024.0 -> String.format("%.2f KB", bytes / 1024.0)
                else -> "$value B"
            }
        }

        @JvmStatic
        fun formatBytesText(text: String?): String? {
            // Blank input gives null. Parseable text is reformatted, so "2048" gives "2.00 KB".
            // Text parseByteCount cannot read is returned trimmed instead of being dropped.
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            val parsed = parseByteCount(value)
            return parsed?.let(::formatBytes) ?: value
        }

        @JvmStatic
        fun formatLimitBytes(text: String?): String? {
            // A bare integer, commas allowed, is read as kibibytes: "2048" becomes 2048 × 1024 =
            // 2097152 bytes and shows as "2.00 MB". Text with a unit goes through parseByteCount,
            // so "20MiB" shows as "20.00 MB".
            val value = text?.trim().orEmpty()
            if (value.isBlank()) return null
            value.replace(",", "").toLongOrNull()?.let {
                return formatBytes(it * 1024L)
            }
            return parseByteCount(value)?.let(::formatBytes) ?: value
        }

        @JvmStatic
        fun toUserList(rows: List<Map<String, String?>>): ArrayList<UserManagerUser> {
            // Rows with neither a username nor a name column are skipped. Each field takes the
            // first non-blank of its listed aliases in order, and raw keeps the whole row for
            // callers that need other columns.
            val output = ArrayList<UserManagerUser>()
            for (row in rows) {
                val username = firstNonBlank(row["username"], row["name"]) ?: continue
                output.add(
                    UserManagerUser(
                        id = row[".id"],
                        username = username,
                        password = row["password"],
                        customer = firstNonBlank(row["customer"], row["owner"]),
                        actualProfile = row["actual-profile"]?.trim()?.takeIf { it.isNotBlank() },
                        configuredProfile = firstNonBlank(row["profile"], row["profile-name"]),
                        lastSeenProfile = firstNonBlank(row["last-seen-profile"], row["last-profile"]),
                        uptimeUsed = firstNonBlank(row["uptime-used"], row["uptime"], row["used-time"]),
                        downloadUsedBytes = parseByteCount(firstNonBlank(row["download-used"], row["download"], row["bytes-in"], row["rx-bytes"])),
                        uploadUsedBytes = parseByteCount(firstNonBlank(row["upload-used"], row["upload"], row["bytes-out"], row["tx-bytes"])),
                        activeSessions = firstNonBlank(row["active-sessions"], row["sessions"])?.toIntOrNull(),
                        sharedUsers = firstNonBlank(row["shared-users"], row["shared-users-count"]),
                        disabled = isTruthy(firstNonBlank(row["disabled"], row["disable"])),
                        email = firstNonBlank(row["email"], row["e-mail"]),
                        phone = firstNonBlank(row["phone"], row["caller-id"]),
                        location = row["location"],
                        comment = row["comment"],
                        ipAddress = firstNonBlank(row["ip-address"], row["address"], row["ip"]),
                        lastSeen = firstNonBlank(row["last-seen"], row["last-logged-in"]),
                        raw = row
                    )
                )
            }
            return output
        }
    }

    /**
     * Requests every session column that getSessions tries through firstNonBlank, so each alias it
     * reads can be present in the reply.
     */
    private val sessionProplist = ".id,user,customer,nas-ip-address,nas-ip,nas,host-ip,nas-port,nas-port-id,framed-ip-address,ip-address,ip,address,user-ip,calling-station-id,mac-address,mac,acct-time,from-time,start-time,started,start,till-time,end-time,ended,stop,stop-time,acct-session-time,uptime,duration,session-time,download,upload,acct-output-octets,acct-input-octets,bytes-in,bytes-out,rx-bytes,tx-bytes,active,status,acct-status-type"

    suspend fun getDatabaseInfo(): MaintenanceSummary {
        // A failure of the database print propagates to the caller. An empty reply becomes an
        // empty map, which leaves every summary field null.
        val database = apiClient.sendWord("/tool/user-manager/database/print").firstOrNull().orEmpty()
        // The system resource print is optional: any failure is replaced by an empty map and only
        // its contribution is lost.
        val resource = runCatching {
            apiClient.sendWord("/system/resource/print").firstOrNull()
        }.getOrNull().orEmpty()

        val diskRaw = database["free-disk-space"]
        val flashRaw = database["free-hdd-space"]
        val resourceRaw = resource["free-hdd-space"]
        val disk = formatBytesText(diskRaw)
        val flash = formatBytesText(flashRaw)
        val resourceFlash = formatBytesText(resourceRaw)
        val flashBytes = parseByteCount(resourceRaw)
        // Free space comes from the database's free-disk-space first, then its free-hdd-space,
        // then the system resource's free-hdd-space.
        val flashFreeText = firstNonBlank(
            disk,
            flash,
            resourceFlash,
            flashBytes?.let { formatBytes(it) }
        )
        val dbPath = database["db-path"]?.trim()
        // Sizes go through formatLimitBytes, so a bare integer here is taken as kibibytes. Each
        // value prefers the short column name over the db- or log-db- variant.
        val dbSize = firstNonBlank(
            formatLimitBytes(database["size"]),
            formatLimitBytes(database["db-size"])
        )
        val dbInUse = firstNonBlank(
            formatPercent(database["in-use"]),
            formatPercent(database["db-in-use"])
        )
        val logSize = firstNonBlank(
            formatLimitBytes(database["log-size"]),
            formatLimitBytes(database["log-db-size"])
        )
        val logInUse = firstNonBlank(
            formatPercent(database["log-in-use"]),
            formatPercent(database["log-db-in-use"])
        )
        val lastRebuild = firstNonBlank(database["last-rebuild"], database["last-optimize"])
        val lastSave = firstNonBlank(database["last-save"], database["last-backup"])
        val lastLoad = firstNonBlank(database["last-restore"], database["last-load"])

        // Resource keys get a "system." prefix so they cannot overwrite database keys. A
        // free-hdd-space from both sources survives as "free-hdd-space" and
        // "system.free-hdd-space".
        val raw = database + resource.mapKeys { "system.${it.key}" }

        return MaintenanceSummary(
            databasePath = dbPath,
            databaseSize = dbSize,
            databaseInUse = dbInUse,
            logSize = logSize,
            logInUse = logInUse,
            lastRebuild = lastRebuild,
            lastSave = lastSave,
            lastLoad = lastLoad,
            flashFree = flashFreeText,
            raw = raw
        )
    }

    suspend fun getUserCounts(): OverviewCounts {
        // The three count queries run one after another. Because runCommandResult swallows errors,
        // each count is null independently when its own query fails.
        val users = runCommandResult("/tool/user-manager/user/print")
        val profiles = runCommandResult("/tool/user-manager/profile/print")
        val sessions = runCommandResult("/tool/user-manager/session/print")

        return OverviewCounts(users = users, profiles = profiles, sessions = sessions)
    }

    suspend fun getProfileLimitations(): List<UserManagerProfileLimitation> {
        // Rows missing either a profile name or a limitation name are dropped. Any failure of the
        // print propagates.
        val rows = apiClient.sendWord("/tool/user-manager/profile/profile-limitation/print")
        return rows.mapNotNull { row ->
            val profileName = firstNonBlank(row["profile"], row["profile-name"]) ?: return@mapNotNull null
            val limitationName = firstNonBlank(row["limitation"], row["name"], row["limitation-name"])
                ?: return@mapNotNull null
            UserManagerProfileLimitation(
                id = row[".id"],
                profileName = profileName,
                limitationName = limitationName,
                fromTime = row["from-time"],
                tillTime = row["till-time"],
                weekdays = row["weekdays"],
                raw = row
            )
        }
    }

    suspend fun getProfiles(): List<UserManagerProfile> {
        // Two queries run in order, the profile print and then the limitation links. A failure in
        // either propagates, and profiles are joined to limitation names by exact name string.
        val rows = apiClient.sendWord("/tool/user-manager/profile/print")
        val limitations = getProfileLimitations()
        // Groups limitation names under their profile name. For example, links (p1,L1), (p1,L1),
        // (p1,L2) give p1 → [L1, L1, L2], which distinct below turns into [L1, L2].
        val limitationsByProfile = limitations
            .map { it.profileName to it.limitationName }
            .groupBy({ it.first }, { it.second })
        return rows.mapNotNull { row ->
            val name = row["name"] ?: return@mapNotNull null
            UserManagerProfile(
                id = row[".id"],
                name = name,
                duration = firstNonBlank(
                    row["validity"],
                    row["validity-time"],
                    row["validity-period"],
                    row["time-limit"],
                    row["uptime-limit"]
                ),
                price = firstNonBlank(row["price"], row["cost"]),
                startsWhen = firstNonBlank(row["starts-when"], row["starts-at"], row["start-when"]),
                overrideSharedUsers = firstNonBlank(row["override-shared-users"], row["shared-users"]),
                limitationNames = limitationsByProfile[name].orEmpty().distinct(),
                raw = row
            )
        }
    }

    suspend fun getRouters(): List<UserManagerRouter> {
        // A router row needs a name or subscriber column; rows with neither are dropped. The
        // disabled flag goes through isTruthy.
        val rows = apiClient.sendWord("/tool/user-manager/router/print")
        return rows.mapNotNull { row ->
            val name = firstNonBlank(row["name"], row["subscriber"]) ?: return@mapNotNull null
            UserManagerRouter(
                id = row[".id"],
                name = name,
                ipAddress = firstNonBlank(row["ip-address"], row["address"], row["ip"]),
                sharedSecret = firstNonBlank(row["shared-secret"], row["secret"]),
                coaPort = firstNonBlank(row["coa-port"], row["coa"]),
                log = row["log"],
                realm = row["realm"],
                disabled = isTruthy(row["disabled"]),
                raw = row
            )
        }
    }

    suspend fun getSessions(): List<UserManagerSession> {
        // Restricts the print to sessionProplist. Unlike the other readers, every returned row is
        // kept, so user and the other fields may be null.
        val optimizedCommand = RouterOsApiSession.buildCommand(
            "/tool/user-manager/session/print",
            parameters = mapOf(".proplist" to sessionProplist)
        )
        val rows = apiClient.runCommands(optimizedCommand)
        return rows.map { row ->
            UserManagerSession(
                id = row[".id"],
                user = firstNonBlank(row["user"], row["username"], row["name"]),
                customer = row["customer"],
                nasIp = firstNonBlank(
                    row["nas-ip-address"],
                    row["nas-ip"],
                    row["nas"],
                    row["host-ip"]
                ),
                nasPort = firstNonBlank(row["nas-port"], row["nas-port-id"]),
                ipAddress = firstNonBlank(
                    row["framed-ip-address"],
                    row["ip-address"],
                    row["ip"],
                    row["address"],
                    row["user-ip"]
                ),
                macAddress = firstNonBlank(row["calling-station-id"], row["mac-address"], row["mac"]),
                startTime = firstNonBlank(
                    row["from-time"],
                    row["start-time"],
                    row["started"],
                    row["start"],
                    row["acct-time"]
                ),
                endTime = firstNonBlank(
                    row["till-time"],
                    row["end-time"],
                    row["ended"],
                    row["stop"],
                    row["stop-time"]
                ),
                uptime = firstNonBlank(
                    row["acct-session-time"],
                    row["uptime"],
                    row["duration"],
                    row["session-time"]
                ),
                download = parseByteCount(
                    firstNonBlank(
                        row["download"],
                        row["acct-output-octets"],
                        row["bytes-in"],
                        row["rx-bytes"]
                    )
                ),
                upload = parseByteCount(
                    firstNonBlank(
                        row["upload"],
                        row["acct-input-octets"],
                        row["bytes-out"],
                        row["tx-bytes"]
                    )
                ),
                status = firstNonBlank(row["active"], row["status"], row["acct-status-type"]),
                callingStationId = row["calling-station-id"],
                raw = row
            )
        }
    }

    suspend fun getFilteredSessions(
        username: String?,
        currentUsername: String?,
        customerKey: String?
    ): List<Map<String, String?>> {
        // Fetches every session and filters locally, then returns the raw row maps rather than
        // typed sessions.
        val sessions = getSessions()
        // A session matches the current user, or the given user when one is set,
        // and must belong to the given customer when one is set.
        return sessions.filter { session ->
            val userMatch = session.user == currentUsername || (!username.isNullOrBlank() && session.user == username)
            // customerKey is trimmed before the comparison, but the session's customer is compared
            // exactly as the router sent it.
            val customerMatch = customerKey.isNullOrBlank() || session.customer == customerKey.trim()
            userMatch && customerMatch
        }.map { it.raw }
    }

    suspend fun getUserGroupNames(): List<String> {
        // Any failure of the group print yields the fixed list full, read, write. A successful
        // print with no rows yields an empty list, not those defaults.
        val fromApi = runCatching {
            apiClient.sendWord("/user/group/print")
                .mapNotNull { it["name"]?.trim() }
        }
        return fromApi.getOrDefault(listOf("full", "read", "write"))
    }

    suspend fun rebuildLog() {
        // Falls back to the space-separated command path when the first one fails.
        val firstAttempt = runCatching { apiClient.sendWord("/tool/user-manager/database/rebuild-log") }
        if (firstAttempt.isSuccess) return
        // The failure of this second form propagates; the first attempt's error is discarded.
        apiClient.sendWord("/tool/user-manager/database rebuild-log")
    }

    suspend fun addUser(fields: Map<String, String>, usesProfileFlow: Boolean) {
        // With the flag set, the method re-enters itself with false inside settings.trackGenerated
        // for the required router, so the single add runs under that tracking.
        if (usesProfileFlow) {
            settings.trackGenerated(settings.requireRouter()) {
                addUser(fields, false)
            }
            return
        }
        // Read before sending, so recordSharedUsers can tell whether the connection counter moved
        // while the add was in flight.
        val commandCount = apiClient.commandCount.get()
        // Blank values are dropped so the router receives no empty parameters.
        val parameters = fields.filterValues { !it.isBlank() }
        val response = apiClient.runCommands(
            RouterOsApiSession.buildCommand("/tool/user-manager/user/add", parameters),
        )
        recordSharedUsers(
            owner = fields["customer"],
            username = fields["username"],
            response = response,
            expectedCommandCount = commandCount,
        )
    }

    fun recordSharedUsers(
        owner: String?,
        username: String?,
        response: List<Map<String, String>>,
        expectedCommandCount: Long,
    ) {
        // Responses that belong to an earlier command count are ignored.
        if (expectedCommandCount != apiClient.commandCount.get()) return
        // The new id is taken from the "ret" of the first reply row and only when it has the "*"
        // plus hex form, such as "*1A". Nothing is recorded when it is missing or when the
        // username or owner is blank.
        val createdId = response.firstOrNull()
            ?.get("ret")
            ?.takeIf { Pattern.compile("""\*[0-9a-fA-F]+""").matcher(it).matches() }
        if (createdId == null || username.isNullOrBlank() || owner.isNullOrBlank()) return
        // Entries are kept only when the existing index belongs to the same command count;
        // otherwise the index starts over holding just this user.
        val activeCache = clientState?.takeIf { it.connection == expectedCommandCount }?.ids.orEmpty()
        // Keyed by (username, owner), so a later create of the same pair under the same count
        // replaces the stored id.
        clientState = UserAddressIndex(
            connection = expectedCommandCount,
            ids = activeCache + ((username to owner) to createdId),
        )
    }

    suspend fun shareUsers(
        records: List<GeneratedUser2>,
        customer: String,
        sharedUsers: Int,
    ): BatchProcessingOutcome {
        // Captured before any work and passed to recordSharedUsers for every created user, so ids
        // are indexed only if the connection never changed during the whole call.
        val commandCount = apiClient.commandCount.get()
        if (records.isEmpty()) return BatchProcessingOutcome()
        // Read after a refresh under the lock, so a property name cached for another connection
        // reads as null and probing starts.
        val workingProperty = synchronized(lock) {
            refreshConnectionKey()
            customerName
        }
        if (workingProperty != null) {
            // The cached property name is used for the whole list in one addUsers call.
            val first = addUsers(records, customer, sharedUsers, workingProperty)
            // That result is final when something was created, something was a duplicate, or
            // nothing failed. Since records is non-empty, each record lands in one of those lists.
            if (first.succeeded.isNotEmpty() || first.duplicates.isNotEmpty() || first.failures.isEmpty()) {
                return first
            }
            // A non-empty result with only failures is also final unless every failure is an
            // unknown-parameter error.
            if (first.failures.any { !isUnknownParameterError(it.error) }) {
                return first
            }
            // Only when every record failed with unknown-parameter errors is the cached name
            // dropped and probing restarted with the first record.
            forgetCustomerName(workingProperty)
        }
        val succeeded = mutableListOf<GeneratedUser2>()
        val duplicates = mutableListOf<GeneratedUser2>()
        val failures = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        val firstRecord = records.first()
        // Shared part of both probe attempts. The shared-users property is added per attempt, and
        // the password only when it is non-blank.
        val commands = mutableMapOf(
            "customer" to customer,
            "username" to firstRecord.username,
        )
        if (!firstRecord.password.isNullOrBlank()) {
            commands["password"] = firstRecord.password!!
        }
        // The first record probes which property the router accepts, "shared-users" before "shared-users-count".
        val usedProperty: String
        // First probe: create the first record with "shared-users".
        val sharedUsersResult = runCatching {
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/add",
                    commands + mapOf("shared-users" to sharedUsers.toString()),
                ),
            )
        }
        // Success indexes the new id and caches "shared-users" for later calls.
        if (sharedUsersResult.isSuccess) {
            recordSharedUsers(customer, firstRecord.username, sharedUsersResult.getOrThrow(), commandCount)
            succeeded += firstRecord
            synchronized(lock) {
                refreshConnectionKey()
                customerName = "shared-users"
            }
            usedProperty = "shared-users"
        } else if (isUnknownParameterError(sharedUsersResult.exceptionOrNull())) {
            // Second probe, reached only when the router rejected "shared-users" as an unknown
            // parameter.
            val sharedUsersCountResult = runCatching {
                apiClient.runCommands(
                    RouterOsApiSession.buildCommand(
                        "/tool/user-manager/user/add",
                        commands + mapOf("shared-users-count" to sharedUsers.toString()),
                    ),
                )
            }
            if (sharedUsersCountResult.isSuccess) {
                recordSharedUsers(customer, firstRecord.username, sharedUsersCountResult.getOrThrow(), commandCount)
                succeeded += firstRecord
                synchronized(lock) {
                    refreshConnectionKey()
                    customerName = "shared-users-count"
                }
            } else if (isDuplicateError(sharedUsersCountResult.exceptionOrNull())) {
                // A duplicate on the count variant is still taken as the router accepting
                // "shared-users-count", so that name is cached too.
                duplicates += firstRecord
                synchronized(lock) {
                    refreshConnectionKey()
                    customerName = "shared-users-count"
                }
            } else {
                // Any other outcome records the failure. A null exception gets a generic
                // IllegalStateException.
                failures += BatchItemFailure(
                    sharedUsersCountResult.exceptionOrNull()
                        ?: IllegalStateException("Failed to create the first card"),
                    firstRecord,
                )
            }
            // Used below only when the first record succeeded or was a duplicate, because any
            // failure ends the call first.
            usedProperty = "shared-users-count"
        } else {
            // A first-probe error other than unknown-parameter is classified as a duplicate or a
            // failure, and no property name is cached.
            if (isDuplicateError(sharedUsersResult.exceptionOrNull())) {
                duplicates += firstRecord
            } else {
                failures += BatchItemFailure(
                    sharedUsersResult.exceptionOrNull()
                        ?: IllegalStateException("Failed to create the first card"),
                    firstRecord,
                )
            }
            usedProperty = "shared-users"
        }
        // Stops after the probe when it failed or when there was a single record. For example, 10
        // records with a duplicate first send the remaining 9 through addUsers using usedProperty.
        return if (failures.isNotEmpty() || records.size == 1) {
            BatchProcessingOutcome(succeeded, duplicates, failures)
        } else {
            // Remaining results come first in each merged list, followed by the probe's own
            // outcome.
            addUsers(records.drop(1), customer, sharedUsers, usedProperty).let { remaining ->
                BatchProcessingOutcome(
                    succeeded = remaining.succeeded + succeeded,
                    duplicates = remaining.duplicates + duplicates,
                    failures = remaining.failures + failures,
                )
            }
        }
    }



    // -------- Direct edit helpers --------

    suspend fun updateUserFields(id: String, fields: LinkedHashMap<String, String>) {
        // Targets the router's own /user/set, not User Manager. Blank values are dropped, and the
        // id is added last so it replaces any ".id" key in fields.
        val cleaned = LinkedHashMap<String, String>()
        fields.forEach { (k, v) -> if (v.isNotBlank()) cleaned[k] = v }
        val command = RouterOsApiSession.buildCommand("/user/set", cleaned + mapOf(".id" to id))
        apiClient.runCommands(command)
    }

    suspend fun updateUserFieldsTool(id: String, fields: LinkedHashMap<String, String>) {
        // Same filtering and id handling as updateUserFields, but applied to User Manager users.
        val cleaned = LinkedHashMap<String, String>()
        fields.forEach { (k, v) -> if (v.isNotBlank()) cleaned[k] = v }
        val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/set", cleaned + mapOf(".id" to id))
        apiClient.runCommands(command)
    }

    suspend fun enableUser(id: String) {
        // The id is sent as given, with no format check.
        val command = RouterOsApiSession.buildCommand(
            "/tool/user-manager/user/set",
            mapOf(".id" to id, "disabled" to "no")
        )
        apiClient.runCommands(command)
    }

    // Clears the cached customer values whenever the connection target changes.
    fun refreshConnectionKey() {
        // Joins the trimmed host, port, TLS flag and username with '|', for example
        // "h|8729|true|u". No credentials gives "disconnected".
        val creds = apiClient.credentials
        val key = if (creds == null) {
            "disconnected"
        } else {
            listOf(creds.host.trim(), creds.port.toString(), creds.useTls.toString(), creds.username).joinToString("|")
        }
        // Only a different key clears the cached names, so repeated calls on one connection keep
        // them. This method takes no lock itself; every caller shown calls it while holding lock.
        if (cachedId != key) {
            cachedId = key
            customerName = null
            cachedKey = null
        }
    }

    // Runs the command as a count-only query; returns the count, or null on failure.
    suspend fun runCommandResult(command: String): Int? = try {
        // Sends the command with the count-only flag and reads the count from the first reply row.
        val r = apiClient.runCommands(RouterOsApiSession.buildCommand(command, mapOf("count-only" to ""))) as List<Map<String, String>>
        val m = r.firstOrNull()
        // Prefers the "ret" value and otherwise the first value in that row. Text that is not an
        // integer in either place gives null, as does any thrown error.
        m?.get("ret")?.let { it.toIntOrNull() } ?: m?.values?.firstOrNull()?.let { it.toIntOrNull() }
    } catch (e: Throwable) { null }

    suspend fun listCustomers(): List<UserManagerCustomer> {
        // The login comes from login, name or username, and rows without any of them are dropped.
        // A blank password becomes null.
        val raw = apiClient.sendWord("/tool/user-manager/customer/print") as List<Map<String, String?>>
        return raw.mapNotNull { row ->
            val login = firstNonBlank(row["login"], row["name"], row["username"]) ?: return@mapNotNull null
            UserManagerCustomer(
                id = row[".id"],
                login = login,
                password = row["password"]?.takeIf { !it.isBlank() },
                permissions = firstNonBlank(row["permissions"], row["permission"]),
                signupAllowed = firstNonBlank(row["signup-allowed"], row["signup"]),
                parent = firstNonBlank(row["parent"], row["parent-customer"]),
                timeZone = firstNonBlank(row["time-zone"], row["timezone"]),
                disabled = isTruthy(row["disabled"]),
                raw = row,
            )
        }
    }

    // Falls back to /system/store/disk/print when /disk/print fails.
    suspend fun listDisks(): List<Map<String, String>> {
        // Any failure of the first print, including a failed cast, moves on to the second path.
        val direct = runCatching { apiClient.sendWord("/disk/print") as List<Map<String, String>> }
        if (direct.isSuccess) return direct.getOrThrow()
        val fallback = runCatching { apiClient.sendWord("/system/store/disk/print") as List<Map<String, String>> }
        // When both paths fail the result is an empty list, so callers cannot tell that from a
        // router with no disks.
        return fallback.getOrElse { emptyList() }
    }

    suspend fun findUsersByName(query: String): List<String> {
        // Matching is a case-sensitive substring test on the trimmed query, so an empty or
        // all-space query matches every user.
        val normalized = query.trim()
        val matches = try {
            val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/print", mapOf(".proplist" to "username,name"))
            apiClient.runCommands(command) as List<Map<String, String>>
        } catch (e: Throwable) {
            // Only a rejected command switches to the full-list fallback; any other error
            // propagates.
            if (!isCommandRejected(e)) throw e
            // Fallback loads every user through refreshUsers, which may also refresh the
            // routerSession and clientState caches.
            return refreshUsers().map { it.username }.asSequence()
                .map { it.toString() }
                .filter { it.contains(normalized) }
                .toList()
        }
        return matches.asSequence()
            .mapNotNull { row -> firstNonBlank(row["username"], row["name"]) }
            .filter { it.contains(normalized) }
            .toList()
    }

    suspend fun listProfileLimitations(): List<UserManagerLimitation> {
        // The name falls back to the profile and then the row id; a row with none of them is
        // dropped.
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
                raw = row,
            )
        }
    }


    suspend fun resolveProfile(
        customer: String,
        username: String,
        customerSource: String,
    ): String {
        // Any source other than "numbers" returns the username unchanged.
        if (customerSource != "numbers") return username

        // A missing index, an index from another command count, or a missing (username, customer)
        // entry all fall back to the username.
        val cache = clientState ?: return username
        if (cache.connection != apiClient.commandCount.get()) return username

        val recordId = cache.ids[Pair(username, customer)] ?: return username
        // With a non-null String argument this resolves to the String overload, which checks the
        // id format and prints with "=from=". A lookup that no longer shows the same username and
        // customer throws IllegalStateException.
        val user = findUserById(recordId, false)
        if (user == null || user.username != username || user.customer != customer) {
            throw IllegalStateException("تغير حساب الكرت؛ أعد البحث")
        }

        return recordId
    }

    suspend fun fetchUserSummary(
        usernameInput: String,
        customerInput: String?,
        userId: String? = null,
    ): CardDetails {
        val username = usernameInput.trim()
        // A blank username fails fast with IllegalArgumentException before any query.
        require(!username.isBlank())
        val exactUser =
            if (userId != null) {
                // userId is smart-cast to String here, so this is also the String overload with
                // its id-format check.
                findUserById(userId, false)
            } else {
                // Runs the lookup inside runWithRefresh, whose context element holds a check that
                // fails if the connection count moves.
                runWithRefresh {
                    findMatchingUser(username, customerInput)
                }
            }

        // No match throws IllegalArgumentException. A match whose username or given customer
        // differs throws IllegalStateException.
        val user = exactUser?.raw ?: throw IllegalArgumentException("الكرت غير موجود")
        // && binds tighter than ||, so this is a mismatch on username, or a mismatch on customer
        // when a customer was given.
        if (user["username"] != username ||
            !customerInput.isNullOrBlank() &&
            user["customer"] != customerInput.trim()
        ) {
            throw IllegalStateException("تغير حساب الكرت؛ أعد البحث")
        }

        val uniqueId = user[".id"]
        // The profile name comes from actual-profile first, then the last-seen and configured
        // profile columns, and finally the profile id.
        val profile =
            firstNonBlank(
                user["actual-profile"],
                user["last-seen-profile"],
                user["profile"],
                user["profile-name"],
                user["profile-id"],
            )
        // The row's customer wins over the caller's input when both exist.
        val customer = user["customer"] ?: customerInput
        // Passes the record id as username and the name as currentUsername, so a session whose
        // user equals either one matches.
        val sessions =
            getFilteredSessions(
                uniqueId,
                username,
                customer,
            )

        // Each raw session row is read through a wider alias list than getSessions uses, and byte
        // columns are parsed with parseByteCount.
        val parsedSessions =
            sessions.map { session ->
                val download =
                    firstNonBlank(
                        session["download"],
                        session["download-bytes"],
                        session["bytes-down"],
                        session["bytes-in"],
                        session["rx"],
                        session["rx-bytes"],
                        session["in"],
                        session["in-bytes"],
                    )

                val upload =
                    firstNonBlank(
                        session["upload"],
                        session["upload-bytes"],
                        session["bytes-up"],
                        session["bytes-out"],
                        session["tx"],
                        session["tx-bytes"],
                        session["out"],
                        session["out-bytes"],
                    )

                CardSession2(
                    id = session[".id"],
                    start =
                        firstNonBlank(
                            session["start"],
                            session["start-time"],
                            session["started"],
                            session["when"],
                            session["time"],
                            session["date"],
                            session["created"],
                            session["first-seen"],
                            session["from-time"],
                        ),
                    end =
                        firstNonBlank(
                            session["end"],
                            session["end-time"],
                            session["ended"],
                            session["stop"],
                            session["stop-time"],
                            session["terminate"],
                            session["terminate-time"],
                            session["till-time"],
                        ),
                    uptime =
                        firstNonBlank(
                            session["uptime"],
                            session["duration"],
                            session["time"],
                            session["used-time"],
                        ),
                    ip = firstNonBlank(session["ip"], session["address"], session["ip-address"], session["user-ip"]),
                    mac = firstNonBlank(session["mac"], session["mac-address"], session["calling-station-id"]),
                    downloadBytes = parseByteCount(download),
                    uploadBytes = parseByteCount(upload),
                    raw = session,
                )
            }

        // Start values are compared as strings, so this is the earliest start only when the
        // router's date format sorts chronologically.
        val start = parsedSessions.mapNotNull { it.start }.minOrNull()
        // Used when any session exists; otherwise when uptime-used is positive; otherwise when
        // last-seen is non-blank and not "never".
        val hasStarted =
            when {
                parsedSessions.isNotEmpty() -> true

                hasPositiveNumber(user["uptime-used"]) -> true

                else -> !user["last-seen"].isNullOrBlank() && user["last-seen"] != "never"
            }

        val actualProfile = firstNonBlank(user["actual-profile"], user["active-profile"])

        val timeUsed =
            firstNonBlank(
                user["uptime-used"],
                user["used-time"],
                user["uptime"],
            )

        // Decides expiry in priority order. The result is true, false, or null when nothing
        // decides it.
        val logicUnion =
            when {
                // No active profile left although time was used
                actualProfile.isNullOrBlank() && hasPositiveNumber(timeUsed) -> true

                else -> {
                    val status =
                        firstNonBlank(user["status"], user["state"], user["comment"])
                            ?.lowercase()
                            .orEmpty()

                    val disabled =
                        firstNonBlank(user["disabled"], user["disable"], user["is-disabled"])
                            ?.lowercase()
                            .orEmpty()

                    val expired =
                        firstNonBlank(user["expired"], user["is-expired"], user["valid"], user["active"])
                            ?.lowercase()
                            .orEmpty()

                    // Status text is checked before the disabled and expired flags. Status
                    // "active" with disabled "yes" gives false because status wins.
                    when {
                        status.contains("expired") ||
                            status.contains("انته") ||
                            status.contains("منتهي") -> true

                        status.contains("valid") || status.contains("active") || status.contains("ساري") -> false

                        // A disabled card counts as expired.
                        disabled == "yes" || disabled == "true" -> true

                        expired == "yes" || expired == "true" -> true

                        // An explicit negative expired flag settles not-expired before the
                        // remaining-time fields are read.
                        expired == "no" || expired == "false" -> false

                        else -> {
                            // Remaining time comes from the first non-blank of five columns.
                            val left =
                                firstNonBlank(
                                    user["time-left"],
                                    user["uptime-left"],
                                    user["validity-left"],
                                    user["remaining"],
                                    user["remaining-time"],
                                )?.trim()

                            // "0s", "0", "none" or "expired", case-insensitive for the words, give
                            // true. Any other remaining value gives false, and no value at all
                            // leaves the result null.
                            left?.let {
                                it == "0s" ||
                                    it == "0" ||
                                    it.equals("none", true) ||
                                    it.equals("expired", true)
                            }
                        }
                    }
                }
            }

        // The user row's counter wins. Without it, session downloads are summed, for example 1000
        // + 2500 = 3500, and a zero sum or no sessions gives null.
        val downloadUsed =
            parseByteCount(user["download-used"])
                ?: parsedSessions.mapNotNull { it.downloadBytes }.sum().takeIf { it > 0 }

        val uploadUsed =
            parseByteCount(user["upload-used"])
                ?: parsedSessions.mapNotNull { it.uploadBytes }.sum().takeIf { it > 0 }

        // The trimmed caller input is shown in preference to the row's customer.
        val display = firstNonBlank(customerInput?.trim(), user["customer"])?.takeIf { !it.isBlank() }

        return CardDetails(
            username = username,
            customer = display,
            profileName = profile,
            isUsed = hasStarted,
            isExpired = logicUnion,
            firstUse = start,
            totalDownloadBytes = downloadUsed,
            totalUploadBytes = uploadUsed,
            sessions = ArrayList(parsedSessions),
            rawUserRow = user,
        )
    }

    suspend fun addCustomer(payload: LinkedHashMap<String, String>) {
        // Blank values are dropped before the customer add is sent.
        val filtered = payload.filterValues { !it.isBlank() }
        apiClient.runCommands(
            RouterOsApiSession.buildCommand("/tool/user-manager/customer/add", filtered),
        )
    }

    fun randomDigits(length: Int): String {
        // Each character is an independent uniform digit from SecureRandom. Leading zeros are
        // possible, and length 0 gives an empty string.
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append(('0'.code + random.nextInt(10)).toChar())
        }
        return builder.toString()
    }

    suspend fun addRouter(payload: Map<String, String>) {
        // Sends a router add with blank values removed. Errors propagate.
        apiClient.runCommands(
            RouterOsApiSession.buildCommand(
                "/tool/user-manager/router/add",
                payload.filterValues { !it.isBlank() },
            ),
        )
    }

    suspend fun rebuildDatabase() {
        // A timestamped database save runs first. Its failure propagates, so no rebuild is
        // attempted without a saved copy.
        val saveName = "um-safe-maintenance-${System.currentTimeMillis()}"
        runCatching {
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/database/save",
                    mapOf("name" to saveName),
                ),
            )
        }.getOrThrow()
        // Tries the slash-path rebuild command first and returns as soon as it succeeds.
        val exactRouterOsV7 =
            runCatching {
                apiClient.runCommands(
                    RouterOsApiSession.buildCommand(
                        "/tool/user-manager/database/rebuild",
                        emptyMap(),
                    ),
                )
            }
        if (exactRouterOsV7.isSuccess) return

        // Falls back to the space-separated form. Its failure is rethrown as IllegalStateException
        // carrying the router message, or a fixed message when that is blank.
        val spacedAlias =
            runCatching {
                apiClient.sendWord("/tool/user-manager/database rebuild")
            }.onFailure { alias ->
                throw IllegalStateException(
                    alias.message?.takeIf { it.isNotBlank() } ?: "تعذر تنفيذ إعادة بناء قاعدة بيانات اليوزر منجر",
                    alias,
                )
            }
    }

    suspend fun addUser(payload: LinkedHashMap<String, String>) {
        // Overload for the router's own /user/add, distinct from addUser(Map, Boolean), which
        // targets User Manager users.
        apiClient.runCommands(
            RouterOsApiSession.buildCommand("/user/add", payload.filterValues { !it.isBlank() }),
        )
    }

    suspend fun activateProfiles(
        batch: List<GeneratedUser2>,
        profileName: String,
        dueDate: String,
        comment: String
    ): BatchProcessingOutcome {
        // An empty batch returns an empty outcome without any command.
        if (batch.isEmpty()) return BatchProcessingOutcome()

        val deliveredUsers = ArrayList<GeneratedUser2>()
        val failedUsers = ArrayList<BatchItemFailure<GeneratedUser2>>()

        // Each chunk of up to 25 users becomes one sendBatch. The parameter named by comment
        // carries the value from resolveProfile, and any exception from resolveProfile escapes the
        // whole call.
        batch.chunked(25).forEach { chunkedUsers ->
            val requests = chunkedUsers.map { user ->
                "/tool/user-manager/user/create-and-activate-profile" to mapOf(
                    "customer" to profileName,
                    comment to resolveProfile(profileName, user.username, comment),
                    "profile" to dueDate
                )
            }
            val results = apiClient.sendBatch(requests)
            val retries = ArrayList<BatchItemFailure<GeneratedUser2>>()

            // Results are matched to users by position. A missing result counts as a failure, and
            // an already-active answer counts as delivered.
            chunkedUsers.forEachIndexed { index, user ->
                val result = results.getOrNull(index)
                    ?: Result.failure(IllegalStateException("Missing RouterOS result while activating cards"))
                if (result.isSuccess) {
                    deliveredUsers += user
                } else {
                    val cause = result.exceptionOrNull()
                        ?: IllegalStateException("Failed to activate card ${user.username}")
                    if (isAlreadyActiveError(cause)) {
                        deliveredUsers += user
                    } else if (isTransientError(cause)) {
                        retries += BatchItemFailure(cause, user)
                    } else {
                        failedUsers += BatchItemFailure(cause, user)
                    }
                }
            }

            // Retry transient failures up to 6 times with exponential backoff starting at 500 ms
            var pending: List<BatchItemFailure<GeneratedUser2>> = retries
            var attempt = 0
            // Waits 500, 1000, 2000, 4000, 8000 and then 16000 ms before the six retries, up to
            // 31.5 s per chunk.
            while (attempt < 6 && pending.isNotEmpty()) {
                delay((1L shl attempt) * 500L)
                // Identity values are resolved again for each retry, so a cache change between
                // attempts can produce a different value or an exception.
                val retryRequests = pending.map { failure ->
                    "/tool/user-manager/user/create-and-activate-profile" to mapOf(
                        "customer" to profileName,
                        comment to resolveProfile(profileName, failure.item.username, comment),
                        "profile" to dueDate
                    )
                }
                val retryResults = apiClient.sendBatch(retryRequests)
                val stillPending = ArrayList<BatchItemFailure<GeneratedUser2>>()

                pending.forEachIndexed { index, failure ->
                    val result = retryResults.getOrNull(index)
                        ?: Result.failure(IllegalStateException("Missing RouterOS retry result while activating cards"))
                    // A retry counts as delivered when it succeeds or reports already active.
                    // Otherwise its new error, or the previous one when none is given, decides
                    // whether it stays pending.
                    if (result.isFailure && !isAlreadyActiveError(result.exceptionOrNull())) {
                        val cause = result.exceptionOrNull() ?: failure.error
                        if (isTransientError(cause)) {
                            stillPending += BatchItemFailure(cause, failure.item)
                        } else {
                            failedUsers += BatchItemFailure(cause, failure.item)
                        }
                    } else {
                        deliveredUsers += failure.item
                    }
                }

                attempt++
                pending = stillPending
            }

            // Users still pending after the sixth retry are reported as failures with their latest
            // error.
            failedUsers += pending
        }

        // An unknown-parameter failure drops the cached identity field name, but only if it still
        // equals comment.
        if (failedUsers.any { isUnknownParameterError(it.error) }) {
            forgetCachedKey(comment)
        }

        return BatchProcessingOutcome(succeeded = deliveredUsers, failures = failedUsers)
    }

    /**
     * Returns backup-like files from /file/print, largest first. Rows with an unknown size sort
     * after all sized ones.
     */
    suspend fun listFiles(): List<MaintenanceBackupFile> = apiClient.sendWord("/file/print")
        .mapNotNull { row ->
            val remoteName = (row["name"])?.trim().orEmpty()
            val type = (row["type"])?.trim()
            val normalized = remoteName.lowercase()
            // Directories and disks are excluded by their type column, compared
            // case-insensitively.
            val isDir = type.equals("directory", ignoreCase = true) || type.equals("disk", ignoreCase = true)
            // Keeps any ".umb" file, and ".tar" files whose lowercased name starts with "um" or
            // mentions user-manager in one of three spellings, or "migration". "UM-backup.tar" is
            // kept, "system.tar" is dropped.
            val isUmbackup = normalized.endsWith(".umb") || (normalized.endsWith(".tar") && (normalized.startsWith("um") || normalized.contains("user-manager") || normalized.contains("usermanager") || normalized.contains("user_manager") || normalized.contains("migration")))
            if (remoteName.isBlank() || isDir || !isUmbackup) return@mapNotNull null
            val sizeBytes = parseByteCount(row["size"])
            // The display size prefers formatted text, then the formatted count, then the raw size
            // column.
            MaintenanceBackupFile(
                row[".id"]?.trim(),
                remoteName,
                type,
                sizeBytes,
                firstNonBlank(
                    formatBytesText(row["size"]),
                    sizeBytes?.let(::formatBytes),
                    row["size"]
                ),
                firstNonBlank(row["creation-time"], row["last-access"]),
                row
            )
        }
        .sortedByDescending { it.sizeBytes }

    // Fails when the router connection changed since the operation started
    fun verifySession(element: DispatcherKeyElement?, expected: Long, session: UserManagerClient) {
        // Runs the element's own check function first. For elements built by runWithRefresh, that
        // function checks the outer scope and its starting count.
        element?.dispatcher?.invoke()
        // The comparison uses the session parameter's counter, not this instance's.
        if (expected != session.apiClient.commandCount.get()) {
            throw IllegalStateException("تغير اتصال الراوتر؛ أعد فتح العملية")
        }
    }

    suspend fun fetchUsers(): List<SystemUser> =
        (apiClient.sendWord("/user/print") as List<Map<String, String>>).mapNotNull { raw ->
            val username = firstNonBlank(raw["name"], raw["username"]) ?: return@mapNotNull null
            SystemUser(
                raw[".id"],
                username,
                firstNonBlank(raw["group"], raw["group-name"]),
                isTruthy(raw["disabled"]),
                firstNonBlank(raw["last-logged-in"], raw["last-login"]),
                raw["comment"],
                raw
            )
        }

    // Path of the profile-limitation links, under which they are printed and removed.
    val limitationPath = "/tool/user-manager/profile/profile-limitation"

    /** The id when it is an asterisk followed by hex digits, as RouterOS ids are; anything else throws. */
    fun requireHexId(id: String?): String {
        // A whole-string match, so "*1A " with a trailing space or a bare "1A" throws.
        if (id == null || !Regex("\\*[0-9a-fA-F]+").matches(id)) {
            throw IllegalArgumentException("Invalid User Manager ID")
        }
        return id
    }

    /** The customer (owner) a User Manager row belongs to. */
    fun ownerOf(raw: Map<String, String>): String? = firstNonBlank(raw["customer"], raw["owner"])

    /**
     * A not-found error returns null and a rejected command falls back to a full print. Any other
     * exception propagates, with cancellation rethrown before the generic catch.
     */
    suspend fun findUserById(id: String, wantBalance: Boolean): UserManagerUser? {
        if (!Regex("\\*[0-9a-fA-F]+").matches(id)) {
            throw IllegalArgumentException("Invalid User Manager ID")
        }
        val rows = try {
            apiClient.runCommands(buildList {
                add("/tool/user-manager/user/print")
                add("=from=$id")
                // Asking for balance narrows the columns to the customerId list.
                if (wantBalance) add("=.proplist=$customerId")
            }) as List<Map<String, String>>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (isNotFoundError(e)) return null
            if (!isCommandRejected(e)) throw e
            // Fall back to listing all users and filtering locally.
            apiClient.runCommands(buildList {
                add("/tool/user-manager/user/print")
                if (wantBalance) add("=.proplist=$customerId")
            }) as List<Map<String, String>>
        }
        // Returns null when no row, or more than one row, carries exactly this id.
        return toUserList(rows).singleOrNull { it.id == id }
    }

    private suspend fun findPassword(username: String, customer: String?): String? {
        val name = username.trim()
        val user = mutex.withLock {
            // Holds the mutex for the whole refresh. Matching uses the trimmed exact username and
            // exact customer, so a null customer matches only users with no customer.
            refreshUsers().firstOrNull { it.username == name && it.customer == customer }
        }
        return user?.password
    }

    suspend fun countUsers(): UserStatusCounts {
        // Requests only the disabled column, then counts total, enabled as total minus disabled,
        // and disabled.
        val rows = try {
            apiClient.runCommands(listOf("/tool/user-manager/user/print", "=.proplist=disabled")) as List<Map<String, String>>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A rejected query falls back to a full refreshUsers load; any other error propagates.
            if (!isCommandRejected(e)) throw e
            val users = refreshUsers()
            val disabled = users.count { it.disabled }
            return UserStatusCounts(users.size, users.size - disabled, disabled)
        }
        val disabled = rows.count { isTruthy(it["disabled"]) }
        return UserStatusCounts(rows.size, rows.size - disabled, disabled)
    }

    suspend fun refreshUsers(
        wantBalance: Boolean = false,
        singleId: String? = null,
        useGeneration: ((Long) -> Unit)? = null,
    ): List<UserManagerUser> {
        // A single id bypasses the list fetch and every cache update.
        singleId?.let { return listOfNotNull(findUserById(it, wantBalance)) }

        // Both counters are read before fetching so the cache below can be skipped if either moves
        // during the request.
        val startEpoch = apiClient.commandCount.get()
        val beforeGeneration = apiClient.writeCount.get()
        val capturesGeneration = useGeneration != null
        // Balance requests get the narrow column list. A generation callback alone gets the wider
        // list plus password and usage columns. With neither, a plain print returns every column.
        val list = if (wantBalance || capturesGeneration) {
            val propList = buildList {
                add("/tool/user-manager/user/print")
                add("=.proplist=" + if (wantBalance)
                    customerId
                else
                    "$customerId,password,uptime-used,download-used,upload-used,last-seen,comment,email,phone,location,ip-address")
            }
            if (useGeneration != null) {
                // Streams on the IO dispatcher and calls the callback with each generation number
                // the stream reports.
                withContext(Dispatchers.IO) {
                    apiClient.streamCommands(propList) { _, generation -> useGeneration(generation) }
                }
            } else {
                apiClient.runCommands(propList)
            }
        } else {
            apiClient.sendWord("/tool/user-manager/user/print")
        } as List<Map<String, String>>

        val users = toUserList(list)
        // Cache only when the session did not change while the request was running.
        if (startEpoch == apiClient.commandCount.get() && beforeGeneration == apiClient.writeCount.get()) {
            // The snapshot keeps only the narrow columns, so users served later from routerSession
            // lack password and usage fields.
            val columns = customerId.split(',').toSet()
            val snapshotTime = System.nanoTime()
            val backupList = list.map { fields ->
                fields.filterKeys { it in columns }
            }
            val backupUsers = toUserList(backupList)
            routerSession = UserInventory(startEpoch, beforeGeneration, snapshotTime, backupUsers)
            // Users without an id are left out, and a null customer is keyed as "". Duplicate
            // (username, customer) pairs keep the last id through toMap.
            val addresses = buildList {
                users.forEach { item ->
                    val id = item.id ?: return@forEach
                    add((item.username to item.customer.orEmpty()) to id)
                }
            }
            clientState = UserAddressIndex(startEpoch, addresses.toMap())
        }
        return users
    }

    fun forgetCachedKey(key: String?) {
        // Clears only when the value still equals key, so a newer value stored by setUserName
        // survives.
        synchronized(lock) {
            refreshConnectionKey()
            if (cachedKey == key) {
                cachedKey = null
            }
        }
    }

    fun forgetCustomerName(name: String?) {
        // Same compare-then-clear rule as forgetCachedKey, applied to the cached property name.
        synchronized(lock) {
            refreshConnectionKey()
            if (customerName == name) {
                customerName = null
            }
        }
    }

    fun generateUsernames(
        count: Int,
        digits: Int,
        passwordLength: Int?,
        prefix: String,
        excludedUsernames: Set<String>,
        numericPasswords: Boolean,
    ): ArrayList<GeneratedUser2> {
        // Count and digits must be positive and passwordLength null or positive. Any violation
        // throws IllegalArgumentException.
        require(count > 0)
        require(digits > 0)
        require(passwordLength == null || passwordLength > 0)
        // Possible suffixes are 10^digits, capped at Int.MAX_VALUE. For example, 10 digits gives
        // 10^10, which caps to 2147483647.
        val combinations = 10.0.pow(digits).toLong()
        val maxCombinations = combinations.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        // A count above the capped space throws IllegalArgumentException with a message built from
        // count, digits and maxCombinations.
        require(count <= maxCombinations) {
            "\u0627\u0644\u0643\u0645\u064a\u0629 ($count) \u062a\u062a\u062c\u0627\u0648\u0632 \u0639\u062f\u062f \u0627\u0644\u062a\u0631\u0643\u064a\u0628\u0627\u062a \u0627\u0644\u0645\u0645\u0643\u0646\u0629 \u0644\u0637\u0648\u0644 $digits \u0623\u0631\u0642\u0627\u0645 (\u0627\u0644\u062d\u062f \u0627\u0644\u0623\u0642\u0635\u0649: $maxCombinations)"
        }
        // Excluded names that fall inside the generated pattern reduce the available space.
        val taken = excludedUsernames.asSequence()
            .filter { name ->
                name.length == prefix.length + digits &&
                    name.startsWith(prefix) &&
                    name.substring(prefix.length).all { it in '0'..'9' }
            }
            .toCollection(LinkedHashSet())
        // Example: prefix "A", 2 digits, excluded {"A05", "A5", "B05"} keeps only "A05" as taken,
        // so 99 remain and a count of 100 throws UsernameSpaceExhaustedException.
        val available = maxCombinations - taken.size
        if (count > available) {
            throw UsernameSpaceExhaustedException(count, available.coerceAtLeast(0), digits, prefix)
        }
        // Seeded with the taken names so new names never repeat an excluded one or each other.
        // Rejected draws are retried, so counts near the limit take more draws.
        val used = taken.toCollection(LinkedHashSet<String>(taken.size + count))
        val result = ArrayList<GeneratedUser2>(count)
        while (result.size < count) {
            val username = prefix + randomDigits(digits)
            if (used.add(username)) {
                val password = if (passwordLength != null) {
                    if (numericPasswords) {
                        randomDigits(passwordLength)
                    } else {
                        // Each character is drawn uniformly from the 57-character literal below,
                        // and nextInt(57) covers every index of it.
                        val builder = StringBuilder(passwordLength)
                        for (index in 0 until passwordLength) {
                            builder.append(
                                "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"[random.nextInt(57)]
                            )
                        }
                        builder.toString()
                    }
                } else {
                    null
                }
                result.add(GeneratedUser2(username, password))
            }
        }
        return result
    }

    suspend fun resolveProfile(
        customer: String,
        username: String,
        requestedProfile: String,
        tag: String,
    ): CardRenewalReceipt {
        // The username is trimmed and must be non-blank. The profile is assigned first and then
        // verified by reading it back.
        val actual = username.trim()
        require(actual.isNotBlank())
        assignProfile(customer, actual, requestedProfile)

        // Read the user back until the router reports one of the expected profiles.
        repeat(3) { attempt ->
            findUsersByName(actual, customer).singleOrNull()?.raw?.let { record ->
                val expected = listOf(requestedProfile, tag)
                    .map { it.trim().lowercase() }
                    .filter { it.isNotBlank() }
                    .toSet()
                // The first non-blank field wins, so a blank "actual-profile" falls through to
                // "profile" and the later fields. It is trimmed and lowercased like the expected set.
                val actualProfile = listOf(
                    record["actual-profile"],
                    record["profile"],
                    record["profile-name"],
                    record["profile-id"],
                ).firstOrNull { !it.isNullOrBlank() }?.trim()?.lowercase()

                // On a match, the receipt records the tag as expected and the row's raw
                // actual-profile as reported.
                if (actualProfile != null && actualProfile in expected) {
                    return CardRenewalReceipt(
                        username = actual,
                        expectedProfile = tag,
                        actualProfile = record["actual-profile"],
                    )
                }
            }

            // Waits 300 ms after the first read and 600 ms after the second, with no wait after
            // the third before the throw.
            if (attempt < 2) {
                delay(((attempt + 1) * 300).toLong())
            }
        }

        throw CardRenewalReadbackFailedException()
    }

    suspend fun addUsers(
        users: List<GeneratedUser2>,
        customer: String,
        fieldValue: Int,
        fieldName: String,
    ): BatchProcessingOutcome {
        // An empty list returns an empty outcome without contacting the router.
        if (users.isEmpty()) return BatchProcessingOutcome()

        val created = mutableListOf<GeneratedUser2>()
        val existing = mutableListOf<GeneratedUser2>()
        val failed = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        // Captured once for all chunks, so indexing stops for every later success once the
        // connection count moves.
        val batchRevision = apiClient.commandCount.get()

        users.chunked(25).forEach { batch ->
            val commands = batch.map { user ->
                val params = mutableMapOf(
                    "customer" to customer,
                    "username" to user.username,
                    fieldName to fieldValue.toString(),
                )
                if (!user.password.isNullOrBlank()) params["password"] = user.password
                "/tool/user-manager/user/add" to params
            }
            // Each chunk of up to 25 adds is sent through runAll, and results are matched to users
            // by position. A missing result counts as a failure.
            val results = apiClient.runAll(commands)

            batch.forEachIndexed { index, user ->
                val result = results.getOrNull(index)
                    ?: Result.failure(IllegalStateException("Missing RouterOS result while creating cards"))
                if (result.isSuccess) {
                    recordSharedUsers(customer, user.username, result.getOrThrow(), batchRevision)
                    created += user
                } else {
                    val error = result.exceptionOrNull()
                        ?: IllegalStateException("Failed to create card ${user.username}")
                    if (isDuplicateError(error)) {
                        existing += user
                    } else {
                        failed += BatchItemFailure(error, user)
                    }
                }
            }
        }

        // Any unknown-parameter failure drops fieldName as the cached property, but only if it is
        // still the cached value.
        if (failed.isNotEmpty() && failed.any { isUnknownParameterError(it.error) }) {
            forgetCustomerName(fieldName)
        }
        return BatchProcessingOutcome(created, existing, failed)
    }

    suspend fun loadDatabase(name: String) {
        val normalizedName = name.trim()
        // Tries the name as given, then the name without its last extension, then the same name
        // under a "file" parameter. Only the last error propagates.
        runCatching {
            apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/database/load", mapOf("name" to normalizedName)))
        }.recoverCatching {
            // Retry with the name stripped of its extension.
            val fallback = normalizedName.substringBeforeLast('.', normalizedName)
            apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/database/load", mapOf("name" to fallback)))
        }.recoverCatching {
            apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/database/load", mapOf("file" to normalizedName)))
        }.getOrThrow()
    }

    suspend fun closeSession(sessionId: String) {
        // Tries remove first and falls back to close. An exception from close propagates; the
        // first error is dropped.
        runCatching {
            apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/session/remove", mapOf(".id" to sessionId)))
        }.onFailure {
            apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/session/close", mapOf(".id" to sessionId)))
        }
    }

    suspend fun saveBackup(requestedName: String?): String {
        // "My Backup.tar" becomes "My Backup" and then "My_Backup". A blank name, or one that
        // trims down to nothing such as "...", gets a timestamped default.
        val safeName = requestedName?.trim().orEmpty().ifBlank {
            "um-backup-${System.currentTimeMillis()}"
        }
            .replace(Regex("\\.(tar|umb)$", RegexOption.IGNORE_CASE), "")
            .replace(Regex("[^A-Za-z0-9._-]+"), "_")
            .trim('_', '.', '-')
            .ifBlank { "um-backup-${System.currentTimeMillis()}" }
        apiClient.send(RouterOsApiSession.buildCommand("/tool/user-manager/database/save", mapOf("name" to safeName)))
        // Returns the name actually saved, which can differ from the request.
        return safeName
    }

    suspend fun assignProfile(customer: String, username: String, profile: String) {
        // The send runs inside runWithRefresh, with the customer and the username as "numbers".
        runWithRefresh {
            apiClient.send(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/create-and-activate-profile",
                    mapOf("customer" to customer, "numbers" to username, "profile" to profile),
                ),
            )
        }
    }


    suspend fun findUsersByName(username: String, customer: String?): List<UserManagerUser> {
        // The trimmed username must be non-blank.
        val needle = username.trim()
        require(needle.isNotBlank())
        return mutex.withLock {
            // The cached list is reused while both session counters are unchanged and it is at most 30 s old.
            val cached = routerSession?.takeIf {
                it.connection == apiClient.commandCount.get() &&
                    it.mutation == apiClient.writeCount.get() &&
                    (System.nanoTime() - it.atNanos) in 0..30000000000L
            }
            // On a cache miss, fetchUserRecords applies the same check again and otherwise runs a
            // detailed print, all while this mutex is held.
            val all = cached?.users ?: fetchUserRecords()
            // Usernames match case-insensitively; customers match exactly after trimming, and only
            // when one is given.
            all.filter { user ->
                user.username.equals(needle, ignoreCase = true) &&
                    (customer.isNullOrBlank() || user.customer == customer.trim())
            }
        }
    }

    @JvmName("findUserByIdOrNull")
    suspend fun findUserById(id: String?, admin: Boolean): UserManagerUser? {
        // A null or blank id returns null without a query. The id format is not checked in this
        // overload.
        if (id.isNullOrBlank()) return null
        return withContext(dispatcher) {
            // admin prints every detail column; otherwise only id, username and customer are
            // requested.
            val c = if (admin) {
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/print",
                    singletonMap(".id", id),
                    detail = true
                )
            } else {
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/print",
                    singletonMap(".id", id),
                    attrs = listOf(".id", "username", "customer"),
                    detail = true
                )
            }
            apiClient.runCommands(c)
                .asSequence()
                .map { LinkedHashMap<String, String?>(it) }
                .filter { it[".id"] != null }
                .map { m ->
                    m["profile"]?.let { rawProfile ->
                        val rp = rawProfile.trim()
                        // A profile that is blank or only an internal id such as "*1A" yields an
                        // empty actual-profile, which toUserList then turns into null.
                        val isDummy = if (rp.isBlank()) true else DUMMY_PROFILE_PATTERN.matchEntire(rp) != null
                        // putIfAbsent keeps any actual-profile column the router already sent.
                        m.putIfAbsent("actual-profile", if (!isDummy) rp else "")
                    }
                    toUserList(listOf(m)).firstOrNull()
                }
                .firstOrNull()
        }
    }

    private fun userDataEqual(users: List<UserManagerUser>): Boolean {
        if (!customerId.equals("permissive", ignoreCase = true)) return true
        return users.none {
            it.customer.isNullOrBlank() || it.customer.trim().equals("*", ignoreCase = true)
        }
    }

    private suspend fun fetchUserRecords(): List<UserManagerUser> {
        val cached = routerSession
        // Reuses the snapshot under the same counter match and 30 s age limit as findUsersByName.
        val age = if (cached != null) System.nanoTime() - cached.atNanos else 0L
        if (cached != null &&
            cached.connection == apiClient.commandCount.get() &&
            cached.mutation == apiClient.writeCount.get() &&
            age in 0..30000000000L
        ) return cached.users
        val key = cachedKey
        val command = RouterOsApiSession.buildCommand(
            "/tool/user-manager/user/print",
            attrs = listOf(
                ".id", "address", "always-send-acct-on",
                "alwaysacct", "comment", "copy-from", "customer", "disabled",
                "download-limit", "expired", "last-caller-id", "last-disconnect-reason",
                "mac-address", "never-expire", "profile", "rate-limit-options",
                "shared-users", "simultaneous-use", "time-left", "totp-secret",
                "upload-limit", "uptime", "username"
            ),
            detail = true
        )
        val raw = apiClient.runCommands(command)
            .map { LinkedHashMap<String, String?>(it) }
        val users = expandProfileGroups(raw)
        // Stamped with the counters read after the fetch, unlike refreshUsers, which uses the
        // values from before it.
        routerSession = UserInventory(apiClient.commandCount.get(), apiClient.writeCount.get(), System.nanoTime(), ArrayList(users))
        return users
    }

    private fun expandProfileGroups(records: List<MutableMap<String, String?>>): List<UserManagerUser> {
        val out = ArrayList<UserManagerUser>(records.size)
        var lastName: String? = null
        for (raw in records) {
            // A real profile name stays as the trimmed name. A blank profile or an internal id
            // becomes "", and such rows keep their profile column unchanged.
            val bareProfile = raw["profile"]?.let { p ->
                val t = p.trim()
                if (t.isEmpty() || !DUMMY_PROFILE_PATTERN.matches(t)) t else ""
            }
            // A row without a profile takes its name column as the profile when one exists.
            if (bareProfile == null) {
                val nameKey = raw["name"]
                if (nameKey != null) raw.putIfAbsent("profile", nameKey)
            } else if (bareProfile.isNotEmpty()) {
                raw.putIfAbsent("actual-profile", bareProfile)
                // A real profile name moves to actual-profile, and profile is overwritten with the
                // row's name when it has one.
                raw["profile"] = raw["name"] ?: bareProfile
            }
            val recName = raw[".id"]
            // The most recent row id starting with '*' is carried forward as the group for this
            // row and for later rows that lack one.
            if (recName != null && recName.startsWith('*')) lastName = recName
            raw.putIfAbsent("group", lastName)
            // Rows without a username or name are dropped by toUserList.
            val user = toUserList(listOf(raw)).firstOrNull() ?: continue
            out.add(user)
        }
        return out
    }

    private suspend fun fetchCustomerNames(): List<String> {
        val groupId = ensureCustomerGroupId()
        if (groupId == null) return listOf("default")
        return runCatching {
            val command = RouterOsApiSession.buildCommand("/tool/user-manager/customer/print", singletonMap("role", groupId), attrs = listOf("username"), detail = true)
            apiClient.runCommands(command)
                .mapNotNull { it["username"] }
                .asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .toMutableSet().apply { add("default") }
                .toList()
        }.getOrElse { error(it.message.orEmpty()) }
    }

    private suspend fun ensureCustomerGroupId(): String? {
        cachedKey?.let { return it }
        val key = runCatching {
            val command = RouterOsApiSession.buildCommand("/user-manager/customer/find", singletonMap("username", customerId), attrs = listOf(".id"), detail = true)
            apiClient.runCommands(command).mapNotNull { it[".id"] }.firstOrNull()
        }.getOrElse { error(it.message.orEmpty()) }
        if (key != null) cachedKey = key
        return key
    }

    suspend fun addUserDraft(draft: Map<String, String>, sharedUsers: Boolean) {
        val prefix = draft["profile"].orEmpty()
        // The audit reservation uses the draft's profile as its prefix and may be null, in which
        // case nothing is committed.
        val refresh = settings.reserve(AuditSource.UM_GENERATED, settings.requireRouter(), prefix)
        val igetFile = RouterOsApiSession.buildCommand("/tool/user-manager/customer/set", mapOf("numbers" to "0", "password-only" to "no"), detail = true)
        // A customer set on item "0" runs before the add, and its failure propagates before any
        // audit commit.
        apiClient.runCommands(igetFile)
        val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/add",
            draft.filterValues { !it.isBlank() } + if (sharedUsers) singletonMap("shared-users", "1") else buildMap {})
        // A failed add is audited as unsuccessful with no user created. Only after a successful
        // add is the new user disabled and the audit recorded.
        try{
            apiClient.runCommands(command)
        }
        catch (exception: Throwable) {
            if (refresh != null) settings.commit(refresh, 0, false)
            throw exception
        }
        // Requires a "username" key in the draft; without it a NullPointerException is thrown
        // after the add has already run.
        disableUser(draft["username"]!!)
        if (refresh != null) settings.commit(refresh, 1, true)
    }

    suspend fun setSharedUsers(level: Int, customer: String, user: String, password: String?) {
        val m = mutableMapOf("customer" to customer, "username" to user)
            .also { if (!password.isNullOrBlank()) it["password"] = password }
        try {
            // Goes through addUser(Map, false), so a created id is indexed by recordSharedUsers.
            // An unknown-parameter error retries once with "shared-users-count".
            addUser(m + mapOf("shared-users" to level.toString()), false)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            if (isUnknownParameterError(exception)) {
                addUser(m + mapOf("shared-users-count" to level.toString()), false)
            } else {
                throw exception
            }
        }
    }


    suspend fun setUsersDisabled(ids: ArrayList<String>, disabled: Boolean, progress: (Int, Int) -> Unit) {
        // An empty list returns without calling progress.
        if (ids.isEmpty()) return
        val total = ids.size
        val word = if (disabled) "yes" else "no"
        var done = 0
        // progress first reports (0, total) and then the running success count after each chunk.
        // For 60 ids: (0,60), (25,60), (50,60), (60,60).
        progress(done, total)
        for (chunk in ids.chunked(25)) {
            val cmds = chunk.map { id ->
                "/tool/user-manager/user/set" to mapOf(".id" to id, "disabled" to word)
            }
            val results = apiClient.runAll(cmds)
            done += results.count { it.isSuccess }
            progress(done, total)
            // The first failure in a chunk is thrown after progress is reported, and earlier
            // chunks stay applied.
            results.firstOrNull { it.isFailure }?.getOrThrow()
            if (results.size != chunk.size) {
                error("Update result incomplete")
            }
        }
    }

    suspend fun removeUser(id: String) {
        // Uses the String overload, so an id not in "*" plus hex form throws before anything is
        // removed.
        val user = findUserById(id, true)
        val profile = when (user) {
            null -> ""
            else -> user.actualProfile.orEmpty()
        }
        // The deletion audit is reserved before the remove and committed with 1 only after it
        // succeeds. A failed remove propagates with nothing committed.
        val audit = settings.reserveDeletion(settings.requireRouter(), false)
        val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/remove", mapOf(".id" to id))
        apiClient.runCommands(command)
        if (audit != null) settings.commit(audit, 1)
    }

    suspend fun <T> runWithRefresh(block: suspend () -> T): T {
        // The check built below compares against this value whenever it runs.
        val session = apiClient.commandCount.get()
        // The enclosing element's check is chained first, so nested calls fail if any outer
        // scope's connection changed.
        val outer = coroutineContext[DispatcherKeyElement.Key]
        // The block runs in a scope that stays current only while the enclosing scope and the session it started on do.
        return withContext(DispatcherKeyElement { outer?.dispatcher?.invoke(); check(apiClient.commandCount.get() == session) { "تغير اتصال الراوتر؛ أعد فتح العملية" } }) {
            block()
        }
    }

    suspend fun removeUsers(ids: List<String>, progress: (Int, Int) -> Unit) {
        if (ids.isEmpty()) return
        val totalToDelete = ids.size
        var deleted = 0
        var wouldSucceed = true
        progress(deleted, totalToDelete)
        // Reserved once for the whole list; every exit through success or exception commits it
        // when it is non-null.
        val audit = settings.reserveDeletion(settings.requireRouter(), false)
            try {
            for (overCap in ids.chunked(25)) {
                val cmds = overCap.map { "/tool/user-manager/user/remove" to mapOf(".id" to it) }
                val results = apiClient.runAll(cmds)
                if (results.size != overCap.size) {
                    wouldSucceed = false
                }

                // Example: 30 ids with one failure in the second chunk report (0,30), (25,30),
                // (29,30), then throw, and the audit is committed with 29 and false.
                deleted += results.count { !it.isFailure }
                progress(deleted, totalToDelete)
                results.firstOrNull { it.isFailure }?.getOrThrow()

                if (results.size != overCap.size) {
                    error("Deletion result incomplete")
                }
            }
        } catch (exception: Throwable) {
            // Any exception, including cancellation, commits the partial count as unsuccessful
            // before rethrowing.
            if (audit != null) settings.commit(audit, deleted, false)
            throw exception
        }
        if (audit != null) settings.commit(audit, deleted, wouldSucceed)
    }

    suspend fun disableUser(id: String) {
        // Disables by row id with no format check. Errors propagate.
        val d = RouterOsApiSession.buildCommand("/tool/user-manager/user/set", mapOf(".id" to id, "disabled" to "yes"))
        apiClient.runCommands(d)
    }

    suspend fun setCustomer(id: String, patch: LinkedHashMap<String, String>) {
        // Blank values are dropped, and the id is added last so it replaces any ".id" key in the
        // patch.
        val f = patch.filterValues { !it.isBlank() }
        val b = RouterOsApiSession.buildCommand("/tool/user-manager/customer/set", f + mapOf(".id" to id))
        apiClient.runCommands(b)
    }

    suspend fun setRouter(id: String, params: Map<String, String>) {
        // Same blank filtering and id handling as setCustomer, sent to the router set command.
        val f = params.filterValues { !it.isBlank() }
        val b = RouterOsApiSession.buildCommand("/tool/user-manager/router/set", f + mapOf(".id" to id))
        apiClient.runCommands(b)
    }
}
