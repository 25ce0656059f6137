/*
 * Draws the settings title as bold text in the theme's large title style, and skips itself when no
 * forced change is reported.
 */
package app.settings;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Bold settings title text.
public final class SettingsTitleLambda implements Function2 {
    /**
     * The lambda captures nothing, so one shared instance serves every caller.
     */
    public static final SettingsTitleLambda INSTANCE = new SettingsTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int $changed = ((Number) obj2).intValue();
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942182503, $changed, -1, "com.galnemex.mikrotik.ui.settings.ComposableSingletons$AppSettingsScreenKt.lambda-17.<anonymous> (AppSettingsScreen.kt:384)");
            }
            // Resolved inside composition, so the text follows the resources current at each run.
            String str = StringResources_androidKt.stringResource(R.string.settings_title, composer, 0);
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge();
            // Bold replaces the weight from the title style. The mask 65502 clears only bits 0, 5
            // and 16, so the text, the bold weight and the title style are used as passed and
            // every other argument takes its default.
            TextKt.Text__4IGK_g(str, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 196608, 0, 65502);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
