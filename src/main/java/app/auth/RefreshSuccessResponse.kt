package app.auth

import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding.
 */
@Serializable
data class RefreshSuccessResponse(
    val success: Boolean,
    val data: RefreshData
)
