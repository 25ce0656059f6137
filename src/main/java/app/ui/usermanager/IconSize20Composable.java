/*
 * Draws the primary field icon at 20 dp as a decorative image with no content description,
 * packaged as a stateless composable lambda behind one shared instance. Compose passes a composer
 * and change flags; the body skips when allowed and otherwise emits the icon, tracing only during
 * an active trace.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class IconSize20Composable implements Function2 {
    public static final IconSize20Composable INSTANCE = new IconSize20Composable();

    public IconSize20Composable() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // The flag test reads only the low two bits; when they equal 2 and the composer is
        // skipping, the prior output is kept.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(859794387, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-86.<anonymous> (UserManagerScreen.kt:2651)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.primaryFieldIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
