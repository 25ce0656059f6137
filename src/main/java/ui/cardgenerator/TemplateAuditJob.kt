/*
 * Finishes a card batch in the background and stores the result in the view model's state. It is a
 * suspending function object, so a coroutine runs it by calling invoke with its scope.
 */
package ui.cardgenerator

import app.cardbatch.CardBatch

import com.galnemex.mikrotik.R

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TemplateAuditJob(
    val owner: CardGeneratorViewModel,
    val profile: CardBatch,
    val profileName: String?,
    val description: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = owner.state
        try {
            // The last argument is true only when the description holds visible text; null, "" and
            // "  " all pass false.
            val batch = owner.batchService.finishBatch(
                profile,
                profileName,
                !(description == null || description.isBlank()),
            )
            // Only replace the batch if the state still shows the same operation
            stateFlow.update { current ->
                if (current.cardBatch?.scope?.operationId == batch.scope.operationId) {
                    current.copy(cardBatch = batch)
                } else {
                    current
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the coroutine ends it normally instead of
            // falling through to the toast below.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves the batch unchanged and only sets a toast message saying
            // the audit is pending.
            stateFlow.update {
                it.copy(toastMessage = owner.context.getString(R.string.w2_batch_audit_pending))
            }
        }
    }
}
