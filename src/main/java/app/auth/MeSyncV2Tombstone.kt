package app.auth

import kotlinx.serialization.Serializable

/**
 * deletedAt may be absent; the other three fields are required.
 */
@Serializable
data class MeSyncV2Tombstone(
    val collection: String,
    val recordId: String,
    val revision: Long,
    val deletedAt: String? = null,
)
