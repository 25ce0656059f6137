/*
 * Composable lambda that shows a probe result's title as bold text. With no error, the title is
 * the device name, or the device IP if the name is blank. With an error, a localized failure
 * string is shown whatever the name is.
 */
package ui.accesspoints;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ProbeResultTextComposable implements Function2 {
    public final ProbeResult result;

    public ProbeResultTextComposable(ProbeResult probeResult) {
        this.result = probeResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(638434410, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.ProbeResultDialog.<anonymous> (AccessPointsScreenV2.kt:3412)");
            }
            // The replace group brackets this branch, which calls the composable stringResource
            // only on the error path.
            composer.startReplaceGroup(1696547705);
            ProbeResult result = this.result;
            String title;
            // For example, a null error with a name of "" or "  " shows the IP. A set error with a
            // name of "ap1" still shows the failure string, because the error check comes first.
            if (result.getError() == null) {
                // fall back to the address when the device reported no name
                title = result.getDeviceName();
                if (StringsKt.isBlank(title)) {
                    title = result.getDeviceIp();
                }
            } else {
                title = StringResources_androidKt.stringResource(R.string.ap_v2_probe_failed, composer, 0);
            }
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g(title, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
