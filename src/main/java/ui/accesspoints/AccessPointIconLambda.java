/*
 * Draws a fixed access point icon at size 14 as a composable lambda that captures nothing, which
 * is why one shared INSTANCE is enough. Each call either skips or emits one Icon with no content
 * description.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccessPointIconLambda implements Function2 {
    public static final AccessPointIconLambda INSTANCE = new AccessPointIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer allows skipping, the earlier
        // output is kept and nothing is emitted. The trace start and end calls stay paired inside
        // the other branch.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(126099031, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-75.<anonymous> (AccessPointsScreenV2.kt:2909)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.accessPointIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
