package v4

import java.security.SecureRandom
import kotlinx.coroutines.delay
import app.settings2.AuditFileStore
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.DispatcherKeyElement
import util.StringUtils

class CustomerProfileSyncer {
    val apiClient = RouterOsApiSession()
    val settings = AuditFileStore()
    val dispatcher = v7.n_2()
    @Volatile var clientState: DashboardViewModel? = null
    val lock = Any()
    @Volatile var cachedKey: String? = null
    @Volatile var cachedId: String? = null
    @Volatile var customerName: String? = null
    val columnList = ""
    val random = SecureRandom()

    suspend fun activateProfiles(
        batch: List<CardUser>,
        profileName: String,
        dueDate: String,
        comment: String
    ): ActivationResult {
        if (batch.isEmpty()) return ActivationResult()

        val deliveredUsers = ArrayList<CardUser>()
        val failedUsers = ArrayList<BatchItemFailure<CardUser>>()

        // Each chunk is sent and retried on its own. For example, 60 users go out as 25, 25 and
        // 10.
        batch.chunked(25).forEach { chunkedUsers ->
            val requests = chunkedUsers.map { user ->
                "/tool/user-manager/user/create-and-activate-profile" to mapOf(
                    "customer" to profileName,
                    comment to resolveParameter(profileName, user.name, comment),
                    "profile" to dueDate
                )
            }
            val results = apiClient.sendBatch(requests)
            val retries = ArrayList<BatchItemFailure<CardUser>>()

            chunkedUsers.forEachIndexed { index, user ->
                val result = results.getOrNull(index)
                    ?: Result.failure(IllegalStateException("Missing RouterOS result while activating cards"))
                if (result.isSuccess) {
                    deliveredUsers += user
                } else {
                    val cause = result.exceptionOrNull()
                        ?: IllegalStateException("Failed to activate card ${user.name}")
                    // An already-activated card counts as delivered, so running the same batch
                    // again does not report it as failed.
                    if (StringUtils.isAlreadyActivatedError(cause)) {
                        deliveredUsers += user
                    } else if (StringUtils.isRetryableError(cause)) {
                        retries += BatchItemFailure(cause, user)
                    } else {
                        failedUsers += BatchItemFailure(cause, user)
                    }
                }
            }

            // Retry transient failures up to 6 times with exponential backoff starting at 500 ms
            var pending: List<BatchItemFailure<CardUser>> = retries
            var attempt = 0
            while (attempt < 6 && pending.isNotEmpty()) {
                // Attempts 0 to 5 wait 500, 1000, 2000, 4000, 8000 and 16000 ms, so a user still
                // pending after the last retry has waited about 31.5 s in all.
                delay((1L shl attempt) * 500L)
                val retryRequests = pending.map { failure ->
                    "/tool/user-manager/user/create-and-activate-profile" to mapOf(
                        "customer" to profileName,
                        comment to resolveParameter(profileName, failure.item.name, comment),
                        "profile" to dueDate
                    )
                }
                val retryResults = apiClient.sendBatch(retryRequests)
                val stillPending = ArrayList<BatchItemFailure<CardUser>>()

                pending.forEachIndexed { index, failure ->
                    val result = retryResults.getOrNull(index)
                        ?: Result.failure(IllegalStateException("Missing RouterOS retry result while activating cards"))
                    // A retry that succeeds, or fails only because the card is already activated,
                    // counts as delivered.
                    if (result.isFailure && !StringUtils.isAlreadyActivatedError(result.exceptionOrNull())) {
                        // If the retry gives no exception, the earlier error is kept so the user
                        // is never recorded without a cause.
                        val cause = result.exceptionOrNull() ?: failure.error
                        if (StringUtils.isRetryableError(cause)) {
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

            // Users still retryable after the sixth attempt end up as failures, so every user in
            // the batch is either delivered or failed.
            failedUsers += pending
        }

        // The field is invalidated only once, after all chunks, however many users hit the
        // stale-field error.
        if (failedUsers.any { StringUtils.isStaleFieldError(it.error) }) {
            invalidateField(comment)
        }

        return ActivationResult(deliveredUsers, failedUsers)
    }

    suspend fun listFiles(): List<DeviceInfo2> = apiClient.sendWord("/file/print")
        .mapNotNull { row ->
            val remoteName = (row["name"])?.trim().orEmpty()
            val type = (row["type"])?.trim()
            val normalized = remoteName.lowercase()
            val isDir = type.equals("directory", ignoreCase = true) || type.equals("disk", ignoreCase = true)
            // A file counts as a backup if it ends in .umb, or if it is a .tar whose name starts
            // with "um" or mentions user-manager or migration. Names are lowercased first, so the
            // match ignores case.
            val isUmbackup = normalized.endsWith(".umb") || (normalized.endsWith(".tar") && (normalized.startsWith("um") || normalized.contains("user-manager") || normalized.contains("usermanager") || normalized.contains("user_manager") || normalized.contains("migration")))
            // Rows with blank names, directories or disks, and files that are not backups are
            // dropped.
            if (remoteName.isBlank() || isDir || !isUmbackup) return@mapNotNull null
            val sizeBytes = Z(row["size"])
            DeviceInfo2(
                row[".id"]?.trim(),
                remoteName,
                type,
                sizeBytes,
                P(
                    T(row["size"]),
                    sizeBytes?.let(::S),
                    row["size"]
                ),
                P(row["creation-time"], row["last-access"]),
                row
            )
        }
        .sortedByDescending { it.sizeBytes }

    fun isTruthy(value: String?): Boolean {
        // Null, blank or any other word gives false.
        val normalized = value?.trim()?.lowercase().orEmpty()
        return normalized == "yes" || normalized == "true" || normalized == "1" || normalized == "on"
    }

    fun setUserName(syncer: CustomerProfileSyncer, name: String) {
        // Both updates happen under the same lock, so another thread never sees the new name with
        // an old connection key.
        synchronized(syncer.lock) { syncer.refreshConnectionKey(); syncer.customerName = name }
    }

    // Fails when the router connection changed since the operation started
    fun verifySession(element: DispatcherKeyElement?, expected: Long, session: CustomerProfileSyncer) {
        element?.dispatcher?.invoke()
        // Any change in the command count since the operation captured it aborts the operation.
        if (expected != session.apiClient.commandCount.get()) {
            throw IllegalStateException("تغير اتصال الراوتر؛ أعد فتح العملية")
        }
    }
}
