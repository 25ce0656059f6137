package ui.ipbindings;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless composable for the 18 dp secondary icon. It is shared through INSTANCE and registered
 * under key -1365885805, which must match the trace key below.
 */
public final class SecondaryIconLambda implements Function2 {
    public static final SecondaryIconLambda INSTANCE = new SecondaryIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips recomposition when nothing it reads has changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1365885805, changed, -1, "com.galnemex.mikrotik.ui.ipbindings.ComposableSingletons$IpBindingsScreenKt.lambda-21.<anonymous> (IpBindingsScreen.kt:309)");
        }
        // A null content description keeps the icon out of accessibility announcements.
        IconKt.Icon_ww6aTOc(AppIcons.secondaryIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
