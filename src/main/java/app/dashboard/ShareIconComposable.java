/*
 * Draws the share action's icon as a composable lambda. It is invoked with a Composer and an int
 * of change flags, and either skips the group or emits an icon sized 22. The icon carries the
 * share string as its description and takes its tint from the theme's LocalExtColors.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import app.theme.ThemeKt;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareIconComposable implements Function2 {
    /**
     * One shared instance serves every call, since the lambda keeps no state of its own.
     */
    public static final ShareIconComposable INSTANCE = new ShareIconComposable();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Number) o1).intValue();
        // Low two bits equal to 2 while the composer is skipping lets the group be reused: flags 6
        // give 6 & 3 = 2 and nothing is drawn, while flags 3 fall through and draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Trace start and end are both guarded by the same check, so the pair stays balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2074590457, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardDialogsKt.lambda-77.<anonymous> (DashboardDialogs.kt:2412)");
        }
        ImageVector imageVector = AppIcons.shareIcon();
        String stringResource = StringResources_androidKt.stringResource(R.string.action_share, composer, 0);
        // The tint is read from the composition local here, so the icon follows whichever
        // LocalExtColors is provided above it.
        long j = composer.consume(ThemeKt.LocalExtColors).getIconTint();
        IconKt.Icon_ww6aTOc(imageVector, stringResource, SizeKt.size_3ABfNKs(Modifier.Companion, 22f), j, composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
