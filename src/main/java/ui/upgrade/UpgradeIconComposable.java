/*
 * Draws a row made of an icon, a title and a subtitle through one of three functions, chosen by
 * $r8$classId. A value of 0 draws the upgrade screen's savedFileRow, 1 draws
 * UserManagerScreenKt.EmptyState, and any other value draws UserManagerComponents.emptyState. Each
 * call receives the same three stored values, plus $$changed with its lowest bit set through
 * updateChangedFlags, so this one class serves screens outside the upgrade package as well.
 */
package ui.upgrade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.usermanager.UserManagerScreenKt;

import app.ui.usermanager2.UserManagerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpgradeIconComposable implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final ImageVector icon;
    public final String subtitle;
    public final String title;

    public UpgradeIconComposable(ImageVector imageVector, String title, String subtitle, int changed, int classId) {
        this.$r8$classId = classId;
        this.icon = imageVector;
        this.title = title;
        this.subtitle = subtitle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.$r8$classId) {
            case 0:
                RouterOsUpgradeScreenKt.savedFileRow(this.icon, this.title, this.subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                UserManagerScreenKt.EmptyState(this.icon, this.title, this.subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Every value other than 0 and 1 lands here, so an unexpected id still draws something
            // rather than nothing.
            default:
                UserManagerComponents.emptyState(this.icon, this.title, this.subtitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
