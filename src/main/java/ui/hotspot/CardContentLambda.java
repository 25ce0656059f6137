/*
 * Restart block for HostsFilterChips. It holds every argument of one call together with the
 * caller's changed mask, so Compose can invoke it later with a new Composer and run the chips
 * again with the same values.
 */
package ui.hotspot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardContentLambda implements Function2 {

    public final HostsUiState host;

    public final int tabTitleRes;

    public final int totalUsers;

    public final int visibleUsers;

    public final int visibleUsersStartOffset;

    public final Function1 onTab;

    public final int changed;

    public CardContentLambda(HostsUiState host, int tabTitleRes, int totalUsers, int visibleUsers, int visibleUsersStartOffset, Function1 onTab, int changed) {
        this.host = host;
        this.tabTitleRes = tabTitleRes;
        this.totalUsers = totalUsers;
        this.visibleUsers = visibleUsers;
        this.visibleUsersStartOffset = visibleUsersStartOffset;
        this.onTab = onTab;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 into the saved mask sets the force bit, so the restarted HostsFilterChips runs
        // its body instead of skipping. The second invoke argument is not read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HotspotHostsComponentsKt.HostsFilterChips(this.host, this.tabTitleRes, this.totalUsers, this.visibleUsers, this.visibleUsersStartOffset, this.onTab, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
