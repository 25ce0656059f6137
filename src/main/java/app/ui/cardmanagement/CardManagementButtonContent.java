/*
 * Composable content for one of two buttons on the card management screen, chosen by variant and
 * invoked with a Composer and the changed flag bits. Variant 0 draws a filled Button in the
 * theme's error colour with 12-unit rounded corners; its click runs an ActionInvoker of variant 3,
 * which calls confirmDelete. Any other variant draws a TextButton whose click runs an
 * ActionInvoker of variant 4, which calls cancelEdit. In both cases the ActionInvoker is
 * remembered in the composition and passed through SharedUiComponents.rememberDebouncedClick
 * before it becomes onClick.
 */
package app.ui.cardmanagement;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

import app.ui.common.SharedUiComponents;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;
import kotlin.jvm.functions.Function3;

public final class CardManagementButtonContent implements Function2 {

    public final int variant;

    public final CardManagementActions actions;

    public CardManagementButtonContent(CardManagementActions actions, int variant) {
        this.variant = variant;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches have the same structure and differ only in the button type, its colours
        // and shape, the label lambda and the ActionInvoker variant.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The body is skipped only when the low two changed bits equal 2 and the composer
                // reports it may skip; any other value recomposes the button.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-486281255, changed, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous>.<anonymous> (CardManagementScreen.kt:284)");
                    }
                    // The replace group brackets the remembered slot, so the cached ActionInvoker
                    // stays at a fixed position in the composition between recompositions.
                    composer.startReplaceGroup(-1222106792);
                    CardManagementActions actions = this.actions;
                    boolean actionsChanged = composer.changedInstance(actions);
                    Object remembered = composer.rememberedValue();
                    // A new ActionInvoker is created only when the actions instance differs from
                    // the one seen last time or the slot is still empty; otherwise the cached one
                    // is reused, so onClick keeps the same identity.
                    if (actionsChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionInvoker(actions, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The remembered ActionInvoker is not used as the click handler directly; the
                    // result of rememberDebouncedClick is.
                    Function0 onClick = SharedUiComponents.rememberDebouncedClick(action, composer, 0);
                    // Only the container colour is overridden, with the colour scheme's error
                    // colour; the three 0L arguments leave the other colours at their defaults.
                    ButtonColors colors = ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, ButtonDefaults.$stable << 12, 14);
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), colors, null, null, null, null, (Function3) CardManagementComposables.buttonLabelLambda, composer, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body is skipped, the composer jumps past this group and keeps the
                    // button drawn last time.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(80252379, changed2, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous>.<anonymous> (CardManagementScreen.kt:293)");
                    }
                    composer2.startReplaceGroup(-1222090702);
                    CardManagementActions actions2 = this.actions;
                    boolean actionsChanged2 = composer2.changedInstance(actions2);
                    Object remembered2 = composer2.rememberedValue();
                    if (actionsChanged2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ActionInvoker(actions2, 4);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 action2 = (Function0) remembered2;
                    composer2.endReplaceGroup();
                    // Unlike variant 0, no shape or colours are passed, so TextButton uses its own
                    // defaults, and the label comes from textButtonLabelLambda.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(action2, composer2, 0), null, false, null, null, null, null, null, null, (Function3) CardManagementComposables.textButtonLabelLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
