/*
 * Holds the profile names a backend reports and the session limits mapped to each.
 */
package app.subscriber

internal data class SubscriberProfileCatalog(
    val names: Set<String> = emptySet(),
    val memberships: Map<String, ReportedSessionLimit> = emptyMap(),
)
