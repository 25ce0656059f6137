/*
 * Builds the body of a dialog's confirm button as a composable function object: invoke emits a
 * Material 3 Button whose click runs the captured content callback and whose inside shows a
 * SaveButtonContent. The four captured flags decide whether the button accepts clicks, and loading
 * is also handed to the inner content.
 */
package app.ui.usermanager;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ConfigButtonContent implements Function2 {
	public final Function0 content;
	public final boolean enabled;
	public final boolean loading;
	public final boolean saving;
	public final boolean deleting;

    public ConfigButtonContent(Function0 content, boolean z, boolean z2, boolean z3, boolean z4) {
        this.content = content;
        this.enabled = z;
        this.loading = z2;
        this.saving = z3;
        this.deleting = z4;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2040852804, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ConfigDialog.<anonymous> (UserManagerConfigEditorDialogs.kt:87)");
            }
            // Clickable only while enabled is true and none of loading, saving or deleting is set,
            // so enabled with saving true gives a disabled button. The inner lambda is remembered
            // under a fixed key, so recompositions reuse it.
            ButtonKt.Button(this.content, null, this.enabled && !this.loading && !this.saving && !this.deleting, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(362600108, true, new SaveButtonContent(this.loading), composer2, 54), composer2, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
