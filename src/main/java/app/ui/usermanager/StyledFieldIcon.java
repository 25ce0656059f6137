/*
 * Draws a caller-supplied vector icon at 20 dp with no content description, as a composable lambda
 * that keeps the icon it was built with. Compose invokes it with a composer and change flags; it
 * skips when allowed and otherwise emits the icon inside optional tracing.
 */
package app.ui.usermanager;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledFieldIcon implements Function2 {
    /**
     * Icon fixed at construction; every invocation draws this same vector.
     */
    public final ImageVector icon;

    public StyledFieldIcon(ImageVector imageVector) {
        this.icon = imageVector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) obj).intValue();
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2003647870, intValue, -1, "com.galnemex.mikrotik.ui.usermanager.StyledField.<anonymous> (UserManagerScreen.kt:2674)");
            }
            // The 20 dp size matches the fixed primary and secondary field icons, so only the
            // image varies.
            Modifier size_3ABfNKs = SizeKt.size_3ABfNKs(Modifier.Companion, 20f);
            ImageVector imageVector = this.icon;
            IconKt.Icon_ww6aTOc(imageVector, (String) null, size_3ABfNKs, 0L, composer2, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
