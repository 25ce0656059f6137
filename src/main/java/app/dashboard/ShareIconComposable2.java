/*
 * Draws a 22-unit share icon tinted with the accent color from the LocalExtColors composition
 * local and labelled with the action_share string resource, as a stateless singleton Function2.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import app.theme.ThemeKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.galnemex.mikrotik.R;

public final class ShareIconComposable2 implements Function2 {
    public static final ShareIconComposable2 INSTANCE = new ShareIconComposable2();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips to the group end only when the low two bits of the flags are 2 and the composer
        // allows skipping; otherwise it composes the icon.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // traceEventStart and traceEventEnd run only while tracing is active, and they stay
            // paired around the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599253507, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-61.<anonymous> (DashboardDialogs.kt:1875)");
            }
            Modifier size = SizeKt.size_3ABfNKs(Modifier.Companion, 22f);
            IconKt.Icon_ww6aTOc(AppIcons.shareIcon(), StringResources_androidKt.stringResource(R.string.action_share, composer, 0), size, composer.consume(ThemeKt.LocalExtColors).getAccent(), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
