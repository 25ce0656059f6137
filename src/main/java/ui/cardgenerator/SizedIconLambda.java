/*
 * A stateless composable body that draws the status icon at 16 dp with no content description,
 * reached through the single shared INSTANCE.
 */
package ui.cardgenerator;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;
import kotlin.Unit;

public final class SizedIconLambda implements Function2 {
    public static final SizedIconLambda INSTANCE = new SizedIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int i = ((Number)changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer reports it may skip,
        // skipToGroupEnd is called and nothing is re-emitted. Otherwise the icon is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The begin and end trace calls are each guarded by isTraceInProgress, so they run
            // only while a trace is active and never change what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1481712611, i, -1, "com.galnemex.mikrotik.ui.cardgenerator.ComposableSingletons$TemplateGalleryScreenKt.lambda-20.<anonymous> (TemplateGalleryScreen.kt:573)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.statusIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16.0f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
