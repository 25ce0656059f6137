/*
 * Composable body that draws the frequent-tasks card by calling DashboardQuickActionsCard with its
 * four stored flags and callbacks, after the usual skip check on the changed mask. Unlike
 * ComposableToggleContent, it fixes several arguments itself: a null modifier, true and false for
 * the two trailing booleans, a zero changed mask and a constant defaults mask. The stored values
 * are fixed at construction, so new values need a new instance.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content of the Frequent Tasks card, drawn with {@code DashboardQuickActionsCard}.
 */
public final class FrequentTasksCardContent implements Function2 {

    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final boolean loading;
    public final Function0 onRun;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onRefresh;

    public FrequentTasksCardContent(
            boolean enabled,
            boolean visible,
            boolean expanded,
            boolean loading,
            Function0 onRun,
            Function0 onEdit,
            Function0 onDelete,
            Function0 onRefresh
    ) {
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.loading = loading;
        this.onRun = onRun;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int int2 = ((Number) changedObj).intValue();
        // Returns early, without drawing the card, when nothing changed and the composer can skip.
        if ((int2 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1502999704,
                    int2,
                    -1,
                    "com.galnemex.mikrotik.ui.dashboard.DashboardFrequentTasksCard.<anonymous> (DashboardScreen.kt:1126)"
            );
        }
        // Passed in stored order enabled, visible, expanded, loading, which fills the card's first
        // four boolean parameters by position. The order of the locals below does not matter.
        boolean localEnabled = enabled;
        boolean localLoading = loading;
        boolean localVisible = visible;
        boolean localExpanded = expanded;
        // The run callback fills both of the card's first two action slots.
        Function0 localRun = onRun;
        // No change information is passed on to the card, unlike the adapters that forward a
        // captured mask.
        int changedFlags = 0;
        DashboardQuickActionsCardKt.DashboardQuickActionsCard(
                localEnabled,
                localVisible,
                localExpanded,
                localLoading,
                localRun,
                localRun,
                onEdit,
                onDelete,
                onRefresh,
                null,
                true,
                false,
                composer,
                changedFlags,
                54
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
