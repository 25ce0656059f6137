/*
 * Click handlers for a queue entry that share a view model and a selection state. Which
 * constructor is used fixes the mode, since both take the same three values in different orders.
 * Mode 0 makes the item the current selection and clears the error state. Mode 1 marks the item as
 * being deleted, starts its deletion and then clears the selection.
 */
package app.ui.queue;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.network2.SimpleQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetItemAction implements Function0 {
    public final int mode;
    public final SimpleQueue item;
    public final MutableState selected;
    public final QueueViewModel viewModel;

    public ResetItemAction(SimpleQueue simpleQueue, QueueViewModel queueViewModel, MutableState mutableState) {
        this.mode = 0;
        this.item = simpleQueue;
        this.viewModel = queueViewModel;
        this.selected = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                this.selected.setValue(this.item);
                this.viewModel.clearErrorState();
                return unit;
            default:
                QueueViewModel queueViewModel = this.viewModel;
                // Any earlier job still stored on the view model is cancelled first, so only the
                // newest deletion stays tracked in the job field.
                Job job = queueViewModel.job;
                if (job != null) {
                    job.cancel(null);
                }
                MutableStateFlow mutableStateFlow = queueViewModel._state;
                SimpleQueue simpleQueue = this.item;
                Object value;
                UiState newState;
                // Atomically replace the state with one that carries the selected queue
                do {
                    // If another writer changes the state between this read and compareAndSet, the
                    // compare fails. The loop then rebuilds the new state from the fresh value, so
                    // a concurrent update is not overwritten.
                    value = mutableStateFlow.getValue();
                    UiState uiState = (UiState) value;
                    newState = uiState.deleting(simpleQueue);
                } while (!mutableStateFlow.compareAndSet(value, newState));
                // The state already carries the deleting item before deleteQueue starts the job.
                // The selection is cleared only after the job has been stored.
                queueViewModel.job = queueViewModel.deleteQueue(simpleQueue);
                this.selected.setValue(null);
                return unit;
        }
    }

    public ResetItemAction(QueueViewModel queueViewModel, SimpleQueue simpleQueue, MutableState mutableState) {
        this.mode = 1;
        this.viewModel = queueViewModel;
        this.item = simpleQueue;
        this.selected = mutableState;
    }
}
