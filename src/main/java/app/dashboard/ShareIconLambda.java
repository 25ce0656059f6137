/*
 * Draws a share icon as a stateless composable block reached through the single INSTANCE. The icon
 * is labelled with the action_share string and tinted from the extended theme colours.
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
import app.theme.ThemeColors;
import app.theme.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.galnemex.mikrotik.R;

public final class ShareIconLambda implements Function2 {
    public static final ShareIconLambda INSTANCE = new ShareIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int i = ((Number) changedObj).intValue();
        // When the low two bits of the changed value equal 2 and the composer can skip, the icon
        // call is skipped; for example, changed 6 gives 2.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1605621712, i, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-42.<anonymous> (DashboardDialogs.kt:1465)");
        }
        // The content description comes from the string resource and the modifier fixes the size
        // at 22. The tint is read from LocalExtColors through composer.consume on each run of this
        // block.
        IconKt.Icon_ww6aTOc(AppIcons.shareIcon(), StringResources_androidKt.stringResource(R.string.action_share, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 22f), composer.consume(ThemeKt.LocalExtColors).getIconTint(), composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
