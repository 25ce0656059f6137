/*
 * Shared, stateless composable that draws an 18 dp touch icon with no content description and the
 * default tint; one INSTANCE serves every use.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class PlainIconLambda implements Function2 {
    /**
     * The lambda captures nothing, so the one instance can be reused without being remembered
     * across recompositions.
     */
    public static final PlainIconLambda INSTANCE = new PlainIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If nothing changed and the composer allows skipping, the earlier output is kept and the
        // icon is not emitted again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(990002939, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-62.<anonymous> (AccessPointsScreenV2.kt:1934)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // A null content description leaves the icon out of accessibility announcements, so
            // any nearby label must carry the meaning.
            IconKt.Icon_ww6aTOc(AppIcons.touchAppIcon(), null, SizeKt.size_3ABfNKs(companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
