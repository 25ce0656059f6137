package app.subscription

import app.support.SupportSession
import store.CredentialStore
import kotlinx.coroutines.flow.first

internal class DisplayNameLoader(
    private val repository: CredentialStore,
    private val input: String? = null
) {

    suspend fun verify() {
        // A null input is sent as an empty string.
        ClickLambda.verifyAccount(input ?: "", repository)
    }

    suspend fun loadSession(): SupportSession {
        // A missing id or token becomes an empty string, not null.
        val userId = repository.userIdFlow.first().orEmpty()
        val token = repository.tokenFlow.first().orEmpty()
        return SupportSession(userId = userId, token = token)
    }
}
