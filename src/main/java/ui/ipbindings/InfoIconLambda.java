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
 * Stateless composable for the 14 dp sort icon. It is registered in ComposableSingletons under key
 * 1656915735.
 */
public final class InfoIconLambda implements Function2 {
    public static final InfoIconLambda INSTANCE = new InfoIconLambda();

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
            ComposerKt.traceEventStart(1656915735, changed, -1, "com.galnemex.mikrotik.ui.ipbindings.ComposableSingletons$IpBindingsScreenKt.lambda-22.<anonymous> (IpBindingsScreen.kt:390)");
        }
        // The icon is 14 dp, smaller than the 18 dp of the other icons, and has no content
        // description.
        IconKt.Icon_ww6aTOc(AppIcons.sortIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
