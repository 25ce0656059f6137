/*
 * Renders the two DropdownMenuItem entries of one of four menus, chosen by variant, as the content
 * of a column-scoped menu. Each item's click handler is a MenuItemAction built from the class's
 * context, state and mutableState plus a per-item action code. rememberAction caches that handler
 * in the composition so it survives recompositions. Labels and icons come from the shared
 * MenuItemLabels object. Within a variant the two rememberAction calls must keep their order and
 * keys, since the composer matches remembered slots by position inside each keyed group.
 */
package app.fendevia

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.actions.MenuItemAction
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// Content of the two-item dropdown menus on the interface graph, alerts,
// automation center and backup screens, selected by variant.
class DropdownMenuContent(
    val context: Context?,
    val state: State<*>?,
    val mutableState: MutableState<Boolean>?,
    val variant: Int,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    // Remembers the click action for one menu item, recreated when context or state change.
    private fun rememberAction(composer: Composer, groupKey: Int, action: Int): () -> Unit {
        // The distinct group key at each call site gives every menu item its own remembered slot,
        // so the first and second item never read each other's action.
        composer.startReplaceGroup(groupKey)
        // Boolean `or` does not short-circuit, so both comparisons run on every pass and the
        // composer records the current context and state each time. Only a change in one of these
        // two rebuilds the action, so a new mutableState alone keeps the cached one.
        val invalid = composer.changedInstance(context) or composer.changed(state)
        var remembered = composer.rememberedValue()
        // Composer.Empty marks a slot that was never written, which is the case on the first
        // composition of the group.
        if (invalid || remembered === Composer.Empty) {
            remembered = MenuItemAction(context, state, mutableState, action)
            composer.updateRememberedValue(remembered)
        }
        // The slot is typed Any?, and the cast relies on it holding the MenuItemAction stored just
        // above in this same group.
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        // Must pair with startReplaceGroup on every path, otherwise the composer's group stack is
        // left unbalanced.
        composer.endReplaceGroup()
        return onClick
    }

    @Composable
    override operator fun invoke(scope: ColumnScope) {
        val composer = currentComposer
        val changed = 0
        // Action codes run from 1 to 9 without 3: variant 0 uses 1 and 2, variant 1 uses 4 and 5,
        // variant 2 uses 6 and 7, and any other variant, including negative values, falls into the
        // last branch with 8 and 9.
        when (variant) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace markers are emitted only while a trace is recorded, and each
                    // traceEventStart here is matched by the traceEventEnd after the second item.
                    if (isTraceInProgress()) {
                        traceEventStart(1369137522, changed, -1, "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FendeViaScreen.kt:155)")
                    }
                    val firstAction = rememberAction(composer, 1032649448, 1)
                    DropdownMenuItem(text = MenuItemLabels.graphFirstText, onClick = firstAction, leadingIcon = MenuItemLabels.graphFirstIcon)
                    val secondAction = rememberAction(composer, 1032666857, 2)
                    DropdownMenuItem(text = MenuItemLabels.graphSecondText, onClick = secondAction, leadingIcon = MenuItemLabels.shareIcon)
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
                    DropdownMenuItem(text = MenuItemLabels.copyText, onClick = firstAction, leadingIcon = MenuItemLabels.copyIcon)
                    val secondAction = rememberAction(composer, 1264090607, 5)
                    DropdownMenuItem(text = MenuItemLabels.shareText, onClick = secondAction, leadingIcon = MenuItemLabels.shareIcon)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Automation items have no icon.
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1202802539, changed, -1, "com.galnemex.mikrotik.ui.automation.AutomationCenterScreen.<anonymous>.<anonymous>.<anonymous> (AutomationCenterScreen.kt:114)")
                    }
                    val firstAction = rememberAction(composer, -1409504346, 6)
                    DropdownMenuItem(text = MenuItemLabels.copyText, onClick = firstAction)
                    val secondAction = rememberAction(composer, -1409496539, 7)
                    DropdownMenuItem(text = MenuItemLabels.shareText, onClick = secondAction)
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
                    DropdownMenuItem(text = MenuItemLabels.copyText, onClick = firstAction, leadingIcon = MenuItemLabels.copyIcon)
                    val secondAction = rememberAction(composer, -467790270, 9)
                    DropdownMenuItem(text = MenuItemLabels.shareText, onClick = secondAction, leadingIcon = MenuItemLabels.shareIcon)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}

/** Labels and icons of the CSV menu items that [DropdownMenuContent] draws. */
private object MenuItemLabels {
    /**
     * Each label and icon is a single lambda held by this object, so every recomposition passes
     * the same instances to DropdownMenuItem.
     */
    val graphFirstText: @Composable () -> Unit = { Text(stringResource(R.string.graph_export_csv)) }
    /**
     * Icons pass null as the content description, so accessibility services rely on the item's
     * text alone.
     */
    val graphFirstIcon: @Composable () -> Unit = { Icon(AppIcons.exportCsvIcon(), null) }
    /**
     * Only the graph menu uses the graph-specific texts; the other three menus share copyText and
     * shareText.
     */
    val graphSecondText: @Composable () -> Unit = { Text(stringResource(R.string.graph_share_csv)) }
    val copyText: @Composable () -> Unit = { Text(stringResource(R.string.action_copy)) }
    val copyIcon: @Composable () -> Unit = { Icon(AppIcons.copyIcon(), null) }
    val shareText: @Composable () -> Unit = { Text(stringResource(R.string.action_share)) }
    val shareIcon: @Composable () -> Unit = { Icon(AppIcons.shareIcon(), null) }
}
