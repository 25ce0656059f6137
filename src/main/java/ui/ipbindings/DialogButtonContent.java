package ui.ipbindings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Content of one dialog button. classId 0 draws the button at source line 895, which uses
 * ToggleStateClick id 3 and label slot 36. Any other classId draws the button at line 913, which
 * uses id 4 and label slot 39. Both set the dialog state to TRUE.
 */
public final class DialogButtonContent implements Function2 {
    public final MutableState $dialogState;
    public final IpBindingsUiState $uiState;
    public final int classId;

    public DialogButtonContent(IpBindingsUiState ipBindingsUiState, MutableState mutableState, int i) {
        this.classId = i;
        this.$uiState = ipBindingsUiState;
        this.$dialogState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        MutableState mutableState = this.$dialogState;
        IpBindingsUiState ipBindingsUiState = this.$uiState;
        // Each branch needs its own replace group key, 1066918164 or 1066870326, so that its
        // remembered handler is not mixed up with the other's.
        if (i != 0) {
            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1647688317, changed, -1, "com.galnemex.mikrotik.ui.ipbindings.AddBindingDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpBindingsScreen.kt:913)");
                }
                composer.startReplaceGroup(1066918164);
                Object objRememberedValue = composer.rememberedValue();
                // The click handler is created only on the first composition and reused
                // afterwards, so the button's onClick stays stable and the button can skip
                // recomposition.
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ToggleStateClick(mutableState, 4);
                    composer.updateRememberedValue(objRememberedValue);
                }
                Function0 onClick = (Function0) objRememberedValue;
                composer.endReplaceGroup();
                // The button is disabled while isAdding is true, which stops a second submit while
                // an add is in progress.
                ButtonKt.TextButton(onClick, null, !ipBindingsUiState.isAdding(), null, null, null, null, null, null, (Function3) ComposableSingletons.composableSlot39, composer, 805306374, 506);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        int changed2 = ((Number) obj2).intValue();
        if ((changed2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1209770234, changed2, -1, "com.galnemex.mikrotik.ui.ipbindings.AddBindingDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (IpBindingsScreen.kt:895)");
            }
            composer2.startReplaceGroup(1066870326);
            Object objRememberedValue2 = composer2.rememberedValue();
            if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                objRememberedValue2 = new ToggleStateClick(mutableState, 3);
                composer2.updateRememberedValue(objRememberedValue2);
            }
            Function0 onClick2 = (Function0) objRememberedValue2;
            composer2.endReplaceGroup();
            // The same rule applies here: no click is accepted while an add is pending.
            ButtonKt.TextButton(onClick2, null, !ipBindingsUiState.isAdding(), null, null, null, null, null, null, (Function3) ComposableSingletons.composableSlot36, composer2, 805306374, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
