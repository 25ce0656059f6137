/*
 * Builds the two entries of an overflow dropdown, copy and export, for one of three screens chosen
 * by kind. Each branch remembers a click-action object keyed on the inputs it uses and passes it
 * as the item's onClick. The item's text and icon composables come from a label holder for that
 * screen. Content is an extension on ColumnScope, so it must be called from a column-style scope
 * such as a DropdownMenu's content lambda.
 */
package vlan.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.common.NotificationQueue
import ui.hotspot.ExportMenuAction

internal class MenuItemsContent(
    private val kind: Int, // 0 = VLAN menu; 1 = bridge hosts menu; otherwise broadband menu
    private val context: Context,
    private val expanded: MutableState<Boolean>,
    private val onSelect: State<FetchThrottle>,
    private val items: List<*>,
    private val queue: NotificationQueue,
) {
    /**
     * Takes its arguments in a different order from the primary constructor and fixes kind to 1,
     * so callers using it always get the second branch.
     */
    constructor(
        context: Context,
        items: List<*>,
        queue: NotificationQueue,
        onSelect: State<FetchThrottle>,
        expanded: MutableState<Boolean>,
    ) : this(1, context, expanded, onSelect, items, queue)

    @Composable
    fun ColumnScope.Content() {
        // Any kind other than 0 or 1 reaches the else branch, so 2 and -1 both produce the same
        // menu.
        when (kind) {
            0 -> {
                // The action is rebuilt only when one of the listed keys changes; otherwise the
                // same object is reused across recompositions.
                val onCopyClick =
                    remember(context, items, onSelect, queue) { ClipboardCopyAction(0, context, expanded, onSelect, items, queue) }
                val copyText = VlanScreenLabels.copyMenuText
                val copyIcon = VlanScreenLabels.copyMenuIcon
                DropdownMenuItem(
                    text = copyText,
                    onClick = onCopyClick,
                    leadingIcon = copyIcon,
                )
                val exportText = VlanScreenLabels.exportMenuText
                val onExportClick =
                    remember(context, items, onSelect) { VlanExportAction(context, items, onSelect, expanded, 0) }
                val exportIcon = VlanScreenLabels.exportMenuIcon
                DropdownMenuItem(
                    text = exportText,
                    onClick = onExportClick,
                    leadingIcon = exportIcon,
                )
            }
            1 -> {
                val onCopyClick =
                    remember(context, items, queue, onSelect) { ClipboardCopyAction(1, context, expanded, onSelect, items, queue) }
                // The text and icon for this branch come from app.ui.bridge.ComposableSingletons
                // rather than VlanScreenLabels.
                val lambda1 = app.ui.bridge.ComposableSingletons.lambda1
                val lambda2 = app.ui.bridge.ComposableSingletons.lambda2
                DropdownMenuItem(
                    text = lambda1,
                    onClick = onCopyClick,
                    leadingIcon = lambda2,
                )
                val onExportClick =
                    remember(context, items) { ExportMenuAction(context, items, expanded, 6) }
                val lambda3 = app.ui.bridge.ComposableSingletons.lambda3
                val lambda4 = app.ui.bridge.ComposableSingletons.lambda4
                DropdownMenuItem(
                    text = lambda3,
                    onClick = onExportClick,
                    leadingIcon = lambda4,
                )
            }
            else -> {
                val onCopyClick =
                    remember(context, items, onSelect, queue) { ClipboardCopyAction(2, context, expanded, onSelect, items, queue) }
                // The text and icon for this branch come from ui.broadband.ComposableSingletons.
                val copyText = ui.broadband.ComposableSingletons.composable1
                val copyIcon = ui.broadband.ComposableSingletons.composable2
                DropdownMenuItem(
                    text = copyText,
                    onClick = onCopyClick,
                    leadingIcon = copyIcon,
                )
                val onExportClick =
                    remember(context, items, onSelect) { VlanExportAction(context, items, onSelect, expanded, 1) }
                val exportText = ui.broadband.ComposableSingletons.composable3
                val exportIcon = ui.broadband.ComposableSingletons.composable4
                DropdownMenuItem(
                    text = exportText,
                    onClick = onExportClick,
                    leadingIcon = exportIcon,
                )
            }
        }
    }
}
