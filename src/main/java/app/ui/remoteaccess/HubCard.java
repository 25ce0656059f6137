/*
 * Holds every argument of one ServiceCard call so the card can be composed again with the same
 * inputs. invoke casts its first argument to a Composer, discards the value of the second, and
 * passes the captured fields back to RemoteAccessHubScreenKt.ServiceCard in declaration order. The
 * four changed-flag words are refreshed through updateChangedFlags on the way, while the two
 * defaults masks are passed unchanged.
 */
package app.ui.remoteaccess;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes ServiceCard with the captured arguments.
public final class HubCard implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final ImageVector icon;
    public final long accentColor;
    public final boolean enabled;
    public final boolean loading;
    public final boolean expanded;
    public final String statusText;
    public final String detailText;
    public final String hintText;
    public final long statusColor;
    public final List entries;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onToggleClick;
    public final boolean showExtraAction;
    public final Function0 onExtraClick;
    public final Function0 onRefreshClick;
    public final boolean showDisableAction;
    public final Function0 onDisableClick;
    public final boolean showResult;
    public final String resultMessage;
    public final String errorMessage;
    public final Function0 onCopyClick;
    public final Function0 onShareClick;
    public final Function0 onOpenClick;
    public final Function0 onDismissResult;
    public final Function0 onDismissError;
    /**
     * Four changed-flag words from the original call; only the first gets bit 0 set before all
     * four go through updateChangedFlags.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Default masks handed back to ServiceCard as stored, without updateChangedFlags.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * The argument order must match the order used in invoke; swapping two Function0 or two String
     * parameters would still compile but would attach callbacks or texts to the wrong slots.
     */
    public HubCard(Modifier modifier, String title, String subtitle, String description, ImageVector icon, long accentColor, boolean enabled, boolean loading, boolean expanded, String statusText, String detailText, String hintText, long statusColor, List entries, String primaryLabel, String secondaryLabel, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onToggleClick, boolean showExtraAction, Function0 onExtraClick, Function0 onRefreshClick, boolean showDisableAction, Function0 onDisableClick, boolean showResult, String resultMessage, String errorMessage, Function0 onCopyClick, Function0 onShareClick, Function0 onOpenClick, Function0 onDismissResult, Function0 onDismissError, int changed, int changed1, int changed2, int changed3, int defaults, int defaults1) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.icon = icon;
        this.accentColor = accentColor;
        this.enabled = enabled;
        this.loading = loading;
        this.expanded = expanded;
        this.statusText = statusText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.statusColor = statusColor;
        this.entries = entries;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onToggleClick = onToggleClick;
        this.showExtraAction = showExtraAction;
        this.onExtraClick = onExtraClick;
        this.onRefreshClick = onRefreshClick;
        this.showDisableAction = showDisableAction;
        this.onDisableClick = onDisableClick;
        this.showResult = showResult;
        this.resultMessage = resultMessage;
        this.errorMessage = errorMessage;
        this.onCopyClick = onCopyClick;
        this.onShareClick = onShareClick;
        this.onOpenClick = onOpenClick;
        this.onDismissResult = onDismissResult;
        this.onDismissError = onDismissError;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from the captured fields, not the ignored second argument. For example,
        // changed 4 becomes 4 | 1 = 5 before updateChangedFlags, while changed1 to changed3 pass
        // through updateChangedFlags unmodified.
        RemoteAccessHubScreenKt.ServiceCard(this.modifier, this.title, this.subtitle, this.description, this.icon, this.accentColor, this.enabled, this.loading, this.expanded, this.statusText, this.detailText, this.hintText, this.statusColor, this.entries, this.primaryLabel, this.secondaryLabel, this.onPrimaryClick, this.onSecondaryClick, this.onToggleClick, this.showExtraAction, this.onExtraClick, this.onRefreshClick, this.showDisableAction, this.onDisableClick, this.showResult, this.resultMessage, this.errorMessage, this.onCopyClick, this.onShareClick, this.onOpenClick, this.onDismissResult, this.onDismissError, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3), this.defaults, this.defaults1);
        return Unit.INSTANCE;
    }
}
