/*
 * Fetches one card batch from a fixed backend and folds the result into the view model's UI state
 * flow. The batch is turned into an outcome, and each outcome writes its own copy of the state:
 * open an existing artifact, report an empty batch as an error, or show the confirmed cards with a
 * generation report and ask for printing. Any other failure becomes a user-facing error message.
 * In every case, isLoading is afterwards set to the current isGenerating value, so loading stays
 * on only while a generation is still running.
 */
package ui.cardgenerator

import app.cardbatch.Backend2
import app.cardbatch.CardBatch
import app.errors.toUserMessage
import app.outcomes.toW2BatchOutcome
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class BatchStateUpdate(
    private val viewModel: CardGenViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val context = viewModel.context
        val uiMutableFlow = viewModel.stateFlow

        try {
            val batch: CardBatch = viewModel.batchService.fetchCardBatch(Backend2.UM7)

            val outcome = batch.toW2BatchOutcome()
            when (outcome) {
                is W2BatchOutcome.OpenExisting -> uiMutableFlow.update { lastState ->
                    lastState.copy(
                        selectedProfileName = batch.profile,
                        selectedGroupName = batch.groupName,
                        generatedCards = batch.confirmedItems(),
                        printNow = false,
                        lastBatch = batch,
                        artifactToOpen = outcome.uri,
                        generationReport = null,
                    )
                }

                // Only lastBatch and the error message change here; the selected names and
                // generated cards keep their earlier values.
                W2BatchOutcome.Empty -> uiMutableFlow.update { lastState ->
                    lastState.copy(
                        lastBatch = batch,
                        errorMessage = context.getString(R.string.w2_batch_empty),
                    )
                }

                W2BatchOutcome.Completed -> {
                    // The report carries an error when fewer items were confirmed than requested
                    val report = CardGenerationReport(
                        requestedCount = batch.requestedCount,
                        createdCount = batch.confirmedItems().size,
                        confirmedCount = batch.confirmedItems().size,
                        failedCount = batch.failedCount(),
                        error = if (batch.confirmedItems().size == batch.requestedCount) null
                        else IllegalStateException(context.getString(R.string.w2_batch_empty)),
                    )
                    // For example, 10 requested and 8 confirmed gives created and confirmed counts
                    // of 8 with an error set, while 10 confirmed gives no error. printNow is true
                    // only on this path.
                    uiMutableFlow.update { lastState ->
                        lastState.copy(
                            selectedProfileName = batch.profile,
                            selectedGroupName = batch.groupName,
                            generatedCards = batch.confirmedItems(),
                            printNow = true,
                            lastBatch = batch,
                            generationReport = report,
                        )
                    }
                }
            }
        } catch (error: CancellationException) {
            // CancellationException is itself an Exception, so it must be rethrown before the
            // general catch; otherwise cancelling the coroutine would be turned into an error
            // message.
            throw error
        } catch (error: Exception) {
            // Only errorMessage changes, so the rest of the state stays as it was before the
            // fetch.
            uiMutableFlow.update { lastState ->
                lastState.copy(errorMessage = error.toUserMessage())
            }
        } finally {
            // Runs on success, failure and cancellation alike
            uiMutableFlow.update { lastState ->
                lastState.copy(isLoading = lastState.isGenerating)
            }
        }
    }
}
