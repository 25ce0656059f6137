/*
 * Acts on one mangle rule row as a no-argument callback that captures the rule, the shared
 * FirewallViewModel and a mode flag. invoke either forwards the rule's id or raw map to a
 * view-model method, or writes an edit form into the view model's state flow. The edit path reads
 * the rule's typed getters and its raw key map, replaces nulls with blanks or defaults, publishes
 * the form through a compare-and-set loop, and then copies it into the model's draft.
 */
package firewall;

import app.dashboard.BulkActionCoroutine;

import java.util.Map;

import app.network2.MangleRule;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for one mangle rule row. kind selects the behaviour: 0 toggles selection, 1 opens the
 * editor, 2 flips enabled or disabled, and any other value adds a copy of the rule.
 * isActive is the row's selection-mode flag. Case 0 acts only when it is true; the other cases act
 * only when it is false.
 */
public final class ConfigUpdateAction implements Function0 {

    public final int kind;
    public final boolean isActive;
    public final FirewallViewModel viewModel;
    public final MangleRule rule;

    /**
     * The two constructors differ only in the order of the view model and rule parameters and
     * store the same four fields.
     */
    public ConfigUpdateAction(boolean z, FirewallViewModel firewallViewModel, MangleRule mangleRule, int i) {
        this.kind = i;
        this.isActive = z;
        this.viewModel = firewallViewModel;
        this.rule = mangleRule;
    }

    public ConfigUpdateAction(boolean z, MangleRule mangleRule, FirewallViewModel firewallViewModel, int i) {
        this.kind = i;
        this.isActive = z;
        this.rule = mangleRule;
        this.viewModel = firewallViewModel;
    }

    /**
     * Each branch returns Unit, so when the isActive condition for the chosen kind is not met the
     * call does nothing and returns the same value.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.isActive) {
                    String id = this.rule.getId();
                    // A null id skips the toggle without raising an error.
                    if (id != null) {
                        this.viewModel.toggleSelection(id);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.isActive) {
                    FirewallViewModel model = this.viewModel;
                    // getClass is only a null check here: a null view model throws before the
                    // state flow is touched.
                    model.getClass();
                    MangleRule rule = this.rule;
                    // raw is read once, outside the loop, while the typed getters are read again
                    // on every retry.
                    Map raw = rule.getRaw();
                    MutableStateFlow flow = model.state;
                    Object current;
                    FirewallUiState uiState;
                    RuleForm editedRule;
                    // retry until the state update wins the compare-and-set
                    do {
                        // Each pass reads the current state and rebuilds the form. If another
                        // writer changes the flow before compareAndSet, the compare fails and the
                        // loop runs again against the newer state, so that change is not
                        // overwritten.
                        current = flow.getValue();
                        uiState = (FirewallUiState) current;
                        String id = rule.getId();
                        // Null getters become blanks: a rule with chain "prerouting" and a null
                        // action gives a form with chain "prerouting" and action "".
                        String chain = rule.getChain() != null ? rule.getChain() : "";
                        String action = rule.getAction() != null ? rule.getAction() : "";
                        String srcAddress = rule.getSrcAddress() != null ? rule.getSrcAddress() : "";
                        String dstAddress = rule.getDstAddress() != null ? rule.getDstAddress() : "";
                        String protocol = rule.getProtocol() != null ? rule.getProtocol() : "";
                        String srcPort = rule.getSrcPort() != null ? rule.getSrcPort() : "";
                        String dstPort = rule.getDstPort() != null ? rule.getDstPort() : "";
                        String matchValue = rule.getNewMss() != null ? rule.getNewMss() : "";
                        // The marks, DSCP, TTL and jump target are read from the raw map by key
                        // and cast to String, and a missing key gives a blank field.
                        String connectionMark = (String) raw.get("new-connection-mark");
                        if (connectionMark == null) {
                            connectionMark = "";
                        }
                        String packetMark = (String) raw.get("new-packet-mark");
                        if (packetMark == null) {
                            packetMark = "";
                        }
                        String routingMark = (String) raw.get("new-routing-mark");
                        if (routingMark == null) {
                            routingMark = "";
                        }
                        String dscp = (String) raw.get("new-dscp");
                        if (dscp == null) {
                            dscp = "";
                        }
                        String ttl = (String) raw.get("new-ttl");
                        if (ttl == null) {
                            ttl = "";
                        }
                        String jumpTarget = (String) raw.get("jump-target");
                        if (jumpTarget == null) {
                            jumpTarget = "";
                        }
                        // passthrough defaults to true and disabled to false, so a rule that
                        // leaves both unset opens as enabled with passthrough on.
                        boolean passthrough = rule.getPassthrough() != null ? rule.getPassthrough().booleanValue() : true;
                        String comment = rule.getComment() != null ? rule.getComment() : "";
                        boolean disabled = rule.getDisabled() != null ? rule.getDisabled().booleanValue() : false;
                        // The interface, log-prefix, NAT-target and connection-state slots stay
                        // blank and log is false. The filter and NAT forms pass a fixed true where
                        // this form passes passthrough.
                        editedRule = new RuleForm(id, chain, action, srcAddress, dstAddress, protocol, srcPort, dstPort,
                                "", "", comment, disabled, false, "", jumpTarget, "", "", matchValue,
                                connectionMark, packetMark, routingMark, dscp, ttl, passthrough, "", FirewallTab.MANGLE);
                    } while (!flow.compareAndSet(current, uiState.withEditingRule(editedRule)));
                    // The draft is read back from the flow, not taken from editedRule, so it holds
                    // whatever editing rule the state carries at that moment.
                    model.draft = ((FirewallUiState) flow.getValue()).getEditingRule();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.isActive) {
                    String id = this.rule.getId();
                    if (id != null) {
                        // A null disabled flag counts as enabled, so the request carries false.
                        boolean disabled = this.rule.getDisabled() != null ? this.rule.getDisabled().booleanValue() : false;
                        FirewallViewModel model = this.viewModel;
                        model.getClass();
                        // The toggle is sent with the rule's current disabled flag. The first 1
                        // chooses the mangle variant, where filter uses 0 and NAT uses 2.
                        model.toggleRule(1, id, disabled);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!this.isActive) {
                    FirewallViewModel model = this.viewModel;
                    model.getClass();
                    // The default case adds a copy of the rule to the mangle table.
                    model.duplicateRule(this.rule.getRaw(), FirewallTab.MANGLE);
                }
                return Unit.INSTANCE;
        }
    }

}
