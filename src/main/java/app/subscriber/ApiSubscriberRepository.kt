/*
 * Adapts a UserManager client to SubscriberAdapter, with each override forwarding to one client
 * call. Fetched user lists pass through toSubscribers, which tags each entry with this adapter's
 * source and the caller's OperationScope.
 */
package app.subscriber

import androidx.compose.ui.text.c_2
import app.mikrotik.operation.OperationScope
import app.network2.EventActionHandler
import app.network2.User
import app.network2.UserManager
import app.network2.UserProfile
import kotlinx.coroutines.withTimeout
import ui.accesspoints.ReportFormatter

class ApiSubscriberRepository(private val client: UserManager) : SubscriberAdapter {
    override val source = DiagnosisSource.UM7
    override val alias = "/user-manager/user/set"

    /**
     * A true flag calls disableUser and a false flag calls enableUser.
     */
    override suspend fun loadEntry(username: String, disabled: Boolean) {
        if (disabled) client.disableUser(username) else client.enableUser(username)
    }

    override suspend fun storeEntry(scope: OperationScope, block: c_2): ArrayList<SubscriberSummary> =
        client.fetchUsers(null, EventActionHandler(block, this, scope)).toSubscribers(scope)
    /**
     * Fetches users filtered by this name and keeps only the first mapped entry, or null when none
     * match.
     */
    override suspend fun removeEntry(scope: OperationScope, username: String): SubscriberSummary? =
        fetchSubscriberList(scope, username).firstOrNull()
    override suspend fun fetchKey(scope: OperationScope) =
        fetchSubscriberList(scope, null)
    override suspend fun encryptPayload(subscriber: SubscriberSummary) {
        // requireNotNull throws before any client call if the remote id is missing.
        client.unlinkUserProfile(requireNotNull(subscriber.identity.remoteId), subscriber.name)
    }
    override suspend fun clearAll(): SubscriberProfileCatalog {
        val profiles = client.fetchUserProfiles()
        return SubscriberProfileCatalog(profiles.map(UserProfile::name).toSet(), client.mapUserProfiles(profiles))
    }
    override suspend fun observeSource() {
        // Stops listen with a timeout cancellation after 5000 ms.
        withTimeout(5000) { client.listen() }
    }

    private suspend fun fetchSubscriberList(scope: OperationScope, username: String?): ArrayList<SubscriberSummary> =
        client.fetchUsers(username = username).toSubscribers(scope)

    private fun List<User>.toSubscribers(scope: OperationScope) = ArrayList<SubscriberSummary>().also { list ->
        for (user in this) {
            // actual-profile wins over profile, and the profile is null when neither key is
            // present.
            val profile = (user.raw["actual-profile"] as String?) ?: (user.raw["profile"] as String?)
            val sessionLimit = ReportFormatter.parseSessionLimit(user.sharedUsers)
            list.add(ReportFormatter.buildSubscriber(scope, source, user.id, user.name, profile, user.disabled, sessionLimit))
        }
    }
}
