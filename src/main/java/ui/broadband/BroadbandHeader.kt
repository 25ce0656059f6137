/*
 * Shows a one-line title, cut with an ellipsis when too long, above a smaller muted line that
 * formats the number of entries in uiState secrets into a string resource; reading uiState.value
 * makes the count follow the loaded list.
 */
package ui.broadband

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.galnemex.mikrotik.R

/** Screen title with the number of loaded accounts. */
class BroadbandHeader(
    val uiState: State<UiState>,
) {

    @Composable
    fun Content() {
        Column {
            Text(
                text = stringResource(R.string.nav_broadband),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // An empty list gives a count of 0.
            Text(
                text = stringResource(R.string.broadband_account_count, uiState.value.secrets.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
