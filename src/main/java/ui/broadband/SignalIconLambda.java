/*
 * Draws the 18 dp signal icon as a shared stateless composable body. ComposableSingletons
 * registers it as composable29 with the same key it uses for tracing. Unlike the copy, edit and
 * delete icons, it passes no content description and no theme colour.
 */
package ui.broadband;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SignalIconLambda implements Function2 {
    public static final SignalIconLambda INSTANCE = new SignalIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the body when the low two bits of the changed flags are 2 and the composer permits
        // skipping.
        if (!((intValue & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(753128598, intValue, -1, "com.galnemex.mikrotik.ui.broadband.ComposableSingletons$BroadbandScreenKt.lambda-29.<anonymous> (BroadbandScreen.kt:451)");
            }
            // A null content description marks the icon as decorative, so accessibility services
            // give it no label. The tint argument is 0L.
            IconKt.Icon_ww6aTOc(AppIcons.signal(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
