/*
 * Response with a success flag and an envelope; neither has a default, so both keys must be
 * present.
 */
package app.subscription

import kotlinx.serialization.Serializable

@Serializable
data class MineResponse(
    val success: Boolean,
    val data: MineEnvelope,
)
