/*
 * Draws the more-actions icon at 20 dp, taking its content description from the action_more string
 * and its tint from the theme's onSurfaceVariant colour. It holds no state, so one shared instance
 * serves every caller through ComposableSingletons.moreIconContent.
 */
package app.garlerex;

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

public final class MoreActionIconContent implements Function2 {
    /**
     * Stateless, so this single instance can be shared by all callers.
     */
    public static final MoreActionIconContent INSTANCE = new MoreActionIconContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changed2 = ((Number) changed).intValue();
        // With no captured arguments, the body skips whenever the mask reports nothing changed and
        // the composer allows skipping.
        if ((changed2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1609674834, changed2, -1, "com.galnemex.mikrotik.ui.garlerex.ComposableSingletons$GarleRexDashboardScreenKt.lambda-11.<anonymous> (GarleRexDashboardScreen.kt:418)");
            }
            // The colour scheme is read from MaterialTheme during composition, so the tint follows
            // theme changes on recomposition.
            IconKt.Icon_ww6aTOc(AppIcons.moreIcon(), StringResources_androidKt.stringResource(R.string.action_more, composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), composer2, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
