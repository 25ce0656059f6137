/*
 * Renders the current error from the screen state as small padded text in the error container's
 * content color, placed in a column the caller passes.
 */
package app.ui.cardmanagement

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CardWarningContent(private val state: State<CardManagementUiState>) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The message is read from the State on each composition, so the text follows new errors
        // without a new instance.
        val text = "\u26a0\ufe0f " + state.value.error
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
