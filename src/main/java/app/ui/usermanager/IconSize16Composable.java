/*
 * Draws the details icon at 16 dp with no content description, so accessibility services treat it
 * as decorative. It is a stateless composable lambda behind one shared instance. Compose calls
 * invoke with a composer and change flags, and the body either skips or emits the icon, with
 * tracing only while a trace is active.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IconSize16Composable implements Function2 {
    public static final IconSize16Composable INSTANCE = new IconSize16Composable();

    public IconSize16Composable() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        // Skipping keeps the previous icon when the composer allows it and the low flag bits equal
        // 2.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(97369526, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-84.<anonymous> (UserManagerScreen.kt:2632)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.detailsIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
