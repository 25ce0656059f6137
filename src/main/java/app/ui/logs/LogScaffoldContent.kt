/*
 * Wraps the log list in a pull-to-refresh container that fills its parent. The spinner follows
 * uiState.value.isLoading, and a pull runs ResetStateAction with code 2. The list itself is a
 * LogListContent built from the same constructor values, with refreshRequested passed in as its
 * clearRequested flag.
 */
package app.ui.logs

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Serves as a content slot that receives PaddingValues. The opt-in covers the experimental
 * Material 3 pull-to-refresh API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LogScaffoldContent(
    val viewModel: LogsViewModel,
    val contentPadding: PaddingValues,
    val uiState: State<LogUiState>,
    val listState: LazyListState,
    val context: Context,
    val refreshRequested: MutableState<Boolean>,
    val showSearchBar: MutableState<Boolean>,
    val showFilterBar: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The two paddings stack: a slot padding of 56dp at the top plus a contentPadding of 8dp
        // at the top gives 64dp. Because isRefreshing reads isLoading, the spinner also shows for
        // loads that a pull did not start. A fresh LogListContent is built on each recomposition.
        PullToRefreshBox(
            isRefreshing = uiState.value.isLoading,
            onRefresh = remember(viewModel) { ResetStateAction(viewModel, 2) },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(contentPadding),
            content = LogListContent(viewModel, listState, uiState, context, refreshRequested, showSearchBar, showFilterBar)
        )
    }
}
