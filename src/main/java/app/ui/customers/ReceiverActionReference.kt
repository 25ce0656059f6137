package app.ui.customers

import kotlinx.coroutines.flow.update

/**
 * Bound function reference to a receiver's method, picked by a numeric action id. Ids 0–4 expect a
 * CustomerViewModel, 5 and above a QueueViewModel; a mismatch throws ClassCastException when
 * invoked.
 */
class ReceiverActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionId: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val receiver = boundReceiver
        when (actionId) {
            0 -> (receiver as app.ui.customers.CustomerViewModel).cancelArchive()
            1 -> (receiver as app.ui.customers.CustomerViewModel).uiState.update { it.copy(showCurrencyDialog = true) }
            2 -> (receiver as app.ui.customers.CustomerViewModel).clearSelection()
            3 -> (receiver as app.ui.customers.CustomerViewModel).clearSelection()
            4 -> (receiver as app.ui.customers.CustomerViewModel).clearSelection()
            5 -> (receiver as app.ui.queue.QueueViewModel).clearFormErrors()
            6 -> (receiver as app.ui.queue.QueueViewModel).confirmBulkDeleteQueues()

            7 -> (receiver as app.ui.queue.QueueViewModel).cancelBulkDeleteQueues()
            // The add button of the queue screen (QueueActionButtons) opens the form sheet.
            9 -> (receiver as app.ui.queue.QueueViewModel).openAddSheet()
            // Leaving selection mode also clears the selected ids.
            8 -> (receiver as app.ui.queue.QueueViewModel)._state.update {
                it.copy(
                    selectedQueueIds = emptySet(),
                )
            }

            // The queue state holds no selection-mode flag, so there is nothing to set.
            else -> Unit
        }
        return Unit
    }
}
