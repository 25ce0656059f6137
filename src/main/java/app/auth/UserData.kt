package app.auth

import kotlinx.serialization.Serializable

/**
 * Property names match the JSON keys exactly. The last four default to null when the payload omits
 * them.
 */
@Serializable
data class UserData(
    val user_id        : String,
    val name           : String,
    val phone          : String,
    val is_premium     : Boolean,
    val expiration_date: String,
    val device_id      : String?,
    val created_at     : String?  = null,
    val status         : String?  = null,
    val role           : String?  = null,
    val entitlement    : EntitlementData? = null,
)
