/*
 * Launches finishing of a card batch in the view model's processingScope, then writes the finished
 * batch into shared state or, on failure, a toast message. allSucceeded is true only when
 * templateName has non-blank text.
 */
package ui.cardgenerator

import app.cardbatch.CardBatch
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun EditorSaveCoroutine(
    viewModel: CardGeneratorViewModel,
    device: CardBatch,
    templateId: String?,
    templateName: String?
) {
    val state = viewModel.state
    viewModel.processingScope.launch {
        try {
            val batch = viewModel.batchService.finishBatch(
                operation = device,
                templateId = templateId,
                allSucceeded = !templateName.isNullOrBlank()
            )
            state.update {
                // Only a batch in state with the same operationId is replaced; any other state is
                // returned unchanged.
                if (it.cardBatch?.scope?.operationId == batch.scope.operationId) {
                    it.copy(cardBatch = batch)
                } else {
                    it
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not shown as a failure toast.
            throw e
        } catch (e: Exception) {
            state.update { it.copy(toastMessage = viewModel.context.getString(R.string.w2_batch_audit_pending)) }
        }
    }
}
