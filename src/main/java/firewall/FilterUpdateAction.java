package firewall;

import app.dashboard.BulkActionCoroutine;

import androidx.lifecycle.ViewModelKt;

import app.network2.FilterRule;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Filter rule row callback with the same kind scheme as the mangle and NAT versions: 0 selects, 1
 * edits, 2 toggles, and any other value runs a bulk action.
 */
public final class FilterUpdateAction implements Function0 {

    public final int kind;
    public final boolean isActive;
    public final FirewallViewModel viewModel;
    public final FilterRule rule;

    public FilterUpdateAction(boolean z, FirewallViewModel firewallViewModel, FilterRule filterRule, int i) {
        this.kind = i;
        this.isActive = z;
        this.viewModel = firewallViewModel;
        this.rule = filterRule;
    }

    public FilterUpdateAction(boolean z, FilterRule filterRule, FirewallViewModel firewallViewModel, int i) {
        this.kind = i;
        this.isActive = z;
        this.rule = filterRule;
        this.viewModel = firewallViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.isActive) {
                    String id = this.rule.id;
                    // Rules without an id are left out of selection.
                    if (id != null) {
                        this.viewModel.toggleSelection(id);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.isActive) {
                    FirewallViewModel model = this.viewModel;
                    model.getClass();
                    MutableStateFlow flow = model.state;
                    Object current;
                    FirewallUiState uiState;
                    EditableRule editedRule;
                    // retry until the state update wins the compare-and-set
                    do {
                        current = flow.getValue();
                        uiState = (FirewallUiState) current;
                        FilterRule rule = this.rule;
                        String chain = rule.chain != null ? rule.chain : "";
                        String action = rule.action != null ? rule.action : "";
                        String srcAddress = rule.srcAddress != null ? rule.srcAddress : "";
                        String dstAddress = rule.dstAddress != null ? rule.dstAddress : "";
                        String protocol = rule.protocol != null ? rule.protocol : "";
                        String srcPort = rule.srcPort != null ? rule.srcPort : "";
                        String dstPort = rule.dstPort != null ? rule.dstPort : "";
                        String inInterface = rule.inInterface != null ? rule.inInterface : "";
                        String outInterface = rule.outInterface != null ? rule.outInterface : "";
                        String comment = rule.comment != null ? rule.comment : "";
                        boolean disabled = rule.disabled != null ? rule.disabled.booleanValue() : false;
                        boolean log = rule.log != null ? rule.log.booleanValue() : false;
                        String logPrefix = rule.logPrefix != null ? rule.logPrefix : "";
                        // jump-target is taken from the raw map and defaults to empty.
                        String jumpTarget = (String) rule.raw.get("jump-target");
                        if (jumpTarget == null) {
                            jumpTarget = "";
                        }
                        // connectionState is the only field specific to filter rules that the
                        // editor keeps. NAT and mangle fields stay null.
                        String connectionState = rule.connectionState != null ? rule.connectionState : "";
                        editedRule = new EditableRule(rule.id, chain, action, srcAddress, dstAddress, protocol, srcPort,
                                dstPort, inInterface, outInterface, comment, disabled, log, logPrefix, jumpTarget, null,
                                null, null, null, null, null, null, null, false, connectionState, FirewallTab.FILTER,
                                16744448);
                    }
                    while (!flow.compareAndSet(current,
                            FirewallUiState.copy$default(uiState, false, null, null, null, null, null, null, null, null,
                            editedRule, false, 0L, null, false, false, 0, 0, false, 523263)));
                    // The draft keeps the rule as it was at the moment the editor opened.
                    model.draft = ((FirewallUiState) flow.getValue()).editingRule;
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.isActive) {
                    String id = this.rule.id;
                    if (id != null) {
                        boolean disabled = this.rule.disabled != null ? this.rule.disabled.booleanValue() : false;
                        FirewallViewModel model = this.viewModel;
                        model.getClass();
                        // The final 0 marks a filter rule for the toggle coroutine.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RuleToggleCoroutine(model, id, disabled, null, 0));
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!this.isActive) {
                    FirewallViewModel model = this.viewModel;
                    model.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BulkActionCoroutine(model, this.rule, null, 16));
                }
                return Unit.INSTANCE;
        }
    }

}
