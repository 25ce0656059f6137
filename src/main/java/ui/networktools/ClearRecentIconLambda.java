package ui.networktools;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.ui.icons.AppIcons;

/**
 * Singleton drawing the 14 dp clear icon for the recent addresses list, registered as lambda34.
 */
public final class ClearRecentIconLambda implements j8.e_2 {
    public static final ClearRecentIconLambda INSTANCE = new ClearRecentIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips when no input changed and the composer allows skipping.
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(497144050, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-34.<anonymous> (NetworkToolsScreen.kt:1204)");
            }
            // Unlike the other icons it has a string resource description, so screen readers can
            // announce it, and it is tinted onSurfaceVariant.
            IconKt.Icon_ww6aTOc(AppIcons.getClear(), StringResources_androidKt.stringResource(R.string.network_tools_clear_recent, $composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), $composer, 384, 0);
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
