/*
 * Supplies the dismiss-style TextButton for four VLAN dialogs, chosen by variant: 0 closes the add
 * dialog, 1 cancels editing, 2 closes the bulk-result dialog, and any other value cancels a
 * delete. Every branch takes the same composable path: honor a skip request, optionally open a
 * trace section, remember a callback bound to one view model method, then emit a TextButton
 * labelled by a shared singleton lambda. The view model is the only shared state, and the callback
 * is rebuilt only when the composer reports a new view model instance or finds nothing remembered.
 */
package vlan.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import reflection.ActionCallback;
import ui.accesspoints.ScreenActionInvoker;

/**
 * invoke casts p1 to Composer and p2 to Number, so arguments of any other type fail with
 * ClassCastException.
 */
public final class VlanDialogCancelButton implements Function2 {
    /**
     * Fixed at construction and read only by the switch in invoke; values other than 0, 1 and 2
     * all take the delete-cancel branch.
     */
    public final int variant;
    public final VlanViewModel vm;

    public VlanDialogCancelButton(VlanViewModel vlanViewModel, int i) {
        this.variant = i;
        this.vm = vlanViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int changed;
        switch (variant) {
            case 0:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // When the low two bits of changed equal 2 and the composer is skipping, the whole
                // body is skipped and the previously emitted button is kept.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The trace start and the traceEventEnd below are guarded by the same check,
                    // so a section is opened only when it will also be closed.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1123078584, changed, -1, "com.galnemex.mikrotik.ui.vlan.AddSingleVlanDialog.<anonymous> (VlanScreen.kt:850)");
                    }
                    // The replace group scopes the remembered-slot read below, and endReplaceGroup
                    // must run before the button is emitted.
                    composer.startReplaceGroup(-1325916219);
                    boolean changedInstance = composer.changedInstance(this.vm);
                    Object rememberedValue = composer.rememberedValue();
                    // Reusing the remembered invoker keeps one callback instance across
                    // recompositions; a new view model instance or an empty slot forces a fresh
                    // invoker bound to closeAddDialog.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ScreenActionInvoker(0, this.vm, VlanViewModel.class, "closeAddDialog", "closeAddDialog()V", 0, 25);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback, null, false, null, null, null, null, null, null, ComposableSingletons.addCancelLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1400069305, changed, -1, "com.galnemex.mikrotik.ui.vlan.EditVlanDialog.<anonymous> (VlanScreen.kt:928)");
                    }
                    composer.startReplaceGroup(1447427604);
                    boolean changedInstance2 = composer.changedInstance(this.vm);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same caching as the add branch, but the invoker is bound to
                        // cancelEditVlan.
                        rememberedValue2 = new ScreenActionInvoker(0, this.vm, VlanViewModel.class, "cancelEditVlan", "cancelEditVlan()V", 0, 29);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ActionCallback actionCallback2 = (ActionCallback) rememberedValue2;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback2, null, false, null, null, null, null, null, null, ComposableSingletons.editCancelLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2107769858, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous> (VlanScreen.kt:357)");
                    }
                    composer.startReplaceGroup(-500193291);
                    boolean changedInstance3 = composer.changedInstance(this.vm);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // This branch builds an ActionInvoker instead of a ScreenActionInvoker,
                        // bound to closeBulkResultDialog.
                        rememberedValue3 = new ActionInvoker(0, this.vm, VlanViewModel.class, "closeBulkResultDialog", "closeBulkResultDialog()V", 0, 0);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    ActionCallback actionCallback3 = (ActionCallback) rememberedValue3;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback3, null, false, null, null, null, null, null, null, ComposableSingletons.closeBulkLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(933350448, changed, -1, "com.galnemex.mikrotik.ui.vlan.VlanScreen.<anonymous>.<anonymous> (VlanScreen.kt:412)");
                    }
                    composer.startReplaceGroup(1503875471);
                    boolean changedInstance4 = composer.changedInstance(this.vm);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Any variant other than 0, 1 or 2 lands here, and clicking cancels the
                        // pending delete through cancelDeleteVlan.
                        rememberedValue4 = new ActionInvoker(0, this.vm, VlanViewModel.class, "cancelDeleteVlan", "cancelDeleteVlan()V", 0, 2);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ActionCallback actionCallback4 = (ActionCallback) rememberedValue4;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback4, null, false, null, null, null, null, null, null, ComposableSingletons.cancelDeleteLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
