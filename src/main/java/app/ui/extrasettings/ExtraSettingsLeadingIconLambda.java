/*
 * Stateless composable slot that draws the refresh icon 20 units square, without a content
 * description or a theme colour.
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

public final class ExtraSettingsLeadingIconLambda implements Function2 {
    /**
     * Captures nothing, so every caller can share this one object.
     */
    public static final ExtraSettingsLeadingIconLambda instance = new ExtraSettingsLeadingIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2 during a skipping composition skips the body and keeps
        // the earlier icon.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1809270262, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-18.<anonymous> (ExtraSettingsScreen.kt:697)");
            }
            ImageVector imageVector = AppIcons.refreshIcon();
            // Same refresh icon and 20-unit size as the other refresh slots here, with the tint
            // argument left at zero.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
