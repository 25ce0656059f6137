package app.network2

/** Binds a User Manager profile to a limitation. */
data class UserManagerProfileLimitation(
    val id: String?,
    val profileName: String,
    val limitationName: String,
    val fromTime: String?,
    val tillTime: String?,
    val weekdays: String?,
    val raw: Map<String, Any?>,
)
