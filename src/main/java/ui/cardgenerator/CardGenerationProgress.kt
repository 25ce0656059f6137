/*
 * Models a generation run's reported progress. An enum names the stages from IDLE to the end
 * states COMPLETED and FAILED. An immutable snapshot holds the counters, which default to zero, so
 * a new run needs only the requested count and the total work units.
 */
package ui.cardgenerator

/** The stage a card generation run is in, as shown in the progress dialog. */
enum class ProgressPhase {
    IDLE,
    PREPARING,
    CREATING,
    ACTIVATING,
    EXPORTING_PDF,
    COMPLETED,
    FAILED,
}

/**
 * One progress snapshot of a generation run: card counters, the item being worked on, and the
 * work units (cards plus the PDF export) done out of the total.
 */
data class CardGenerationProgress(
    val requestedCount: Int,
    val totalWorkUnits: Int,
    val completedWorkUnits: Int = 0,
    val createdCount: Int = 0,
    val activatedCount: Int = 0,
    val skippedExistingCount: Int = 0,
    val failedCount: Int = 0,
    val retryCount: Int = 0,
    val currentItem: String? = null,
    val currentPhase: ProgressPhase = ProgressPhase.PREPARING,
)
