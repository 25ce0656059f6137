/*
 * Draws one 16 dp icon in a tint chosen by the caller, as the content of a composable slot. The
 * constructor captures the icon, description and color; each invoke with a Composer and change
 * flags either skips or emits the icon.
 */
package app.ui.common;

import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AppIconContent implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final long tint;

    /**
     * Tint comes first here, unlike the field order, so callers must pass the packed color value
     * before the vector.
     */
    public AppIconContent(long tint, ImageVector imageVector, String contentDescription) {
        this.icon = imageVector;
        this.contentDescription = contentDescription;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With change flags 6 the low two bits are 2, so if the composer also reports it may skip,
        // the previous output is kept. Flags of 3, or a composer that is not skipping, fall
        // through and draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2045357609, intValue, -1, "com.galnemex.mikrotik.ui.common.AppIconActionButton.<anonymous> (AppDesignSystem.kt:748)");
            }
            IconKt.Icon_ww6aTOc(this.icon, this.contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, 16f), this.tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
