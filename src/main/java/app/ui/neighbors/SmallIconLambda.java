/*
 * Stateless content block that draws one small info icon without a label. It is shared through the
 * smallIcon ComposableLambda in NeighborsComposableSingletons.
 */
package app.ui.neighbors;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.icons.AppIcons;

/**
 * Same shape as the trailing icon, but it draws AppIcons.infoIcon(), also at 14 dp and with no
 * label.
 */
public final class SmallIconLambda implements Function2 {
    /**
     * Created once in the static initializer and then reused. The class keeps no per-call state,
     * so one instance serves every caller.
     */
    public static final SmallIconLambda instance;

    static {
        instance = new SmallIconLambda();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips through skipToGroupEnd when the low two bits of changed equal 2 and the composer
        // allows skipping; otherwise the icon is drawn again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This key matches the one given for smallIcon in NeighborsComposableSingletons.
                ComposerKt.traceEventStart(-2089012348, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-20.<anonymous> (NeighborsScreen.kt:348)");
            }
            // The modifier is built fresh from Modifier.Companion, so the size is fixed here and
            // no outer modifier reaches the icon.
            IconKt.Icon_ww6aTOc(AppIcons.infoIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
