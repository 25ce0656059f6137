package app.network2

import app.common.ActivityFinder
import app.mikrotik.api.RouterOsApiSession
import app.settings2.AuditFileStore
import v7.n_2
import java.security.SecureRandom
import java.util.regex.Pattern

class UserManagerClient(
    private val apiClient: RouterOsApiSession,
    private val settings: AuditFileStore,
    private val dispatcher: n_2,
    private val customerId: String,
    private val lock: Any,
    private val columnList: String,
    private val random: SecureRandom,
) {
    @Volatile
    var clientState: UserAddressIndex? = null

    @Volatile
    var customerName: String? = null

    suspend fun rebuildLog() {
        // Falls back to the space-separated command path when the first one fails.
        val firstAttempt = runCatching { apiClient.sendWord("/tool/user-manager/database/rebuild-log") }
        if (firstAttempt.isSuccess) return
        apiClient.sendWord("/tool/user-manager/database rebuild-log")
    }

    suspend fun addUser(fields: Map<String, String>, usesProfileFlow: Boolean) {
        if (usesProfileFlow) {
            // The profile flow runs the plain add inside the busy scope for "actual-profile",
            // which is empty when that field is absent.
            settings.runWithBusy(fields["actual-profile"].orEmpty()) {
                addUser(fields, false)
            }
            return
        }
        // The count is taken before the command so a response arriving after a reconnect is not
        // recorded.
        val commandCount = apiClient.commandCount.get()
        // Blank values are dropped so no empty parameter reaches the router.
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
        // Only a "ret" shaped like "*" followed by hex digits counts as a created id; anything
        // else records nothing.
        val createdId = response.firstOrNull()
            ?.get("ret")
            ?.takeIf { Pattern.compile("""\*[0-9a-fA-F]+""").matcher(it).matches() }
        if (createdId == null || username.isNullOrBlank() || owner.isNullOrBlank()) return
        // Cached ids are kept only when they were recorded under the same command count; otherwise
        // the index starts empty.
        val activeCache = clientState?.takeIf { it.connection == expectedCommandCount }?.ids.orEmpty()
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
        val commandCount = apiClient.commandCount.get()
        // An empty batch returns an empty outcome before any cached property is read or probed.
        if (records.isEmpty()) return BatchProcessingOutcome()
        // The cached property is read under the lock so it pairs with the connection key refreshed
        // alongside it.
        val workingProperty = synchronized(lock) {
            refreshConnectionKey()
            customerName
        }
        if (workingProperty != null) {
            val first = addUsers(records, customer, sharedUsers, workingProperty)
            // Any success, any duplicate, or no failures at all means the cached property worked,
            // so this result is returned as is.
            if (first.succeeded.isNotEmpty() || first.duplicates.isNotEmpty() || first.failures.isEmpty()) {
                return first
            }
            // A non-transient failure is returned without probing; only when every failure is
            // transient is the cached property dropped and the probe rerun.
            if (first.failures.any { !ActivityFinder.isTransientError(it.error) }) {
                return first
            }
            rejectSharedUsersProperty(workingProperty)
        }
        val succeeded = mutableListOf<GeneratedUser2>()
        val duplicates = mutableListOf<GeneratedUser2>()
        val failures = mutableListOf<BatchItemFailure>()
        val firstRecord = records.first()
        val commands = mutableMapOf(
            "customer" to customer,
            "username" to firstRecord.username,
        )
        if (!firstRecord.password.isNullOrBlank()) {
            // The password is sent only when non-blank.
            commands["password"] = firstRecord.password!!
        }
        // The first record probes which property the router accepts, "shared-users" before "shared-users-count".
        val usedProperty: String
        val sharedUsersResult = runCatching {
            apiClient.runCommands(
                RouterOsApiSession.buildCommand(
                    "/tool/user-manager/user/add",
                    commands + mapOf("shared-users" to sharedUsers.toString()),
                ),
            )
        }
        if (sharedUsersResult.isSuccess) {
            recordSharedUsers(customer, firstRecord.username, sharedUsersResult.getOrThrow(), commandCount)
            succeeded += firstRecord
            synchronized(lock) {
                refreshConnectionKey()
                customerName = "shared-users"
            }
            usedProperty = "shared-users"
        } else if (ActivityFinder.isTransientError(sharedUsersResult.exceptionOrNull())) {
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
            } else if (ActivityFinder.isDuplicateError(sharedUsersCountResult.exceptionOrNull())) {
                duplicates += firstRecord
                synchronized(lock) {
                    refreshConnectionKey()
                    customerName = "shared-users-count"
                }
            } else {
                failures += BatchItemFailure(
                    sharedUsersCountResult.exceptionOrNull()
                        ?: IllegalStateException("Failed to create the first card"),
                    firstRecord,
                )
            }
            usedProperty = "shared-users-count"
        } else {
            if (ActivityFinder.isDuplicateError(sharedUsersResult.exceptionOrNull())) {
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
        // Remaining records are sent only when the first one did not fail; a duplicate first
        // record still lets the batch continue.
        return if (failures.isNotEmpty() || records.size == 1) {
            BatchProcessingOutcome(succeeded, duplicates, failures)
        } else {
            // The rest of the batch uses the property the probe ended on, even if the first record
            // came back as a duplicate.
            addUsers(records.drop(1), customer, sharedUsers, usedProperty).let { remaining ->
                BatchProcessingOutcome(
                    succeeded = remaining.succeeded + succeeded,
                    duplicates = remaining.duplicates + duplicates,
                    failures = remaining.failures + failures,
                )
            }
        }
    }

}
