/*
 * Captures every argument of one DashboardCard call so the card can be redrawn later. Invoke
 * receives a Composer and an int it does not use, rebuilds the two changed-flag words and replays
 * the call with the stored values. Fields are final and set only in the constructor, so each
 * replay passes the same strings, list and callbacks that were captured.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes {@link ToolbarControls#DashboardCard} with the captured arguments. */
public final class DashboardCardComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean active;
    public final int count;
    public final boolean loading;
    public final boolean expanded;
    public final Function0 onOpen;
    public final Function0 onRefresh;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onShare;
    public final Function0 onMore;
    public final List entries;
    public final String selection;
    public final boolean selectable;
    public final Function1 onSelect;
    public final Long timestamp;
    public final String status;
    public final String note;
    public final boolean highlighted;
    /**
     * Change flags for the earlier parameters of DashboardCard. One int holds the flags of at most
     * ten parameters, so a twenty-parameter call needs this word and a second one.
     */
    public final int changedFlags;
    /**
     * Flags for the later parameters. They go through updateChangedFlags without the force bit,
     * which belongs only in the first word.
     */
    public final int changedFlagsHigh;

    public DashboardCardComposable(String title, String subtitle, boolean active, int count, boolean loading, boolean expanded, Function0 onOpen, Function0 onRefresh, Function0 onEdit, Function0 onDelete, Function0 onShare, Function0 onMore, List entries, String selection, boolean selectable, Function1 onSelect, Long timestamp, String status, String note, boolean highlighted, int changedFlags, int changedFlagsHigh) {
        this.title = title;
        this.subtitle = subtitle;
        this.active = active;
        this.count = count;
        this.loading = loading;
        this.expanded = expanded;
        this.onOpen = onOpen;
        this.onRefresh = onRefresh;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onMore = onMore;
        this.entries = entries;
        this.selection = selection;
        this.selectable = selectable;
        this.onSelect = onSelect;
        this.timestamp = timestamp;
        this.status = status;
        this.note = note;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets bit 0, the force bit, so DashboardCard recomposes instead of skipping.
        // For example, stored flags 6 (binary 110) become 7 (binary 111) before the update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsHigh);
        ToolbarControls.DashboardCard(title, subtitle, active, count, loading, expanded, onOpen, onRefresh, onEdit, onDelete, onShare, onMore, entries, selection, selectable, onSelect, timestamp, status, note, highlighted, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
