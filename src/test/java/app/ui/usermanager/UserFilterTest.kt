/*
 * Runs filterUsers over five users, each built to match exactly one status filter. It checks the
 * default order, every filter, search, the profile filter and both sorts.
 */
package app.ui.usermanager

import app.network2.UserManagerUser
import org.junit.Assert.assertEquals
import org.junit.Test

/** The users tab of User Manager v6: status filters, search and order. */
class UserFilterTest {
    /**
     * The id mimics the router's "*" form, and transferRemain is placed only in raw under
     * "transfer-remain", which is where the transfer filter reads it.
     */
    private fun user(
        name: String,
        lastSeen: String? = null,
        sessions: Int? = null,
        actualProfile: String? = null,
        configuredProfile: String? = null,
        download: Long? = null,
        transferRemain: String? = null,
        comment: String? = null,
    ) = UserManagerUser(
        id = "*$name", username = name, password = null, customer = "admin", actualProfile = actualProfile,
        configuredProfile = configuredProfile, lastSeenProfile = null, uptimeUsed = null, downloadUsedBytes = download,
        uploadUsedBytes = null, activeSessions = sessions, sharedUsers = "1", disabled = false, email = null, phone = null,
        location = null, comment = comment, ipAddress = null, lastSeen = lastSeen,
        raw = transferRemain?.let { mapOf("transfer-remain" to it) } ?: emptyMap(),
    )

    private val users = listOf(
        user("fresh", lastSeen = "never"),
        user("online", lastSeen = "jan/01/2024", sessions = 1, actualProfile = "1GB", download = 500),
        user("used-up", lastSeen = "jan/02/2024", configuredProfile = "1GB", download = 900, comment = "Shop"),
        user("no-data", lastSeen = "jan/03/2024", actualProfile = "1GB", download = 10, transferRemain = "0"),
        user("unlimited", lastSeen = "jan/04/2024", actualProfile = "1GB", download = 10, transferRemain = "unlimited"),
    )

    private fun names(query: String = "", filter: UserFilter = UserFilter.ALL, profile: String? = null, sort: UsersSort = UsersSort.DEFAULT) =
        filterUsers(users, query, filter, profile, sort).map { it.username }

    @Test
    fun statusFiltersSearchAndOrder() {
        assertEquals(listOf("fresh", "online", "used-up", "no-data", "unlimited"), names())
        assertEquals(listOf("fresh"), names(filter = UserFilter.NEW))
        assertEquals(listOf("online"), names(filter = UserFilter.ACTIVE))
        assertEquals(listOf("used-up"), names(filter = UserFilter.PROFILE_EXPIRED))
        assertEquals(listOf("no-data"), names(filter = UserFilter.TRANSFER_EXPIRED))
        // The query matches "Shop" in a comment, so search trims spaces, ignores case and covers
        // comments.
        assertEquals(listOf("used-up"), names(query = " shop "))
        // The profile filter accepts "used-up", whose 1GB is only configured, so it checks the
        // configured profile as well as the actual one.
        assertEquals(listOf("online", "used-up", "no-data", "unlimited"), names(profile = "1GB"))
        // The last-seen sort puts the newest first (jan/04 down to jan/01), and "never" comes
        // last.
        assertEquals(listOf("unlimited", "no-data", "used-up", "online", "fresh"), names(sort = UsersSort.LAST_SEEN))
        assertEquals(listOf("fresh", "no-data", "online", "unlimited", "used-up"), names(sort = UsersSort.NAME))
    }
}
