/*
 * Lays out the neighbors route as one column driven by NeighborsViewModel's state flow. From top
 * to bottom: an action header, a loading bar, summary counts, the search field, an error line,
 * then either an empty-state card or the lazy list of neighbor cards. The total count comes from
 * viewModel.allNeighbors, while every other count comes from state.neighbors, the filtered list.
 * The share action builds its CSV from viewModel.toCsv at the moment of the click.
 */
package app.ui.neighbors

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils
import ui.networktools.NetworkNeighborCard

/**
 * The neighbors route: overview counts, search, refresh and CSV share above the list of discovery
 * neighbors.
 * dashboardRoute says whether the screen was reached from another one and so shows Back.
 */
@Composable
fun neighborsScreen(
    navController: NavController,
    viewModel: NeighborsViewModel,
    contentPadding: PaddingValues,
    dashboardRoute: Boolean,
) {
    // The holder is passed to SearchField. state is the value read for this composition.
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().padding(contentPadding).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Back appears only when dashboardRoute is true. Otherwise the header starts with the
            // subtitle.
            if (dashboardRoute) {
                IconButton(onClick = { SharedUiComponents.safePop(navController) }) {
                    Icon(AppIcons.backIcon(), contentDescription = stringResource(R.string.content_desc_back))
                }
            }
            Text(stringResource(R.string.neighbors_hero_subtitle), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // The text is built at click time, so it matches the data the view model holds when
            // the button is pressed.
            IconButton(onClick = { ClipboardUtils.shareText(context, "Neighbors CSV", viewModel.toCsv()) }) {
                Icon(AppIcons.shareIcon(), contentDescription = stringResource(R.string.neighbors_share_csv))
            }
            IconButton(onClick = SharedUiComponents.rememberDebouncedClick { viewModel.refresh() }) {
                Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh))
            }
        }
        AppTopLoadingBar(state.isLoading)
        // For example, 12 shown out of 20 loaded, of which 5 have the vendor string in platform
        // (case ignored) and which sit on 3 distinct interfaces, gives 12, 20, 5 and 3.
        NeighborsOverviewCardContent(
            filteredCount = state.neighbors.size,
            totalCount = viewModel.allNeighbors.size,
            mikrotikCount = state.neighbors.count { it.platform.contains("MikroTik", ignoreCase = true) },
            interfacesCount = state.neighbors.map { it.interfaceName }.distinct().size,
        )
        // visible is fixed at true, so the search field is always present.
        AnimatedVisibility(visible = true) { SearchField(stateHolder, viewModel) }
        state.error?.let { Text(SharedUiComponents.friendlyError(it), color = MaterialTheme.colorScheme.error) }
        // The empty card is held back while loading. A search that matches nothing shows it too,
        // with refresh as its action.
        if (state.neighbors.isEmpty() && !state.isLoading) {
            SharedUiComponents.emptyStateCard(
                icon = AppIcons.neighborsIcon(),
                title = stringResource(R.string.neighbors_empty),
                message = stringResource(R.string.neighbors_hero_subtitle),
                actionLabel = stringResource(R.string.action_refresh),
                onAction = { viewModel.refresh() },
            )
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Items have no key, so rows are tracked by position.
                items(state.neighbors) { neighbor -> NetworkNeighborCard(neighbor = neighbor) }
            }
        }
    }
}
