package app.auth

/**
 * Successful account sync outcome, carrying the returned user data.
 */
data class Success(val user: UserData) : AccountSyncMarker()
