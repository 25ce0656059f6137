/*
 * Supplies two TextButton bodies for the dashboard screen, chosen by kind. Kind 0 binds the button
 * to GarleRexViewModel.cancelReboot through a remembered function reference and labels it with
 * cancelRebootLabel. Every other kind remembers a RefreshDashboardAction of kind 3, wraps it with
 * rememberOnClick, and labels it with rebootActionLabel. Both handlers are remembered per view
 * model instance, so recompositions reuse them until the view model changes.
 */
package app.garlerex;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.common.SharedUiComponents;

import ui.accesspoints.ScreenActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function3;

/**
 * Compose calls invoke as a composable lambda, passing the Composer and the changed-bits mask.
 */
public final class DashboardTextButtonContent implements Function2 {
    public final int kind;
    public final GarleRexViewModel viewModel;

    public DashboardTextButtonContent(GarleRexViewModel garleRexViewModel, int i) {
        this.kind = i;
        this.viewModel = garleRexViewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                int changed2 = ((Number) changed).intValue();
                // Skips only when the mask reports no changed arguments and the composer permits
                // skipping.
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2030565883, changed2, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous> (GarleRexDashboardScreen.kt:257)");
                    }
                    composer2.startReplaceGroup(-1274236252);
                    GarleRexViewModel garleRexViewModel = this.viewModel;
                    // Only the view model is a remember key here, because this class captures no
                    // State object, unlike DashboardButtonContent.
                    boolean changedInstance = composer2.changedInstance(garleRexViewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // A bound reference to GarleRexViewModel.cancelReboot. The name and
                        // signature strings must match that method.
                        rememberedValue = new ScreenActionInvoker(0, garleRexViewModel, GarleRexViewModel.class, "cancelReboot", "cancelReboot()V", 0, 20);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // The remembered reference goes to TextButton directly, with no debounce or
                    // click wrapper, after a cast through KFunction to the Function0 the button
                    // expects.
                    ButtonKt.TextButton((Function0) ((KFunction) rememberedValue), null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.cancelRebootLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                int changed3 = ((Number) changed).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1439234894, changed3, -1, "com.galnemex.mikrotik.ui.garlerex.GarleRexDashboardScreen.<anonymous> (GarleRexDashboardScreen.kt:236)");
                    }
                    composer3.startReplaceGroup(-1274269879);
                    GarleRexViewModel garleRexViewModel2 = this.viewModel;
                    boolean changedInstance2 = composer3.changedInstance(garleRexViewModel2);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Kind 3 has no case of its own in RefreshDashboardAction, so it falls to
                        // the default branch: a click calls clearFeedback and starts no refresh.
                        rememberedValue2 = new RefreshDashboardAction(garleRexViewModel2, 3);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    // Here rememberOnClick wraps the handler, whereas the kind 0 branch passes its
                    // reference unwrapped.
                    ButtonKt.TextButton(SharedUiComponents.rememberOnClick((Function0) rememberedValue2, composer3, 0), null, false, null, null, null, null, null, null, ComposableSingletons.rebootActionLabel, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
