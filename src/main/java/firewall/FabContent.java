/*
 * Compose content lambdas for the firewall screen, selected by kind. Kind 0 draws the floating
 * action button unless the Connections tab is selected. Any other kind draws a clear-search icon
 * button, but only while the search query is non-empty. Each branch reads the current
 * FirewallUiState from the shared State, so it reruns when that state changes, and it remembers a
 * FirewallActionLambda over the view model as its click handler. Both branches take the same steps
 * in the same order: skip check, optional trace start, conditional replace group, trace end.
 */
package firewall;

import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class FabContent implements Function2 {
    /**
     * 0 selects the action-button branch; every other value selects the clear-search branch.
     */
    public final int kind;
    public final FirewallViewModel viewModel;
    /**
     * Read through getValue inside invoke, so Compose records the read and reruns this lambda when
     * the UI state changes.
     */
    public final State uiState;

    public FabContent(FirewallViewModel firewallViewModel, State state, int i) {
        this.kind = i;
        this.viewModel = firewallViewModel;
        this.uiState = state;
    }

    /**
     * Called by Compose with the composer and the changed-flags int; every branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Number) obj).intValue();
                // Compose's changed bits: when the low two bits equal 2 the inputs are unchanged,
                // and only then, while the composer is skipping, is the previous output reused
                // through skipToGroupEnd.
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // Trace start and end are each guarded by isTraceInProgress so they stay
                    // paired; the string is only a source label for tooling.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-706377011, intValue, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous> (FirewallScreen.kt:155)");
                    }
                    if (((FirewallUiState) this.uiState.getValue()).getSelectedTab() != FirewallTab.CONNECTIONS) {
                        // The replace group wraps content that appears on only some
                        // recompositions; startReplaceGroup and endReplaceGroup must stay balanced
                        // or the composer's group bookkeeping breaks.
                        composer2.startReplaceGroup(1405455984);
                        FirewallViewModel firewallViewModel = this.viewModel;
                        boolean changedInstance = composer2.changedInstance(firewallViewModel);
                        Object rememberedValue = composer2.rememberedValue();
                        // The handler is rebuilt only when a different view model instance arrives
                        // or nothing is remembered yet; otherwise the same Function0 is reused
                        // across recompositions.
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new FirewallActionLambda(firewallViewModel, 3);
                            composer2.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer2.endReplaceGroup();
                        // The remembered handler passes through rememberDebouncedClick before it
                        // reaches the button; the icon comes from the shared fabIcon singleton.
                        FloatingActionButtonKt.FloatingActionButton_X_z6DiA(SharedUiComponents.rememberDebouncedClick(onClick, composer2, 0), null, null, 0L, 0L, null, null, (Function2) ComposableSingletons.fabIcon, composer2, 12582912, 126);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Number) obj).intValue();
                if ((intValue2 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(556544378, intValue2, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FirewallScreen.kt:204)");
                    }
                    // An empty query hides the button entirely: a query of "ssh" shows it, and ""
                    // does not.
                    if (((FirewallUiState) this.uiState.getValue()).getSearchQuery().length() > 0) {
                        composer3.startReplaceGroup(1772564788);
                        FirewallViewModel firewallViewModel2 = this.viewModel;
                        boolean changedInstance2 = composer3.changedInstance(firewallViewModel2);
                        Object rememberedValue2 = composer3.rememberedValue();
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                            // Built with code 6, where the action-button branch uses code 3; apart
                            // from their conditions, the two branches differ in this code and in
                            // the control they draw.
                            rememberedValue2 = new FirewallActionLambda(firewallViewModel2, 6);
                            composer3.updateRememberedValue(rememberedValue2);
                        }
                        Function0 onClear = (Function0) rememberedValue2;
                        composer3.endReplaceGroup();
                        // The remembered onClear handler is passed straight to the button, without
                        // the rememberDebouncedClick wrapping used for the action button.
                        IconButtonKt.IconButton(onClear, null, false, null, null, (Function2) ComposableSingletons.clearSearchIcon, composer3, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
