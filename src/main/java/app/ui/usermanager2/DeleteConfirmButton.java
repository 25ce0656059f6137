/*
 * Renders the confirm button of a delete dialog as a composable body. It remembers a click action
 * built from the haptics object and the confirm callback, then wraps it with
 * rememberDebouncedClick. It passes the result to a Material Button that uses the theme's error
 * color as container color, 10 dp rounded corners, the enabled flag it was given and a shared
 * label lambda. Skipping and tracing follow the same pattern as the other composable bodies here.
 */
package app.ui.usermanager2;

import androidx.compose.foundation.shape.RoundedCornerShape;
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
import app.ui.usermanager.HapticClickAction;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class DeleteConfirmButton implements Function2 {
    public final HapticFeedback $haptics;
    public final Function0 $onConfirm;
    public final boolean $enabled;

    public DeleteConfirmButton(HapticFeedback hapticFeedback, Function0 function0, boolean z) {
        this.$haptics = hapticFeedback;
        this.$onConfirm = function0;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1837719722, i, -1, "com.galnemex.mikrotik.ui.usermanagerv7.DeleteConfirmDialog.<anonymous> (UserManagerV7Screen.kt:1048)");
            }
            // The replace group keeps this remember slot at a fixed place, so the rememberedValue
            // read below finds what the previous composition stored.
            composer.startReplaceGroup(-4167880);
            HapticFeedback haptics = this.$haptics;
            boolean changedInstance = composer.changedInstance(haptics);
            Function0 function0 = this.$onConfirm;
            // The action is rebuilt only when the haptics instance or the confirm callback
            // changes, or on first composition while the slot still holds the empty marker.
            // Otherwise the same HapticClickAction object is reused, so the click lambda stays
            // stable across recompositions.
            boolean changed = changedInstance | composer.changed(function0);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new HapticClickAction(haptics, function0, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // The button receives the wrapper returned here, not the remembered action, so
            // whatever the wrapper does to clicks happens between a tap and the confirmation.
            Function0 rememberDebouncedClick = SharedUiComponents.rememberDebouncedClick(onClick, composer, 0);
            ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(10f);
            ComposableLambda composableLambda = ComposableSingletons.confirmLabelLambda;
            ButtonKt.Button(rememberDebouncedClick, null, this.$enabled, shape, colors, null, null, null, null, (Function3) composableLambda, composer, 805306368, 482);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
