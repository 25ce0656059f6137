package app.auth

/**
 * What [CredentialVerifier] concluded about the stored cloud session.
 */
sealed interface AuthVerdict

/** The token is valid and the account was stored. */
data object AuthSuccess : AuthVerdict

/** The session could not be confirmed; what is stored stays unless the server said otherwise. */
data object AuthFailure : AuthVerdict

/** The account is disabled. */
data object AuthLocked : AuthVerdict

/** The subscription has expired. */
data object AuthRestricted : AuthVerdict

/** The session was revoked or there is none. */
data object AuthSignedOut : AuthVerdict

/** No credentials are stored. */
data object AuthNoCredentials : AuthVerdict

/** The server refused the token for another reason; the stored session is left as it is. */
data object AuthRejected : AuthVerdict
