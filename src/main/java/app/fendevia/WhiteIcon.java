/*
 * Draws AppIcons.graphIcon() in fixed white through one shared instance, using a modifier that
 * pads by 8 and then sets size 20. Unlike PrimaryContainerIcon, it never reads the theme for its
 * tint.
 */
package app.fendevia;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.compose.lowered.ColorKt;

public final class WhiteIcon implements Function2 {

    public static final WhiteIcon INSTANCE = new WhiteIcon();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int num = ((Number) obj2).intValue();
        if ((num & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1895559070, num, -1, "com.galnemex.mikrotik.ui.fendevia.ComposableSingletons$FendeViaScreenKt.lambda-13.<anonymous> (FendeViaScreen.kt:391)");
            }
            // White comes from ColorKt instead of MaterialTheme, so the icon keeps its color when
            // the theme changes.
            IconKt.Icon_ww6aTOc(AppIcons.graphIcon(), null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 8f), 20f), ColorKt.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd(); }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
