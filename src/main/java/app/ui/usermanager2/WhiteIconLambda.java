/*
 * Draws the placeholder icon tinted white, with no modifier and no content description;
 * ComposableSingletons wraps the single INSTANCE as signInIconLambda under key -2133025775, the
 * key passed to traceEventStart here.
 */
package app.ui.usermanager2;

import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorKt;

public final class WhiteIconLambda implements Function2 {
    public static final WhiteIconLambda INSTANCE = new WhiteIconLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // Skips through skipToGroupEnd only when the low two bits of the changed flags equal 2 and
        // the composer is skipping.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2133025775, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-4.<anonymous> (UserManagerV7Screen.kt:249)");
            }
            // White is passed as a fixed color value rather than taken from the theme, so the tint
            // stays white in every theme.
            IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), (String) null, null, ColorKt.getWhite_0d7_KjU(), composer2, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
