package ui.cardgenerator

import cardbatch.BatchType
import errors.toUserMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import util.toBatchOutcome
import com.galnemex.mikrotik.R

/**
 * Fetches the [BatchType.UM6] card batch and writes the outcome into the screen state.
 *
 * Cancellation is rethrown; any other failure is shown as the batch error.
 * Every state write goes through [update], so a concurrent change is never overwritten.
 */
internal suspend fun HotspotCardViewModel.loadBatch() {
    try {
        val batch = batchService.fetchCardBatch(BatchType.UM6)
        when (val outcome = batch.toBatchOutcome()) {
            BatchOutcomeEmpty -> {
                mutableState.update {
                    it.copy(
                        cardBatch = batch,
                        batchError = context.getString(R.string.w2_batch_empty),
                    )
                }
            }
            is OpenExisting -> {
                mutableState.update {
                    it.copy(
                        batchName = batch!!.name,
                        batchProfile = batch.profile,
                        batchCards = batch.cards,
                        batchCompleted = false,
                        cardBatch = batch,
                        existingBatch = outcome.existing,
                        batchSummary = null,
                    )
                }
            }
            BatchOutcomeCompleted -> {
                // The summary carries an error when not every expected card was loaded.
                mutableState.update {
                    it.copy(
                        batchName = batch!!.name,
                        batchProfile = batch.profile,
                        batchCards = batch.cards,
                        batchCompleted = true,
                        cardBatch = batch,
                        batchSummary = BatchSummary(
                            batch.expectedCount,
                            batch.cards.size,
                            batch.cards.size,
                            batch.details,
                            if (batch.cards.size == batch.expectedCount) null
                            else IllegalStateException(context.getString(R.string.w2_batch_empty)),
                        ),
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so the coroutine still ends as cancelled; the broad Exception handler below
        // would otherwise swallow it and show a cancellation as a batch error.
        throw e
    } catch (e: Exception) {
        mutableState.update { it.copy(batchError = e.toUserMessage()) }
    } finally {
        // Runs on success, failure and cancellation alike, so the visibility flag always ends up
        // matching the batchCompleted value held in state at that moment.
        mutableState.update { it.copy(batchCompletedVisible = it.batchCompleted) }
    }
}
