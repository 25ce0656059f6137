/*
 * Shows the alerts list inside a full-screen pull-to-refresh container whose spinner follows the
 * isLoading flag of the current UI state. A pull calls a StateUpdater built from the view model
 * with kind 3. The list body is delegated to UiActionLambda with kind 25, which gets the same
 * state and view model.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.importexport.UiActionLambda
import app.navigation.UiHelpers

/** The pull-to-refresh wrapper around the alerts list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertsRefreshContent(
    viewModel: AlertsViewModel,
    contentPadding: PaddingValues,
    uiState: State<AlertsUiState>,
    padding: PaddingValues,
) {
    // The refresh callback is remembered with viewModel as its key, so it is rebuilt only when a
    // different view model arrives. The two padding modifiers stack: the outer padding is applied
    // first, then contentPadding inside it.
    PullToRefreshBox(
        isRefreshing = uiState.value.isLoading,
        onRefresh = remember(viewModel) { StateUpdater(viewModel, 3) },
        modifier = Modifier.fillMaxSize().padding(padding).padding(contentPadding),
    ) {
        // The list content reads uiState and viewModel each time it runs.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = { UiActionLambda(25, uiState, viewModel).invoke(this) },
        )
    }
}
