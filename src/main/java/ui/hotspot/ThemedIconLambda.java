/*
 * Singleton content lambda that draws AppIcons.mutedIcon() at 16 dp, tinted with the
 * onSurfaceVariant color of the current MaterialTheme color scheme. The color is looked up through
 * the composer on each run, so it follows theme changes instead of holding a fixed value.
 */
package ui.hotspot;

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

public final class ThemedIconLambda implements Function2 {
    public static final ThemedIconLambda instance = new ThemedIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // permits it.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1065788954, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-51.<anonymous> (HotspotScreen.kt:1156)");
            }
            // A theme color is passed and the last argument is 0, matching the error icon rather
            // than the icons drawn with a 0L color.
            IconKt.Icon_ww6aTOc(AppIcons.mutedIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
