/*
 * Immutable snapshot of the pull, push and watch flags, the last timestamps, the result and the
 * error.
 */
package app.auth

data class MeSyncStatus(
    val isPulling: Boolean,
    val isPushing: Boolean,
    val isWatching: Boolean,
    val lastPullAt: Long?,
    val lastPushAt: Long?,
    val lastResult: SyncResult,
    val lastError: String?
)
