package app.network2

import app.dashboard.RouterTask
import app.mikrotik.api.MikroTikApiClient
import app.settings2.AuditFileStore
import e9.d_2
import kotlinx.coroutines.Dispatchers
import v7.n_2
import java.security.SecureRandom

// This file is one section of the CustomerProfileSyncer class. It covers resolving a
// customer's profile, building a user summary from router records, and adding
// customers, routers and users, plus rebuilding the user-manager database.
// Members used here that are declared in other sections:
//   fun firstNonBlank(vararg ss: String?): String?
//   fun hasPositiveNumber(s: String?): Boolean
//   fun parseByteCount(s: String?): Long?
//   suspend fun getFilteredSessions(id: String?, user: String, customer: String?): List<Map<String, String?>>
//   suspend fun findUserById(id: String, flag: Boolean): UserManagerUser?
//   suspend fun runWithRefresh(callback: RouterTask): UserManagerUser?
class CustomerProfileSyncer(
    val apiClient: MikroTikApiClient,
    val settings: AuditFileStore,
) {
    val dispatcher = n_2(Dispatchers.IO.limitedParallelism(3))
    val dispatcher2 = d_2()
    val customerId = "trial"
    val lock = Any()
    val columnList = "1234567890"
    val random = SecureRandom()

    @Volatile
    var routerSession: UserInventory? = null

    @Volatile
    var clientState: UserAddressIndex? = null

    @Volatile
    var cachedId: String? = null

    @Volatile
    var customerName: String? = null

    @Volatile
    var cachedKey: String? = null

    suspend fun resolveProfile(
        customer: String,
        username: String,
        customerSource: String,
    ): String {
        // Only the "numbers" source resolves to a record id; every other source, and any cache
        // miss, falls back to the username unchanged.
        if (customerSource != "numbers") return username

        val cache = clientState ?: return username
        // The cached index is trusted only while the client's command counter still equals the
        // value recorded with it; any command sent since makes it stale, and the plain username is
        // used instead.
        if (cache.connection != apiClient.commandCount.get()) return username

        val recordId = cache.ids[Pair(username, customer)] ?: return username
        val user = findUserById(recordId, forceRefresh = false)
        // A record id that now resolves to another username or customer means the card changed
        // since the lookup; failing here stops a caller from acting on a different account.
        if (user == null || user.username != username || user.customer != customer) {
            throw IllegalStateException("تغير حساب الكرت؛ أعد البحث")
        }

        return recordId
    }

    suspend fun fetchUserSummary(
        usernameInput: String,
        customerInput: String?,
        userId: String? = null,
    ): CardDetails2 {
        val username = usernameInput.trim()
        require(!username.isBlank())
        val exactUser =
            if (userId != null) {
                findUserById(userId, forceRefresh = false)
            } else {
                runWithRefresh(
                    RouterTask(this, username, customerInput),
                )
            }

        val user = exactUser?.raw ?: throw IllegalArgumentException("الكرت غير موجود")
        // Username must match exactly after trimming; the customer is checked only when the caller
        // supplied a non-blank one, and is compared trimmed.
        if (user["username"] != username ||
            !customerInput.isNullOrBlank() &&
            user["customer"] != customerInput.trim()
        ) {
            throw IllegalStateException("تغير حساب الكرت؛ أعد البحث")
        }

        val uniqueId = user[".id"]
        val profile =
            firstNonBlank(
                user["actual-profile"],
                user["last-seen-profile"],
                user["profile"],
                user["profile-name"],
                user["profile-id"],
            )
        val customer = user["customer"] ?: customerInput
        val sessions =
            getFilteredSessions(
                uniqueId,
                username,
                customer,
            )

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
                    duration =
                        firstNonBlank(
                            session["uptime"],
                            session["duration"],
                            session["time"],
                            session["used-time"],
                        ),
                    address = firstNonBlank(session["ip"], session["address"], session["ip-address"], session["user-ip"]),
                    macAddress = firstNonBlank(session["mac"], session["mac-address"], session["calling-station-id"]),
                    downloadBytes = parseByteCount(download),
                    uploadBytes = parseByteCount(upload),
                    raw = session,
                )
            }

        // Minimum is taken on the raw strings, so the earliest start is only correct when all
        // sessions use the same sortable time format.
        val start = parsedSessions.mapNotNull { it.start }.minOrNull()
        val hasStarted =
            when {
                // Any session at all counts as started, before uptime or last-seen are looked at;
                // a last-seen of "never" alone does not.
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

        // Marks the card used when no active profile remains but used time is positive; status,
        // disabled and expired flags are then never consulted.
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

                    // The order decides conflicts: a status text wins over the disabled flag, and
                    // "disabled" beats an "expired" value of no. Status is matched by substring,
                    // so "inactive" counts as active and returns false.
                    when {
                        status.contains("expired") ||
                            status.contains("انته") ||
                            status.contains("منتهي") -> true

                        status.contains("valid") || status.contains("active") || status.contains("ساري") -> false

                        disabled == "yes" || disabled == "true" -> true

                        expired == "yes" || expired == "true" -> true

                        expired == "no" || expired == "false" -> false

                        else -> {
                            // Last resort when no flag is decisive; yields null (unknown) when no
                            // remaining-time field exists, and true only for zero or
                            // "none"/"expired" values.
                            val left =
                                firstNonBlank(
                                    user["time-left"],
                                    user["uptime-left"],
                                    user["validity-left"],
                                    user["remaining"],
                                    user["remaining-time"],
                                )?.trim()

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

        // The router's own counter is preferred; session totals are a fallback, and a sum of 0
        // becomes null so "no data" is not shown as zero bytes.
        val downloadUsed =
            parseByteCount(user["download-used"])
                ?: parsedSessions.mapNotNull { it.downloadBytes }.sum().takeIf { it > 0 }

        val uploadUsed =
            parseByteCount(user["upload-used"])
                ?: parsedSessions.mapNotNull { it.uploadBytes }.sum().takeIf { it > 0 }

        // A blank or absent input customer falls back to the router's value; a blank result
        // becomes null.
        val display = firstNonBlank(customerInput?.trim(), user["customer"])?.takeIf { !it.isBlank() }

        return CardDetails2(
            username = username,
            customer = display,
            profile = profile,
            hasStarted = hasStarted,
            isUsed = logicUnion,
            sessionStart = start,
            downloadUsed = downloadUsed,
            uploadUsed = uploadUsed,
            sessions = parsedSessions,
            userRaw = user,
        )
    }

    suspend fun addCustomer(payload: LinkedHashMap<String, String>) {
        // Blank values are dropped so the command carries no empty parameters; a payload of only
        // blanks sends the add with none.
        val filtered = payload.filterValues { !it.isBlank() }
        apiClient.runCommands(
            MikroTikApiClient.buildCommand("/tool/user-manager/customer/add", filtered),
        )
    }

    fun randomDigits(length: Int): String {
        val builder = StringBuilder(length)
        repeat(length) {
            // Each character is '0' plus 0..9 from SecureRandom, e.g. length 4 gives something
            // like "4071"; length 0 returns an empty string and a negative length makes
            // StringBuilder throw.
            builder.append(('0'.code + random.nextInt(10)).toChar())
        }
        return builder.toString()
    }

    suspend fun addRouter(payload: Map<String, String>) {
        apiClient.runCommands(
            MikroTikApiClient.buildCommand(
                "/tool/user-manager/router/add",
                payload.filterValues { !it.isBlank() },
            ),
        )
    }

    suspend fun rebuildDatabase() {
        // Millisecond timestamp gives each save its own name, e.g.
        // um-safe-maintenance-1700000000000.
        val saveName = "um-safe-maintenance-${System.currentTimeMillis()}"
        // The save must succeed before any rebuild is tried; a failed save is rethrown and no
        // rebuild runs.
        runCatching {
            apiClient.runCommands(
                MikroTikApiClient.buildCommand(
                    "/tool/user-manager/database/save",
                    mapOf("name" to saveName),
                ),
            )
        }.getOrThrow()
        // The slash-path form is tried first; any failure from it is swallowed and the spaced
        // command form is tried instead.
        val exactRouterOsV7 =
            runCatching {
                apiClient.runCommands(
                    MikroTikApiClient.buildCommand(
                        "/tool/user-manager/database/rebuild",
                        emptyMap(),
                    ),
                )
            }
        // Success of the first form ends the method, so the spaced alias is never sent twice.
        if (exactRouterOsV7.isSuccess) return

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
        apiClient.runCommands(
            MikroTikApiClient.buildCommand("/user/add", payload.filterValues { !it.isBlank() }),
        )
    }
}
