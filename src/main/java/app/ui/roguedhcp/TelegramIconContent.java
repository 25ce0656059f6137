/*
 * Draws an 18 dp icon inside the Telegram card. It shows toggledOnIcon when toggled holds true and
 * toggledOffIcon when false, with no content description. Because the MutableState is read during
 * composition, flipping it redraws the icon.
 */
package app.ui.roguedhcp;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TelegramIconContent implements Function2 {

    public final MutableState<Boolean> toggled;

    public TelegramIconContent(MutableState<Boolean> mutableState) {
        this.toggled = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skips drawing when the changed bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(366898749, intValue, -1, "com.galnemex.mikrotik.ui.roguedhcp.TelegramCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RogueDhcpScreen.kt:722)");
            }
            // toggled must hold a non-null Boolean, since booleanValue() on null throws
            // NullPointerException.
            IconKt.Icon_ww6aTOc(this.toggled.getValue().booleanValue() ? AppIcons.toggledOnIcon() : AppIcons.toggledOffIcon(), null,
                    SizeKt.size_3ABfNKs(Modifier.Companion, 18f), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
