/*
 * Composable lambda that draws one line of text from the card_generator_7 string resource. The
 * text is bold, in the theme's tertiary color and labelSmall style, and the lambda skips itself
 * when Compose reports nothing changed.
 */
package ui.cardgenerator;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.R;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.compose.lowered.ColorSchemeKt;

/**
 * Bold label in the tertiary color showing card_generator_7.
 */
public final class BoldTertiaryLabel implements Function2 {
    /**
     * Single shared instance; the lambda captures nothing, so one object serves every call site.
     */
    public static final BoldTertiaryLabel INSTANCE = new BoldTertiaryLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the changed flags equal 2 and the composer may skip, no text is
        // emitted and the group is jumped over.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a composition trace is running, and the end
            // call is guarded the same way so the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-840212681, intValue, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$CardGeneratorScreenKt.lambda-45.<anonymous> (CardGeneratorScreen.kt:1405)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.card_generator_7, composer, 0), null, ColorSchemeKt.getTertiary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 196608, 0, 65498);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
