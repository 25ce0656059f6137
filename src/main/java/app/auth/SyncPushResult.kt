/*
 * Push outcomes for the v2 sync. A Conflict without a server revision leaves the caller no
 * revision to retry against.
 */
package app.auth

/**
 * Outcome of POST /me/sync/v2: [Applied] with the account after the change, [Conflict] with the
 * server's revision when the base revision was stale, [NotFound] when the server has no v2 sync,
 * or [Failure] with the HTTP status (null when no reply came).
 */
sealed interface SyncPushResult {
    data class Conflict(val serverRevision: Long?) : SyncPushResult

    data object NotFound : SyncPushResult

    data class Failure(val status: Int?) : SyncPushResult
}
