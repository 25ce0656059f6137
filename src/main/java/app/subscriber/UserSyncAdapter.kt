/*
 * Lets code work with router subscribers through one SecureStore whether the routers use hotspot
 * users, User Manager users or PPP secrets. Each operation switches on the runtime type of the
 * wrapped client. Reads turn each backend's user records into SubscriberRow values. For hotspot
 * and User Manager rows, the profile target comes from the profile's shared-users value. PPP rows
 * get no profile target. PPP support is partial: there is no profile catalog, deletion throws, and
 * saving and removing use the interface defaults.
 */
package app.subscriber

import androidx.compose.ui.text.c_2
import app.mikrotik.api.MikroTikService
import app.mikrotik.operation.OperationScope
import app.network2.HotspotApi
import app.network2.UserManagerClient
import app.network2.UserManagerUser
import app.router.ErrorKind
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout

/**
 * The delegate is typed Any, so the public constructors are the only way to limit it to the three
 * supported clients. Each constructor also fixes the source and the alias path.
 */
internal class UserSyncAdapter private constructor(
    private val delegate: Any,
    override val source: BackendType,
    override val alias: String,
) : SecureStore {

    constructor(api: HotspotApi) :
            this(api, BackendType.HOTSPOT, "/ip/hotspot/user/set")

    constructor(client: UserManagerClient) :
            this(client, BackendType.UM6, "/tool/user-manager/user/set")

    constructor(service: MikroTikService) :
            this(service, BackendType.PPP, "/ppp/secret/set")

    /**
     * Lists every user without a name filter. An unknown delegate type yields an empty list rather
     * than an error.
     */
    override suspend fun fetchKey(scope: OperationScope<*>): List<SubscriberRow> = when (delegate) {
        is HotspotApi -> loadUserEntries(scope, null)
        is MikroTikService -> delegate.getPppSecrets().map {
            subscriberRow(scope, source, it.id, it.name, it.profile, it.disabled)
        }
        is UserManagerClient -> fetchUsersByName(scope, null)
        else -> emptyList()
    }

    /**
     * Only valid when the delegate is a UserManagerClient; the cast throws otherwise. A null
     * filter returns all users.
     */
    suspend fun fetchUsersByName(
        scope: OperationScope<*>,
        userNameFilter: String?,
    ): List<SubscriberRow> = toUserList(scope,
        (delegate as UserManagerClient).fetchUsers(userNameFilter))

    override suspend fun storeEntry(scope: OperationScope<*>, event: c_2): List<SubscriberRow> =
        when (delegate) {
            is HotspotApi -> super.storeEntry(scope, event)
            is MikroTikService -> super.storeEntry(scope, event)
            // User Manager saves inside the user query and returns the refreshed rows
            is UserManagerClient -> toUserList(scope,
                delegate.fetchUsers(action = { delegate.upsertUser(scope, event) }))
            else -> error("Unsupported adapter")
        }

    /**
     * For hotspot and User Manager, this looks up the named user and returns the first match, or
     * null if there is none. PPP uses the interface default.
     */
    override suspend fun removeEntry(scope: OperationScope<*>, userName: String): SubscriberRow? =
        when (delegate) {
            is HotspotApi -> loadUserEntries(scope, userName).firstOrNull()
            is MikroTikService -> super.removeEntry(scope, userName)
            is UserManagerClient -> fetchUsersByName(scope, userName).firstOrNull()
            else -> error("Unsupported adapter")
        }

    /**
     * Only the names field is filled, so memberships stays empty. Hotspot profiles with null names
     * are dropped, and duplicate names collapse into one entry of the set.
     */
    override suspend fun clearAll(): SubscriberProfileCatalog = when (delegate) {
        is HotspotApi -> SubscriberProfileCatalog(delegate.getUserProfiles(true).mapNotNull { it.name }
            .toSet())

        is MikroTikService -> SubscriberProfileCatalog()
        is UserManagerClient -> delegate.getProfiles().map { it.name }.toSet()
            .let {
                SubscriberProfileCatalog(it)
            }

        else -> error("Unsupported adapter")
    }

    /**
     * Deletes by the entry's id, and requireNotNull throws if that id is null. Any delegate type
     * not listed here does nothing.
     */
    override suspend fun encryptPayload(filter: SubscriberSummary) {
        when (delegate) {
            is HotspotApi -> delegate.removeUserById(requireNotNull(filter.entry.id))

            is MikroTikService -> error("Deletion unsupported")
            is UserManagerClient -> delegate.removeUser(requireNotNull(filter.entry.id))
        }
    }

    /**
     * Makes a lightweight call to probe the backend. If the call does not finish within 5000 ms,
     * withTimeout throws TimeoutCancellationException. PPP skips the probe.
     */
    override suspend fun observeSource() {
        when (delegate) {
            is HotspotApi -> withTimeout(5000L) { delegate.fetchUsers() }
            is MikroTikService -> Unit
            is UserManagerClient -> withTimeout(5000L) { delegate.getGroups() }
        }
    }

    /**
     * The hotspot call passes userName as the id argument, while User Manager uses separate enable
     * and disable calls.
     */
    override suspend fun loadEntry(userName: String, disabled: Boolean) {
        when (delegate) {
            is HotspotApi -> delegate.setUserDisabled(id = userName, disabled = disabled)
            is MikroTikService -> delegate.setPppSecretDisabled(name = userName, disabled = disabled)
            is UserManagerClient -> if (disabled) delegate.disableUser(userName) else
                delegate.enableUser(userName)
        }
    }


    suspend fun loadUserEntries(
        scope: OperationScope<*>,
        nameFilter: String?,
    ): List<SubscriberRow> {
        // Only valid when the delegate is a HotspotApi; the cast throws otherwise.
        val api = delegate as HotspotApi
        val users = api.getUsers(nameFilter, true)
        val profileTargets = try {
            // Null or blank profile names are skipped. If a name repeats, toMap keeps the last
            // profile seen.
            api.getUserProfiles(true).mapNotNull { profile ->
                profile.name?.takeUnless { it.isBlank() }
                    ?.let { it to profileTargetOf(profile.sharedUsers) }
            }.toMap()
        } catch (e: CancellationException) {
            // Rethrown first so the broad Exception handler below never swallows coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            // Profiles that cannot be read for lack of permission or support leave the targets empty
            if (w7.g0_2.O(e) !in setOf(ErrorKind.PERMISSION, ErrorKind.UNSUPPORTED)) {
                throw e
            }
            emptyMap()
        }
        // A user whose profile has no entry in the map, for example when the map was left empty
        // above, gets ProfileTarget.Empty.
        return users.map { user ->
            subscriberRow(scope, source, user.id, user.name, user.profile, user.disabled,
                profileTarget = profileTargets[user.profile] ?: ProfileTarget.Empty)
        }
    }

    /**
     * Keeps the order of the input list and returns a new mutable ArrayList.
     */
    fun toUserList(scope: OperationScope<*>, foundUsers: List<UserManagerUser>): ArrayList<SubscriberRow> {
        return foundUsers.mapTo(ArrayList()) { row ->
            userManagerRow(scope, source, row.id, row.username, row.currentProfile,
                row.disabled, row.customer, profileTargetOf(row.sharedUsers))
        }
    }
}
