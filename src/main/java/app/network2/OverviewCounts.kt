/*
 * Groups optional counts of users, profiles and sessions for an overview.
 */
package app.network2

data class OverviewCounts(
    val users: Int?,
    val profiles: Int?,
    val sessions: Int?
)
