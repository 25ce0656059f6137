/*
 * Keeps the full argument list of one vpnServiceCard call so that Compose can run that call again
 * on recomposition. The titles, icon, item list, active VPN session, service name, state flags,
 * texts and the toggle, action and delete callbacks are stored unchanged. invoke hands them back
 * with the given composer and two flag words.
 */
package app.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.ArrayList;

import app.vpn.ActiveVpnSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableScreen implements Function2 {
    public final ActiveVpnSession activeVpn;
    public final String actionLabel;
    public final int changedFlags;
    /**
     * Second word of change flags; needed because the call carries more parameters than a single
     * flags int covers.
     */
    public final int changedFlags2;
    public final String detailText;
    public final ImageVector icon;
    public final boolean isActive;
    public final boolean isEnabled;
    public final boolean isExpanded;
    /**
     * Kept as the same list object the caller supplied, so later changes to that list are visible
     * when invoke runs.
     */
    public final ArrayList items;
    public final Modifier modifier;
    public final Function0 onAction;
    public final Function1 onDelete;
    public final Function1 onToggle;
    public final String serviceName;
    public final String statusText;
    public final String subtitle;
    public final String title;

    public ComposableScreen(Modifier modifier, String title, String subtitle, ImageVector icon, ArrayList items, ActiveVpnSession activeVpn, String serviceName, boolean isActive, boolean isEnabled, boolean isExpanded, String statusText, String detailText, String actionLabel, Function1 onToggle, Function0 onAction, Function1 onDelete, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.items = items;
        this.activeVpn = activeVpn;
        this.serviceName = serviceName;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.statusText = statusText;
        this.detailText = detailText;
        this.actionLabel = actionLabel;
        this.onToggle = onToggle;
        this.onAction = onAction;
        this.onDelete = onDelete;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the first flags word gets bit 0 set before normalising; for example 4 becomes 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second word is normalised without OR-ing in bit 0.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        LoginScreenKt.vpnServiceCard(this.modifier, this.title, this.subtitle, this.icon, this.items, this.activeVpn, this.serviceName, this.isActive, this.isEnabled, this.isExpanded, this.statusText, this.detailText, this.actionLabel, this.onToggle, this.onAction, this.onDelete, (Composer) composer, i, i2);
        return Unit.INSTANCE;
    }
}
