/*
 * Composable singleton that draws an error icon at size 16 in the color scheme's error color, with
 * no content description. It follows the same path as the other icon singletons: skip the group
 * when allowed, otherwise emit the icon inside optional trace markers.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class ErrorIconLambda implements Function2 {
    public static final ErrorIconLambda instance = new ErrorIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed = 2 and a skipping composer, skipToGroupEnd keeps what was drawn before and
        // nothing below runs. changed = 3 gives 3 & 3 = 3, so the icon is always drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(279248959, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-48.<anonymous> (HotspotScreen.kt:1044)");
            }
            ImageVector icon = AppIcons.errorIcon();
            // The tint is looked up from the current MaterialTheme color scheme on each draw, not
            // stored.
            long error_0d7_KjU = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(icon, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 16), error_0d7_KjU, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
