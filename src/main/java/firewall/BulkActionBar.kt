/*
 * Draws a full-width bar on the error-container colour that shows either bulk deletion progress or
 * the current selection with its actions. While uiState.isBulkDeleting is true, it shows a small
 * spinner and a count taken from bulkDeleteProgress. Otherwise it shows the selected rule count, a
 * clear button and a delete button. Taps go straight to the view model, whose state change then
 * decides which branch renders next.
 */
package firewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun BulkActionBar(uiState: FirewallUiState, viewModel: FirewallViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches use the same bulk_selected_count string, so during deletion that text
        // shows the progress value instead of the selection size.
        if (uiState.isBulkDeleting) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            Text(
                stringResource(R.string.bulk_selected_count, uiState.bulkDeleteProgress),
                modifier = Modifier.weight(1f)
            )
        } else {
            // weight(1f) lets the count take the leftover width, which pushes the two buttons to
            // the end of the row.
            Text(
                stringResource(R.string.bulk_selected_count, uiState.selectedRuleIds.size),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold
            )
            TextButton(onClick = viewModel::clearSelection) {
                Text(stringResource(R.string.bulk_clear_selection))
            }
            Button(
                onClick = viewModel::requestBulkDeleteRules,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
            ) { BulkDeleteLabel() }
        }
    }
}
