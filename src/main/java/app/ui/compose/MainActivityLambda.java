/*
 * Stateless Compose body that draws the top-level app composable with default arguments,
 * surrounded by trace events when tracing is active; its one shared instance is the body of the
 * lambda in MainActivityComposables.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.navigation.GalnemexAppKt;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MainActivityLambda implements Function2 {
    public static final MainActivityLambda INSTANCE = new MainActivityLambda();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changed = ((Number) o1).intValue();
        // (changed & 3) == 2 means nothing changed, so if the composer is also skipping, the whole
        // group is skipped; any other value runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-998110823, changed, -1, "com.galnemex.mikrotik.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:83)");
            }
            GalnemexAppKt.GalnemexApp(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
