/*
 * Reads and changes User Manager 7 through RouterOsApiSession. The list methods map each print row
 * into an app model and keep the raw row beside the parsed fields, and each write builds one
 * command with buildCommand. resolveUserProfile adds a profile and then confirms it by reading it
 * back. fetchUserDetails joins a user's row, newest profile, sessions and monitor totals into one
 * CardDetails.
 */
package app.network2

import app.mikrotik.api.RouterOsApiSession
import app.settings2.AuditFileStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * User Manager 7 (/user-manager): its users, the profiles assigned to them and their usage. The
 * User Manager 6 menus are UserManagerClient's.
 */
class UserManager(val api: RouterOsApiSession, val settings: AuditFileStore) {

    // Lists of /user-manager, for the User Manager v7 screen.
    suspend fun getUsers(): List<User> = api.runCommands(listOf("/user-manager/user/print")).map { row ->
        User(row[".id"], row["name"].orEmpty(), row["password"], row["group"], row["otp-secret"], row["shared-users"],
            UserManagerClient.isTruthy(row["disabled"]), row["comment"], row["attributes"], row)
    }

    /**
     * A row without a name becomes a profile with an empty name rather than being dropped, unlike
     * in getGroups.
     */
    suspend fun getProfiles(): List<UserProfile> = api.runCommands(listOf("/user-manager/profile/print")).map { row ->
        UserProfile(row["name"].orEmpty(), row[".id"], row["validity"], row["price"], row["override-shared-users"], row)
    }

    /** The names of the user groups (/user-manager/user/group). */
    suspend fun getGroups(): List<String> = api.runCommands(listOf("/user-manager/user/group/print")).mapNotNull { row -> row["name"] }

    /**
     * The rx and tx rate limits are joined as rx/tx, so 2M and 5M give 2M/5M. With only rx it is
     * rx alone. Without rx the field is null even when tx is set.
     */
    suspend fun getLimitations(): List<UserLimitation> = api.runCommands(listOf("/user-manager/limitation/print")).map { row ->
        UserLimitation(row["name"].orEmpty(), row[".id"], row["download-limit"], row["upload-limit"], row["transfer-limit"],
            row["uptime-limit"], row["rate-limit-rx"]?.let { rx -> row["rate-limit-tx"]?.let { tx -> "$rx/$tx" } ?: rx }, row)
    }

    /**
     * Byte counters that are missing or not numeric become null instead of failing the whole list.
     */
    suspend fun getSessions(): List<HotspotSession> = api.runCommands(listOf("/user-manager/session/print")).map { row ->
        HotspotSession(row[".id"], row["user"], row["nas-ip-address"], row["user-address"], row["calling-station-id"],
            row["started"], row["uptime"], row["download"]?.toLongOrNull(), row["upload"]?.toLongOrNull(), row["status"], row)
    }

    /**
     * Runs the command on the first path the router accepts: a path it rejects moves on to the
     * next, and the last failure is thrown when none accepts it.
     */
    suspend fun tryPathsWithParams(paths: Array<String>, params: Map<String, String>) {
        // Only the latest failure is kept, so the exception thrown describes the last path tried.
        var failure: Exception? = null
        for (path in paths) {
            try {
                // The first path that runs without an exception ends the search.
                api.runCommands(RouterOsApiSession.buildCommand(path, params))
                return
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled caller is not treated as a rejected
                // path and followed by the next one.
                throw e
            } catch (e: Exception) {
                failure = e
            }
        }
        // An empty paths array falls through to the IllegalArgumentException.
        throw failure ?: IllegalArgumentException("No command path")
    }

    suspend fun enableUser(id: String) {
        // The user is addressed by its .id, not by its name.
        api.runCommands(RouterOsApiSession.buildCommand("/user-manager/user/set", mapOf(".id" to id, "disabled" to "no")))
    }

    suspend fun disableUser(id: String) {
        api.runCommands(RouterOsApiSession.buildCommand("/user-manager/user/set", mapOf(".id" to id, "disabled" to "yes")))
    }

    /**
     * Adds a user allowed sharedUsers sessions at once; a blank password or group is left to the
     * router's default.
     */
    suspend fun addUser(sharedUsers: Int, name: String, password: String?, group: String?) {
        // The LinkedHashMap keeps the words in order: name, shared-users, then the optional
        // password and group.
        val params = linkedMapOf("name" to name, "shared-users" to sharedUsers.toString())
        // Null and blank both mean the word is left out, so a password made only of spaces is not
        // sent.
        if (!password.isNullOrBlank()) params["password"] = password
        if (!group.isNullOrBlank()) params["group"] = group
        api.runCommands(RouterOsApiSession.buildCommand("/user-manager/user/add", params))
    }

    suspend fun addUserToProfile(user: String, profile: String) {
        api.runCommands(RouterOsApiSession.buildCommand("/user-manager/user-profile/add", mapOf("user" to user, "profile" to profile)))
    }

    /**
     * Assigns the profile, then reads the user's profiles back until the newest one is the
     * requested profile or tag: three reads, 300 ms then 600 ms apart. The receipt names tag as
     * the expected profile.
     */
    suspend fun resolveUserProfile(user: String, requestedProfile: String, tag: String): CardRenewalReceipt {
        // Trimmed so that the add and the ?user= query both use the same name.
        val name = user.trim()
        require(name.isNotBlank())
        addUserToProfile(name, requestedProfile)
        // Both names are compared trimmed and lowercased, and a blank tag drops out. For example,
        // "Gold " with an empty tag gives {gold}, so only the profile can match.
        val expected = listOf(requestedProfile, tag).map { it.trim().lowercase() }.filter { it.isNotBlank() }.toSet()
        repeat(3) { attempt ->
            val actual = api.runCommands(listOf("/user-manager/user-profile/print", "?user=$name"))
                .lastOrNull()?.get("profile")
            // Only the last user-profile row is compared, taken as the newest. It may match either
            // the requested profile or the tag.
            if (actual != null && actual.trim().lowercase() in expected) {
                return CardRenewalReceipt(username = name, expectedProfile = tag, actualProfile = actual)
            }
            // Waits 300 ms after the first read and 600 ms after the second, with no wait after
            // the third. That makes about 900 ms of waiting plus three reads before it gives up.
            if (attempt < 2) delay(((attempt + 1) * 300).toLong())
        }
        // By this point the profile add itself has already gone through; only the read-back failed
        // to show it.
        throw CardRenewalReadbackFailedException()
    }

    /**
     * The user's card: its newest profile and that profile's state, its sessions, and the totals
     * of /user-manager/user/monitor. A card counts as used once it has a session, and as expired
     * when its newest profile has run out ("used" state).
     */
    suspend fun fetchUserDetails(name: String): CardDetails {
        // A user missing from the router stops here with IllegalArgumentException, and nothing
        // else is read.
        val user = api.runCommands(listOf("/user-manager/user/print", "?name=$name")).firstOrNull()
            ?: throw IllegalArgumentException("\u0627\u0644\u0643\u0631\u062a \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f")
        // The last row is taken as the current profile. A user with no profiles leaves the profile
        // name, state and end-time null.
        val profile = api.runCommands(listOf("/user-manager/user-profile/print", "?user=$name")).lastOrNull()
        // Monitor failures become an empty map, so the totals come out null instead of failing the
        // card. The user is addressed by .id, or by name when the row has no .id.
        val monitor = runCatching {
            api.runCommands(listOf("/user-manager/user/monitor", "=numbers=${user[".id"] ?: name}", "=once="))
        }.getOrDefault(emptyList()).firstOrNull().orEmpty()
        // Each session keeps its raw row, and byte counts that don't parse become null.
        val sessions = api.runCommands(listOf("/user-manager/session/print", "?user=$name")).map { session ->
            CardSession2(
                id = session[".id"],
                start = session["started"],
                end = session["ended"],
                uptime = session["uptime"],
                ip = session["user-address"],
                mac = session["calling-station-id"],
                downloadBytes = session["download"]?.toLongOrNull(),
                uploadBytes = session["upload"]?.toLongOrNull(),
                raw = session,
            )
        }
        // firstUse is the least start value in string order. isExpired is null when there is no
        // profile row, and true only for state "used" in any case. customer is always null here.
        return CardDetails(
            username = name,
            customer = null,
            profileName = profile?.get("profile"),
            isUsed = sessions.isNotEmpty(),
            isExpired = profile?.get("state")?.let { it.equals("used", ignoreCase = true) },
            firstUse = sessions.mapNotNull { it.start }.minOrNull(),
            totalDownloadBytes = monitor["total-download"]?.toLongOrNull(),
            totalUploadBytes = monitor["total-upload"]?.toLongOrNull(),
            sessions = ArrayList(sessions),
            rawUserRow = user,
            profileState = profile?.get("state"),
            profileValidity = profile?.get("end-time"),
        )
    }
}
