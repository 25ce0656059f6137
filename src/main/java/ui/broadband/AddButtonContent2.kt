/*
 * Shows the inside of the add button: a small spinner while an add is running, otherwise the
 * localized add label.
 */
package ui.broadband

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

@Composable
private fun RowScope.AddButtonContent(state: UiState) {
    if (state.isAdding) {
        // Sized at 16dp with a 2dp stroke so the spinner fits where the label text would otherwise
        // go.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    } else {
        Text(stringResource(R.string.action_add))
    }
}
