/*
 * Draws one status icon. It picks the check, warning or error image from two stored booleans and
 * draws it with the stored tint on a modifier that applies padding and then a size. When both the
 * changed bits and the Composer allow skipping, nothing is drawn and the whole group is skipped.
 */
package ui.diagnostics;

import app.compose.lowered.PaddingKt;
import app.compose.lowered.SizeKt;
import app.compose.lowered.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import app.icons.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RogueDhcpIconContent implements Function2 {
    public final boolean useAltIcon;
    public final boolean useWarningIcon;

    public RogueDhcpIconContent(long tint, boolean useAltIcon, boolean useWarningIcon) {
        this.useAltIcon = useAltIcon;
        this.useWarningIcon = useWarningIcon;
        this.tint = tint;
    }

    public final long tint;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changedObj).intValue();
        // A forced call sets bit 0, which makes the masked value 1 or 3, so it never skips. Even
        // when the value is 2, the composer's own getSkipping must also agree.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-379190355, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.RogueDhcpSimpleResultCard.<anonymous>.<anonymous>.<anonymous> (DiagnosisScreen.kt:765)");
            }
            ImageVector icon;
            // useAltIcon wins over useWarningIcon. With both true, the check icon is drawn. With
            // useAltIcon false and useWarningIcon true, the warning icon is drawn. With both
            // false, the error icon is drawn.
            if (this.useAltIcon) {
                icon = AppIcons.checkIcon();
            } else {
                icon = this.useWarningIcon ? AppIcons.warning() : AppIcons.error();
            }
            IconKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, 10f), 24f), this.tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
