package app.ui.customers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callback bound to a receiver and a numeric action id. Ids 0–4 expect a CustomerViewModel, 5 and
 * above a QueueViewModel; a mismatch throws ClassCastException when invoked.
 */
class ReceiverActionReference(
    private val actionId: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> (receiver as app.ui.customers.CustomerViewModel).cancelArchive()
            1 -> (receiver as app.ui.customers.CustomerViewModel).uiState.update { it.copy(showCurrencyDialog = true) }
            2 -> (receiver as app.ui.customers.CustomerViewModel).clearProfileSelection()
            3 -> (receiver as app.ui.customers.CustomerViewModel).clearProfileSelection()
            4 -> (receiver as app.ui.customers.CustomerViewModel).resetSelection()
            5 -> (receiver as app.ui.queue.QueueViewModel).clearFormErrors()
            6 -> {
                val viewModel = receiver as app.ui.queue.QueueViewModel
                // The selection is copied to a list before launching, so later changes to the
                // selection do not affect this run; nothing starts when it is empty.
                val selectedIds = viewModel.state.value.selectedQueueIds.toList()
                if (selectedIds.isNotEmpty()) {
                    viewModel.viewModelScope.launch {
                        viewModel.processSelectedQueues(selectedIds)
                    }
                }
            }

            7 -> (receiver as app.ui.queue.QueueViewModel).clearFormErrors()
            // Leaving selection mode also clears the selected ids.
            8 -> (receiver as app.ui.queue.QueueViewModel).state.update {
                it.copy(
                    selectedQueueIds = emptySet(),
                    selectionMode = false
                )
            }

            else -> (receiver as app.ui.queue.QueueViewModel).state.update {
                it.copy(
                    selectionMode = true
                )
            }
        }
    }
}
