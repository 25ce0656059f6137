/*
 * Draws the copy icon used in a dashboard dialog, as a shared lambda reached through INSTANCE.
 * Each invoke skips when its inputs are unchanged, and otherwise draws the icon between optional
 * trace markers.
 */
package app.dashboard;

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
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

/** 22 dp, primary-tinted copy icon. */
public final class DashboardDialogCopyIconLambda implements Function2 {
    public static final DashboardDialogCopyIconLambda INSTANCE = new DashboardDialogCopyIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low bits of 2 mean unchanged and not forced. For example, flags 6 skip when the composer
        // allows it, while flags 7 redraw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls happen only while tracing is active. The end call below closes the event
            // opened here.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(743958362, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-59.<anonymous> (DashboardDialogs.kt:1861)");
            }
            // Unlike the unlabelled dashboard icons, this one has a description from the
            // action_copy string resource. It is resolved in this composition, so screen readers
            // announce it in the current locale.
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.action_copy, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 22f), ColorSchemeKt.getPrimary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
