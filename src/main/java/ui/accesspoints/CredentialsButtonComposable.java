/*
 * Builds the submit button for one of two credential dialogs, chosen by classId: 0 gives the
 * default credentials variant and any other value the device credentials variant. Both branches
 * cache a CredentialsSubmitAction as the click handler, keyed on the onSubmit callback. Each then
 * draws a Material 3 Button with 12-unit rounded corners and a fixed label lambda. The username
 * and password MutableState holders are shared with the handler, which reads them at click time.
 */
package ui.accesspoints;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CredentialsButtonComposable implements Function2 {
    public final int classId;
    public final Function2 onSubmit;
    public final MutableState usernameState;
    public final MutableState passwordState;

    public CredentialsButtonComposable(Function2 onSubmit, MutableState usernameState, MutableState passwordState, int classId) {
        this.classId = classId;
        this.onSubmit = onSubmit;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The two branches differ only in the trace key, the replace-group key, the classId given
        // to CredentialsSubmitAction and the label lambda.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1818037045, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.DefaultCredentialsDialog.<anonymous> (AccessPointsScreenV2.kt:3309)");
                    }
                    // This start and the matching end call bracket the remembered slot, so the
                    // cached handler is found at the same position on each recomposition. The two
                    // calls must stay balanced.
                    composer.startReplaceGroup(-2070180413);
                    Function2 onSubmit = this.onSubmit;
                    boolean submitChanged = composer.changed(onSubmit);
                    Object remembered = composer.rememberedValue();
                    // A new action is built only when onSubmit differs from the last composition
                    // or nothing is cached yet. If only the state holders change, the cached
                    // action keeps the holders it captured first.
                    if (submitChanged || remembered == Composer.Companion.getEmpty()) {
                        // In CredentialsSubmitAction, classId 0 takes the plain path, which
                        // submits username and password without clearing either.
                        remembered = new CredentialsSubmitAction(onSubmit, this.usernameState, this.passwordState, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, (Function3) ComposeLambdas.DefaultCredentialsButtonLabel, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(23089290, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.DeviceCredentialsDialog.<anonymous> (AccessPointsScreenV2.kt:3340)");
                    }
                    composer.startReplaceGroup(699528104);
                    Function2 onSubmit = this.onSubmit;
                    boolean submitChanged = composer.changed(onSubmit);
                    Object remembered = composer.rememberedValue();
                    if (submitChanged || remembered == Composer.Companion.getEmpty()) {
                        // classId 1 also submits without clearing the password, just like the
                        // default dialog's handler.
                        remembered = new CredentialsSubmitAction(onSubmit, this.usernameState, this.passwordState, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, (Function3) ComposeLambdas.DeviceCredentialsButtonLabel, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
