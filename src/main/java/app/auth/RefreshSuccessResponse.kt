package app.auth

import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding.
 */
@Serializable
data class RefreshSuccessResponse(
    @JvmField val success: Boolean,
    @JvmField val data: RefreshData
)
