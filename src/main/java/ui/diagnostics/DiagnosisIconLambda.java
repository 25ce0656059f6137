/*
 * Draws a fixed diagnosis icon with no content description, 22 dp square after 9 dp of padding. A
 * single stateless INSTANCE is shared because it captures nothing.
 */
package ui.diagnostics;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.icons.AppIcons;

public final class DiagnosisIconLambda implements Function2 {
    public static final DiagnosisIconLambda INSTANCE = new DiagnosisIconLambda();

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer $composer = (Composer) composerObj;
        int $flags = ((Number) flagsObj).intValue();
        // The body runs unless the low two bits of the flags equal 2 and the composer reports it
        // may skip; in that case skipToGroupEnd keeps the previously emitted icon.
        if ((($flags & 3) != 2) || !$composer.getSkipping()) {
            // traceEventStart here must be paired with traceEventEnd after the Icon call, under
            // the same isTraceInProgress check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2138942433, $flags, -1, "com.galnemex.mikrotik.ui.diagnostics.ComposableSingletons$DiagnosisScreenKt.lambda-10.<anonymous> (DiagnosisScreen.kt:868)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.diagnosisIcon(), (String) null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, (float) 9), (float) 22), 0L, $composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
