/*
 * Shows one caller-supplied line of secondary text for a router list item, in the theme's
 * bodySmall style and onSurfaceVariant colour.
 */
package app.login;

import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.style.TextOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TextOverflowKt;

/**
 * Secondary single-line text of a router list item.
 */
public final class RouterListItemText implements Function2 {

    /**
     * Fixed at construction, so showing different text needs a new instance.
     */
    public final String text;

    public RouterListItemText(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String text = this.text;
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // When the change bits equal 2 and the composer is skipping, nothing is redrawn and the
        // previous text stays on screen.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1848611879, changed, -1, "com.galnemex.mikrotik.ui.login.RouterListItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:1500)");
            }
            // Text that does not fit is cut with an ellipsis and held to one line, so long router
            // details do not make the item taller. The colour and style are read from the theme on
            // every pass, so they follow theme changes.
            TextKt.Text__4IGK_g(
                text,
                null,
                ColorSchemeKt.getOnSurfaceVariant_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflowKt.getEllipsis_gIe3tQ8(),
                false,
                1,
                0,
                null,
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(),
                composer,
                0,
                3120,
                55290
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
