/*
 * Stateless content block that draws AppIcons.placeholderIcon() at a fixed size of 14, with no
 * content description. NeighborsComposableSingletons wraps its single instance as trailingIcon.
 */
package app.ui.neighbors;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrailingIconLambda implements Function2 {
    /**
     * Set once in the static initializer. The class holds no fields, so every caller shares this
     * instance.
     */
    public static final TrailingIconLambda instance;

    static {
        instance = new TrailingIconLambda();
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips through skipToGroupEnd when the low two bits of changed equal 2 and the composer
        // allows skipping; otherwise the icon is drawn.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-767501591, changed, -1, "com.galnemex.mikrotik.ui.neighbors.ComposableSingletons$NeighborsScreenKt.lambda-19.<anonymous> (NeighborsScreen.kt:341)");
            }
            // The size modifier starts from Modifier.Companion, so callers cannot resize this icon
            // through a modifier.
            IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
