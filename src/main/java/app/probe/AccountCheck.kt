/*
 * Names the eight account-login checks, one per report row.
 */
package app.probe

/** The checks of the account-login diagnosis, in the order the report lists them. */
enum class AccountCheck {
    ACCOUNT,
    DISABLED,
    VALIDITY,
    PROFILE,
    SESSION,
    SESSION_LIMIT,
    RADIUS,
    LOGIN_LOG,
}
