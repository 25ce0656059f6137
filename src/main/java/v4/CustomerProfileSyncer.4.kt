package v4

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.settings2.AuditFileStore
import app.navigation.singletonMap
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.SessionScope
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class CustomerProfileSyncer(
    private val apiClient: RouterOsApiSession,
    private val settings: AuditFileStore,
    private val dispatcher: v7.n_2,
    private val dispatcher2: Mutex,
    private val customerId: String,
    private val columnList: String,
    private val random: SecureRandom = SecureRandom()
) {
    @Volatile private var routerSession: UserInventory? = null
    @Volatile private var clientState: UserAddressIndex? = null
    @Volatile private var customerName: String? = null
    @Volatile private var cachedKey: String? = null

    /**
     * The needle is matched case-insensitively on username. A null or blank customer matches every
     * customer; any other customer is trimmed and compared exactly.
     */
    suspend fun findUsers(username: String, customer: String?): List<UserManagerUser> {
        val needle = username.trim()
        require(needle.isNotBlank())
        return dispatcher2.withLock {
            // The cached list is reused while both session counters are unchanged and it is at most 30 s old.
            val cached = routerSession?.takeIf {
                it.connection == apiClient.commandCount.get() &&
                    it.mutation == apiClient.writeCount.get() &&
                    (System.nanoTime() - it.atNanos) in 0..30000000000L
            }
            // The fetch runs under the mutex, so concurrent callers share one refresh.
            val all = cached?.users ?: fetchUserRecords()
            all.filter { user ->
                user.username.equals(needle, ignoreCase = true) &&
                    (customer.isNullOrBlank() || user.customer == customer.trim())
            }
        }
    }

    suspend fun findUserById(id: String?, admin: Boolean): UserManagerUser? {
        if (id.isNullOrBlank()) return null
        return withContext(dispatcher) {
            // Admins get every attribute. Other callers see only .id, username and customer.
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
                .map { toRecord(it) }
                .filter { it[".id"] != null }
                .map { m ->
                    m["profile"]?.let { rawProfile ->
                        val rp = rawProfile.trim()
                        val isDummy = if (rp.isBlank()) true else DUMMY_PROFILE_PATTERN.matchEntire(rp) != null
                        // actual-profile is "" for a blank or dummy profile, so callers can tell
                        // "no real profile" from a missing field.
                        m.putIfMissing("actual-profile", if (!isDummy) rp else "")
                    }
                    m.toUserFromPrint()
                }
                .firstOrNull()
        }
    }

    suspend fun fetchUserSnapshot(forceRefresh: Boolean = false): UserAddressIndex {
        return withContext(dispatcher) {
            dispatcher2.withLock {
                val cached = clientState
                val stamp = System.nanoTime()
                // The cached snapshot is reused only within its 60 s deadline, and, for the
                // "permissive" customer, only while no user has a blank or "*" customer.
                // forceRefresh skips the cache.
                if (!forceRefresh && cached != null && deadlineNotExceeded(cached.deadlineNanos, stamp) && userDataEqual(cached.snapshot.users)) {
                    return@withLock cached.snapshot
                }
                val model = fetchUseCase()
                clientState = UserAddressIndex(model, System.nanoTime() + 60_000_000_000L)
                model
            }
        }
    }

    private fun userDataEqual(users: List<UserManagerUser>): Boolean {
        // Only the "permissive" customer checks cached users. For any other customer the cached
        // users always count as current.
        if (!customerId.equals("permissive", ignoreCase = true)) return true
        return users.none {
            it.customer.isBlank() || it.customer.trim().equals("*", ignoreCase = true)
        }
    }

    private fun fetchUseCase(): UserInventory {
        val customers = fetchCustomerNames()
        if (columnList == "default") return UserInventory(customers, emptyList())
        val users = fetchUserRecords()
        return UserInventory(customers, users)
    }

    private fun fetchUserRecords(): List<UserManagerUser> {
        // The same 30 s and counter check as in findUsers, so callers that do not hold the mutex
        // also reuse a fresh list.
        val cached = routerSession
        val age = if (cached != null) System.nanoTime() - cached.atNanos else 0L
        if (cached != null &&
            cached.connection == apiClient.commandCount.get() &&
            cached.mutation == apiClient.writeCount.get() &&
            age in 0..30000000000L
        ) return cached.users
        val key = cachedKey
        val command = RouterOsApiSession.buildCommand(
            "/tool/user-manager/user/print",
            key, false,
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
            .map { it.toRecord() }
        val users = expandProfileGroups(raw)
        // The counters are read after the print command runs. The command itself therefore does
        // not make the cached list stale.
        routerSession = UserInventory(users, connection = apiClient.commandCount.get(), mutation = apiClient.writeCount.get())
        return users
    }

    /**
     * Records are processed in order. The "group" of each record is the most recent ".id" starting
     * with '*' at or before it, or null until one is seen.
     */
    private fun expandProfileGroups(records: List<RouterResponse>): List<UserManagerUser> {
        val out = ArrayList<UserManagerUser>(records.size)
        var lastName: String? = null
        for (raw in records) {
            val bareProfile = raw["profile"]?.let { p ->
                val t = p.trim()
                // A profile matching DUMMY_PROFILE_PATTERN becomes "" and leaves the record
                // unchanged. A blank profile also yields "".
                if (t.isEmpty() || !DUMMY_PROFILE_PATTERN.matches(t)) t else ""
            }
            if (bareProfile == null) {
                // A record with no profile gets its "name" as profile, unless a profile is already
                // present.
                val nameKey = raw["name"]
                if (nameKey != null) raw.putIfMissing("profile", nameKey)
            } else if (bareProfile.isNotEmpty()) {
                raw.putIfMissing("actual-profile", bareProfile)
                // "profile" is overwritten with "name" when present. The real value is kept in
                // "actual-profile".
                raw["profile"] = raw["name"] ?: bareProfile
            }
            val recName = raw[".id"]
            if (recName != null && recName.startsWith('*')) lastName = recName
            raw.putIfMissing("group", lastName)
            val user = raw.toUserFromPrint()
            out.add(user)
        }
        return out
    }

    private fun fetchCustomerNames(): List<String> {
        val groupId = ensureCustomerGroupId()
        // Without a customer group id the list is just "default".
        if (groupId == null) return listOf("default")
        return runCatching {
            val command = RouterOsApiSession.buildCommand("/tool/user-manager/customer/print", singletonMap("role", groupId), attrs = listOf("username"), detail = true)
            apiClient.runCommands(command)
                .map { it.toRecord() }
                .mapNotNull { it["username"] }
                .asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .toMutableSet().apply { add("default") }
                .toList()
        }.getOrElse { error(it.message.orEmpty()) }
    }

    private fun ensureCustomerGroupId(): String? {
        cachedKey?.let { return it }
        val key = runCatching {
            val command = RouterOsApiSession.buildCommand("/user-manager/customer/find", singletonMap("username", customerId), attrs = listOf(".id"), detail = true)
            apiClient.runCommands(command).map { it.toRecord() }.mapNotNull { it[".id"] }.firstOrNull()
        }.getOrElse { error(it.message.orEmpty()) }
        // Only a found id is cached. A missing customer is looked up again on the next call.
        if (key != null) cachedKey = key
        return key
    }

    suspend fun addUser(draft: Map<String, String>, sharedUsers: Boolean) {
        val prefix = draft["profile"]?.let(::auditPrefixForProfile).orEmpty()
        val refresh = settings.auditEligible(prefix, false)
        val igetFile = RouterOsApiSession.buildCommand("/tool/user-manager/customer/set", mapOfPairs("numbers" to "0", "password-only" to "no"), detail = true)
        apiClient.runCommands(igetFile)
        val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/add",
            clean(draft) + if (sharedUsers) singletonMap("shared-users", "1") else buildMap {})
        // The finally block runs even if the add fails. The new user is then disabled and the
        // audit recorded whatever the outcome.
        try{
            apiClient.runCommands(command)
        }
        finally {
            // The draft must contain "username"; otherwise this throws NullPointerException.
            disableUser(draft["username"]!!)
                    if (refresh != null) settings.recordAudit(refresh, 1, true)
        }
    }

    suspend fun setSharedUsers(level: Int, customer: String, user: String, password: String?) {
        val m = mutableMapOf("customer" to customer, "username" to user)
            .also { if (!password.isNullOrBlank()) it["password"] = password }
        try {
            addUser(m + mapOf("shared-users" to level.toString()), false)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            if (exception.canRetry()) {
                // A retryable failure is retried once with the key "shared-users-count" in place
                // of "shared-users".
                addUser(m + mapOf("shared-users-count" to level.toString()), false)
            } else {
                throw exception
            }
        }
    }


    suspend fun setUsersDisabled(ids: ArrayList<String>, disabled: Boolean, progress: (Int, Int) -> Unit) {
        if (ids.isEmpty()) return
        val total = ids.size
        val word = if (disabled) "yes" else "no"
        var done = 0
        // Progress is reported once at 0 before any request. After that it is reported per chunk
        // of 25; for example, 60 ids report 0, 25, 50, 60.
        progress(done, total)
        for (chunk in ids.chunked(25)) {
            val cmds = chunk.map { id ->
                "/tool/user-manager/user/set" to mapOf(".id" to id, "disabled" to word)
            }
            apiClient.runAll(cmds)
            done += chunk.size
            progress(done, total)
        }
    }

    suspend fun removeUser(id: String) {
        // The user is read before removal because its profile picks the audit entry and is
        // unreadable afterwards. An unknown id audits with profile "".
        val user = findUserById(id, true)
        val profile = when (user) {
            null -> ""
            else -> user.actualProfile.orEmpty()
        }
        val audit = settings.auditEligible(profile, false)
        val command = RouterOsApiSession.buildCommand("/tool/user-manager/user/remove", singletonMap(".id", id))
        apiClient.runCommands(command)
        if (audit != null) settings.recordAudit(audit, 1)
    }

    suspend fun <T> runWithRefresh(block: suspend () -> T): T {
        val session = apiClient.commandCount.get()
        val outer = coroutineContext[SessionScope]
        // The block runs in a scope that stays current only while the enclosing scope and the session it started on do.
        return withContext(SessionScope { outer?.isCurrent?.invoke() != false && apiClient.commandCount.get() == session }) {
            block()
        }
    }

    suspend fun removeUsers(ids: List<String>, progress: (Int, Int) -> Unit) {
        if (ids.isEmpty()) return
        val totalToDelete = ids.size
        var deleted = 0
        var wouldSucceed = true
        progress(deleted, totalToDelete)
        val audit = settings.auditEligible("", false)
            try {
            for (overCap in ids.chunked(25)) {
                val cmds = overCap.map { "/tool/user-manager/user/remove" to mapOf(".id" to it) }
                val results = apiClient.runAll(cmds)
                if (results.size != overCap.size) {
                    wouldSucceed = false
                }

                // Only successful results count, so the progress and audit totals are the actual
                // number of users deleted.
                deleted += results.count { !it.isFailure }
                progress(deleted, totalToDelete)
                // Progress is reported before the first failure of the chunk is thrown. Later
                // chunks are not attempted.
                results.firstOrNull { it.isFailure }?.getOrThrow()

                if (results.size != overCap.size) {
                    error("Deletion result incomplete")
                }
            }
        } catch (exception: Throwable) {
            // A failed run still audits the deletions completed so far, marked unsuccessful.
            if (audit != null) settings.recordAudit(audit, deleted, false)
            throw exception
        }
        if (audit != null) settings.recordAudit(audit, deleted, wouldSucceed)
    }

    suspend fun disableUser(id: String) {
        val d = RouterOsApiSession.buildCommand("/tool/user-manager/user/set", mapOf(".id" to id, "disabled" to "yes"))
        apiClient.runCommands(d)
    }

    suspend fun setCustomer(id: String, patch: LinkedHashMap<String, String>) {
        // Blank values are dropped so they are never sent. ".id" is added last and replaces any
        // ".id" in the patch.
        val f = patch.filterValues { !it.isBlank() }
        val b = RouterOsApiSession.buildCommand("/tool/user-manager/customer/set", f + mapOf(".id" to id))
        apiClient.runCommands(b)
    }

    suspend fun setRouter(id: String, params: Map<String, String>) {
        val f = params.filterValues { !it.isBlank() }
        val b = RouterOsApiSession.buildCommand("/tool/user-manager/router/set", f + mapOf(".id" to id))
        apiClient.runCommands(b)
    }
}
