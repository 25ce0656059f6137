/*
 * Supplies the confirm TextButton for the add-VLAN dialog (variant 0) and the edit-VLAN dialog
 * (any other variant). Each branch remembers a callback bound to addSingleVlan or saveEditVlan,
 * keyed on the view model instance. It then derives the enabled flag from the VlanUiState this
 * instance was built with and emits the button with a remembered label lambda that gets that same
 * state. The enabled flag is recomputed each time the body runs rather than cached.
 */
package vlan.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import ranges.VlanIdRange;
import reflection.ActionCallback;
import text.StringSearchKt;
import kotlin.text.StringsKt;
import ui.accesspoints.ScreenActionInvoker;
import kotlin.jvm.functions.Function3;

public final class VlanDialogConfirmButton implements Function2 {
    public final int variant;
    public final VlanViewModel viewModel;
    /**
     * Read for the enabled check and passed to the label lambda; it is never re-read from the view
     * model here.
     */
    public final VlanUiState uiState;

    public VlanDialogConfirmButton(VlanViewModel vlanViewModel, VlanUiState vlanUiState, int i) {
        this.variant = i;
        this.viewModel = vlanViewModel;
        this.uiState = vlanUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        switch (this.variant) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // The body is skipped entirely when the low two bits of intValue equal 2 and the
                // composer is skipping.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(927330314, intValue, -1, "com.galnemex.mikrotik.ui.vlan.AddSingleVlanDialog.<anonymous> (VlanScreen.kt:841)");
                    }
                    composer.startReplaceGroup(-1325931484);
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The invoker is rebuilt only for a new view model instance or an empty slot.
                    // It is stored and then assigned to rememberedValue, so both paths cast the
                    // same object.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        ScreenActionInvoker screenActionInvoker = new ScreenActionInvoker(0, viewModel, VlanViewModel.class, "addSingleVlan", "addSingleVlan()V", 0, 24);
                        composer.updateRememberedValue(screenActionInvoker);
                        rememberedValue = screenActionInvoker;
                    }
                    ActionCallback actionCallback = (ActionCallback) rememberedValue;
                    composer.endReplaceGroup();
                    Function0 nodeFactory = (Function0) actionCallback;
                    VlanUiState vlanUiState = uiState;
                    // Starts false, and any failed check leaves it false. While isAdding is true
                    // the button stays disabled. Example: name "v10" with id "abc" gives no
                    // integer, so the button stays disabled even with an interface chosen.
                    boolean z = false;
                    // Enabled only with a name, an interface and a VLAN id in 1..4094
                    if (!vlanUiState.isAdding() && !StringsKt.isBlank(vlanUiState.getAddName())) {
                        VlanIdRange vlanIdRange = new VlanIdRange(1, 4094, 1);
                        // Parsed only after the name check passes; a null result stops the
                        // condition before contains is called, so the range never sees null.
                        Integer vlanId = StringSearchKt.toIntOrNull(vlanUiState.getAddVlanId());
                        if (vlanId != null && vlanIdRange.contains(vlanId) && !StringsKt.isBlank(vlanUiState.getAddInterface())) {
                            z = true;
                        }
                    }
                    // The label lambda is remembered under its own key and gets the same state
                    // snapshot used for the enabled flag.
                    ButtonKt.TextButton(nodeFactory, null, z, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2103546067, true, new AddSingleVlanDialogButton(vlanUiState), composer, 54), composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 builds the edit dialog's save button.
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1172895305, intValue, -1, "com.galnemex.mikrotik.ui.vlan.EditVlanDialog.<anonymous> (VlanScreen.kt:919)");
                    }
                    composer.startReplaceGroup(1447412050);
                    boolean changedInstance2 = composer.changedInstance(viewModel);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        ScreenActionInvoker screenActionInvoker2 = new ScreenActionInvoker(0, viewModel, VlanViewModel.class, "saveEditVlan", "saveEditVlan()V", 0, 28);
                        composer.updateRememberedValue(screenActionInvoker2);
                        rememberedValue2 = screenActionInvoker2;
                    }
                    ActionCallback actionCallback2 = (ActionCallback) rememberedValue2;
                    composer.endReplaceGroup();
                    Function0 nodeFactory2 = (Function0) actionCallback2;
                    VlanUiState vlanUiState2 = uiState;
                    // Mirrors the add check on editName, editVlanNumber and editInterface, and
                    // isEditing being true keeps the button disabled.
                    boolean z3 = false;
                    // Enabled only with a name, an interface and a VLAN id in 1..4094
                    if (!vlanUiState2.isEditing() && !StringsKt.isBlank(vlanUiState2.getEditName())) {
                        VlanIdRange vlanIdRange2 = new VlanIdRange(1, 4094, 1);
                        Integer vlanId2 = StringSearchKt.toIntOrNull(vlanUiState2.getEditVlanNumber());
                        if (vlanId2 != null && vlanIdRange2.contains(vlanId2) && !StringsKt.isBlank(vlanUiState2.getEditInterface())) {
                            z3 = true;
                        }
                    }
                    ButtonKt.TextButton(nodeFactory2, null, z3, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1147248460, true, new SaveButtonContent(vlanUiState2), composer, 54), composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
