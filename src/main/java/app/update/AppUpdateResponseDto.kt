package app.update

import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateResponseDto(
    val success: Boolean,
    val data: AppUpdateData
)
