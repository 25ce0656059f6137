/*
 * Click handlers for one VLAN entry, chosen by kind. Kinds 0 and 1 start coroutines in the view
 * model's scope using the entry's id, and kind 1 also needs its name; when those are null, nothing
 * starts. Kind 2 calls loadDevices and then fills the edit form in the view model's state flow
 * from the entry. Any other kind stores the entry itself in that state. Both state writes retry
 * with compare-and-set on the shared MutableStateFlow, so a value changed between the read and the
 * write causes a retry instead of being overwritten.
 */
package vlan.ui;

import app.network2.VlanInterface;

import app.ui.usermanager.BackgroundTask;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class VlanLaunchAction implements Function0 {
    /**
     * 0, 1 and 2 pick the matching branches, and every other value goes to the default branch.
     */
    public final int kind;
    public final VlanViewModel viewModel;
    public final VlanInterface config;

    public VlanLaunchAction(VlanViewModel viewModel, VlanInterface config, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    VlanViewModel vlanViewModel = this.viewModel;
                    VlanInterface config = this.config;
                    String id = config.getId();
                    // An entry without an id starts no work, and the handler still returns
                    // normally, so the click has no effect.
                    if (id != null) {
                        // The disabled flag is read once at click time and handed to the
                        // LimitationValidator task along with the entry itself.
                        boolean disabled = config.getDisabled();
                        // The coroutine runs in viewModelScope, so it is cancelled when the view
                        // model is cleared. EmptyCoroutineContext and CoroutineStart.DEFAULT leave
                        // dispatching to that scope.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vlanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new LimitationValidator(vlanViewModel, id, config, disabled, null));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    VlanViewModel vlanViewModel = this.viewModel;
                    VlanInterface config = this.config;
                    String id = config.getId();
                    // Both id and name must be non-null; if either is null, no BackgroundTask is
                    // launched.
                    if (id != null) {
                        String name = config.getName();
                        if (name != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vlanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new BackgroundTask(vlanViewModel, id, name, null, 13));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    VlanViewModel vlanViewModel = this.viewModel;
                    // Device loading is requested before the form fields are written into the
                    // state.
                    vlanViewModel.loadDevices();
                    MutableStateFlow state = vlanViewModel.state;
                    Object current;
                    VlanUiState uiState;
                    VlanInterface config;
                    String id;
                    String name;
                    String originalName;
                    String vlanId;
                    String interfaceName;
                    String comment;
                    String mtu;
                    // retry until the edit form values win the compare-and-set
                    do {
                        Object value;
                        // Each try rereads the current value and builds the copy from it. If
                        // another writer replaced the value in between, compareAndSet fails and
                        // the loop starts again from the newer state.
                        current = value = state.getValue();
                        uiState = (VlanUiState) value;
                        config = this.config;
                        String configId = config.getId();
                        // Missing strings become empty strings, so the form never receives null.
                        // The entry's name fills both name and originalName; a null name gives ""
                        // for both.
                        id = configId == null ? "" : configId;
                        String configName = config.getName();
                        name = configName == null ? "" : configName;
                        originalName = configName == null ? "" : configName;
                        Integer configVlanId = config.getVlanId();
                        String vlanIdText;
                        // The numeric VLAN id is turned into decimal text, so 100 becomes "100". A
                        // missing id becomes null here and then "" on the next step.
                        if (configVlanId != null) {
                            vlanIdText = configVlanId.toString();
                        } else {
                            vlanIdText = null;
                        }
                        vlanId = vlanIdText == null ? "" : vlanIdText;
                        String configInterface = config.getInterfaceName();
                        interfaceName = configInterface == null ? "" : configInterface;
                        String configComment = config.getComment();
                        comment = configComment == null ? "" : configComment;
                        // mtu stays nullable at this point and is turned into "" only as it is
                        // passed to copy, next to the entry's useServiceTag.
                        mtu = config.getMtu();
                    } while (!state.compareAndSet(current,
                            VlanUiState.copy(uiState, null, null, false, null, null, null, false, null, null, null, null, null, false,
                            false, null, false, null, false, false, false, false, false, null, false, null, false, null,
                            false, null, null, null, null, null, null, null, false, false, false, false, false, false,
                            null, null, false, null, null, null, false, false, false, null, null, null, false, null,
                            null, null, null, null, true, id, name, originalName, vlanId, interfaceName, comment,
                            mtu == null ? "" : mtu, config.getUseServiceTag(), false, null,
                            null, false, -1, 134217727, 464)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    VlanViewModel vlanViewModel = this.viewModel;
                    MutableStateFlow state = vlanViewModel.state;
                    Object value;
                    // retry until the selected config wins the compare-and-set
                    while (!state.compareAndSet(value = state.getValue(),
                            VlanUiState.copy((VlanUiState) value, null, null, false, null, null, null, false, null, null, null, null,
                            null, false, false, null, false, null, false, false, false, false, false, null, false, null,
                            false, null, false, null, null, null, null, null, null, null, false, false, false, false,
                            false, false, null, null, false, null, null, null, false, false, false, null, null, null,
                            false, null, null, null, this.config, null, false, null, null, null, null, null, null, null,
                            false, false, null, null, false, -1, -33554433, 511))) {}
                    return Unit.INSTANCE;
                }
        }
    }
}
