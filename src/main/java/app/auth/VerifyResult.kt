package app.auth

/**
 * Outcome of the token check at /verify: [VerifySuccess] with the account, or [VerifyError].
 */
sealed class VerifyResult
