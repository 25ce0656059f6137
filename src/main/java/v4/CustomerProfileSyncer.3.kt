package v4

import java.security.SecureRandom
import kotlinx.coroutines.delay

class CustomerProfileSyncer(
    private val apiClient: MikroTikApiClient,
    private val scheduleStore: AuditFileStore,
    private val dispatcher: IconHolder,
) {

    private val random = SecureRandom()

    @Volatile private var cachedKey: String? = null
    @Volatile private var clientState: UserAddressIndex? = null
    @Volatile private var cachedId: String? = null
    @Volatile private var customerName: String? = null

    suspend fun resolveProfile(
        customer: String,
        username: String,
        requestedProfile: String,
        tag: String,
    ): CardRenewalReceipt {
        // The trimmed username is used for the assignment, the read-back and the receipt.
        val actual = username.trim()
        require(actual.isNotBlank())
        assignProfile(customer, actual, requestedProfile)

        // Read the user back until the router reports one of the expected profiles.
        repeat(3) { attempt ->
            fetchUserField(actual, customer)?.let { record ->
                val expected = listOf(requestedProfile, tag)
                    .map { it.trim().lowercase() }
                    .filter { it.isNotBlank() }
                    .toSet()
                // The first non-blank field wins, so a blank "actual-profile" falls through to
                // "profile" and the later fields. The match is exact against a set that was
                // trimmed and lowercased.
                val actualProfile = listOf(
                    record["actual-profile"],
                    record["profile"],
                    record["profile-name"],
                    record["profile-id"],
                ).firstOrNull { !it.isNullOrBlank() }

                if (actualProfile != null && actualProfile in expected) {
                    // The receipt reports tag as the expected profile and the raw "actual-profile"
                    // field, which may be null even when another field matched.
                    return CardRenewalReceipt(
                        username = actual,
                        expectedProfile = tag,
                        actualProfile = record["actual-profile"],
                    )
                }
            }

            // Waits happen only between attempts, 300 ms then 600 ms, with no wait after the third
            // read.
            if (attempt < 2) {
                delay(((attempt + 1) * 300).toLong())
            }
        }

        // Reached only after all three read-backs found no profile in the expected set, or the
        // user could not be read at all.
        throw CardRenewalReadbackException()
    }

    suspend fun addUsers(
        users: List<CardUser>,
        customer: String,
        fieldValue: Int,
        fieldName: String,
    ): ActivationResult {
        if (users.isEmpty()) return ActivationResult()

        val created = mutableListOf<CardUser>()
        val existing = mutableListOf<CardUser>()
        val failed = mutableListOf<ActivationFailure>()
        // The command count is read once before any batch, so every created user is recorded
        // against the same revision.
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
            // Result i is paired with batch user i by position. A short result list turns the
            // missing entries into failures.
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
                    // A duplicate error means the user already exists, so it is reported as
                    // existing, not failed.
                    if (isDuplicate(error)) {
                        existing += user
                    } else {
                        failed += ActivationFailure(error, user)
                    }
                }
            }
        }

        // Cached state is cleared only when at least one failure is fatal. Duplicates alone never
        // clear it.
        if (failed.isNotEmpty() && failed.any { isFatal(it.error) }) {
            clearCachedState(fieldName)
        }
        return ActivationResult(created, existing, failed)
    }

    suspend fun loadDatabase(name: String) {
        val normalizedName = name.trim()
        runCatching {
            apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/database/load", mapOf("name" to normalizedName)))
        }.recoverCatching {
            // Retry with the name stripped of its extension.
            val fallback = normalizedName.substringBeforeLast('.', normalizedName)
            apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/database/load", mapOf("name" to fallback)))
        }.recoverCatching {
            // The last attempt passes the name as "file". Only its failure reaches the caller.
            apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/database/load", mapOf("file" to normalizedName)))
        }.getOrThrow()
    }

    suspend fun closeSession(sessionId: String) {
        runCatching {
            apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/session/remove", mapOf(".id" to sessionId)))
        }.onFailure {
            apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/session/close", mapOf(".id" to sessionId)))
        }
    }

    suspend fun saveBackup(requestedName: String?): String {
        // Example: " My Backup.TAR " becomes "My_Backup". A name left blank after stripping falls
        // back to a timestamped name.
        val safeName = requestedName?.trim().orEmpty().ifBlank {
            "um-backup-${System.currentTimeMillis()}"
        }
            .replace(Regex("\\.(tar|umb)$", RegexOption.IGNORE_CASE), "")
            .replace(Regex("[^A-Za-z0-9._-]+"), "_")
            .trim('_', '.', '-')
            .ifBlank { "um-backup-${System.currentTimeMillis()}" }
        apiClient.send(MikroTikApiClient.buildCommand("/tool/user-manager/database/save", mapOf("name" to safeName)))
        // The sanitized name is returned because it may differ from the one requested.
        return safeName
    }

    suspend fun assignProfile(customer: String, username: String, profile: String) {
        runWithRefresh {
            apiClient.send(
                MikroTikApiClient.buildCommand(
                    "/tool/user-manager/user/create-and-activate-profile",
                    mapOf("customer" to customer, "numbers" to username, "profile" to profile),
                ),
            )
        }
    }

}
