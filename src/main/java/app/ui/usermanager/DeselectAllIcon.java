/*
 * Draws the deselect-all icon at 18 dp as a stateless composable lambda exposed through one shared
 * instance. The icon is labelled for accessibility with the deselect-all string resource. Compose
 * invokes it with a composer and change flags, and it either skips or emits the icon. The tracing
 * calls around it only run while a trace is in progress.
 */
package app.ui.usermanager;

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

public final class DeselectAllIcon implements Function2 {
    public static final DeselectAllIcon INSTANCE = new DeselectAllIcon();

    public DeselectAllIcon() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1987776068, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-17.<anonymous> (UserManagerScreen.kt:747)");
            }
            // Unlike the 18 dp deselect-all icon in IconSize18Composable, this one carries a
            // content description, so screen readers announce it.
            IconKt.Icon_ww6aTOc(AppIcons.deselectAllIcon(), StringResources_androidKt.stringResource(R.string.action_deselect_all, composer2, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer2, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
