/*
 * Shows a compact text button with the current data unit, plus a dropdown anchored to it. Both the
 * button and the menu's dismiss handler pass the caller's shared expanded flag to a remembered
 * StateSetterAction. The menu is visible while that flag is true. The menu content receives the
 * same flag along with onSelect.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.notificationsettings.StateSetterAction
import ui.hotspot.DropdownMenuContent3

@Composable
fun DeviceQuotaInputContent(
    expanded: MutableState<Boolean>,
    quotaState: DataUnit,
    enabled: Boolean,
    onSelect: (Any?) -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // remember keeps one action instance across recompositions instead of building a new one
        // each time.
        TextButton(
            onClick = remember { StateSetterAction(expanded, 19) },
            enabled = enabled,
            modifier = Modifier.widthIn(min = 48.dp),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
        ) {
            // Builds the unit content for quotaState and runs it in this button's RowScope.
            DeviceQuotaUnitContent(quotaState)(this)
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = remember { StateSetterAction(expanded, 20) }
        ) {
            // Hands onSelect and the shared expanded state to the menu content.
            DropdownMenuContent3(onSelect, expanded, 3).invoke(this, currentComposer, 0)
        }
    }
}
