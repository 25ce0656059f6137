/*
 * Counts successes and failures of a bulk deletion, and keeps the ids that were deleted.
 */
package app.network2

data class BulkDeletionOutcome(
    val successCount: Int,
    val failureCount: Int,
    val deletedIds: Set<String>
)
