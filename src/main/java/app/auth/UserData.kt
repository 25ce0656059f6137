/*
 * Serializable user profile whose snake_case JSON keys map to properties through SerialName;
 * created_at, status, role and entitlement default to null, while device_id, though nullable, has
 * no default.
 */
package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    @SerialName("user_id") val userId        : String,
    val name           : String,
    val phone          : String,
    @SerialName("is_premium") val isPremium     : Boolean,
    @SerialName("expiration_date") val expirationDate: String,
    @SerialName("device_id") val deviceId      : String?,
    @SerialName("created_at") val createdAt     : String?  = null,
    val status         : String?  = null,
    val role           : String?  = null,
    val entitlement    : EntitlementData? = null,
)
