/*
 * Replays RogueDhcpScreenKt.SectionCard with a stored icon, color, title, subtitle and two slot
 * lambdas. It passes the changed flags with bit 0 set and the defaults mask unchanged.
 */
package app.ui.roguedhcp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {

    public final ImageVector icon;
    public final long color;
    public final String title;

    public final String subtitle;

    public final Function2 trailing;
    public final Function2 content;

    public final int changed;

    /**
     * defaults is passed to SectionCard as its last argument and, unlike changed, is not altered.
     */
    public final int defaults;

    public IconContent(ImageVector imageVector, long color, String str, String str2, Function2 trailing, Function2 content, int changed, int defaults) {
        this.icon = imageVector;
        this.color = color;
        this.title = str;
        this.subtitle = str2;
        this.trailing = trailing;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is only type-checked through getClass; its value is unused because the call relies on
        // the stored flags.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        RogueDhcpScreenKt.SectionCard(this.icon, this.color, this.title, this.subtitle, this.trailing, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
