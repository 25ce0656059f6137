/*
 * Serializable response in which replayed defaults to false when absent, while success and data
 * are required.
 */
package app.auth

import kotlinx.serialization.Serializable

@Serializable
data class MeSyncV2Response(
    @JvmField val success: Boolean,
    @JvmField val replayed: Boolean = false,
    @JvmField val data: MeSyncV2Data
)
