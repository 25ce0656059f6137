/*
 * Serializable sync state for one account: its revision, whether that revision was set, and any
 * queued push data.
 */
package app.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AccountSyncV2State(
    val accountId: String,
    val revision: Long = 0,
    val revisionInitialized: Boolean = false,
    val pending: MeSyncV2PushRequest? = null,
    val pendingIntentOperations: List<JsonElement>? = null
)
