/*
 * A FlowCollector that copies values from an upstream flow into one field of HotspotViewModel's UI
 * state. Kind 0 expects Boolean values and writes one flag, and any other kind expects a Set and
 * writes one set field. Each emission replaces the state with a copy through a compareAndSet retry
 * loop, so an update made by another writer to _uiState in the meantime is not overwritten.
 */
package app.ui.extrasettings;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowCollector implements FlowCollector {
    public final int kind;
    public final HotspotViewModel viewModel;

    public StateFlowCollector(HotspotViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // A null or non-Boolean value reaching kind 0 throws at this cast or unboxing,
                // before any state is touched.
                boolean booleanValue = (Boolean) value;
                MutableStateFlow uiState = this.viewModel._uiState;
                Object current;
                // Retry until the state is replaced atomically
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        UiState.copy$default((UiState) current, null, null, false, false, null, null, null, false, booleanValue, null,
                        1535))) {}
                // Both branches return Unit without suspending, so emit finishes before the
                // collector receives its next value.
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 casts the value to Set and uses a different mask from kind
                // 0, so it writes the set field and leaves the Boolean flag as it was.
                Set set = (Set) value;
                MutableStateFlow uiState = this.viewModel._uiState;
                Object current;
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        UiState.copy$default((UiState) current, null, null, false, false, null, null, null, false, false, set, 1023))) {}
                return Unit.INSTANCE;
            }
        }
    }
}
