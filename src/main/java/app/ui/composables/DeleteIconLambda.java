/*
 * Composable body that draws the delete icon at 16 dp square, with the shared delete action string
 * as its content description. IpScanComposables wraps it as deleteIconLambda under the key used in
 * traceEventStart.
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
public final class DeleteIconLambda implements Function2 {
    public static final DeleteIconLambda INSTANCE = new DeleteIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body is skipped when the low two change bits are 2 and the composer is skipping, so
        // an unchanged icon is not redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is opened only when a trace is running and is closed by the matching guarded
            // traceEventEnd.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-926279501, changed, -1, "com.galnemex.mikrotik.ui.ipscan.ComposableSingletons$IpScanScreenKt.lambda-29.<anonymous> (IpScanScreen.kt:350)");
            }
            // Unlike the two copy icons, this one uses a generic action label rather than an
            // IP-scan resource.
            IconKt.Icon_ww6aTOc(AppIcons.deleteIcon(), StringResources_androidKt.stringResource(R.string.action_delete, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0, composer, 384, 8);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
