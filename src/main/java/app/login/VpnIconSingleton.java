/*
 * Shows the VPN icon from AppIcons at 18 dp with no content description, as a shared composable
 * block. The block captures nothing, so the single INSTANCE serves every caller. Each call either
 * skips or emits the icon, and the trace calls wrap the emission only while tracing is active.
 */
package app.login;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class VpnIconSingleton implements Function2 {
    public static final VpnIconSingleton INSTANCE = new VpnIconSingleton();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // Skipping needs both the low two bits of changed equal to 2 and a skipping composer.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(455969061, $changed, -1, "com.galnemex.mikrotik.ui.login.ComposableSingletons$LoginScreenKt.lambda-53.<anonymous> (LoginScreen.kt:2433)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.vpnIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 18), 0, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
