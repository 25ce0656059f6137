/*
 * Fills an open dropdown menu with one item per option. Kind 0 lists "tcp" and "udp", and any
 * other kind lists "both", "transmit" and "receive". Each item's click handler is a
 * SelectOptionAction that gets the same kind number, so the choice reaches the matching view-model
 * setter and the shared menuOpen state closes the menu.
 */
package ui.networktools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.DropdownMenuContent(
    kind: Int,
    viewModel: NetworkToolsViewModel2,
    menuOpen: MutableState<Boolean>
) {
    when (kind) {
        0 ->
            for (protocol in listOf("tcp", "udp")) {
                val onClick =
                    remember(viewModel, protocol) {
                    // The 0 here and the 1 below must match the kind numbers that
                    // SelectOptionAction maps to the protocol and direction setters.
                    SelectOptionAction(viewModel, protocol, menuOpen, 0)
                }
                DropdownMenuItem(
                    text = { Text(protocol) }, onClick = onClick)
            }
        else ->
            for (direction in listOf("both", "transmit", "receive")) {
                val label: @Composable () -> Unit = { Text(direction) }
                val onClick =
                    remember(viewModel, direction) {
                    SelectOptionAction(viewModel, direction, menuOpen, 1)
                }
                DropdownMenuItem(text = label, onClick = onClick)
            }
    }
}
