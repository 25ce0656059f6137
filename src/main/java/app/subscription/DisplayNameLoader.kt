package app.subscription

import app.support.SupportSession
import store.CredentialStore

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
        val userId = y8.n_2.o(repository.userIdFlow).orEmpty()
        val token = y8.n_2.o(repository.tokenFlow).orEmpty()
        return SupportSession(userId = userId, token = token)
    }
}
