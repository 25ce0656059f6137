package ui.cardgenerator


/**
 * Aggregated result for a card generation request, keeping the counts
 * alongside an optional fatal error and the phase it occurred in.
 */
data class CardGenerationFinalReport(
    val requestedCount: Int,
    val successfulCount: Int,
    val createdCount: Int,
    val skippedExistingCount: Int,
    val failedCount: Int,
    val retryCount: Int,
    val fatalError: Throwable?,
    val fatalPhase: ProgressPhase?,
) {
    // Shorthand without skipped and retry counts or a phase.
    constructor(
        requestedCount: Int,
        successfulCount: Int,
        createdCount: Int,
        failedCount: Int,
        fatalError: IllegalStateException,
    ) : this(
        requestedCount = requestedCount,
        successfulCount = successfulCount,
        createdCount = createdCount,
        skippedExistingCount = 0,
        failedCount = failedCount,
        retryCount = 0,
        fatalError = fatalError,
        fatalPhase = null,
    )
}
