/*
 * Turns one row action on a queue into a no-argument callback. The integer type selects which view
 * model operation runs, and every branch then clears the error state.
 */
package app.ui.queue

import androidx.lifecycle.viewModelScope
import app.network2.SimpleQueue
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch

class QueueActionCallback(
    private val viewModel: QueueViewModel,
    private val item: SimpleQueue,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        // Types 1 and 2 launch suspend work in viewModelScope, so the callback returns before that
        // work finishes. When the queue has no id, they only clear the error. The last branch
        // needs both a name and a target before duplicating, and names the copy by appending the
        // resource suffix after a space.
        when (type) {
            0 -> {
                viewModel.loadItem(item)
                viewModel.clearErrorState()
            }

            1 -> {
                val id = item.id
                if (id != null) {
                    viewModel.viewModelScope.launch { viewModel.toggleQueue(id, item) }
                }
                viewModel.clearErrorState()
            }

            2 -> {
                val id = item.id
                if (id != null) {
                    viewModel.viewModelScope.launch { runQueueAction(viewModel, 1, id) }
                }
                viewModel.clearErrorState()
            }

            else -> {
                val name = item.name
                val target = item.target
                if (name != null && target != null) {
                    val context = viewModel.context
                    val string = context.getString(R.string.duplicate_suffix)
                    viewModel.duplicateQueue(item, "$name $string")
                }
                viewModel.clearErrorState()
            }
        }
    }
}
