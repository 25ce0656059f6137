/*
 * Runs the row actions for one NAT rule: select, edit, enable/disable toggle or copy. kind picks
 * the action and isActive gates it as in the filter and mangle versions, so selection acts only
 * when isActive is true. Editing copies the rule into a RuleForm inside a compare-and-set loop on
 * the view model's state flow, and then stores that form as the draft.
 */
package firewall;

import app.dashboard.BulkActionCoroutine;

import app.network2.NatRule;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NatUpdateAction implements Function0 {

	public final int kind;
	public final boolean isActive;
	public final FirewallViewModel viewModel;
	public final NatRule rule;

	/**
	 * The two constructors only swap the order of the rule and view-model parameters.
	 */
	public NatUpdateAction(boolean z, FirewallViewModel firewallViewModel, NatRule rule, int i) {
		this.kind = i;
		this.isActive = z;
		this.viewModel = firewallViewModel;
		this.rule = rule;
	}

	public NatUpdateAction(boolean z, NatRule rule, FirewallViewModel firewallViewModel, int i) {
		this.kind = i;
		this.isActive = z;
		this.rule = rule;
		this.viewModel = firewallViewModel;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				if (this.isActive) {
					String id = this.rule.getId();
					// A null id makes the call do nothing.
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
					// These locals are declared outside the loop because the RuleForm is built in
					// the while condition, after the body has read the rule.
					String id;
					String chain;
					String action;
					String srcAddress;
					String dstAddress;
					String protocol;
					String srcPort;
					String dstPort;
					String toAddresses;
					String toPorts;
					String inInterface;
					String outInterface;
					String comment;
					boolean disabled;
					boolean log;
					String logPrefix;
					String jumpTarget;
					// retry until the state update wins the compare-and-set
					do {
						// Each pass reads the current state and copies the rule's fields again.
						// compareAndSet installs the new state only if the flow still holds that
						// value; otherwise the loop repeats.
						current = flow.getValue();
						uiState = (FirewallUiState) current;
						NatRule rule = this.rule;
						id = rule.getId();
						chain = rule.getChain() != null ? rule.getChain() : "";
						action = rule.getAction() != null ? rule.getAction() : "";
						srcAddress = rule.getSrcAddress() != null ? rule.getSrcAddress() : "";
						dstAddress = rule.getDstAddress() != null ? rule.getDstAddress() : "";
						protocol = rule.getProtocol() != null ? rule.getProtocol() : "";
						srcPort = rule.getSrcPort() != null ? rule.getSrcPort() : "";
						dstPort = rule.getDstPort() != null ? rule.getDstPort() : "";
						// toAddresses and toPorts fill the two form slots that the filter and
						// mangle forms leave blank.
						toAddresses = rule.getToAddresses() != null ? rule.getToAddresses() : "";
						toPorts = rule.getToPorts() != null ? rule.getToPorts() : "";
						inInterface = rule.getInInterface() != null ? rule.getInInterface() : "";
						outInterface = rule.getOutInterface() != null ? rule.getOutInterface() : "";
						comment = rule.getComment() != null ? rule.getComment() : "";
						disabled = rule.getDisabled() != null ? rule.getDisabled().booleanValue() : false;
						log = rule.getLog() != null ? rule.getLog().booleanValue() : false;
						logPrefix = rule.getLogPrefix() != null ? rule.getLogPrefix() : "";
						jumpTarget = (String) rule.getRaw().get("jump-target");
						if (jumpTarget == null) {
							jumpTarget = "";
						}
					} while (!flow.compareAndSet(current, uiState.withEditingRule(
							new RuleForm(id, chain, action, srcAddress, dstAddress, protocol, srcPort, dstPort,
							inInterface, outInterface, comment, disabled, log, logPrefix, jumpTarget, toAddresses, toPorts,
							"", "", "", "", "", "", true, "", FirewallTab.NAT))));
					// The draft reads the editing rule back from the state after the loop instead
					// of reusing the form built in the loop.
					model.draft = ((FirewallUiState) flow.getValue()).getEditingRule();
				}
				return Unit.INSTANCE;
			case 2:
				if (!this.isActive) {
					String id = this.rule.getId();
					if (id != null) {
						// A null disabled flag is treated as enabled, so false is sent.
						boolean disabled = this.rule.getDisabled() != null ? this.rule.getDisabled().booleanValue() : false;
						FirewallViewModel model = this.viewModel;
						model.getClass();
						// The first 2 selects the NAT variant of the toggle coroutine.
						model.toggleRule(2, id, disabled);
					}
				}
				return Unit.INSTANCE;
			default:
				if (!this.isActive) {
					FirewallViewModel model = this.viewModel;
					model.getClass();
					// The default case adds a copy of the rule to the NAT table.
					model.duplicateRule(this.rule.getRaw(), FirewallTab.NAT);
				}
				return Unit.INSTANCE;
		}
	}

}
