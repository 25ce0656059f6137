package ui.networktools;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.DisabledIconKt;
import app.ui.icons.AppIcons;

/**
 * Singleton drawing the disabled icon at 14 dp, registered as lambda31.
 */
public final class NetworkToolsSmallIconLambda implements j8.e_2 {
    public static final NetworkToolsSmallIconLambda INSTANCE = new NetworkToolsSmallIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips when no input changed and the composer allows skipping.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-226299184, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-31.<anonymous> (NetworkToolsScreen.kt:987)");
            }
            // Unused read; it only makes sure AppIcons is initialised.
            v7.n_2 holder = AppIcons.holder;
            // The disabled icon is fixed at 14 dp to match the size of the neighbor device icon.
            IconKt.Icon_ww6aTOc(DisabledIconKt.getIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return v7.y.a;
            }
            return v7.y.a;
        }
        $composer.skipToGroupEnd();
        return v7.y.a;
    }
}
