/*
 * Composable block that draws a size-19 icon for one HotspotServer. Its image and label depend on
 * whether the server is disabled: a check icon with the enable string, or a close icon with the
 * disable string. The server and tint are fixed at construction, and the tint is passed straight
 * to the icon. Like the other icon blocks, it skips when permitted and otherwise draws between
 * trace markers.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.navigation.UiHelpers;
import app.network2.HotspotServer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

public final class ToggleIconLambda implements Function2 {
    public final long $arrowTint;
    public final HotspotServer $item;

    public ToggleIconLambda(HotspotServer hotspotServer, long tint) {
        this.$item = hotspotServer;
        this.$arrowTint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The disabled flag is read before the skip check, so getDisabled runs on every invoke,
        // even when the group is skipped.
        boolean disabled = this.$item.getDisabled();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-144885880, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.HotspotServersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HotspotServersScreen.kt:164)");
            }
            // A disabled server offers the enable action, an enabled one the disable action.
            ImageVector icon = disabled ? AppIcons.checkIcon() : AppIcons.closeIcon();
            // The first integer passed to stringResourceAt switches on disabled together with the
            // string id.
            String resourceAt = UiHelpers.stringResourceAt(composer, disabled ? 572317745 : 572319282, disabled ? R.string.hs_servers_enable : R.string.hs_servers_disable, composer, 0);
            unit = Unit.INSTANCE;
            IconKt.Icon_ww6aTOc(icon, resourceAt, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 19), this.$arrowTint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return unit;
    }
}
