/*
 * Fills a column with the settings state's current error, prefixed by a warning sign, in small
 * padded error-container text.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ErrorCardContent(
    state: State<ExtraSettingsUiState>
) {
    // Reading state.value here makes this text recompose when the error changes.
    Text(
        text = "⚠️ ${state.value.error}",
        modifier = Modifier.padding(12.dp),
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.bodySmall
    )
}
