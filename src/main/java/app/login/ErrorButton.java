/*
 * Content lambda for a filled error-coloured button on the login screen. actionType chooses one of
 * two versions that differ only in their composition keys, their trace keys, the handler mode
 * passed to RouterClickHandler (0 or 1) and their label content (lambda0 or lambda3). Each version
 * remembers a RouterClickHandler that is built from the view model, the label and the error state,
 * passes it through rememberDebouncedClick and hands the result to the button as its onClick.
 */
package app.login;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class ErrorButton implements Function2 {
    /**
     * 0 selects the first button version; any other value selects the second.
     */
    public final int actionType;
    public final String label;
    /**
     * Passed on to the click handler but not used as a remember key.
     */
    public final MutableState errorState;
    public final RouterLoginViewModel viewModel;

    public ErrorButton(RouterLoginViewModel routerLoginVm, String str, MutableState mutableState, int i) {
        this.actionType = i;
        this.viewModel = routerLoginVm;
        this.label = str;
        this.errorState = mutableState;
    }

    @Override
    public final Object invoke(Object composerObj, Object keyObj) {
        Composer composer = (Composer) composerObj;
        // Change bits from the caller; the low two bits decide whether this lambda may skip.
        int changed = ((Number) keyObj).intValue();
        switch (this.actionType) {
            case 0:
                // Skips only when the low bits equal 2 and the composer reports skipping is
                // allowed. Any other value, for example 3 or 0, composes again.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1474424003, changed, -1, "com.galnemex.mikrotik.ui.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:309)");
                    }
                    // A replace group with a fixed key keeps the remembered handler in its own
                    // slot, so the two versions never share one.
                    composer.startReplaceGroup(1522894993);
                    boolean changedInstance = composer.changedInstance(this.viewModel);
                    boolean invalid = changedInstance | composer.changed(this.label);
                    Object remembered = composer.rememberedValue();
                    // Only viewModel and label are compared. A different errorState alone does not
                    // rebuild the handler, and a missing slot value (Empty) forces creation on
                    // first composition.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        Object handler = new RouterClickHandler(this.viewModel, this.label, this.errorState, 0);
                        composer.updateRememberedValue(handler);
                        remembered = handler;
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The remembered handler is wrapped here, not inside the group, so the wrapper
                    // keeps its own slot.
                    Function0 noDoubleClickOnClick = SharedUiComponents.rememberDebouncedClick(onClick, composer, 0);
                    // Container colour comes from the theme's error colour, so it follows any
                    // theme change. The content slot is the shared lambda0.
                    ButtonKt.Button(noDoubleClickOnClick, null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, LoginComposables.lambda0, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Same skip rule as case 0.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(190512836, changed, -1, "com.galnemex.mikrotik.ui.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:339)");
                    }
                    // This group key differs from case 0, so switching actionType does not reuse
                    // the other handler.
                    composer.startReplaceGroup(1522933068);
                    boolean changedInstance2 = composer.changedInstance(this.viewModel);
                    boolean invalid2 = changedInstance2 | composer.changed(this.label);
                    Object remembered2 = composer.rememberedValue();
                    if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                        // Mode 1 makes this button trigger the second click behaviour of
                        // RouterClickHandler.
                        Object handler2 = new RouterClickHandler(this.viewModel, this.label, this.errorState, 1);
                        composer.updateRememberedValue(handler2);
                        remembered2 = handler2;
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composer.endReplaceGroup();
                    Function0 noDoubleClickOnClick2 = SharedUiComponents.rememberDebouncedClick(onClick2, composer, 0);
                    // Same styling as case 0; only the content lambda3 differs.
                    ButtonKt.Button(noDoubleClickOnClick2, null, false, null, ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14), null, null, null, null, LoginComposables.lambda3, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
