/*
 * Wraps the queue list in a Material 3 pull-to-refresh box. Its spinner follows uiState's
 * isLoading, and its pull gesture calls the view model's refresh.
 */
package app.ui.queue

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.network2.SimpleQueue

class QueueScreenContent2(
    private val viewModel: QueueViewModel,
    private val contentPadding: PaddingValues,
    private val uiState: State<UiState>,
    private val items: List<SimpleQueue>,
    private val bulkMode: Boolean,
    private val expandedState: MutableState<SimpleQueue?>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val isRefreshing = uiState.value.isLoading
        // Remembered per view model so the same lambda instance is handed to PullToRefreshBox on
        // every recomposition.
        val onRefresh = remember(viewModel) { { viewModel.refresh() } }
        // Both the scaffold padding and the screen's own contentPadding are applied, one after the
        // other. The bulkMode flag is forwarded as PullToRefreshContent's enabled argument.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize()
                .padding(padding)
                .padding(contentPadding),
        ) {
            PullToRefreshContent(
                expandedState, uiState, items, viewModel, bulkMode,
            )(this)
        }
    }

}
