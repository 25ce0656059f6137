/*
 * Supplies the button content of two dialogs as a Compose function of (Composer, change flags).
 * Kind 0 draws a TextButton labelled by the shared lambda65, and any other kind draws one labelled
 * by lambda25. In both branches, the click handler is a DashboardUiState built from the view model
 * and the MutableState. It is cached in the composer's remembered slot, so recomposition reuses
 * the same handler object until its keys change.
 */
package vlan.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogButtonContent implements Function2 {
    /**
     * 0 picks the first branch, and every other value falls to the default branch. That choice
     * also fixes which kind, 0 or 1, is passed to the DashboardUiState handler.
     */
    public final int kind;
    public final VlanViewModel viewModel;
    public final MutableState state;

    public DialogButtonContent(VlanViewModel vlanViewModel, MutableState mutableState, int kind) {
        this.kind = kind;
        this.viewModel = vlanViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Drawing is skipped only when the low two change bits equal 2, which the forced
                // bit would break, and the composer permits skipping. The button emitted last time
                // then stays as it is.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2080663484, changed, -1, "com.galnemex.mikrotik.ui.vlan.BulkVlanDialog.<anonymous> (VlanScreen.kt:1323)");
                    }
                    composer.startReplaceGroup(-1306969191);
                    VlanViewModel vlanViewModel = this.viewModel;
                    // The handler is rebuilt only when the view model instance differs from the
                    // one recorded, or when the slot is still empty. The state object is captured
                    // by the handler but is not a key in this branch.
                    boolean changedInstance = composer.changedInstance(vlanViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new DashboardUiState(vlanViewModel, this.state, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The remembered handler becomes onClick, and lambda65 is cast to the content
                    // function type. Every other TextButton parameter takes its default value
                    // through the trailing mask.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda65, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2086693202, changed2, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous> (VlanScreen.kt:404)");
                    }
                    composer2.startReplaceGroup(1503864396);
                    VlanViewModel vlanViewModel2 = this.viewModel;
                    MutableState state = this.state;
                    // Here both the view model and the state are keys, so replacing either one
                    // rebuilds the handler.
                    boolean changedInstance2 = composer2.changedInstance(vlanViewModel2) | composer2.changed(state);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // The same handler class as in kind 0, built with kind 1. The button label
                        // below is lambda25 instead of lambda65.
                        rememberedValue2 = new DashboardUiState(vlanViewModel2, state, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.lambda25, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
