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
 * Stateless composable for the 18 dp trailing icon. One shared INSTANCE is registered in
 * ComposableSingletons under key 647761306; the two must stay equal.
 */
public final class TrailingIconLambda implements Function2 {
    public static final TrailingIconLambda INSTANCE = new TrailingIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // If the low bits of changed equal 2 and the composer may skip, nothing this call depends
        // on has changed, so the previous output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(647761306, changed, -1, "com.galnemex.mikrotik.ui.ipbindings.ComposableSingletons$IpBindingsScreenKt.lambda-20.<anonymous> (IpBindingsScreen.kt:306)");
        }
        // The icon has a null content description, so accessibility services do not announce it.
        // Give it a description if it ever carries meaning on its own.
        IconKt.Icon_ww6aTOc(AppIcons.trailingIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
