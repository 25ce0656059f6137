/*
 * Draws an 18 dp copy icon, described by the localized copy action string, as a stateless
 * composable body shared through one instance.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconComposable implements Function2 {
    /**
     * Single shared instance; the class has no fields, so every call renders the same icon.
     */
    public static final CopyIconComposable INSTANCE = new CopyIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // Skips drawing when the low two flag bits report no change and the composer can skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-282736060, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$ElementPropertiesSheetKt.lambda-3.<anonymous> (ElementPropertiesSheet.kt:127)");
            }
            // A color of 0L is unspecified, so the default tint applies, unlike the delete icon,
            // which sets the error color.
            IconKt.Icon_ww6aTOc(AppIcons.copyIcon(), StringResources_androidKt.stringResource(R.string.action_copy, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
