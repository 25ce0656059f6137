/*
 * Adds two export entries, copy and share, to an open dropdown menu. Their labels and icons come
 * from the screen that owns the list. Each entry's click handler is an ExportMenuAction built from
 * the hosts, the menu's expanded state and an action code. That code decides the CSV format and
 * whether the text is copied or shared, and the action then closes the menu.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.composables.IpScanComposables
import app.ui.neighbors.NeighborsComposableSingletons

/**
 * Export menu items (copy CSV, share CSV) for the hotspot hosts (variant 0),
 * IP scan (variant 1) and neighbors (any other variant) lists.
 */
@Composable
internal fun DropdownMenuContent2(
    context: Context,
    hosts: List<Host>,
    expanded: MutableState<Boolean>,
    variant: Int,
) {
    // Any variant other than 0 or 1 falls through to the neighbors entries, so the menu still
    // shows two items, using action codes 4 and 5.
    when (variant) {
        0 -> {
            // remember is keyed on context and hosts, so one handler is reused across
            // recompositions and replaced when either changes; an export therefore always reads
            // the current list.
            DropdownMenuItem(
                text = HotspotComposables2.copyCsvLabel,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 0) },
                leadingIcon = HotspotComposables2.copyCsvIcon,
            )
            DropdownMenuItem(
                text = HotspotComposables2.shareCsvLabel,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 1) },
                leadingIcon = HotspotComposables2.shareCsvIcon,
            )
        }
        1 -> {
            // Codes 2 and 3 make ExportMenuAction read the list as IP scan results, so hosts here
            // must hold that type.
            DropdownMenuItem(
                text = IpScanComposables.copyCsvLabel,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 2) },
                leadingIcon = IpScanComposables.copyCsvIcon,
            )
            DropdownMenuItem(
                text = IpScanComposables.shareCsvLabel,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 3) },
                leadingIcon = IpScanComposables.shareCsvIcon,
            )
        }
        else -> {
            DropdownMenuItem(
                text = NeighborsComposableSingletons.lambdaExportCsv,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 4) },
                leadingIcon = NeighborsComposableSingletons.lambdaListIcon,
            )
            DropdownMenuItem(
                text = NeighborsComposableSingletons.lambdaShareCsv,
                onClick = remember(context, hosts) { ExportMenuAction(context, hosts, expanded, 5) },
                leadingIcon = NeighborsComposableSingletons.lambdaShareIcon,
            )
        }
    }
}
