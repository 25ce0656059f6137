/*
 * Finishes a card batch sync and stores the refreshed batch in view state, or marks the audit as
 * pending on failure.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.R
import app.cardbatch.CardBatch
import java.util.concurrent.CancellationException

private suspend fun HotspotCardViewModel.finishBatchSync(
    batch: CardBatch,
    routerDeviceId: String,
    operationId: String?,
) {
    try {
        // The last argument is true only when operationId is non-blank.
        val refreshed = batchService.finishBatch(batch, routerDeviceId, !operationId.isNullOrBlank())
        // The refreshed batch replaces the state only if its operation id still matches.
        updateState { current ->
            if (current.cardBatch?.scope?.operationId == refreshed.scope.operationId) {
                current.copy(cardBatch = refreshed)
            } else {
                current
            }
        }
    } catch (error: CancellationException) {
        // Cancellation is rethrown rather than recorded as a failure.
        throw error
    } catch (error: Exception) {
        updateState { current ->
            current.copy(batchAuditStatus = context.getString(R.string.w2_batch_audit_pending))
        }
    }
}
