/*
 * Composable singleton that draws the app's edit icon at size 16 in the onSurfaceVariant color,
 * without a content description. It follows the same flow as the other icon blocks: skip when
 * permitted, otherwise draw between optional trace markers.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class ScreenIconLambda implements Function2 {
    public static final ScreenIconLambda instance = new ScreenIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Any other value of the low two bits, or a composer that cannot skip, leads to drawing.
        // For example, changed = 0 gives 0 & 3 = 0, which is not 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-72060448, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-47.<anonymous> (HotspotScreen.kt:1040)");
            }
            // This uses AppIcons.editIcon like HotspotServersEditIconLambda, but smaller, tinted
            // from the theme and without a label.
            IconKt.Icon_ww6aTOc(AppIcons.editIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 16), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
