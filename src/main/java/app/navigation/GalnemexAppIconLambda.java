/*
 * Composes the app icon from AppIcons.galnemexAppIcon() through IconKt.Icon_ww6aTOc, as one shared
 * INSTANCE with no fields.
 */
package app.navigation;

import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalnemexAppIconLambda implements Function2 {
    public static final GalnemexAppIconLambda INSTANCE = new GalnemexAppIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the card title: flags whose low bits are 2, on a skipping composer,
        // leave the previously composed icon in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1722316781, intValue, -1, "com.galnemex.mikrotik.ui.ComposableSingletons$GalnemexAppKt.lambda-1.<anonymous> (GalnemexApp.kt:357)");
            }
            IconKt.Icon_ww6aTOc(AppIcons.galnemexAppIcon(), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
