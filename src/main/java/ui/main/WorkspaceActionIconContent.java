/*
 * Draws the icon of a workspace action card, tinted by whether the card is featured. Featured
 * cards take the highlight color from the theme's extended colors; other cards take the palette's
 * icon color. The icon gets 10 dp of padding and then a 24 dp size. Skipping and tracing follow
 * the same pattern as the other composable bodies.
 */
package ui.main;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import style.Palette;
import app.theme.ThemeKt;

public final class WorkspaceActionIconContent implements Function2 {
    public final WorkspaceActionItem card;

    public WorkspaceActionIconContent(WorkspaceActionItem workspaceActionItem) {
        this.card = workspaceActionItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(740626891, i, -1, "com.galnemex.mikrotik.ui.main.WorkspaceActionCard.<anonymous>.<anonymous>.<anonymous> (WorkspaceHub.kt:272)");
            }
            ImageVector imageVector = this.card.getIcon();
            long tint;
            // Each tint branch sits in its own replace group with a distinct key. When the
            // featured flag flips between compositions, one branch's theme reads replace the
            // other's instead of clashing in the slot table.
            if (this.card.getFeatured()) {
                composer.startReplaceGroup(782541656);
                tint = ThemeKt.getExtColors(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).highlight;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(782543223);
                tint = Palette.iconColor(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable);
                composer.endReplaceGroup();
            }
            // Padding is applied before size, so the 24 dp icon sits inside 10 dp on each side, 10
            // + 24 + 10 = 44 dp across in all.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 10f), 24f), tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
