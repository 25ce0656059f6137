/*
 * Defines the users tab's filter, sort, bulk-toggle and status values and the stateless functions
 * that apply them to UserManagerUser lists. filterUsers runs classify on each user and tests the
 * result with matchesFilter, then narrows by text and profile and orders what remains. classify
 * also derives the badge through StatusAction.of. LimitationForm keeps every limit as text, with
 * blank limits, priority "0" and no rates by default. parseLastSeen turns a last-seen text into
 * epoch millis.
 */
package app.ui.usermanager

/** Which users the users tab lists, by what their record says about use and expiry. */
enum class UserFilter { ALL, NEW, ACTIVE, TRANSFER_EXPIRED, PROFILE_EXPIRED }

/** How the users tab orders users; DEFAULT keeps the router's order. */
enum class UsersSort { DEFAULT, NAME, LAST_SEEN }

/** What a running bulk toggle does to the selected users. */
enum class BulkToggleMode { ENABLE, DISABLE }

/** A load that may be heavy on a busy router and asks before it runs: users, or sessions. */
enum class HeavyLoadPrompt { USERS, SESSIONS }

/**
 * Form state for the limitation add/edit dialog; every limit is raw text, and rates holds the
 * rate-limit-* values by their router key.
 */
data class LimitationForm(
    val id: String?,
    val name: String,
    val owner: String,
    val transferLimit: String = "",
    val downloadLimit: String = "",
    val uploadLimit: String = "",
    val uptimeLimit: String = "",
    val rates: Map<String, String> = emptyMap(),
    val priority: String = "0",
    val groupName: String = "",
    val addressList: String = "",
    val ipPool: String = "",
)

/** A user's state as a badge shows it: disabled, online (an open session) or offline. */
enum class StatusAction {
    DISABLED, ONLINE, OFFLINE;

    companion object {
        /**
         * Disabled wins over activity: of(disabled = true, active = true) gives DISABLED, and only
         * an enabled user with an open session is ONLINE.
         */
        fun of(disabled: Boolean, active: Boolean): StatusAction = when {
            disabled -> DISABLED
            active -> ONLINE
            else -> OFFLINE
        }
    }
}

/**
 * Status, then the search text over username, customer, profile, phone, IP and comment (ignoring
 * case), then the profile, then the order.
 */
fun filterUsers(
    users: List<app.network2.UserManagerUser>,
    query: String,
    filter: UserFilter,
    profileName: String?,
    sort: UsersSort,
): List<app.network2.UserManagerUser> {
    // Trimming and lowercasing with Locale.ROOT keeps matching independent of the device language.
    // A query of "  Ali " becomes "ali" and matches username "Alice" or a comment containing
    // "ALI", and a blank query lets every user through the search step.
    val text = query.trim().lowercase(java.util.Locale.ROOT)
    // Each step only drops users and never reorders them, so the order of the steps does not
    // change the result. A null field is skipped because null == true is false. A non-null
    // profileName must equal currentProfile exactly, case included.
    val filtered = users
        .filter { user -> matchesFilter(classify(user), filter) }
        .filter { user ->
            text.isEmpty() || listOf(user.username, user.customer, user.currentProfile, user.phone, user.ipAddress, user.comment)
                .any { it?.lowercase(java.util.Locale.ROOT)?.contains(text) == true }
        }
        .filter { user -> profileName == null || user.currentProfile == profileName }
    return when (sort) {
        UsersSort.DEFAULT -> filtered
        // sortedBy is stable, so usernames equal when case is ignored keep their input order.
        UsersSort.NAME -> filtered.sortedBy { it.username.lowercase(java.util.Locale.ROOT) }
        // Newest first; a last-seen text that is no date (such as "never") sorts after every date.
        UsersSort.LAST_SEEN -> filtered.sortedWith(UserComparator(null, 0).thenComparing(UserComparator(null, 1)))
    }
}

fun matchesFilter(classification: UserClassification, filter: UserFilter): Boolean = when (filter) {
    UserFilter.ALL -> true
    UserFilter.NEW -> classification.isNew
    UserFilter.ACTIVE -> classification.isActive
    UserFilter.TRANSFER_EXPIRED -> classification.isTransferExpired
    UserFilter.PROFILE_EXPIRED -> classification.isProfileExpired
}

/**
 * New: never seen and nothing used. Active: at least one open session. Profile expired: it has a
 * profile but none is running. Transfer expired: the router reports no transfer left.
 */
fun classify(user: app.network2.UserManagerUser): UserClassification {
    // Null and blank last-seen values both become empty, and a missing byte count counts as zero.
    // For example, download null plus upload 0 gives used = 0, so with lastSeen "Never" the user
    // is new.
    val lastSeen = user.lastSeen?.trim().orEmpty()
    val used = (user.downloadUsedBytes ?: 0L) + (user.uploadUsedBytes ?: 0L)
    val isNew = (lastSeen.isEmpty() || lastSeen.equals("never", ignoreCase = true)) && used == 0L
    val isActive = (user.activeSessions ?: 0) > 0
    // A user with no actualProfile counts as expired only if a configured or last-seen profile
    // exists; a user with all three null does not.
    val isProfileExpired = user.actualProfile == null && (user.configuredProfile != null || user.lastSeenProfile != null)
    // The value is read from the raw reply map by its router key. A missing or blank value, or
    // "unlimited" in any case, is never expired, and parseQuantity runs only for other text.
    val remain = user.raw["transfer-remain"]?.trim().orEmpty()
    val isTransferExpired = remain.isNotEmpty() && !remain.equals("unlimited", ignoreCase = true) &&
        app.network2.parseQuantity(remain, app.network2.DeviceModel.SIZE) == 0L
    return UserClassification(isNew, isActive, isTransferExpired, isProfileExpired, StatusAction.of(user.disabled, isActive))
}

/** RouterOS v6 dates such as "jan/02/2024 10:11:12" or "jan/02/2024", in epoch millis; anything else is null. */
fun parseLastSeen(text: String?): Long? {
    val value = text?.trim().orEmpty()
    if (value.isEmpty()) return null
    // The pattern with a time is tried first because SimpleDateFormat.parse(String) need not
    // consume the whole text. The date-only pattern would also accept a value that includes a
    // time, and the time would be dropped.
    for (pattern in listOf("MMM/dd/yyyy HH:mm:ss", "MMM/dd/yyyy")) {
        // A fresh formatter is built for each attempt. Non-lenient parsing rejects out-of-range
        // fields such as day 32 instead of rolling them over. ENGLISH fixes the month names, and
        // the result uses the device's default time zone.
        val format = java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).apply { isLenient = false }
        val parsed = runCatching { format.parse(value.replaceFirstChar { it.uppercase() }) }.getOrNull()
        if (parsed != null) return parsed.time
    }
    return null
}
