package app.subscriber

import app.router.ErrorKind

/** Evidence for the subscriber's active profile and usage counters. Missing
 *  evidence is represented with null. */
data class SubscriberEntitlements(
    val status: ErrorKind,
    val activeProfileKnown: Boolean = true,
    val activeProfile: String? = null,
    val profileExpired: Boolean? = null,
    val transferLimitReached: Boolean? = null,
    val uptimeLimitReached: Boolean? = null,
    val usedBytes: Long? = null,
    val totalLimitBytes: Long? = null,
    val usedUptimeSeconds: Long? = null,
    val uptimeLimitSeconds: Long? = null,
) {
    /** Copy with status VERIFIED and the given [profileExpired]; all other fields are kept. */
    fun withProfileExpired(expired: Boolean?): SubscriberEntitlements =
        copy(status = ErrorKind.VERIFIED, profileExpired = expired)
}
