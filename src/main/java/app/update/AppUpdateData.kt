package app.update

import kotlinx.serialization.Serializable

/**
 * latest defaults to null, so an envelope without an item still parses.
 */
@Serializable
internal data class AppUpdateEnvelopeDto(
    val platform: String,
    val channel: String,
    val latest: AppUpdateItemDto? = null,
    /** The release a per-version manifest describes. */
    val item: AppUpdateItemDto? = null,
)
