/*
 * Lays out the router editor dialog body as a composable block that wraps a FlowRow around a
 * RouterEditorContent. It captures a coroutine scope, a save callback, a callbacks object and
 * eleven MutableState holders, and passes all thirteen to RouterEditorContent in the order it
 * receives them. Those states are shared with RouterEditorContent, so reads and writes there are
 * what this dialog shows. The row is rebuilt only when the composer is not skipping.
 */
package app.login;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function6;
import app.compose.lowered.ArrangementKt;

public final class RouterEditorDialogContent implements Function2 {
    public final CoroutineScope scope;

    /**
     * The order of these parameters must match what RouterEditorContent expects, because they are
     * forwarded by position.
     */
    public RouterEditorDialogContent(CoroutineScope scope, Function6 onSave, MutableState hostState, MutableState portState, MutableState userState, MutableState passwordState, MutableState useTlsState, MutableState sslState, MutableState timeoutState, j8.j_2 callbacks, MutableState flagsState, MutableState saveState, MutableState testState) {
        this.scope = scope;
        this.onSave = onSave;
        this.hostState = hostState;
        this.portState = portState;
        this.userState = userState;
        this.passwordState = passwordState;
        this.useTlsState = useTlsState;
        this.sslState = sslState;
        this.timeoutState = timeoutState;
        this.callbacks = callbacks;
        this.flagsState = flagsState;
        this.saveState = saveState;
        this.testState = testState;
    }

    public final Function6 onSave;
    public final MutableState hostState;
    public final MutableState portState;
    public final MutableState userState;
    public final MutableState passwordState;
    public final MutableState useTlsState;
    public final MutableState sslState;
    public final MutableState timeoutState;
    public final j8.j_2 callbacks;
    public final MutableState flagsState;
    public final MutableState saveState;
    public final MutableState testState;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // Skips when the low two bits of changed equal 2 and the composer allows it, keeping the
        // existing row.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(92400599, $changed, -1, "com.galnemex.mikrotik.ui.login.RouterEditorDialog.<anonymous> (LoginScreen.kt:2351)");
            }
            Arrangement this_$iv = Arrangement.INSTANCE;
            Composer $composer2 = $composer;
            // Both arrangements space items 8 dp apart, so fields wrap onto new lines with even
            // gaps. rememberComposableLambda keeps one lambda instance across recompositions and
            // updates the block it wraps, so children are not rebuilt merely because this outer
            // block ran again.
            FlowLayoutKt.FlowRow(null, ArrangementKt.spacedBy_0680j_4((float) 8), ArrangementKt.spacedBy_0680j_4((float) 8), 0, 0, null, ComposableLambdaKt.rememberComposableLambda(-953941444, true, new RouterEditorContent(this.scope, this.onSave, this.hostState, this.portState, this.userState, this.passwordState, this.useTlsState, this.sslState, this.timeoutState, this.callbacks, this.flagsState, this.saveState, this.testState), $composer2, 54), $composer2, 1573296, 57);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
