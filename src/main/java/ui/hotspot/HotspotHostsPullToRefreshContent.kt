/*
 * Puts the hotspot host list on screen as a full-size lazy column. Counts, colours, state holders,
 * the view model and the host lists are gathered at construction. Content forwards all of them
 * into a HotspotListContent, which becomes the column's item builder. That builder is remembered,
 * so it is rebuilt only when one of its key values changes.
 */
package ui.hotspot

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class HotspotHostsPullToRefreshContent(
    val authCount: Int,
    val bypassCount: Int,
    val blockCount: Int,
    val primaryColor: Long,
    val errorColor: Long,
    val context: Context,
    val searchQueryState: MutableState<*>,
    val filterState: MutableState<*>,
    val selectedHostState: MutableState<*>,
    val showDetailsState: MutableState<*>,
    val expandedState: MutableState<*>,
    val refreshState: State<*>,
    val hostsViewModel: HostsViewModel,
    val hosts: List<*>,
    val filteredHosts: List<*>,
    val listState: NavController,
    val showEmptyState: Boolean
) {
    @Composable
    fun BoxScope.Content() {
        // The remember keys are compared by equality, so a new filteredHosts list with different
        // contents rebuilds the builder. The search, filter, selection, details and expanded state
        // holders are passed in but are not keys, so replacing one of those holder objects alone
        // does not rebuild it.
        val listContent = remember(
            refreshState, authCount, bypassCount, blockCount, primaryColor, errorColor,
            showEmptyState, hostsViewModel, hosts, filteredHosts, context, listState
        ) {
            HotspotListContent(
                authCount = authCount,
                bypassCount = bypassCount,
                blockCount = blockCount,
                primaryColor = primaryColor,
                errorColor = errorColor,
                context = context,
                searchQueryState = searchQueryState,
                filterState = filterState,
                selectedHostState = selectedHostState,
                showDetailsState = showDetailsState,
                expandedState = expandedState,
                refreshState = refreshState,
                hostsViewModel = hostsViewModel,
                filteredHosts = filteredHosts,
                hosts = hosts,
                listState = listState,
                showEmptyState = showEmptyState
            )
        }
        // LazyColumn's content parameter is a LazyListScope.() -> Unit, so listContent is invoked
        // as that scope's item builder. The 16 dp bottom padding leaves space after the last item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
            content = listContent
        )
    }
}
