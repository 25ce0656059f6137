package app.subscription

import app.support.SupportSession
import app.settings2.RouterStore
import kotlinx.coroutines.flow.first

internal class DisplayNameLoader(
    private val repository: RouterStore,
    private val input: String? = null
) {

    /** Throws when the signed-in account is no longer [input] (a null input counts as ""). */
    suspend fun verify() {
        check(repository.userId.first().orEmpty() == (input ?: "")) { "Account changed" }
    }

    suspend fun loadSession(): SupportSession {
        // A missing id or token becomes an empty string, not null.
        val userId = repository.userId.first().orEmpty()
        val token = repository.accessToken.first().orEmpty()
        return SupportSession(userId = userId, token = token)
    }
}
