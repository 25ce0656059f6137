package app.ui.queue

import androidx.lifecycle.viewModelScope
import ui.cardgenerator.ActionSuspendLambda
import app.network2.SimpleQueue
import app.ui.customers.CustomerRouterSync
import com.galnemex.mikrotik.R
import kotlinx.coroutines.launch

/**
 * Runs one queue action picked by type: 0 loads the item, 1 and 2 launch their actions with the
 * queue id, any other value launches a duplicate.
 */
class QueueActionCallback(
    private val viewModel: QueueViewModel,
    private val item: SimpleQueue,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                viewModel.loadItem(item)
                viewModel.clearErrorState()
            }

            1 -> {
                val id = item.id
                // Types 1 and 2 need an id; with a null id nothing is launched, but the error
                // state is still cleared.
                if (id != null) {
                    viewModel.viewModelScope.launch(
                        block = CustomerRouterSync(viewModel, id, item, null, 2)
                    )
                }
                viewModel.clearErrorState()
            }

            2 -> {
                val id = item.id
                if (id != null) {
                    viewModel.viewModelScope.launch(
                        block = QueueAction(viewModel, id, null, 1)
                    )
                }
                viewModel.clearErrorState()
            }

            else -> {
                val name = item.name
                val target = item.target
                // A duplicate needs both name and target; its name is the original name, a space,
                // then the duplicate_suffix string.
                if (name != null && target != null) {
                    val context = viewModel.context
                    val string = context.getString(R.string.duplicate_suffix)
                    viewModel.viewModelScope.launch(
                        block = ActionSuspendLambda(viewModel, "$name $string", target, item, null, 8)
                    )
                }
                viewModel.clearErrorState()
            }
        }
    }
}
