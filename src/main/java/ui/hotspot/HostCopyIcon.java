/*
 * Draws the 18 dp copy icon of a host row as a composable lambda. Compose calls it with a Composer
 * and change flags. The icon's content description is the host_copy_value string formatted with
 * hostValue. When nothing changed and the composer is skipping, it draws nothing new.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;

import app.icons.AppIcons;
import kotlin.Unit;

public final class HostCopyIcon implements Function2 {

    public final String hostValue;

    public HostCopyIcon(String hostValue) {
        this.hostValue = hostValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        // Low bits equal to 2 mean no input changed. In that case, if the composer allows
        // skipping, the previous output is kept by jumping to the end of the group.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and trace end sit behind the same check, so they stay paired and cost
            // nothing when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-573701379, $changed, -1, "com.galnemex.mikrotik.ui.hotspot.HostCopyRow.<anonymous>.<anonymous> (HotspotHostsScreen.kt:1177)");
            }
            // hostValue is the format argument of the description string, so the description names
            // the value that will be copied.
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.host_copy_value, new Object[]{this.hostValue}, $composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, $composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
