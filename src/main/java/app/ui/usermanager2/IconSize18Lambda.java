/*
 * Draws the close icon at 18 dp with no content description; ComposableSingletons wraps the single
 * INSTANCE as iconSize18Lambda under key 1749681349, the key passed to traceEventStart here.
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

public final class IconSize18Lambda implements Function2 {
    public static final IconSize18Lambda INSTANCE = new IconSize18Lambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Number number = (Number) changed;
        // Redraws unless the low two bits of the changed flags equal 2 and the composer may skip,
        // in which case skipToGroupEnd keeps the earlier output.
        if ((number.intValue() & 3) != 2 || !composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1749681349, number.intValue(), -1, "com.galnemex.mikrotik.ui.usermanagerv7.ComposableSingletons$UserManagerV7ScreenKt.lambda-26.<anonymous> (UserManagerV7Screen.kt:867)");
            }
            // The size modifier starts from Modifier.Companion, so no modifier from the caller
            // reaches this icon.
            IconKt.Icon_ww6aTOc(AppIcons.closeIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 18), 0, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
