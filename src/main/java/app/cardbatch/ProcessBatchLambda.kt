/*
 * Binds a batch-processing call to fixed state so it can later be invoked with only a list of
 * items: invoke forwards the shared batch reference, repository, processor, scope, account and
 * result callback to CardBatchManager.applyBatch.
 */
package app.cardbatch

import app.mikrotik.operation.OperationScope
import kotlin.jvm.internal.Ref

class ProcessBatchLambda(
    private val caseIndex: Int,
    private  val ref: Ref.ObjectRef<CardBatch>,
    private val repository: EditorUiState,
    private val processor: CardBatchManager,
    private val scope: OperationScope,
    private val accountId: String,
    private val onResult: (Any?) -> Any?
) {
    suspend operator fun invoke(batch: List<CardBatchItem>): Any?
{
        // Any nonzero caseIndex passes true as the last argument, zero passes false.
        return CardBatchManager.applyBatch(
            ref,
            repository,
            processor,
            scope,
            accountId,
            onResult,
            batch,
            if (caseIndex != 0) true else false
        )
    }
}
