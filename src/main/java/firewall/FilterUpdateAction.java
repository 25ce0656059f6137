/*
 * Supplies the per-row actions for one filter rule as a no-argument callback bound to that rule
 * and the shared FirewallViewModel. Selection goes to toggleSelection, enable/disable to
 * toggleRule and copying to duplicateRule. Editing builds a RuleForm, publishes it into the
 * model's state flow with a compare-and-set loop, and then copies it into the draft.
 */
package firewall;

import app.dashboard.BulkActionCoroutine;

import app.network2.FilterRule;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Filter rule row callback with the same kind scheme as the mangle and NAT versions: 0 selects, 1
 * edits, 2 toggles, and any other value adds a copy of the rule.
 */
public final class FilterUpdateAction implements Function0 {

    public final int kind;
    public final boolean isActive;
    public final FirewallViewModel viewModel;
    public final FilterRule rule;

    /**
     * Both constructors store the same fields and differ only in argument order.
     */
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
                // Selection works only while isActive is true and the rule has an id; every other
                // kind needs isActive to be false.
                if (this.isActive) {
                    String id = this.rule.getId();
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
                    RuleForm editedRule;
                    // retry until the state update wins the compare-and-set
                    do {
                        current = flow.getValue();
                        uiState = (FirewallUiState) current;
                        FilterRule rule = this.rule;
                        String chain = rule.getChain() != null ? rule.getChain() : "";
                        String action = rule.getAction() != null ? rule.getAction() : "";
                        String srcAddress = rule.getSrcAddress() != null ? rule.getSrcAddress() : "";
                        String dstAddress = rule.getDstAddress() != null ? rule.getDstAddress() : "";
                        String protocol = rule.getProtocol() != null ? rule.getProtocol() : "";
                        String srcPort = rule.getSrcPort() != null ? rule.getSrcPort() : "";
                        String dstPort = rule.getDstPort() != null ? rule.getDstPort() : "";
                        String inInterface = rule.getInInterface() != null ? rule.getInInterface() : "";
                        String outInterface = rule.getOutInterface() != null ? rule.getOutInterface() : "";
                        String comment = rule.getComment() != null ? rule.getComment() : "";
                        // disabled and log fall back to false when the rule leaves them null.
                        boolean disabled = rule.getDisabled() != null ? rule.getDisabled().booleanValue() : false;
                        boolean log = rule.getLog() != null ? rule.getLog().booleanValue() : false;
                        String logPrefix = rule.getLogPrefix() != null ? rule.getLogPrefix() : "";
                        // The jump target has no typed getter and is read from the raw map under
                        // "jump-target"; a missing key gives a blank field.
                        String jumpTarget = rule.getRaw().get("jump-target");
                        if (jumpTarget == null) {
                            jumpTarget = "";
                        }
                        String connectionState = rule.getConnectionState() != null ? rule.getConnectionState() : "";
                        // The mangle-only and NAT-only slots stay blank, the passthrough slot is
                        // fixed at true, and connection state fills the slot that the mangle and
                        // NAT forms leave blank. For example, a rule with chain "forward", action
                        // "drop" and no ports opens with both port fields blank.
                        editedRule = new RuleForm(rule.getId(), chain, action, srcAddress, dstAddress, protocol, srcPort,
                                dstPort, inInterface, outInterface, comment, disabled, log, logPrefix, jumpTarget, "",
                                "", "", "", "", "", "", "", true, connectionState, FirewallTab.FILTER);
                    }
                    while (!flow.compareAndSet(current, uiState.withEditingRule(editedRule)));
                    // The draft is taken from the state after the update succeeds, so it matches
                    // the editing rule the state holds at that point.
                    model.draft = ((FirewallUiState) flow.getValue()).getEditingRule();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.isActive) {
                    String id = this.rule.getId();
                    if (id != null) {
                        // An unset disabled flag is sent as false.
                        boolean disabled = this.rule.getDisabled() != null ? this.rule.getDisabled().booleanValue() : false;
                        FirewallViewModel model = this.viewModel;
                        model.getClass();
                        // The first 0 marks a filter rule for the toggle coroutine.
                        model.toggleRule(0, id, disabled);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!this.isActive) {
                    FirewallViewModel model = this.viewModel;
                    model.getClass();
                    // The copy is made from the rule's raw key map and targets the FILTER tab.
                    model.duplicateRule(this.rule.getRaw(), FirewallTab.FILTER);
                }
                return Unit.INSTANCE;
        }
    }

}
