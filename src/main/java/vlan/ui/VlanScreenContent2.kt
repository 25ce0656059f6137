/*
 * Builds an expandable floating-action-button menu in which the main add button toggles a
 * visibility flag owned by the caller. While the flag is true, two small buttons animate in above
 * it. Each small button passes a numeric mode to VlanViewModel.setFabMode and then clears the
 * flag, so the menu collapses after a choice. Because the flag is a caller-supplied MutableState,
 * other code can read or reset it too.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VlanScreenContent2(
    visible: MutableState<Boolean>,
    viewModel: VlanViewModel,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
        // No transitions are passed, so AnimatedVisibility uses its default enter and exit
        // animations.
        AnimatedVisibility(visible = visible.value) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.End) {
                // The mode is set before the flag is cleared. The two buttons differ only in mode
                // value, container colour and icon.
                SmallFloatingActionButton(
                    onClick = { viewModel.setFabMode(2); visible.value = false },
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                ) { Icon(imageVector = Icons.Filled.NetworkCheck, contentDescription = null) }
                SmallFloatingActionButton(
                    onClick = { viewModel.setFabMode(3); visible.value = false },
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer
                ) { Icon(imageVector = Icons.Filled.PlaylistAdd, contentDescription = null) }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Tapping the main button only flips the flag and never calls the view model.
        FloatingActionButton(onClick = { visible.value = !visible.value }) {
            Icon(imageVector = Icons.Filled.Add, contentDescription = "إضافة")
        }
    }
}
