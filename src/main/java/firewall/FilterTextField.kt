/*
 * Renders a single-line, rounded search field bound to uiState.searchQuery and sends every edit to
 * viewModel.setFilterText. The field keeps no text of its own, so typed characters appear only
 * after the view model updates searchQuery and the composable recomposes.
 */
package firewall

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
internal fun FilterTextField(uiState: FirewallUiState, viewModel: FirewallViewModel) {
    OutlinedTextField(
        value = uiState.searchQuery,
        onValueChange = viewModel::setFilterText,
        label = { Text("Filter by comment or address") },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
        trailingIcon = {
            // Clear button only appears once something has been typed
            if (uiState.searchQuery.isNotEmpty()) {
                // Clearing takes the same setFilterText path as typing, so the empty query reaches
                // the view model and the button hides on the next recomposition.
                IconButton(onClick = { viewModel.setFilterText("") }) {
                    Icon(AppIcons.clear(), contentDescription = "Clear filter")
                }
            }
        },
        singleLine = true
    )
}
