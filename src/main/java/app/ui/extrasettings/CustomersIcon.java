/*
 * Composable icon content that shows a 16 dp toggle-on or toggle-off image, chosen by the captured
 * enabled flag.
 */
package app.ui.extrasettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CustomersIcon implements Function2 {
    public final boolean enabled;

    public CustomersIcon(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the two low bits of changed equal 2 and the composer allows skipping;
        // when tracing is active, trace events wrap the emitted icon.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(546602588, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.CustomersCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ExtraSettingsScreen.kt:681)");
            }
            // enabled true picks toggleOn and false picks toggleOff. The null content description
            // leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc(this.enabled ? AppIcons.toggleOn() : AppIcons.toggleOff(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
