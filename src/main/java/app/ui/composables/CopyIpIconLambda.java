/*
 * Composable body that draws the copy icon at 16 dp square, with the copy-IP string resource as
 * its content description. It is a stateless singleton, and IpScanComposables wraps it under the
 * same key it passes to traceEventStart.
 */
package app.ui.composables;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

import com.galnemex.mikrotik.R;

/* compiled from: IpScanScreen.kt */
public final class CopyIpIconLambda implements Function2 {
    public static final CopyIpIconLambda INSTANCE = new CopyIpIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two change bits equal 2 and the composer is skipping, nothing it depends on
        // changed, so the group is skipped and the icon drawn last time stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A trace event opens only while tracing is active, and each start is matched by the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1574773605, changed, -1, "com.galnemex.mikrotik.ui.ipscan.ComposableSingletons$IpScanScreenKt.lambda-30.<anonymous> (IpScanScreen.kt:459)");
            }

            // The label is read from resources on each composition, so it follows the current
            // locale.
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.ipscan_copy_ip, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0, composer, 384, 8);


            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
