/*
 * Draws the secondary field icon at 20 dp without a content description, as a stateless composable
 * lambda shared through one instance. On each call it either skips, when the composer permits and
 * nothing changed, or emits the icon inside optional tracing.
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

public final class IconSize20AltComposable implements Function2 {
    public static final IconSize20AltComposable INSTANCE = new IconSize20AltComposable();

    public IconSize20AltComposable() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-563955265, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-89.<anonymous> (UserManagerScreen.kt:2665)");
            }
            // Matches the 20 dp size and null description used for the primary field icon and for
            // StyledFieldIcon, differing only in which icon it draws.
            IconKt.Icon_ww6aTOc(AppIcons.secondaryFieldIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
