/*
 * Draws the overflow "more" icon as a Compose function of (Composer, change flags). It is sized at
 * 20 dp, tinted with the theme's onSurfaceVariant colour, and described by the action_more string
 * resource.
 */
package vlan.ui;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class MoreActionIcon implements Function2 {
    /**
     * Holds no state, so one shared instance serves every use. ComposableSingletons wraps it as
     * lambda28 under the same key this class reports in its trace event.
     */
    public static final MoreActionIcon INSTANCE = new MoreActionIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips drawing when the low two change bits are 2 and the composer allows skipping,
        // keeping the icon emitted before.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1223819273, changed, -1, "com.galnemex.mikrotik.ui.vlan.ComposableSingletons$VlanScreenKt.lambda-28.<anonymous> (VlanScreen.kt:556)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.moreVert(), StringResources_androidKt.stringResource(R.string.action_more, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
