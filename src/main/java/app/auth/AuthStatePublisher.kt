/*
 * Pairs a conflated verdict channel with an on-demand server check through the verifier.
 * currentState returns its verdict directly and does not itself send it into events.
 */
package app.auth

import kotlinx.coroutines.channels.Channel

/**
 * Hands the verdict on the stored cloud session to whoever reads [events]. Conflated, so a slow
 * reader only sees the latest verdict.
 */
class AuthStatePublisher(private val verifier: CredentialVerifier) {
    val events = Channel<AuthVerdict>(Channel.CONFLATED)

    /** Checks the stored session with the server now; see [CredentialVerifier.refreshAuth]. */
    suspend fun currentState(): AuthVerdict = verifier.refreshAuth()
}
