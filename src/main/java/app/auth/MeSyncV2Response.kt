package app.auth

import kotlinx.serialization.Serializable

/**
 * A body without "replayed" decodes as false, but "success" and "data" must be present.
 */
@Serializable
internal data class MeSyncV2Response(
    val success: Boolean,
    val replayed: Boolean = false,
    val data: MeSyncV2Data
)
