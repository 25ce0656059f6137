/*
 * Finds the single User Manager user with a given username and, when one is given, customer. It
 * tries a cached id first, then falls back to refreshing the full user list, and returns null when
 * no single match exists.
 */
package app.dashboard

import app.network2.UserManagerClient
import app.network2.UserManagerUser

suspend fun UserManagerClient.findMatchingUser(
    username: String,
    customer: String?
): UserManagerUser? {
    // Usernames match case-insensitively. The customer must match exactly after trimming, and a
    // null or blank customer matches any.
    val matches: (UserManagerUser) -> Boolean = { user ->
        user.username.equals(username, ignoreCase = true) &&
            (customer.isNullOrBlank() || user.customer == customer.trim())
    }
    // The cached id index is only trusted while it belongs to the current session.
    val cachedId = clientState
        ?.takeIf { it.connection == apiClient.commandCount.get() }
        ?.ids
        ?.filterKeys { (keyName, keyCustomer) ->
            keyName.equals(username, ignoreCase = true) &&
                (customer.isNullOrBlank() || keyCustomer == customer.trim())
        }
        ?.values
        ?.singleOrNull()
    if (cachedId != null) {
        // A cached id is re-fetched and re-matched, so a renamed or moved user falls through to
        // the full list.
        val cached = findUserById(cachedId, false)?.takeIf(matches)
        if (cached != null) {
            return cached
        }
    }
    // The full list must yield exactly one match; zero or several give null rather than a guess.
    val candidate = refreshUsers().filter(matches).singleOrNull() ?: return null
    // A match without an id cannot be re-fetched, so it gives null.
    val id = candidate.id ?: return null
    return findUserById(id, false)?.takeIf(matches)
}
