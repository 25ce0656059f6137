/*
 * Supplies the content of a save button's row. While the VLAN state reports an edit in progress it
 * shows a small progress spinner; otherwise it shows the localized save label. The state is fixed
 * at construction, so a changed state needs a new instance.
 */
package vlan.ui

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class SaveButtonContent(
    val state: VlanUiState
) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        if (state.isEditing) {
            // A 16 dp spinner with a 2 dp stroke takes the label's place.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(stringResource(R.string.vlan_save))
        }
    }
}
