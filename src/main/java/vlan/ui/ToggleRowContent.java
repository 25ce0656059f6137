/*
 * Restart callback that re-runs vlanListItem for one VLAN row. It replays the interface item, the
 * title, three boolean flags and five click callbacks exactly as they were captured.
 */
package vlan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.network2.VlanInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleRowContent implements Function2 {
    public final VlanInterface item;
    public final String title;
    public final boolean checked;
    public final boolean enabled;
    public final boolean visible;
    /**
     * The five callbacks are forwarded by position, so action1 reaches vlanListItem's first
     * callback slot and action5 its last. Reordering these fields or the constructor arguments
     * silently rewires the row's clicks.
     */
    public final Function0 action1;
    public final Function0 action2;
    public final Function0 action3;
    public final Function0 action4;
    public final Function0 action5;
    public final int changedFlags;

    public ToggleRowContent(VlanInterface item, String title, boolean checked, boolean enabled, boolean visible, Function0 action1, Function0 action2, Function0 action3, Function0 action4, Function0 action5, int changedFlags) {
        this.item = item;
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.visible = visible;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The saved flags get the forced bit and the restart adjustment; the flag value passed to
        // invoke is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VlanScreenKt.vlanListItem(this.item, this.title, this.checked, this.enabled, this.visible, this.action1, this.action2, this.action3, this.action4, this.action5, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
