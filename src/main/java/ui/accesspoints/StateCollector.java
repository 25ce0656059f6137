/*
 * Flow collector tied to the discovery view model, where the action value decides what each
 * emitted item does: 0 passes a TreeBuildResult to vendorFlow.j, and any other value stores a list
 * in the UI state. Neither branch suspends, so emit returns Unit at once.
 */
package ui.accesspoints;

import java.util.List;

import app.topology2.TreeBuildResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateCollector implements FlowCollector {
    public final int action;
    public final ApDiscoveryViewModel viewModel;

    public StateCollector(ApDiscoveryViewModel apDiscoveryViewModel, int i) {
        this.action = i;
        this.viewModel = apDiscoveryViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        ApDiscoveryViewModel apDiscoveryViewModel = this.viewModel;
        switch (i) {
            case 0:
                // The cast requires action 0 to collect only TreeBuildResult items; any other type
                // fails with ClassCastException.
                TreeBuildResult treeBuildResult = (TreeBuildResult) obj;
                apDiscoveryViewModel.vendorFlow.j(treeBuildResult);
                return unit;
            default:
                List list = (List) obj;
                MutableStateFlow mutableStateFlow = apDiscoveryViewModel.uiStateFlow;
                Object value;
                // The compareAndSet retry keeps a concurrent update to the UI state from being
                // lost.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, UiState.copy$default((UiState) value, null, null, null, list, null, null, false, false, null, 0.0f, null, null, null, 0, null, false, null, null, null, null, null, null, null, null, false, null, null, false, null, 0, false, false, null, 0, false, null, 0, false, false, 0, 0, 0, -9, 2047)));
                return unit;
        }
    }
}
