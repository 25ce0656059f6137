/*
 * Draws a WorkspaceDestination's label, looked up from its string resource, as centred text, and
 * skips the work when the change flags and the composer allow it.
 */
package ui.main;

import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.TextAlignKt;

public final class PremiumShellTextLambda implements Function2 {
    public final WorkspaceDestination $item;

    public PremiumShellTextLambda(WorkspaceDestination workspaceDestination) {
        this.$item = workspaceDestination;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the flags equal 2, as with 2 or 6, and the composer is
        // skipping, nothing is drawn; any other low-bit value always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814579177, intValue, -1, "com.galnemex.mikrotik.ui.main.PremiumWorkspaceShell.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumWorkspaceShell.kt:158)");
            }
            // The centre alignment is boxed before it is passed; this call's trailing flags also
            // differ from those of the plain label calls in PremiumShellItemLambda.
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(this.$item.getLabelRes(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, TextAlignKt.box_impl(TextAlignKt.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
