/*
 * Composable body that draws the confirm button of a delete dialog. It builds a click action from
 * the HapticFeedback and the confirm callback, then wraps it with
 * SharedUiComponents.rememberDebouncedClick. It renders a Material3 Button with that action, a 10f
 * rounded shape, the theme's error color as its main color and the shared deleteButtonContent
 * lambda, and the button is enabled only when $confirmEnabled is true.
 */
package app.ui.usermanager;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.unit.Dp;

import app.ui.common.SharedUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class DeleteConfirmContent implements Function2 {
    public final HapticFeedback $haptic;
    public final Function0 $onConfirm;
    public final boolean $confirmEnabled;

    public DeleteConfirmContent(HapticFeedback hapticFeedback, Function0<Unit> function0, boolean z) {
        this.$haptic = hapticFeedback;
        this.$onConfirm = function0;
        this.$confirmEnabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping; otherwise it composes in full.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a trace is running, and each start is paired
            // with the end further down.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(911341433, changed, -1, "com.galnemex.mikrotik.ui.usermanager.DeleteConfirmDialog.<anonymous> (UserManagerScreen.kt:2725)");
            }
            composer.startReplaceGroup(1984777559);
            HapticFeedback haptic = this.$haptic;
            boolean hapticChanged = composer.changedInstance(haptic);
            Function0 onConfirm = this.$onConfirm;
            // The remembered action depends on both captures, so a change to either the haptic
            // instance or the callback must invalidate it.
            boolean invalid = hapticChanged | composer.changed(onConfirm);
            Object remembered = composer.rememberedValue();
            // The HapticClickAction is built on first composition (when nothing is stored yet) or
            // when an input has changed; otherwise the stored instance is reused, so the Function0
            // passed down keeps its identity between recompositions.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new HapticClickAction(haptic, onConfirm, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0 submitAction = (Function0) remembered;
            composer.endReplaceGroup();
            // Clicks reach the button only through this debounced wrapper around the haptic
            // action, never through the raw callback.
            Function0 onClick = SharedUiComponents.rememberDebouncedClick(submitAction, composer, 0);
            // The first color argument is the error color of the current MaterialTheme color
            // scheme; the three 0L colors are passed as given.
            ButtonColors buttonColors2 = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            ComposableLambda deleteButtonContent = ComposableSingletons.deleteButtonContent;
            // The enabled flag comes straight from $confirmEnabled, so the button is disabled
            // whenever that flag is false even though the click action is still built.
            ButtonKt.Button(onClick, null, this.$confirmEnabled, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f), buttonColors2, null, null, null, null, (Function3) deleteButtonContent, composer, 805306368, 482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
