/*
 * Draws the icon held in the second element of a captured Triple, at 18 dp and with no content
 * description, as a composable block that takes a Composer and a change mask. Each call either
 * skips or emits the icon, and trace events surround the emission only while tracing is on.
 */
package app.login;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Triple;

public final class DashboardLambdaGroup08 implements Function2 {
    /**
     * Only getSecond is read, and it must hold an ImageVector or the cast fails with
     * ClassCastException.
     */
    public final Triple item;

    public DashboardLambdaGroup08(Triple item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        int $changed = ((Number) changed).intValue();
        // When the low two bits of changed equal 2 and the composer is skipping, the earlier
        // output is kept through skipToGroupEnd; otherwise the icon is emitted again.
        if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1693042041, $changed, -1, "com.galnemex.mikrotik.ui.login.ConnectionWorkspaceSwitcher.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:1355)");
            }
            IconKt.Icon_ww6aTOc((ImageVector) this.item.getSecond(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, (float) 18), 0, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
