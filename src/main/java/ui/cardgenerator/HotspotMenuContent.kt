/*
 * Emits DropdownMenuItem rows for one of two hotspot menus. The menu is chosen by an integer mode,
 * which is fixed by which public constructor is called; the two differ only in argument order.
 * Each row's click handler is an action object built from the shared callbacks, dialogState and a
 * numeric code. It is remembered, so it is rebuilt only when callbacks or the row's item change.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Dropdown-menu items of the hotspot settings section. Created with (menuItems, callbacks, dialogState)
 * it lists the templates; created with (callbacks, menuItems, dialogState) it lists a leading
 * "all" entry followed by the servers.
 */
class HotspotMenuContent private constructor(
    val mode: Int,
    val callbacks: HotspotSettingsCallbacks,
    val menuItems: HotspotMenuItems,
    val dialogState: MutableState<Boolean>,
) {
    /**
     * Mode 0, the template list.
     */
    constructor(
        menuItems: HotspotMenuItems,
        callbacks: HotspotSettingsCallbacks,
        dialogState: MutableState<Boolean>,
    ) : this(0, callbacks, menuItems, dialogState)

    /**
     * Mode 1, the server list.
     */
    constructor(
        callbacks: HotspotSettingsCallbacks,
        menuItems: HotspotMenuItems,
        dialogState: MutableState<Boolean>,
    ) : this(1, callbacks, menuItems, dialogState)

    /**
     * As a ColumnScope extension, this can only be called inside column-scoped content such as a
     * DropdownMenu body.
     */
    @Composable
    fun ColumnScope.DropdownItems() {
        // Any mode other than 0 takes the server branch.
        when (mode) {
            0 ->
                menuItems.templates.forEach { t ->
                    val onPick = remember(callbacks, t) { CardGeneratorActions2(callbacks, t, dialogState, 3) }
                    DropdownMenuItem({ Text(t.name) }, onPick)
                }
            else -> {
                // Keyed only on callbacks, because the "All" row has no item of its own.
                val onPickAll = remember(callbacks) { HotspotSelectionAction(callbacks, dialogState, 1) }
                DropdownMenuItem({ Text("All") }, onPickAll)
                menuItems.servers.forEach { s ->
                    val onPick = remember(callbacks, s) { CardGeneratorActions2(callbacks, s, dialogState, 4) }
                    DropdownMenuItem({ Text(s.name) }, onPick)
                }
            }
        }
    }
}
