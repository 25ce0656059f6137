/*
 * Draws the heading text of the card type picker as a shared composable lambda reached through
 * INSTANCE. Each invoke skips when nothing changed, and otherwise emits one Text call, with
 * optional trace markers.
 */
package app.dashboard;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Bold 18 sp title of the card type picker. */
public final class DashboardScreenTitleLambda implements Function2 {
    public static final DashboardScreenTitleLambda INSTANCE = new DashboardScreenTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low flag bits equal to 2 mean unchanged and not forced. Flags 6 skip when the composer
        // permits; flags 0 or 3 draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Start and end trace events are written only while a trace is running, and always as
            // a matching pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1166408183, intValue, -1, "com.galnemex.mikrotik.ui.dashboard.ComposableSingletons$DashboardScreenKt.lambda-14.<anonymous> (DashboardScreen.kt:680)");
            }
            // The text comes from the card_type_picker_title resource, resolved in this
            // composition so it follows the current locale. Size and weight are the only styling
            // arguments given explicitly.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.card_type_picker_title, composer, 0), null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
