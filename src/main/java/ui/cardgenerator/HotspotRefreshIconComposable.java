/*
 * Composable lambda drawing the refresh icon from AppIcons at 20 dp. It is tinted with the theme's
 * primary color, labelled with the card_hotspot_refresh string, and skips when Compose reports no
 * change.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;

import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

/**
 * Refresh icon described by card_hotspot_refresh.
 */
public final class HotspotRefreshIconComposable implements Function2 {
    /**
     * Captures nothing, so callers share this one instance.
     */
    public static final HotspotRefreshIconComposable INSTANCE = new HotspotRefreshIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skip check: changed bits ending in binary 10, together with a composer allowed to skip,
        // mean nothing is redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only while a trace is in progress, keeping start and end balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1247991382, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$CardGeneratorScreenKt.lambda-47.<anonymous> (CardGeneratorScreen.kt:1603)");
            }
            // The content description is the localized card_hotspot_refresh text, so screen
            // readers announce it instead of treating the icon as decoration.
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), StringResources_androidKt.stringResource(R.string.card_hotspot_refresh, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 20f), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
