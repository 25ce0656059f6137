/*
 * Stateless composable lambda that draws the card progress title as bold 18 sp text from a string
 * resource.
 */
package ui.cardgenerator;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressTitleComposable implements Function2 {
    /**
     * Holds no captured values, so one shared instance serves every call.
     */
    public static final ProgressTitleComposable INSTANCE = new ProgressTitleComposable();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int changed = ((Number) p1).intValue();
        // When the low two bits of the change flags equal 2 and the composer may skip, nothing is
        // drawn and the composer jumps to the end of its group, keeping the previous output.
        if ((changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are guarded by the same check, so the tracing calls stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1915788951, changed, -1,
                        "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$HotspotCardGeneratorScreenKt.lambda-5.<anonymous> (HotspotCardGeneratorScreen.kt:202)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.card_progress_title, $composer, 0);
            FontWeight bold = FontWeight.Companion.getBold();
            TextKt.Text__4IGK_g(stringResource, null, 0L, TextUnitKt.getSp(18), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
