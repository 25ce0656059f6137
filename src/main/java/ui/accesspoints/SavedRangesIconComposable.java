/*
 * Draws a fixed 16 dp saved-ranges icon, labelled with the ap_v2_saved_ranges string, as a
 * composable lambda with no state shared through INSTANCE.
 */
package ui.accesspoints;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import com.galnemex.mikrotik.R;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SavedRangesIconComposable implements Function2 {
    public static final SavedRangesIconComposable INSTANCE = new SavedRangesIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // A call marked unchanged while the composer is skipping leaves the previous icon in place
        // through skipToGroupEnd; otherwise the icon is drawn again with its resolved label.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and trace end run only while tracing is active, and they must stay
            // paired around the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(174260066, intValue, -1, "com.galnemex.mikrotik.ui.accesspoints.ComposableSingletons$AccessPointsScreenV2Kt.lambda-52.<anonymous> (AccessPointsScreenV2.kt:1329)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.savedRangesIcon(), StringResources_androidKt.stringResource(R.string.ap_v2_saved_ranges, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
