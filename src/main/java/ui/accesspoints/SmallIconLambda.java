/*
 * Shared, stateless composable that draws the check icon at 16 dp with no content description and
 * the default tint, reused through INSTANCE.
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

public final class SmallIconLambda implements Function2 {
    public static final SmallIconLambda INSTANCE = new SmallIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With no changed input and a composer that can skip, the earlier output is kept and the
        // icon call is not repeated.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1180498260, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-71.<anonymous> (AccessPointsScreenV2.kt:2816)");
            }
            // 16 dp is smaller than the 18 dp icons used by the other icon lambdas in this
            // package.
            IconKt.Icon_ww6aTOc(AppIcons.checkIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
