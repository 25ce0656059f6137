/*
 * Renders the hotspot profile choice for bulk VLAN creation. A toggle picks between typing a new
 * profile name and choosing an existing profile from a menu. The composable only reads VlanUiState
 * and sends every edit to VlanViewModel callbacks. The one exception is the menu's open flag,
 * which is kept locally.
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

import com.galnemex.mikrotik.R

@Composable
fun AnimatedVisibilityScope.BulkVlanProfileContent(
    state: VlanUiState,
    callbacks: VlanViewModel
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        toggleRow(
            label     = stringResource(R.string.vlan_new_profile),
            checked  = state.bulkUseNewProfile,
            onCheckedChange = callbacks::onBulkUseNewProfileChange
        )
        // The new-profile branch takes priority. The existing-profile picker appears only when
        // hotspotProfiles has entries, so with an empty list only the toggle is shown.
        if (state.bulkUseNewProfile) {
            OutlinedTextField(
                value         = state.bulkNewProfileName,
                onValueChange = callbacks::onBulkNewProfileNameChange,
                modifier      = Modifier.fillMaxWidth(),
                label         = { Text(stringResource(R.string.vlan_new_profile)) },
                singleLine    = true
            )
        } else if (state.hotspotProfiles.isNotEmpty()) {
            // The open flag is remembered locally, not stored in VlanUiState. It survives
            // recomposition, but it resets to closed whenever this branch leaves composition, such
            // as when new-profile is switched on and back off.
            val expanded = remember { mutableStateOf(false) }
            Box {
                // When bulkHotspotProfile is null, the select-profile prompt appears as the
                // field's value. Edits are ignored because the field is read-only and selection
                // happens only through the menu.
                OutlinedTextField(
                    value         = state.bulkHotspotProfile ?: stringResource(R.string.vlan_select_profile),
                    onValueChange = {},
                    modifier      = Modifier.fillMaxWidth(),
                    readOnly      = true,
                    label         = { Text(stringResource(R.string.vlan_select_profile)) }
                )
                // Transparent overlay so a tap anywhere on the read-only field opens the menu
                Box(Modifier.matchParentSize().clickable { expanded.value = true })
                // A tap outside the menu triggers onDismissRequest, which clears the shared flag
                // and closes it.
                DropdownMenu(
                    expanded          = expanded.value,
                    onDismissRequest  = { expanded.value = false }
                ) {
                    // VlanDropdownContent builds the menu items. It receives the same expanded
                    // state object along with state and callbacks.
                    with(VlanDropdownContent(state, callbacks, expanded, 1)) { Content() }
                }
            }
        }
    }
}
