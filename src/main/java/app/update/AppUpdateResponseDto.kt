/*
 * Outer JSON reply; fetchLatestUpdate uses data only when success is true.
 */
package app.update

import kotlinx.serialization.Serializable

@Serializable
internal data class AppUpdateResponseDto(
    val success: Boolean,
    val data: AppUpdateEnvelopeDto
)
