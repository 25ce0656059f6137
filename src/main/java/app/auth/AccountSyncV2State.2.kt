package app.auth

import kotlinx.serialization.Serializable

/**
 * Persisted per account; every field but accountId has a default, so older stored JSON without
 * them still decodes.
 */
@Serializable
data class MeSyncV2State(
    val accountId: String,
    val revision: Long = 0L,
    val revisionInitialized: Boolean = false,
    val pending: PendingSyncV2Delta? = null,
    val pendingIntentOperations: List<MeSyncV2Operation>? = null,
)
