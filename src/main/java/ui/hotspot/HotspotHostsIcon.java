/*
 * Draws the host icon at 16 dp with no content description and the default tint, as a shared
 * stateless singleton composable. It skips its body when the caller reports no change and the
 * composer allows skipping. It wraps the work in trace events only while a composition trace is
 * running.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class HotspotHostsIcon implements Function2 {

    public static final HotspotHostsIcon INSTANCE = new HotspotHostsIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the low two flag bits equal 2 and the composer is skipping; in that
        // case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(182850776, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotHostsScreenKt.lambda-33.<anonymous> (HotspotHostsScreen.kt:718)");
            }
            // A null content description leaves the icon out of accessibility announcements.
            IconKt.Icon_ww6aTOc(AppIcons.getHostIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
