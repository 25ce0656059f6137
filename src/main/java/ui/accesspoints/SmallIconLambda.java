package ui.accesspoints;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

/**
 * Shared 16 dp icon, a separate slot from SmallIconLambdaB.
 */
public final class SmallIconLambda implements j8.e_2 {
    public static final SmallIconLambda INSTANCE = new SmallIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1180498260, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-71.<anonymous> (AccessPointsScreenV2.kt:2816)");
            }
            // 432 marks the leading arguments as static. The trailing 8 defaults the tint, so the
            // 0L here is ignored.
            IconKt.Icon_ww6aTOc(i6.a_2.u(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return v7.y.a;
    }
}
