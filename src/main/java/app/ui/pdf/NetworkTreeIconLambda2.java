/*
 * A stateless composable singleton that draws the network-tree icon at 20 dp. Its content
 * description comes from the string resource network_tree_3, so it follows the device locale.
 * ComposableLambdaHolder wraps INSTANCE as networkTreeIconLambda.
 */
package app.ui.pdf;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NetworkTreeIconLambda2 implements Function2 {
    /**
     * There are no fields, so one shared instance is enough for every composition.
     */
    public static final NetworkTreeIconLambda2 INSTANCE = new NetworkTreeIconLambda2();

    @Override
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        int param = ((Number) param2).intValue();
        int j = (param & 3);
        // The icon is redrawn unless the low two change bits equal 2 and the composer can skip. In
        // that case the whole group is skipped.
        if ((j != 2) || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-592929782, param, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfViewerScreenKt.lambda-9.<anonymous> (PdfViewerScreen.kt:356)");
            }
            // 0L leaves the tint at the Icon default. The size modifier fixes both width and
            // height at 20 dp.
            IconKt.Icon_ww6aTOc(AppIcons.networkTreeIcon(),
                    StringResources_androidKt.stringResource(R.string.network_tree_3, composer, 0),
                    SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
