/*
 * Compose content lambda that shows one line of label text in the theme's small label style and
 * on-surface-variant colour, cutting off overflow with an ellipsis.
 */
package app.login;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TextOverflowKt;

public final class RouterLabelText implements Function2 {
    public final String text;

    public RouterLabelText(String labelText) {
        this.text = labelText;
    }

    @Override
    public final Object invoke(Object composerObj, Object keyObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) keyObj).intValue();
        // Composes unless the low two change bits equal 2 and the composer allows skipping. With 2
        // and skipping allowed, the previous output is kept.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(570444322, changed, -1, "com.galnemex.mikrotik.ui.login.LoginRouterBranchItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:1794)");
            }
            // Read from the theme each time, so a typography change is picked up on recomposition.
            TextStyle labelSmall = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall();
            // Soft wrap is off and maxLines is 1, so long router labels end in an ellipsis and do
            // not wrap.
            TextKt.Text__4IGK_g(this.text, null, ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, TextOverflowKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, labelSmall, composer, 0, 3120, 55290);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
