package app.auth

/**
 * Outcome of the security-answer check: [SuccessResult2] with the verified token, or [ErrorResult2].
 */
sealed class ForgotPasswordVerifyResult
