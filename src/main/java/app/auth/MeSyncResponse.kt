/*
 * Serializable wrapper pairing a success flag with its MeSyncData payload.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeSyncResponse(
    @JvmField val success: Boolean,
    @JvmField val data: MeSyncData,
)
