package v4

import app.telegram.UsernameSpaceExhaustedException
import errors.isCommandRejected
import errors.isNotFoundError
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings2.AuditFileStore
import app.mikrotik.api.RouterOsApiSession

internal class CustomerProfileSyncer(
    private val apiClient: RouterOsApiSession,
    private val settings: AuditFileStore,
    private val dispatcher2: e9.d_2,
    private val customerId: String,
    private val columnList: String,
) {
    private val lock = Any()
    private val random = SecureRandom()

    @Volatile private var routerSession: UserInventory? = null
    @Volatile private var clientState: UserAddressIndex? = null
    @Volatile private var cachedId: String? = null
    @Volatile private var customerName: String? = null
    @Volatile private var cachedKey: String? = null

    internal suspend fun fetchUsers(): List<SystemUser> =
        (apiClient.sendWord("/user/print") as List<Map<String, String>>).mapNotNull { raw ->
            val username = firstNonBlank(raw["name"], raw["username"]) ?: return@mapNotNull null
            SystemUser(
                raw[".id"],
                username,
                firstNonBlank(raw["group"], raw["group-name"]),
                raw["disabled"].isTruthy(),
                firstNonBlank(raw["last-logged-in"], raw["last-login"]),
                raw["comment"],
                raw
            )
        }

    private suspend fun findUserById(id: String, wantBalance: Boolean): UserManagerUser? {
        // The id must be an asterisk followed by hex digits. It is checked before being put into
        // the "=from=" word, so no other text can reach the command.
        if (!Regex("\\*[0-9a-fA-F]+").matches(id)) {
            throw IllegalArgumentException("Invalid User Manager ID")
        }
        val rows = try {
            apiClient.runCommands(buildList {
                add("/tool/user-manager/user/print")
                add("=from=$id")
                if (wantBalance) add("=.proplist=$customerId")
            }) as List<Map<String, String>>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An id that does not exist is treated as an absent user, not as a failure.
            if (isNotFoundError(e)) return null
            if (!isCommandRejected(e)) throw e
            // Fall back to listing all users and filtering locally.
            apiClient.runCommands(buildList {
                add("/tool/user-manager/user/print")
                if (wantBalance) add("=.proplist=$customerId")
            }) as List<Map<String, String>>
        }
        // This returns null when no row matches the id, and also when more than one row does.
        return rows.toUserList().singleOrNull { it.id == id }
    }

    private suspend fun findPassword(username: String, customer: String?): String? {
        val name = username.trim()
        val user = runSerialized {
            refreshUsers().firstOrNull { it.username == name && it.customer == customer }
        }
        return user?.password
    }

    suspend fun countUsers(): UserCounts {
        val rows = try {
            apiClient.runCommands(listOf("/tool/user-manager/user/print", "=.proplist=disabled")) as List<Map<String, String>>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!isCommandRejected(e)) throw e
            val users = refreshUsers()
            // The fallback lists all users, which is a heavier request, but it gives the same
            // three counts.
            val disabled = users.count { it.disabled }
            return UserCounts(users.size, users.size - disabled, disabled)
        }
        val disabled = rows.count { it["disabled"].isTruthy() }
        return UserCounts(rows.size, rows.size - disabled, disabled)
    }

    suspend fun refreshUsers(
        wantBalance: Boolean = false,
        singleId: String? = null,
        useGeneration: ((Long) -> Unit)? = null,
    ): List<UserManagerUser> {
        // A single-id lookup returns at most one user and never updates the caches.
        singleId?.let { return listOfNotNull(findUserById(it, wantBalance)) }

        val startEpoch = apiClient.epoch.get()
        val beforeGeneration = apiClient.generation.get()
        val capturesGeneration = useGeneration != null
        val list = if (wantBalance || capturesGeneration) {
            val propList = buildList {
                add("/tool/user-manager/user/print")
                add("=.proplist=" + if (wantBalance)
                    customerId
                else
                    "$customerId,password,uptime-used,download-used,upload-used,last-seen,comment,email,phone,location,ip-address")
            }
            if (useGeneration != null) {
                withContext(Dispatchers.IO) {
                    apiClient.streamCommands(propList) { _, generation -> useGeneration(generation) }
                }
            } else {
                apiClient.runCommands(propList)
            }
        } else {
            apiClient.sendWord("/tool/user-manager/user/print")
        } as List<Map<String, String>>

        val users = list.toUserList()
        // Cache only when the session did not change while the request was running.
        if (startEpoch == apiClient.epoch.get() && beforeGeneration == apiClient.generation.get()) {
            val columns = customerId.split(',').toSet()
            val snapshotTime = System.nanoTime()
            // The snapshot keeps only the fields named in customerId, so the cached users hold
            // fewer columns than the list that is returned.
            val backupList = list.map { fields ->
                fields.filterKeys { it in columns }
            }
            val backupUsers = backupList.toUserList()
            routerSession = UserInventory(startEpoch, beforeGeneration, snapshotTime, backupUsers)
            val addresses = buildList {
                users.forEach { item ->
                    val id = item.id ?: return@forEach
                    // The key pairs username with customer, and a null customer is stored as an
                    // empty string, so users with the same name under different customers stay
                    // separate.
                    add((item.username to item.customer.orEmpty()) to id)
                }
            }
            clientState = UserAddressIndex(startEpoch, addresses.toMap())
        }
        return users
    }

    fun forgetCachedKey(key: String?) {
        synchronized(lock) {
            expireStaleState()
            if (cachedKey == key) {
                cachedKey = null
            }
        }
    }

    fun forgetCustomerName(name: String?) {
        synchronized(lock) {
            expireStaleState()
            if (customerName == name) {
                customerName = null
            }
        }
    }

    fun generateUsers(
        count: Int,
        digits: Int,
        passwordLength: Int?,
        prefix: String,
        excludedUsernames: Set<String>,
        numericPasswords: Boolean,
    ): ArrayList<GeneratedCredential> {
        require(count > 0)
        require(digits > 0)
        require(passwordLength == null || passwordLength > 0)
        val combinations = 10.0.pow(digits).toLong()
        // The space is capped at Int.MAX_VALUE so that it fits the Int count. For example, digits
        // = 3 gives 1000 combinations, and digits = 10 or more is clamped to 2147483647.
        val maxCombinations = combinations.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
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
        // Only excluded names of exactly prefix plus digits characters, with all-digit suffixes,
        // are subtracted here. Duplicates were already removed by the set, so each one takes
        // exactly one slot.
        val available = maxCombinations - taken.size
        if (count > available) {
            throw UsernameSpaceExhaustedException(count, available.coerceAtLeast(0), digits, prefix)
        }
        // Seeding with the taken names makes the loop redraw any collision. Because count is at
        // most available, the loop always has an unused name left to find, though it slows as the
        // space fills up.
        val used = taken.toCollection(LinkedHashSet<String>(taken.size + count))
        val result = ArrayList<GeneratedCredential>(count)
        // Each iteration draws a random name and keeps it only if it is new, so the result never
        // contains duplicates or excluded names.
        while (result.size < count) {
            val username = prefix + randomDigits(digits)
            if (used.add(username)) {
                val password = if (passwordLength != null) {
                    if (numericPasswords) {
                        randomDigits(passwordLength)
                    } else {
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
                result.add(GeneratedCredential(username, password))
            }
        }
        return result
    }
}
