/*
 * Stateless composable that draws the copy icon at 20 dp, with the action_copy string resource as
 * its content description and the theme's onSurfaceVariant colour as tint; one shared instance
 * serves every caller.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

public final class CopyIcon implements Function2 {
    /**
     * The lambda captures nothing, so a single instance can be reused everywhere.
     */
    public static final CopyIcon instance = new CopyIcon();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed; if the composer may also skip, the
        // previous output is kept and the icon is not emitted again.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1051711327, iIntValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotActiveClientsScreenKt.lambda-29.<anonymous> (HotspotActiveClientsScreen.kt:917)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.action_copy, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
