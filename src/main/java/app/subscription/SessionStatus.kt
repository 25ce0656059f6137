/*
 * Three results of a token check. Only MessageError carries data, so Ok and Unauthorized are
 * singletons.
 */
package app.subscription

/**
 * Whether the billing server accepts the stored token: [Ok], [Unauthorized] (401 or 403) or
 * [MessageError] with the error text.
 */
sealed class SessionStatus

object Ok : SessionStatus()

object Unauthorized : SessionStatus()

data class MessageError(val message: String) : SessionStatus()
