/*
 * Draws a check-mark icon with no content description, fixed at 18 by 18 dp, as reusable
 * composable content. When Compose reports that nothing changed and the composer can skip, it
 * skips the whole group and draws nothing new.
 */
package ui.diagnostics;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import app.icons.AppIcons;
import kotlin.jvm.functions.Function2;

public final class DiagnosisIconLambda2 implements Function2 {
    public static final DiagnosisIconLambda2 INSTANCE = new DiagnosisIconLambda2();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int intValue = ((Number) object2).intValue();
        // The low two bits of the changed flags equal 2 only when no input changed, so with
        // skipping on, the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing start and end are both guarded by the same check, so each start has a
            // matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1717415158, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.ComposableSingletons$DiagnosisScreenKt.lambda-5.<anonymous> (DiagnosisScreen.kt:422)");
            }
            ImageVector imageVector = AppIcons.checkIcon();
            // The modifier fixes the icon at 18 dp in both directions.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
