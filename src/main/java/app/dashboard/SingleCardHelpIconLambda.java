/*
 * Stateless composable singleton that draws the AppIcons help icon at 18 dp. Its content
 * description comes from the single_card_template_help_title string, and its tint is
 * onSecondaryContainer from the current MaterialTheme. SingleCardLambdas.lambda2 wraps this
 * instance with the same key that it reports to tracing.
 */
package app.dashboard;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class SingleCardHelpIconLambda implements Function2 {

    public static final SingleCardHelpIconLambda INSTANCE = new SingleCardHelpIconLambda();

    @Override
    public Object invoke(final Object composer, final Object changed) {
        Composer composer2 = (Composer) composer;
        int int2 = ((Number) changed).intValue();
        // Skips the group when the changed bits report no change and the composer can skip, so no
        // string or color lookup happens.
        if ((int2 & 3) == 2) {
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(842717720, int2, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$SingleCardTemplatePickerKt.lambda-2.<anonymous> (SingleCardTemplatePicker.kt:91)");
        }

        ImageVector imageVector = AppIcons.helpIcon();

        String stringResource;
        // Looked up through the composer, so the label follows the current configuration.
        stringResource = StringResources_androidKt.stringResource(R.string.single_card_template_help_title, composer2, 0);

        IconKt.Icon_ww6aTOc(
                imageVector,
                stringResource,
                SizeKt.size_3ABfNKs(Modifier.Companion, 18f),
                ColorSchemeKt.getOnSecondaryContainer_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)),
                composer2,
                384,
                0
        );

        // Ends the trace event opened above, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
