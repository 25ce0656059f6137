/*
 * Lists each conclusion the account-login diagnosis can reach about one account, from a missing
 * account through login rejections to no blocker or an inconclusive result.
 */
package app.probe

/** What the account-login diagnosis concludes about one account, in the order DiagnosisEngine tests them. */
enum class AccountVerdict {
    ACCOUNT_NOT_FOUND,
    DISABLED,
    TRANSFER_LIMIT_REACHED,
    TIME_LIMIT_REACHED,
    EXPIRED,
    PROFILE_MISSING,
    CREDENTIALS_REJECTED,
    AUTHORIZATION_BUSY,
    USERNAME_NOT_FOUND_AT_LOGIN,
    SHARED_SESSION,
    RADIUS_UNREACHABLE,
    LOGIN_REJECTED_OTHER,
    NO_BLOCKER_FOUND,
    INCONCLUSIVE,
}
