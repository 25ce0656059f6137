/*
 * Stateless composable content that draws the refresh icon at 20 dp with no content description.
 * ExtraSettingsV7Lambdas.lambda7 wraps its single INSTANCE.
 */
package app.ui.extrasettings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtraSettingsV7IconContent implements Function2 {
    /**
     * One shared instance is enough because the class has no fields to vary.
     */
    public static final ExtraSettingsV7IconContent INSTANCE = new ExtraSettingsV7IconContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is bypassed only when the two low bits of changed equal 2 and the composer may
        // skip. The trace key 2058304411 is the same key ExtraSettingsV7Lambdas.lambda7 registers.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2058304411, changed, -1, "com.galnemex.mikrotik.ui.extrasettings.ComposableSingletons$ExtraSettingsV7ScreenKt.lambda-7.<anonymous> (ExtraSettingsV7Screen.kt:301)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.refreshIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 20f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
