/*
 * Ten levels; RogueDhcpDiagnoser gives GOOD to a read that returned, and TIMEOUT, PERMISSION,
 * UNSUPPORTED or UNKNOWN to one that failed.
 */
package app.router

/** Level of one row of a diagnosis report (a probe or a check), as the report colours it. */
enum class HealthLevel {
    GOOD,
    ISSUE,
    REVIEW,
    NO_ACTIVITY,
    UNKNOWN,
    PENDING,
    NOT_APPLICABLE,
    UNSUPPORTED,
    PERMISSION,
    TIMEOUT,
}
