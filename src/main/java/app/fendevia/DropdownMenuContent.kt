package app.fendevia

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.actions.MenuItemAction
import ui.alerts.ComposableSingletons
import ui.automation.ComposeLambdas
import ui.backup.BackupLambdas

// Content of the two-item dropdown menus on the interface graph, alerts,
// automation center and backup screens, selected by variant.
class DropdownMenuContent(
    val context: Context?,
    val state: State<*>?,
    val mutableState: MutableState<String?>?,
    val variant: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    // Remembers the click action for one menu item, recreated when context or state change.
    private fun rememberAction(composer: Composer, groupKey: Int, action: Int): () -> Unit {
        // The replace group scopes the remembered slot, so each item needs its own distinct group
        // key or the two actions would share one slot.
        composer.startReplaceGroup(groupKey)
        // Only context and state trigger rebuilding; a changed mutableState alone keeps the
        // previously remembered action.
        val invalid = composer.changedInstance(context) or composer.changed(state)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing was remembered yet, so the first composition always creates
        // the action.
        if (invalid || remembered === Composer.Empty) {
            // The action number tells MenuItemAction which item was clicked; each variant uses its
            // own pair of numbers, 1 and 2 up to 8 and 9.
            remembered = MenuItemAction(context, state, mutableState, action)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        // Must close the group opened above before returning, or the slot table goes out of
        // balance.
        composer.endReplaceGroup()
        return onClick
    }

    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Masking with 0x11 and getting 16 means no parameter changed, so when the
                // composer allows skipping the whole menu body is left as it was.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end are paired under the same check, so the trace is never
                    // left open when tracing is on.
                    if (isTraceInProgress()) {
                        traceEventStart(1369137522, changed, -1, "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FendeViaScreen.kt:155)")
                    }
                    val firstAction = rememberAction(composer, 1032649448, 1)
                    // 3078 and 500 are the changed and default bit masks for this call; they must
                    // match which arguments are passed as null defaults.
                    DropdownMenuItem(GraphLambdas.firstItemText, firstAction, null, GraphLambdas.firstItemIcon, null, false, null, null, null, composer, 3078, 500)
                    val secondAction = rememberAction(composer, 1032666857, 2)
                    DropdownMenuItem(GraphLambdas.secondItemText, secondAction, null, GraphLambdas.secondItemIcon, null, false, null, null, null, composer, 3078, 500)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-861448508, changed, -1, "com.galnemex.mikrotik.ui.alerts.AlertsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlertsScreen.kt:172)")
                    }
                    val firstAction = rememberAction(composer, 1264070825, 4)
                    DropdownMenuItem(ComposableSingletons.firstItemText, firstAction, null, ComposableSingletons.firstItemIcon, null, false, null, null, null, composer, 3078, 500)
                    val secondAction = rememberAction(composer, 1264090607, 5)
                    DropdownMenuItem(ComposableSingletons.secondItemText, secondAction, null, ComposableSingletons.secondItemIcon, null, false, null, null, null, composer, 3078, 500)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Automation items have no icon, so the icon argument is null and the default masks
            // differ, 6 and 508.
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1202802539, changed, -1, "com.galnemex.mikrotik.ui.automation.AutomationCenterScreen.<anonymous>.<anonymous>.<anonymous> (AutomationCenterScreen.kt:114)")
                    }
                    val firstAction = rememberAction(composer, -1409504346, 6)
                    DropdownMenuItem(ComposeLambdas.firstItemText, firstAction, null, null, null, false, null, null, null, composer, 6, 508)
                    val secondAction = rememberAction(composer, -1409496539, 7)
                    DropdownMenuItem(ComposeLambdas.secondItemText, secondAction, null, null, null, false, null, null, null, composer, 6, 508)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-773291890, changed, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupScreen.kt:161)")
                    }
                    val firstAction = rememberAction(composer, -467810908, 8)
                    DropdownMenuItem(BackupLambdas.firstItemText, firstAction, null, BackupLambdas.firstItemIcon, null, false, null, null, null, composer, 3078, 500)
                    val secondAction = rememberAction(composer, -467790270, 9)
                    DropdownMenuItem(BackupLambdas.secondItemText, secondAction, null, BackupLambdas.secondItemIcon, null, false, null, null, null, composer, 3078, 500)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
