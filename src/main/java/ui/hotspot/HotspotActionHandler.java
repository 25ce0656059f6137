/*
 * One Function0 class serves several selection buttons, and its mode picks what it does with the
 * hotspot view model and the shared selectionState. Mode 0 sets the state to true and refreshes.
 * Modes 1 to 4 and the default take a snapshot list of the selected items, pass it to a bulk
 * operation and then reset the selection to an empty set. The snapshot is taken before the reset,
 * so the operation keeps its items after the state is cleared.
 */
package ui.hotspot;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HotspotActionHandler implements Function0 {
    public final int mode;
    public final MutableState selectionState;
    public final HotspotViewModel viewModel;

    public HotspotActionHandler(HotspotViewModel viewModel, MutableState selectionState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // In this mode the state holds a Boolean, while the other modes read it as an
                // Iterable, so each handler must be built with the mode that matches what its
                // state holds.
                this.selectionState.setValue(Boolean.TRUE);
                this.viewModel.refresh();
                break;
            case 1: {
                HotspotViewModel hotspotViewModel = this.viewModel;
                MutableState mutableState = this.selectionState;
                List selected = CollectionsKt.toList((Iterable) mutableState.getValue());
                // Modes 1 and 2 call runBulkAction even when nothing is selected. They differ only
                // in the status string they pass, bypassed or blocked.
                hotspotViewModel.runBulkAction("bypassed", selected);
                mutableState.setValue(EmptySet.INSTANCE);
                break;
            }
            case 2: {
                HotspotViewModel hotspotViewModel = this.viewModel;
                MutableState mutableState = this.selectionState;
                hotspotViewModel.runBulkAction("blocked", CollectionsKt.toList((Iterable) mutableState.getValue()));
                mutableState.setValue(EmptySet.INSTANCE);
                break;
            }
            case 3: {
                HotspotViewModel hotspotViewModel = this.viewModel;
                MutableState mutableState = this.selectionState;
                List selected = CollectionsKt.toList((Iterable) mutableState.getValue());
                // Modes 3, 4 and the default skip the call when nothing is selected, but they
                // still clear the selection. The list is turned back into a set for the enable and
                // disable calls.
                if (!selected.isEmpty()) {
                    hotspotViewModel.bulkEnableBindings(CollectionsKt.toSet((Iterable) selected));
                }
                mutableState.setValue(EmptySet.INSTANCE);
                break;
            }
            case 4: {
                HotspotViewModel hotspotViewModel = this.viewModel;
                MutableState mutableState = this.selectionState;
                List selected = CollectionsKt.toList((Iterable) mutableState.getValue());
                if (!selected.isEmpty()) {
                    hotspotViewModel.bulkDisableBindings(CollectionsKt.toSet((Iterable) selected));
                }
                mutableState.setValue(EmptySet.INSTANCE);
                break;
            }
            default: {
                HotspotViewModel hotspotViewModel = this.viewModel;
                MutableState mutableState = this.selectionState;
                List selected = CollectionsKt.toList((Iterable) mutableState.getValue());
                if (!selected.isEmpty()) {
                    // The default mode launches HotspotActionLambda in the view model's scope
                    // instead of calling a view model method, so invoke returns and clears the
                    // selection without waiting for that work to finish.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(hotspotViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotspotActionLambda(hotspotViewModel, selected, null, 1));
                }
                mutableState.setValue(EmptySet.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
