/*
 * Serializable authentication reply carrying a success flag, optional message and AuthData
 * payload.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthSuccessResponse(
    @JvmField val success: Boolean,
    @JvmField val message: String? = null,
    @JvmField val data: AuthData
)
