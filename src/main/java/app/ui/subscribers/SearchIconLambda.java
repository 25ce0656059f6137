/*
 * Draws the search icon with an 18 size modifier and no content description, skipping when Compose
 * reports nothing changed.
 */
package app.ui.subscribers;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIconLambda implements Function2 {

    /**
     * Single shared instance, wrapped by SubscribersComposables as trailingIconLambda.
     */
    public static final SearchIconLambda instance = new SearchIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Runs the body unless the lowest two bits of changed are 2 and the composer may skip.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-388661560, changed, -1, "com.galnemex.mikrotik.ui.subscribers.ComposableSingletons$SubscribersScreenKt.lambda-2.<anonymous> (SubscribersScreen.kt:150)");
            }
            // The content description is null; the modifier is built from Modifier.Companion with
            // size 18.
            IconKt.Icon_ww6aTOc(AppIcons.searchIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
