/*
 * Composable singleton that draws a copy icon at size 16, tinted with the theme's primary color
 * and labelled with the localized action_copy string. invoke either skips the group when nothing
 * changed or emits the icon between optional trace markers. It returns Unit in both cases.
 */
package ui.hotspot;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import app.compose.lowered.ColorSchemeKt;

public final class CopyIconLambda implements Function2 {
    public static final CopyIconLambda instance = new CopyIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping needs both conditions. The low two bits of changed must equal 2 (for example,
        // changed = 6 gives 6 & 3 = 2), and the composer must allow skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            unit = Unit.INSTANCE;
        } else {
            // The start and end markers are each emitted only while tracing is active, which keeps
            // them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(358393719, changed, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotScreenKt.lambda-46.<anonymous> (HotspotScreen.kt:1036)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.action_copy, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, (float) 16), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
