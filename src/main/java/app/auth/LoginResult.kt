package app.auth

/**
 * Outcome of sign-in, registration and device sign-in: [Success] with the session, or
 * [ErrorState] with the server's error code and message.
 */
sealed class LoginResult
