/*
 * Flow collector that writes each emitted value into ExtraSettingsViewModel's uiState. Kind 0
 * expects Boolean values and any other kind expects a Set; each builds the next
 * ExtraSettingsUiState with ExtraSettingsUiState.copy, putting the value in a different argument
 * slot. Both update through a compare-and-set retry loop on the MutableStateFlow, so a write made
 * by another thread between the read and the set is not lost.
 */
package app.ui.extrasettings;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsStateUpdater implements FlowCollector {
    /**
     * 0 for the Boolean stream; any other value for the Set stream.
     */
    public final int kind;
    public final ExtraSettingsViewModel viewModel;

    public SettingsStateUpdater(ExtraSettingsViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        ExtraSettingsUiState value;
        switch (this.kind) {
            case 0:
                // A non-Boolean value for kind 0 fails this cast with a ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableStateFlow mutableStateFlow = this.viewModel.uiState;
                // Reads the latest state, builds a copy holding the new boolean, and retries if
                // uiState changed in between; compareAndSet succeeds only while the value is still
                // the one that was read.
                do {
                    value = (ExtraSettingsUiState) mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, ExtraSettingsUiState.copy(value, null, null, false, false, false, null, null, null, booleanValue, null, null, false, null, false, null, false, null, null, false, null, null, false, false, null, false, 67108351)));
                return Unit.INSTANCE;
            default:
                Set set = (Set) obj;
                MutableStateFlow mutableStateFlow2 = this.viewModel.uiState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    // The Set goes into a later argument slot than kind 0's boolean, with a
                    // different trailing mask, and copy starts from the value just read.
                    ExtraSettingsUiState copy = ExtraSettingsUiState.copy((ExtraSettingsUiState) value2, null, null, false, false, false, null, null, null, false, set, null, false, null, false, null, false, null, null, false, null, null, false, false, null, false, 67107839);
                    boolean compareAndSet = mutableStateFlow2.compareAndSet(value2, copy);
                    // A failed compareAndSet loops back to re-read; success returns Unit straight
                    // away, so emit finishes without suspending.
                    if (!compareAndSet) {
                        continue;
                    } else if (compareAndSet) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
