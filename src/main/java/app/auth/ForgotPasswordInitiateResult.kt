package app.auth

/**
 * Outcome of the first password-reset step: [Success3] with the reset token and the security
 * questions, or [Error2].
 */
sealed class ForgotPasswordInitiateResult
