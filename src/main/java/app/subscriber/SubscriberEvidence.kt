package app.subscriber

import app.router.ErrorKind

/**
 * Subscriber status with an optional count.
 */
data class SubscriberEvidence(
    val status: ErrorKind,
    val count: Int? = null,
)
