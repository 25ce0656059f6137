/*
 * Stateless composable slot that draws the refresh icon 20 units square, with no content
 * description and no theme-based tint.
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

public final class ExtraSettingsInfoIconLambda implements Function2 {
    /**
     * Holds no state, so a single shared instance is handed to every caller.
     */
    public static final ExtraSettingsInfoIconLambda instance = new ExtraSettingsInfoIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2 while skipping means nothing is redrawn and the earlier
        // icon stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(618635829, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-22.<anonymous> (ExtraSettingsScreen.kt:778)");
            }
            ImageVector imageVector = AppIcons.refreshIcon();
            // The icon comes from AppIcons.refreshIcon and the tint argument is zero; no
            // MaterialTheme colour is read.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
