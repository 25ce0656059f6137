/*
 * Lays out the hotspot-profile part of an add-VLAN form. A toggle picks between typing a new
 * profile name and choosing an existing one. When the toggle is on, a single-line field is bound
 * to state.addNewProfileName. When it is off and profiles exist, a read-only field shows the
 * chosen profile, and tapping it opens a dropdown filled by VlanDropdownContent. Values are read
 * from VlanUiState and every edit goes back through VlanViewModel callbacks. The composable itself
 * keeps only the menu's open flag. When the toggle is off and the profile list is empty, only the
 * toggle is shown.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.garlerex.SetBooleanStateAction
import com.galnemex.mikrotik.R

internal class VlanAddProfileContent(
    private val state: VlanUiState,
    private val callbacks: VlanViewModel,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            val str = stringResource(R.string.vlan_new_profile)
            val isChecked = state.addUseNewProfile
            // Keyed on callbacks, so the same function reference is handed to toggleRow across
            // recompositions while the view model stays the same.
            val onCheckedChange = remember(callbacks) { callbacks::onAddUseNewProfileChange }
            toggleRow(str, isChecked, onCheckedChange)
            if (state.addUseNewProfile) {
                val value = state.addNewProfileName
                val onValueChange = remember(callbacks) { callbacks::onAddNewProfileNameChange }
                val nameLabel: @Composable () -> Unit = { Text(stringResource(R.string.vlan_new_profile)) }
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = nameLabel,
                    singleLine = true,
                )
            } else if (state.hotspotProfiles.isNotEmpty()) {
                // Remembered inside this branch, so the open flag is lost whenever the branch
                // leaves composition; turning the toggle on and off again reopens the field with
                // the menu closed.
                val expanded = remember { mutableStateOf(false) }
                Box(contentAlignment = Alignment.TopStart) {
                    // When no profile has been chosen (null), the prompt string is shown as the
                    // field's value as well as its label.
                    val str2 = state.addHotspotProfile ?: stringResource(R.string.vlan_select_profile)
                    // The field is read-only; edits are ignored
                    val ignoreValueChange: (String) -> Unit = remember { { _: String -> } }
                    val selectLabel: @Composable () -> Unit = { Text(stringResource(R.string.vlan_select_profile)) }
                    OutlinedTextField(
                        value = str2,
                        onValueChange = ignoreValueChange,
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = selectLabel,
                    )
                    // Two action objects share the same expanded state, with codes 11 and 12; the
                    // casts let them serve as the overlay's click handler and the menu's dismiss
                    // handler.
                    val setExpandedTrue = remember { SetBooleanStateAction(expanded, 11) as () -> Unit }
                    val setExpandedFalse = remember { SetBooleanStateAction(expanded, 12) as () -> Unit }
                    // Transparent overlay that opens the menu when the field is tapped
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .clickable(onClick = setExpandedTrue),
                    )
                    // Visibility is read from expanded.value, so the menu recomposes whenever the
                    // flag changes.
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = setExpandedFalse,
                    ) {
                        // Kind 0 makes each entry report the choice through
                        // onAddHotspotProfileChange and close this menu through the shared
                        // expanded state.
                        with(VlanDropdownContent(
                            kind = 0,
                            state = state,
                            callbacks = callbacks,
                            expanded = expanded,
                        )) { Content() }
                    }
                }

            }
        }
    }
}
