/*
 * Re-invokes one of three rule-list composables with a captured UI state, view model, content
 * callback and flags when called with a Composer. kind 0 gives FilterRulesList, 1 gives
 * MangleRulesList and any other value gives NatRulesList.
 */
package firewall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WrapperContent implements Function2 {

	public final int kind;
	public final FirewallUiState state;
	public final FirewallViewModel viewModel;
	public final Function1 content;
	public final int changed;

	public WrapperContent(FirewallUiState state, FirewallViewModel viewModel, Function1 content, int changed, int i) {
		this.kind = i;
		this.state = state;
		this.viewModel = viewModel;
		this.content = content;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		switch (this.kind) {
			case 0:
				// The second argument is ignored. The stored changed value, with bit 0 set, passes
				// through updateChangedFlags, which marks the list call as forced to run again.
				FirewallScreenKt.FilterRulesList(this.state, this.viewModel, this.content, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
				return Unit.INSTANCE;
			case 1:
				FirewallScreenKt.MangleRulesList(this.state, this.viewModel, this.content, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
				return Unit.INSTANCE;
			default:
				FirewallScreenKt.NatRulesList(this.state, this.viewModel, this.content, (Composer)object, RecomposeScopeImplKt.updateChangedFlags(1 | this.changed));
				return Unit.INSTANCE;
			}
	}

}
