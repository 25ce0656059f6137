package ui.networktools;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.SortIcons;
import app.ui.icons.AppIcons;

/**
 * Stateless singleton that draws the sort icon at 16 dp; it is registered as lambda27 in
 * NetworkToolsComposables.
 */
public final class NetworkToolsIconLambda implements j8.e_2 {
    public static final NetworkToolsIconLambda INSTANCE = new NetworkToolsIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips when no input changed and the composer allows skipping.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-674639545, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-27.<anonymous> (NetworkToolsScreen.kt:900)");
            }
            // Unused read; it only makes sure AppIcons is initialised.
            v7.n_2 holder = AppIcons.holder;
            // The content description is null, so accessibility services announce nothing for this
            // icon.
            IconKt.Icon_ww6aTOc(SortIcons.getIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16)), 0L, $composer, 432, 8);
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
