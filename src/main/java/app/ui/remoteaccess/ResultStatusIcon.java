/*
 * Draws a 14-unit icon from AppIcons.resultIcon, tinted with the color captured at construction.
 * If the low two bits of the changed flags are 2 and the composer can skip, it draws nothing new
 * and jumps to the group end instead.
 */
package app.ui.remoteaccess;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResultStatusIcon implements Function2 {
    /**
     * Tint handed straight to the icon; it is fixed for the life of this lambda.
     */
    public final long tint;

    public ResultStatusIcon(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561682418, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.ResultMessageRow.<anonymous>.<anonymous> (RemoteAccessHubScreen.kt:841)");
            }
            // A null content description gives the icon no accessibility label.
            IconKt.Icon_ww6aTOc(AppIcons.resultIcon(), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, 14f), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
