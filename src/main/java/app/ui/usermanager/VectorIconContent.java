/*
 * Draws a dialogHeader again from a stored title, icon and item list. For kind 0 it uses the
 * header from UserManagerScreenKt, and for any other kind the one from UserManagerV7ScreenKt.
 */
package app.ui.usermanager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.usermanager2.UserManagerV7ScreenKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VectorIconContent implements Function2 {
    public final int kind;
    public final String title;
    public final ImageVector icon;
    public final List items;
    /**
     * Flags from the first call. Each invoke passes them with bit 0 set through
     * updateChangedFlags, and the int argument from the caller is ignored.
     */
    public final int changed;

    public VectorIconContent(String title, ImageVector icon, List items, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.icon = icon;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches take identical arguments, so kind only decides which screen's header
        // function draws.
        switch (kind) {
            case 0:
                int its = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerScreenKt.dialogHeader(this.title, this.icon, this.items, composer, its);
                return Unit.INSTANCE;
            default:
                int its2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserManagerV7ScreenKt.dialogHeader(this.title, this.icon, this.items, composer, its2);
                return Unit.INSTANCE;
        }
    }
}
