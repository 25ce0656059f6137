/*
 * Renders the login progress dialog's outer card and hands the dialog's content to an inner
 * composable. The five constructor values are stored once and copied into locals on each invoke.
 * They are then passed unchanged to LoginProgressCardContent, which draws inside the card. The
 * card itself uses only fixed styling: corners rounded to 24, the theme's surface colour and an
 * elevation of 8.
 */
package app.login;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.CardDefaultsKt;

/**
 * Composable content of the login progress dialog, drawn as a rounded card.
 */
public final class LoginProgressCard implements Function2 {

    /**
     * None of these five values is used by this class's own drawing. They exist only to be
     * forwarded to the card's content. containerColor in particular does not tint this card, which
     * takes the surface colour instead.
     */
    public final LoginFeedback dialogState;
    public final long containerColor;
    public final boolean dismissable;
    public final boolean visible;
    public final Function0 onDismiss;

    public LoginProgressCard(LoginFeedback dialogState, long containerColor, boolean dismissable, boolean visible, Function0 onDismiss) {
        this.dialogState = dialogState;
        this.containerColor = containerColor;
        this.dismissable = dismissable;
        this.visible = visible;
        this.onDismiss = onDismiss;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        LoginFeedback dialogState = this.dialogState;
        long containerColor = this.containerColor;
        boolean dismissable = this.dismissable;
        boolean visible = this.visible;
        Function0 onDismiss = this.onDismiss;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the caller reports no change and the composer is skipping, no work is done and the
        // previous card is kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1812369509, changed, -1, "com.galnemex.mikrotik.ui.login.LoginProgressDialog.<anonymous> (LoginScreen.kt:1923)");
            }
            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            RoundedCornerShape roundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(24f);
            long surface0d7_KjU = ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            // Only the container colour is set explicitly, to the surface colour read from the
            // current theme.
            CardColors cardColors = CardDefaultsKt.cardColors_ro_MJ88(surface0d7_KjU, 0L, 0L, 0L, composer, CardDefaults.$stable << 12, 14);
            CardElevation cardElevation = CardDefaultsKt.cardElevation_aqJV_2Y(8f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, CardDefaults.$stable << 18 | 6, 62);
            Modifier modifier = null;
            // rememberComposableLambda keeps one content lambda under key 1649561943 across
            // recompositions. It refreshes that lambda with the newest LoginProgressCardContent,
            // so changed dialog state or flags reach the inner content on the next pass.
            CardKt.Card(modifier, roundedCornerShape, cardColors, cardElevation, null, ComposableLambdaKt.rememberComposableLambda(1649561943, true, new LoginProgressCardContent(dialogState, containerColor, dismissable, visible, onDismiss), composer, 54), composer, 196608, 17);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
