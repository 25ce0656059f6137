/*
 * Renders the bulk VLAN creation button label inside its row: while isBulkCreating is true it
 * shows a small spinner, a gap and the in-progress text, otherwise only the start text.
 */
package vlan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
private fun RowScope.BulkVlanButtonLabel(state: VlanUiState) {
    // The busy branch gives the row three children (spinner, spacer and text), while the idle
    // branch gives it one.
    if (state.isBulkCreating) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(R.string.vlan_creating))
    } else {
        Text(stringResource(R.string.vlan_start_creation))
    }
}
