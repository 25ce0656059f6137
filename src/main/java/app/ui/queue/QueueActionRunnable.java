/*
 * Click callbacks for one queue row, chosen by $id and gated by flag. Id 0 toggles the row's
 * selection when flag is true. Ids 1, 2 and any other id act only when flag is false: id 1 stores
 * the item in the view model state, id 2 launches a CustomerRouterSync coroutine for it, and any
 * other id calls loadItem.
 */
package app.ui.queue;

import app.network2.SimpleQueue;
import app.ui.customers.CustomerRouterSync;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class QueueActionRunnable implements Function0 {

    /**
     * The three-argument constructor sets this to 0. The four-argument constructor lets the caller
     * pick the action.
     */
    public final int $id;
    public final boolean flag;
    public final SimpleQueue item;
    public final QueueViewModel viewModel;

    public QueueActionRunnable(boolean flag, SimpleQueue item, QueueViewModel viewModel) {
        this.$id = 0;
        this.flag = flag;
        this.item = item;
        this.viewModel = viewModel;
    }

    public QueueActionRunnable(boolean flag, QueueViewModel viewModel, SimpleQueue item, int id) {
        this.$id = id;
        this.flag = flag;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch ($id) {
            case 0:
                if (flag) {
                    String id = item.getId();
                    // A queue whose id is null is ignored, because there is no key to toggle in
                    // the selection.
                    if (id != null) {
                        viewModel.toggleSelection(id);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (!flag) {
                    QueueViewModel vm = viewModel;
                    MutableStateFlow flow = vm.state;
                    // Compare-and-set loop: if another writer replaced the state between the read
                    // and the write, it rereads and rebuilds, so that update is not lost.
                    while (true) {
                        Object current = flow.getValue();
                        // Builds the next state from the current one, passing the item in. Which
                        // other fields are kept is decided by UiState.copy and its trailing masks.
                        UiState copy = UiState.copy((UiState) current, false, null, null, null, null, null, false, false, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, false, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
                                item, 0L, null, null, false, false, 0, 0, -1, 522239);
                        if (flow.compareAndSet(current, copy)) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                if (!flag) {
                    QueueViewModel vm = viewModel;
                    SimpleQueue q = item;
                    String id = q.getId();
                    // Nothing is launched for a queue with a null id. The job runs in the view
                    // model scope, so it ends when that scope is cancelled.
                    if (id != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new CustomerRouterSync(vm, id, q, null, 2));
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!flag) {
                    // The fallback for any $id other than 0, 1 or 2.
                    viewModel.loadItem(item);
                }
                return Unit.INSTANCE;
        }
    }
}
