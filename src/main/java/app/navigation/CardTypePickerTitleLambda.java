/*
 * Draws the card type picker title as a Compose content function that takes the Composer and
 * changed flags. It shows the string resource card_type_picker_title in bold at 18 sp. One shared
 * INSTANCE serves every call because the function holds no fields.
 */
package app.navigation;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.galnemex.mikrotik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardTypePickerTitleLambda implements Function2 {
    public static final CardTypePickerTitleLambda INSTANCE = new CardTypePickerTitleLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer reports skipping, the whole
        // group is skipped and the earlier output stays. For example, flags 2 on a skipping
        // composer draw nothing new, while flags 0 always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(204139643, intValue, -1, "com.galnemex.mikrotik.ui.ComposableSingletons$AppNavGraphKt.lambda-2.<anonymous> (AppNavGraph.kt:1407)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.card_type_picker_title, composer, 0), null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
