/*
 * Renders a bold line of error-coloured text as a Compose content lambda that receives the
 * Composer and change flags; the string comes from a resource and the colour from the current
 * MaterialTheme colour scheme, so it follows theme changes.
 */
package ui.registration;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.galnemex.mikrotik.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;

public final class AccountLoginErrorLabel implements Function2 {
    public static final AccountLoginErrorLabel INSTANCE = new AccountLoginErrorLabel();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 no parameter changed, so if the composer also allows
        // skipping, the whole group is skipped and nothing is redrawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is in progress; this start call is
            // matched by the end call below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1051437749, i, -1, "com.galnemex.mikrotik.ui.registration.ComposableSingletons$AccountLoginScreenKt.lambda-10.<anonymous> (AccountLoginScreen.kt:275)");
            }
            String strStringResource = StringResources_androidKt.stringResource(R.string.account_login_3, composer, 0);
            TextKt.Text__4IGK_g(strStringResource, null, ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
