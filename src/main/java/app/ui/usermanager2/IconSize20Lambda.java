/*
 * Draws the placeholder icon at 20 dp with no content description; ComposableSingletons wraps this
 * INSTANCE as iconSize20Lambda under key 818851567, and it differs from IconSize18Lambda only in
 * icon, size and key.
 */
package app.ui.usermanager2;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class IconSize20Lambda implements Function2 {
    public static final IconSize20Lambda INSTANCE = new IconSize20Lambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // When the low two bits of the changed flags equal 2 and the composer is skipping,
        // skipToGroupEnd reuses the earlier output instead of drawing.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(818851567, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-35.<anonymous> (UserManagerV7Screen.kt:975)");
            }
            // The float 20 is passed to size_3ABfNKs as the icon's dp size.
            IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 20), 0, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
