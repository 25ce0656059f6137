/*
 * Stateless composable slot that draws the app's error icon 18 units square, tinted with the
 * current theme's error colour.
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

public final class ExtraSettingsErrorIconLambda implements Function2 {
    /**
     * The lambda captures nothing, so callers share this single object.
     */
    public static final ExtraSettingsErrorIconLambda instance = new ExtraSettingsErrorIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2 while skipping lets the icon from the previous
        // composition stay untouched.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(243774461, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsScreenKt.lambda-20.<anonymous> (ExtraSettingsScreen.kt:760)");
            }
            // The null content description leaves the icon without a spoken label; the tint is
            // read from MaterialTheme on each composition, so it follows theme changes.
            IconKt.Icon_ww6aTOc(AppIcons.error(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
