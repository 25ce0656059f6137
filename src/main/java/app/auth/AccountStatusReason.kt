/*
 * The two reasons the cloud session ended: a revoked token or a disabled account.
 */
package app.auth

/**
 * Why the interceptor ended the cloud session, as published on [TokenRefreshInterceptor.accountEvents].
 */
enum class AccountStatusReason {
    TOKEN_REVOKED,
    ACCOUNT_DISABLED,
}
