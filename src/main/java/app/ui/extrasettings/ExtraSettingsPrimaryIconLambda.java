/*
 * Stateless composable slot that draws the info icon 18 units square, tinted with the current
 * theme's primary colour.
 */
package app.ui.extrasettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class ExtraSettingsPrimaryIconLambda implements Function2 {
    /**
     * No captured values, so one shared instance is used everywhere.
     */
    public static final ExtraSettingsPrimaryIconLambda instance = new ExtraSettingsPrimaryIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2 while skipping lets the icon from the last composition
        // stand.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1580950700, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-19.<anonymous> (ExtraSettingsScreen.kt:757)");
            }
            // The primary colour is looked up in MaterialTheme on every composition, so the tint
            // tracks theme changes; the null content description gives the icon no spoken label.
            IconKt.Icon_ww6aTOc(AppIcons.info(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
