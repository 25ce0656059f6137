/*
 * Draws the clear icon for the network tools screen: the Clear image at 14 dp, tinted with the
 * theme's onSurfaceVariant color, with the network_tools_clear_recent string as its content
 * description.
 */
package ui.networktools;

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

public final class ClearRecentIconLambda implements Function2 {
    /**
     * One shared instance that holds no state. NetworkToolsComposables.lambda34 wraps it under
     * 497144050, the same key this body traces with.
     */
    public static final ClearRecentIconLambda INSTANCE = new ClearRecentIconLambda();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        if (($changed & 0x3) != 0x2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(497144050, $changed, -1, "com.galnemex.mikrotik.ui.networktools.ComposableSingletons$NetworkToolsScreenKt.lambda-34.<anonymous> (NetworkToolsScreen.kt:1204)");
            }
            // Unlike the other icons in this package, this one passes a content description, so
            // accessibility services can announce it. The string and the tint are both re-read on
            // each composition, so locale and theme changes show up.
            IconKt.Icon_ww6aTOc(AppIcons.getClear(), StringResources_androidKt.stringResource(R.string.network_tools_clear_recent, $composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 14f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable)), $composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
