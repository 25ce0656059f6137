/*
 * Three composable slot bodies for the extra-settings screen, picked by kind, each drawing a
 * button wired to the shared view model. Kind 0 draws a filled button with 12-unit rounded corners
 * and the theme's error colour as its container; kind 1 draws a plain text button; any other kind
 * draws a text button whose click first passes through a shared helper. Each branch keeps its
 * click handler, a SettingsActionHandler built with its own action code, in the composer's
 * remembered slot. The button contents come from prebuilt lambdas in ExtraSettingsScreenLambdas.
 */
package app.ui.extrasettings;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.navigation.UiHelpers;
import app.ui.common.SharedUiComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class ExtraSettingsButtonLambda implements Function2 {
    /**
     * Fixed at construction: 0, 1, or any other value for the third branch.
     */
    public final int kind;
    /**
     * Identity of this object is what decides, in every branch, whether the remembered click
     * handler is rebuilt.
     */
    public final ExtraSettingsViewModel viewModel;

    public ExtraSettingsButtonLambda(ExtraSettingsViewModel extraSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = extraSettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // One class serves three call sites, so the stored kind alone chooses which button is
        // emitted each time the slot runs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low two change bits equal to 2 during a skipping composition means the body can
                // be skipped and the earlier button kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(481205283, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:343)");
                    }
                    Composer composer2 = composer;
                    // Only the container colour is set, read from the current theme's error
                    // colour, so the button follows theme changes.
                    ButtonColors buttonColors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14);
                    RoundedCornerShape roundedCornerShape = UiHelpers.roundedCornerShape(12, composer2, -1390691451);
                    ExtraSettingsViewModel extraSettingsViewModel = this.viewModel;
                    // changedInstance compares the view model with the one seen last time; a
                    // different instance or an empty slot on first composition forces a new
                    // handler, otherwise the cached one is reused and Button gets the same lambda
                    // object.
                    boolean changedInstance = composer2.changedInstance(extraSettingsViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Action code 3 separates this button's handler from the codes 4 and 12
                        // used in the other branches.
                        SettingsActionHandler settingsActionHandler = new SettingsActionHandler(extraSettingsViewModel, 3);
                        composer2.updateRememberedValue(settingsActionHandler);
                        rememberedValue = settingsActionHandler;
                    }
                    // Closes the group around the remembered handler before the button itself is
                    // emitted.
                    composer2.endReplaceGroup();
                    ButtonKt.Button((Function0) rememberedValue, null, false, roundedCornerShape, buttonColors, null, null, null, null, (Function3) ExtraSettingsScreenLambdas.lambda9, composer2, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1461956065, intValue2, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:352)");
                    }
                    // The remember block sits in its own replace group, with a key that differs
                    // from the other branches.
                    composer3.startReplaceGroup(-1390678043);
                    ExtraSettingsViewModel extraSettingsViewModel2 = this.viewModel;
                    boolean changedInstance2 = composer3.changedInstance(extraSettingsViewModel2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Action code 4 for this branch's text button.
                        SettingsActionHandler settingsActionHandler2 = new SettingsActionHandler(extraSettingsViewModel2, 4);
                        composer3.updateRememberedValue(settingsActionHandler2);
                        rememberedValue2 = settingsActionHandler2;
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (Function3) ExtraSettingsScreenLambdas.lambda10, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(737476413, intValue3, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:316)");
                    }
                    // Same remember pattern as the other branches, under its own group key.
                    composer4.startReplaceGroup(-1390731524);
                    ExtraSettingsViewModel extraSettingsViewModel3 = this.viewModel;
                    boolean changedInstance3 = composer4.changedInstance(extraSettingsViewModel3);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Action code 12 for the third branch.
                        SettingsActionHandler settingsActionHandler3 = new SettingsActionHandler(extraSettingsViewModel3, 12);
                        composer4.updateRememberedValue(settingsActionHandler3);
                        rememberedValue3 = settingsActionHandler3;
                    }
                    composer4.endReplaceGroup();
                    // Unlike the other branches, the remembered handler goes through
                    // SharedUiComponents.rememberDebouncedClick, and TextButton receives the
                    // function that helper returns rather than the handler itself.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick((Function0) rememberedValue3, composer4, 0), null, false, null, null, null, null, null, null, (Function3) ExtraSettingsScreenLambdas.lambda8, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
