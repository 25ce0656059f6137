package app.auth

/**
 * Outcome of [CredentialVerifier.handleToken]: [Refreshed] with the new access token, or why no
 * new token was handed out.
 */
sealed interface RefreshResult

/** No new token; the stored session stays. */
data object RefreshFailed : RefreshResult

/** The account is disabled; the session was invalidated. */
data object RefreshLocked : RefreshResult

/** The subscription has expired; the session was invalidated. */
data object RefreshRestricted : RefreshResult

/** The session was revoked or is gone. */
data object RefreshSignedOut : RefreshResult
