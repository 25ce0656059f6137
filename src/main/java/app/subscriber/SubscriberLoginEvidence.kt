/*
 * Holds a login status, optional rejection kind, observation time and recency flag.
 */
package app.subscriber

import app.router.ErrorKind

data class SubscriberLoginEvidence(
    val status: ErrorKind,
    val rejection: LoginErrorKind?,
    val observedAtEpochMs: Long?,
    val recent: Boolean?
)
