/*
 * Renders the content of the single VLAN add button: the add label normally, or a small spinner
 * while the shared state's isAdding flag is set.
 */
package vlan.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class AddSingleVlanDialogButton(
    private val state: VlanUiState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The spinner takes the label's place so the button keeps a compact size while an add is
        // running.
        if (state.isAdding) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(stringResource(R.string.vlan_add))
        }
    }
}
