/*
 * Wraps the alert control content in a full-width Card as one lazy list item, passing the shared
 * state and view model straight through.
 */
package ui.alerts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LazyItemScope.AlertCardItem(
    uiState: androidx.compose.runtime.State<AlertsUiState>,
    viewModel: AlertsViewModel
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        AlertCardContent2(uiState = uiState, viewModel = viewModel)
    }
}
