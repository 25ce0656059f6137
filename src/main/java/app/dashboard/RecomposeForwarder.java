/*
 * Calls DashboardComponentsKt.remoteAccessHubEntryCard again with the three booleans, the click
 * callback and the flags captured at construction. The int argument Compose passes is ignored, and
 * bit 0 is set on the stored flags.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeForwarder implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final boolean expanded;
    public final Function0 onClick;
    public final int flags;

    public RecomposeForwarder(boolean z, boolean z2, boolean z3, Function0 action, int i10) {
        this.enabled = z;
        this.checked = z2;
        this.expanded = z3;
        this.onClick = action;
        this.flags = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        Composer composer = (Composer) p02;
        ((Integer) p12).intValue();
        // The booleans go in the order enabled, checked, expanded, matching the constructor order.
        DashboardComponentsKt.remoteAccessHubEntryCard(this.enabled, this.checked, this.expanded, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
