/*
 * Holds one user record with usage totals, contact fields and a raw map, and derives the profile
 * to show from three profile fields.
 */
package app.network2

/**
 * With actualProfile blank and lastSeenProfile "basic", currentProfile yields "basic"; if all
 * three are null or blank, it yields null.
 */
data class UserManagerUser(
    val id: String?,
    val username: String,
    val password: String?,
    val customer: String?,
    val actualProfile: String?,
    val configuredProfile: String?,
    val lastSeenProfile: String?,
    val uptimeUsed: String?,
    val downloadUsedBytes: Long?,
    val uploadUsedBytes: Long?,
    val activeSessions: Int?,
    val sharedUsers: String?,
    val disabled: Boolean,
    val email: String?,
    val phone: String?,
    val location: String?,
    val comment: String?,
    val ipAddress: String?,
    val lastSeen: String?,
    val raw: Map<String, String?>,
) {
    // Prefers the actual profile, then the last seen one, then the configured one.
    val currentProfile: String?
        get() = listOf(actualProfile, lastSeenProfile, configuredProfile).firstOrNull { !it.isNullOrBlank() }
}
