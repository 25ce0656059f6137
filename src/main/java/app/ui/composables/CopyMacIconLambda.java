/*
 * Composable body that draws the same copy icon as the IP variant, at 16 dp square, but labels it
 * with the copy-MAC string resource. IpScanComposables wraps this singleton under the key it
 * passes to traceEventStart.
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
public final class CopyMacIconLambda implements Function2 {
    public static final CopyMacIconLambda INSTANCE = new CopyMacIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // If the low two change bits are 2 and the composer reports skipping, the whole body is
        // skipped and the previous icon is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end are both guarded by isTraceInProgress, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-14033522, changed, -1, "com.galnemex.mikrotik.ui.ipscan.ComposableSingletons$IpScanScreenKt.lambda-31.<anonymous> (IpScanScreen.kt:462)");
            }
            // The icon matches the IP entry, so only this resource label tells the two apart for
            // accessibility.
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.ipscan_copy_mac, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0, composer, 384, 8);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
