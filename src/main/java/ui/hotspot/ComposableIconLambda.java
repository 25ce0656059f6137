/*
 * Shared content lambda that draws AppIcons.placeholderIcon() at 16 dp with no content
 * description, for slots taking a Composer and a changed int. The single static instance holds no
 * state, so every call site can share it.
 */
package ui.hotspot;

import app.icons.AppIcons;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableIconLambda implements Function2 {
    public static final ComposableIconLambda instance = new ComposableIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the low two bits of the flags equal 2 and the composer
        // allows skipping; otherwise the icon is drawn.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(721694139, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ComposableSingletons$HotspotActiveClientsScreenKt.lambda-21.<anonymous> (HotspotActiveClientsScreen.kt:511)");
            }
            // The color argument is the literal 0L, unlike the themed icons in this package, which
            // pass a color from MaterialTheme.
            IconKt.Icon_ww6aTOc(AppIcons.placeholderIcon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
