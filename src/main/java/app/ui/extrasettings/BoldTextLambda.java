/*
 * Composable slot body that draws its captured string in bold, emitting nothing new when a
 * recomposition finds nothing changed.
 */
package app.ui.extrasettings;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoldTextLambda implements Function2 {
    /**
     * Captured once at construction and handed to Text on every composition that is not skipped.
     */
    public final String text;

    public BoldTextLambda(String str) {
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Low two change bits equal to 2, while the composer is skipping, lets the whole body be
        // skipped and keeps the text already emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1955150916, intValue, -1, "com.galnemex.mikrotik.ui.extrasettings.ExtraSettingsV7Screen.<anonymous>.<anonymous> (ExtraSettingsV7Screen.kt:220)");
            }
            // Only the string and the bold weight are supplied; every other styling argument is
            // left null or zero.
            TextKt.Text__4IGK_g(this.text, null, 0L, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
