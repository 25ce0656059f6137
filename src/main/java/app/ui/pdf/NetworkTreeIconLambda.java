package app.ui.pdf;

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

public final class NetworkTreeIconLambda implements Function2 {
    public static final NetworkTreeIconLambda INSTANCE = new NetworkTreeIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Number) obj2).intValue();
        // Low flag bits equal to 2 with a skipping composer keep the icon from the previous pass
        // and skip the resource lookup.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-834627095, intValue, -1, "com.galnemex.mikrotik.ui.pdf.ComposableSingletons$PdfViewerScreenKt.lambda-10.<anonymous> (PdfViewerScreen.kt:365)");
            }
            // The description is resolved through the composer on each pass, so a locale change
            // updates it on the next recomposition.
            IconKt.Icon_ww6aTOc(AppIcons.getNetworkTreeIcon(), StringResources_androidKt.stringResource(R.string.network_tree_4, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, (float) 20), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
