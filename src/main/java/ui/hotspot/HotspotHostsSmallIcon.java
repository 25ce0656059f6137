/*
 * Draws the sort icon at 16 dp with no content description and the default tint, as a shared
 * stateless singleton composable that needs no captured state.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotHostsSmallIcon implements Function2 {

    public static final HotspotHostsSmallIcon INSTANCE = new HotspotHostsSmallIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Reuses the last output when the low two flag bits are 2 and the composer is skipping.
        // Otherwise it draws, wrapping the call in trace events only when tracing is active.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(182013843, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotHostsScreenKt.lambda-27.<anonymous> (HotspotHostsScreen.kt:694)");
            }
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
