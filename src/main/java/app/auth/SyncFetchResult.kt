/*
 * Lets callers tell a missing v2 endpoint, which has a legacy fallback, apart from a real failure.
 */
package app.auth

/**
 * Outcome of GET /me/sync/v2: the account's records since a revision, [NotFound] when the server
 * has no v2 sync (404 or 405), or [Failure] with the HTTP status (null when no reply came).
 */
sealed interface SyncFetchResult {
    data class Success(val snapshot: MeSyncV2Data) : SyncFetchResult

    data object NotFound : SyncFetchResult

    data class Failure(val status: Int?) : SyncFetchResult
}
