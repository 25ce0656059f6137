/*
 * Draws an 18 dp delete icon, tinted with the theme's error color and described by the localized
 * delete action string, as a stateless composable body shared through one instance.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class DeleteIconComposable implements Function2 {
    /**
     * Fieldless singleton, wrapped once in ComposableSingletons.lambda4 under the same key it
     * traces with.
     */
    public static final DeleteIconComposable INSTANCE = new DeleteIconComposable();

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) flagsArg).intValue();
        // No input can change, so once composed, the body is skipped whenever the low flag bits
        // report no change and skipping is allowed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2025793501, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$ElementPropertiesSheetKt.lambda-4.<anonymous> (ElementPropertiesSheet.kt:130)");
            }
            ImageVector vector = AppIcons.deleteIcon();
            String contentDescription = StringResources_androidKt.stringResource(R.string.action_delete, composer, 0);
            // Reads the error color through the composer so the tint follows the current
            // MaterialTheme; the copy icon leaves its tint at the default instead.
            long color = ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            IconKt.Icon_ww6aTOc(vector, contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), color, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
