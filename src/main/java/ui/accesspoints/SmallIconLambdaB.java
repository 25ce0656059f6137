/*
 * Draws the same 16 dp check icon as SmallIconLambda, with no content description and the default
 * tint, through its own shared singleton.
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

public final class SmallIconLambdaB implements Function2 {
    public static final SmallIconLambdaB INSTANCE = new SmallIconLambdaB();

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
                ComposerKt.traceEventStart(-320946366, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-74.<anonymous> (AccessPointsScreenV2.kt:2824)");
            }
            // Identical to the SmallIconLambda call, so a change to one does not reach the other.
            IconKt.Icon_ww6aTOc(AppIcons.checkIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
