/*
 * Turns every name in state.hotspotProfiles into a dropdown entry. Picking one sends the name to
 * the add or bulk callback chosen by kind, then sets expanded to false to close the menu. Kind
 * also sets the font size: 14 for 0, 16 otherwise.
 */
package vlan.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import app.ui.common.SharedUiComponents

internal class VlanDropdownContent(
    private val state: VlanUiState,
    private val callbacks: VlanViewModel,
    private val expanded: MutableState<Boolean>,
    private val kind: Int, // 0 = add single VLAN dialog; otherwise bulk VLAN dialog
) {
    @Composable
    fun ColumnScope.Content() {
        for (name in state.hotspotProfiles) {
            // Keyed on callbacks and name only; kind and expanded are read from the instance at
            // click time.
            val onSelectProfile = remember(callbacks, name) {
                {
                    if (kind == 0) callbacks.onAddHotspotProfileChange(name) else callbacks.onBulkHotspotProfileChange(name)
                    expanded.value = false
                }
            }
            DropdownMenuItem(
                text = {
                    Text(name, fontSize = (if (kind == 0) 14 else 16).sp)
                },
                onClick = SharedUiComponents.rememberDebouncedClick(onSelectProfile),
            )
        }
    }
}
