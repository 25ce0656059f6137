/*
 * Draws the sort icon in a slot expecting composable content. Each call does the skip check, wraps
 * the draw in a trace section only while tracing is active, and returns Unit.
 */
package ui.hotspot;

import app.icons.AppIcons;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton content lambda drawing a 16 dp icon from AppIcons.sortIcon() with the default tint.
 */
public final class IconLambda implements Function2 {
    public static final IconLambda instance = new IconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the flags carry 2 in their low two bits and the composer allows skipping, the call
        // is skipped and the icon from the previous pass stays in place.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1453288603, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotActiveClientsScreenKt.lambda-22.<anonymous> (HotspotActiveClientsScreen.kt:585)");
            }
            // The content description is null, and the modifier only fixes the size, so position
            // and padding come from whatever slot hosts this lambda.
            IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
