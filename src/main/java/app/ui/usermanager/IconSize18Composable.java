/*
 * Draws the deselect-all icon at 18 dp with a null content description, as a stateless composable
 * lambda exposed through one shared instance. Compose invokes it with a composer and change flags;
 * it skips when allowed and otherwise emits the icon, tracing only while a trace runs.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class IconSize18Composable implements Function2 {
    public static final IconSize18Composable INSTANCE = new IconSize18Composable();

    public IconSize18Composable() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1834675816, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.ComposableSingletons$UserManagerScreenKt.lambda-16.<anonymous> (UserManagerScreen.kt:621)");
            }
            // Without a description this copy of the icon is decorative, unlike the labelled
            // deselect-all icon drawn by DeselectAllIcon.
            IconKt.Icon_ww6aTOc(AppIcons.deselectAllIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
