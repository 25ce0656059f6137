/*
 * Composable content for a rounded button whose click is bound to a view model and a confirm
 * action. Kind 0 serves ExtraSettingsViewModel with ConfirmAction, and any other kind serves
 * HotspotViewModel with ConfirmAction2. Each branch builds button colours from the captured
 * container colour, remembers a SwitchLambda click handler keyed on the action and the view model,
 * and hands the label to a remembered label lambda. The action and viewModel fields have loose
 * types and are cast per branch, so the kind must match the objects passed in or the casts throw.
 */
package app.ui.extrasettings;

import app.dashboard.SwitchLambda;
import app.navigation.UiHelpers;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ButtonDefaultsKt;

public final class SettingsButtonContent implements Function2 {
    public final int kind;
    public final long containerColor;
    public final Enum action;
    public final ViewModel viewModel;
    public final String label;

    public SettingsButtonContent(long containerColor, Enum action, ViewModel viewModel, String label, int kind) {
        this.kind = kind;
        this.containerColor = containerColor;
        this.action = action;
        this.viewModel = viewModel;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts run before the skip check, so a kind that does not match its objects fails
        // with ClassCastException on the first invoke, even when the composer could skip.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                ExtraSettingsViewModel extraSettingsViewModel = (ExtraSettingsViewModel) this.viewModel;
                ConfirmAction confirmAction = (ConfirmAction) this.action;
                // Skips when the two low change bits equal 2 and the composer allows it, leaving
                // the button exactly as it was last composed.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-558978501, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsScreen.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:302)");
                    }
                    ButtonDefaults defaults = ButtonDefaults.INSTANCE;
                    int i = ButtonDefaults.$stable << 12;
                    // Only the container colour comes from this object; the other colour arguments
                    // are passed as zero.
                    ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(this.containerColor, 0L, 0L, 0L, composer, i, 14);
                    RoundedCornerShape shape = UiHelpers.roundedCornerShape(12, composer, -1390752805);
                    // The code uses | rather than || so that changed and changedInstance are both
                    // called on every pass. Each call consumes a slot in the composer, and
                    // skipping one would shift the slots that follow.
                    boolean invalid = composer.changed(confirmAction) | composer.changedInstance(extraSettingsViewModel);
                    Object remembered = composer.rememberedValue();
                    // A new SwitchLambda with kind 21 is built only when the action or view model
                    // changed, or when nothing has been remembered yet. Otherwise the cached
                    // handler is reused and Button receives the same onClick instance.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SwitchLambda(21, confirmAction, extraSettingsViewModel);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The label content is wrapped with rememberComposableLambda under a fixed
                    // key, so one lambda instance serves every recomposition while ButtonLabel
                    // draws the captured text.
                    ButtonKt.Button(onClick, null, false, shape, colors, null, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(-176435669, true, new ButtonLabel(this.label), composer, 54),
                            composer, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 follows the same steps as kind 0, but uses HotspotViewModel,
            // SwitchLambda kind 22, ButtonLabelV7 and its own trace and group keys.
            default: {
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                HotspotViewModel hotspotViewModel = (HotspotViewModel) this.viewModel;
                ConfirmAction2 confirmAction2 = (ConfirmAction2) this.action;
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1392028856, changed2, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsV7Screen.<anonymous>.<anonymous> (ExtraSettingsV7Screen.kt:223)");
                    }
                    ButtonDefaults defaults = ButtonDefaults.INSTANCE;
                    int i = ButtonDefaults.$stable << 12;
                    ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(this.containerColor, 0L, 0L, 0L, composer2, i, 14);
                    RoundedCornerShape shape = UiHelpers.roundedCornerShape(12, composer2, 1263945838);
                    boolean invalid = composer2.changed(confirmAction2) | composer2.changedInstance(hotspotViewModel);
                    Object remembered = composer2.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SwitchLambda(22, confirmAction2, hotspotViewModel);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer2.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, shape, colors, null, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1844911272, true, new ButtonLabelV7(this.label), composer2, 54),
                            composer2, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
