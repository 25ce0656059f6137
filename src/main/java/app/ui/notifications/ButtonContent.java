/*
 * Builds the confirm button of a notification-center dialog, picked by variant. Variant 0 draws a
 * filled Button in the theme's primary colour with rounded corners. Any other variant draws a
 * TextButton. Both remember a LaunchStateResetAction built from the same view model and
 * MutableState, so a click launches view-model work and clears that state. The result is handed to
 * the button as its onClick, with static label content from ComposableSingletons.
 */
package app.ui.notifications;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.navigation.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class ButtonContent implements Function2 {
    public final int variant;
    public final NotificationCenterViewModel viewModel;
    /**
     * Shared with the remembered click action, which writes Boolean.FALSE into it once the button
     * is pressed.
     */
    public final MutableState state;

    public ButtonContent(NotificationCenterViewModel notificationCenterViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.viewModel = notificationCenterViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // If the low two bits of the changed mask equal 2 and the composer allows
                // skipping, the previous output is kept. For example, a mask of 6 gives 6 & 3 = 2
                // and can skip, while a mask of 1 gives 1 and always runs the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1698522501, intValue, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous> (NotificationCenterScreen.kt:426)");
                    }
                    ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                    // Only the container colour is set, taken from the current colour scheme's
                    // primary, so it follows theme changes on recomposition.
                    ButtonColors buttonColors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
                    // The group key goes to the shape helper; its group is ended after the click action is remembered.
                    RoundedCornerShape roundedCornerShape = UiHelpers.roundedCornerShape(10, composer, -776058224);
                    NotificationCenterViewModel notificationCenterViewModel = this.viewModel;
                    // The click lambda is rebuilt only when a different view model instance
                    // arrives or the slot is still empty. Otherwise the same object is reused, so
                    // Button does not see a new onClick on every recomposition.
                    boolean changedInstance = composer.changedInstance(notificationCenterViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Action variant 0 pairs with this filled button; the text button below
                        // uses action variant 1.
                        rememberedValue = new LaunchStateResetAction(notificationCenterViewModel, this.state, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, roundedCornerShape, buttonColors, null, null, null, null, (Function3) ComposableSingletons.primaryActionContent, composer, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-290924868, intValue2, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous> (NotificationCenterScreen.kt:447)");
                    }
                    // This branch opens its own replace group around the remembered click action
                    // and closes it before drawing the TextButton.
                    composer2.startReplaceGroup(-776026068);
                    NotificationCenterViewModel notificationCenterViewModel2 = this.viewModel;
                    boolean changedInstance2 = composer2.changedInstance(notificationCenterViewModel2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    // Same reuse rule as the filled button: rebuild only when the view model
                    // instance changes or nothing has been stored yet.
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new LaunchStateResetAction(notificationCenterViewModel2, this.state, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onClick2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.textActionContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
