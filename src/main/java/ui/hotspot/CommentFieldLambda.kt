/*
 * Draws the multi-line comment field of the hosts screen from editingCommentText in the UI state
 * and sends each edit to the view model.
 */
package ui.hotspot

import com.galnemex.mikrotik.R

import androidx.compose.ui.res.stringResource

import androidx.compose.material3.Text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CommentFieldLambda(private val model: HostsViewModel, private val state: State<HostsUiState>) {
    @Composable
    public operator fun invoke() {
        // Reading state.value here recomposes the field whenever the state changes.
        val p = this.state.value.editingCommentText
        OutlinedTextField(
            value = p,
            onValueChange = model::updateEditCommentText,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.ipbindings_comment)) },
            singleLine = false,
            maxLines = 4,
            shape = RoundedCornerShape(10.dp)
        )
    }
    
}
