/*
 * Sends generated users to a hotspot API and reports which were added and which failed. syncAll
 * adds users one at a time and attaches the name, label, version, locale and channel given to the
 * constructor to every one. submitAll makes no call and reports every item as succeeded. Username
 * generation goes to the UserManagerClient with the constructor's cache flag, and listNames reads
 * names from the hotspot user list.
 */
package app.cardbatch

import java.util.concurrent.CancellationException
import app.network2.BatchItemFailure
import app.network2.BatchProcessingOutcome
import app.network2.GeneratedUser2
import app.network2.HotspotApi
import app.network2.UserManagerClient

internal class HotspotBackend(
    private val repo: HotspotApi,
    private val generator: UserManagerClient,
    private val useCache: Boolean,
    private val name: String?,
    private val label: String?,
    private val version: Long?,
    private val locale: String?,
    private val channel: String?,
) : SyncBackend {
    override val backend: BackendKind = BackendKind.HOTSPOT
    override suspend fun syncAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        val outcomes = mutableListOf<GeneratedUser2>()
        val failures = mutableListOf<BatchItemFailure<GeneratedUser2>>()
        // Stops at the first item that fails; the items after it are not sent.
        for (user in items) {
            try {
                repo.addUser(user.username, user.password ?: "", name, label, version, locale, comment = channel)
                outcomes += user
            } catch (exc: CancellationException) {
                throw exc
            } catch (exc: Exception) {
                failures += BatchItemFailure(exc, user)
                break
            }
        }

        return BatchProcessingOutcome(succeeded = outcomes, failures = failures)
    }

    override suspend fun submitAll(items: List<GeneratedUser2>): BatchProcessingOutcome {
        // The input list is returned whole as succeeded, with an empty failure list.
        return BatchProcessingOutcome(succeeded = items)
    }

    override fun queryIds(
        minLength: Int,
        maxLength: Int,
        limit: Int?,
        prefix: String,
        excluded: Set<String>
    ): List<GeneratedUser2?> {
        return generator.generateUsernames(minLength, maxLength, limit, prefix, excluded, useCache)
    }


    override suspend fun listNames(query: String): List<String?> {
        // Returns every distinct non-null name from getUsers(false), whatever the query. For names
        // [a, null, a, b] the result is [a, b], in first-seen order.
        return repo.getUsers(false).mapNotNull { user -> user.name }.distinct()
    }
}
