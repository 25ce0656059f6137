/*
 * Re-invokes one of two dropdown-field composables with arguments captured at construction, acting
 * as a function of a Composer and an Integer. kind 0 calls FirewallScreenKt.FirewallDropdownField
 * and any other value calls HotspotServersScreenKt.HotspotDropdownField, each with the same title,
 * subtitle, items, content callback, enabled flag and stored flags.
 */
package firewall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.hotspot.HotspotServersScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallContentWrapper implements Function2 {

    public final int kind;
    public final String title;
    public final String subtitle;
    public final List items;
    public final Function1 content;
    public final boolean enabled;
    public final int changed;
    public final int changed2;

    /**
     * The last int becomes kind, and i and i2 become the two stored flag values, so the argument
     * order differs from the field order.
     */
    public CallContentWrapper(String title, String subtitle, List items, Function1 content, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.content = content;
        this.enabled = z;
        this.changed = i;
        this.changed2 = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer c = (Composer)object;
        switch (this.kind) {
            case 0:
                ((Integer)object2).getClass();
                // The incoming Integer is only cast and never used. The stored changed value, with
                // bit 0 set, goes through updateChangedFlags, and changed2 is passed unchanged.
                FirewallScreenKt.FirewallDropdownField(this.title, this.subtitle, this.items, this.content, this.enabled, c, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            default:
                ((Integer)object2).getClass();
                HotspotServersScreenKt.HotspotDropdownField(this.title, this.subtitle, this.items, this.content, this.enabled, c, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
        }
    }

}
