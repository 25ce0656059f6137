/*
 * Draws the save button's content as a composable lambda over RowScope. It shows a small spinner
 * while the state reports editing, and otherwise shows the localized save text.
 */
package ui.broadband

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

class SaveButtonContent(private val uiState: State<UiState>) : @Composable (RowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: RowScope) {
        // Reading uiState.value during composition subscribes this call, so the content swaps as
        // soon as isEditing changes.
        if (uiState.value.isEditing) {
            CircularProgressIndicator(
                Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(stringResource(R.string.action_save))
        }
    }
}
