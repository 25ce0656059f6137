/*
 * Stateless composable slot that draws the refresh icon 20 units square with no content
 * description and no theme colour lookup.
 */
package app.ui.extrasettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtraSettingsIconLambda implements Function2 {
    /**
     * Nothing is captured, so one shared instance serves every caller.
     */
    public static final ExtraSettingsIconLambda instance = new ExtraSettingsIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2 while skipping skips the body and keeps the icon already
        // drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(21452306, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-13.<anonymous> (ExtraSettingsScreen.kt:536)");
            }
            ImageVector imageVector = AppIcons.refreshIcon();
            // Tint is passed as zero here; unlike the error and info icon slots in this package,
            // no colour is taken from the theme.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
