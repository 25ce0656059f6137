/*
 * Redraws one icon, label and value row from captured arguments, as a Function2 that takes the
 * Composer and a changed int. kind picks the row: 0 calls UserManagerScreenKt.InfoRow, 1 calls
 * UserManagerComponents.InfoRowWithIcon, and any other value calls QueueComposablesKt.InfoRow. All
 * three receive the same arguments in the same order: updated change bits, tint, Composer, icon,
 * label and value.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.queue.QueueComposablesKt;
import app.ui.usermanager2.UserManagerComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final ImageVector icon;
    public final String label;
    public final String value;
    public final long tint;

    public IconContentLambda(ImageVector icon, String label, String value, long tint, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.tint = tint;
        this.changed = changed;
    }

    /**
     * In each branch the changed argument is cast and then discarded, so a null or non-Integer
     * value fails fast with an exception. Bit 0, the forced-recomposition bit, is set on changed
     * before updateChangedFlags.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changedArg).getClass();
                UserManagerScreenKt.InfoRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.tint, composer, this.icon, this.label, this.value);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) changedArg).getClass();
                UserManagerComponents.InfoRowWithIcon(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.tint, composer2, this.icon, this.label, this.value);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) changedArg).intValue();
                QueueComposablesKt.InfoRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.tint, composer3, this.icon, this.label, this.value);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes label and value first and fixes kind at 2, so invoke always takes the default branch
     * and draws the queue InfoRow.
     */
    public IconContentLambda(String label, String value, ImageVector icon, long tint, int changed) {
        this.kind = 2;
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.tint = tint;
        this.changed = changed;
    }
}
