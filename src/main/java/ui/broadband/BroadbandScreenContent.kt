/*
 * Builds the broadband screen body: a pull-to-refresh container with a loading bar, a collapsible
 * search field, an optional error row, and two tabs that switch between the account list and the
 * add form. The class holds the view model and the state holders created by the caller. invoke
 * passes them unchanged to the private RefreshContent, which reads them during composition, so any
 * change recomposes the affected parts. User actions go back through view model methods, or write
 * straight into the passed holders for the filter text, selection set and tab index.
 */
package ui.broadband

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar
import app.ui.common.errorWithRetry
import app.ui.common.friendlyError
import com.galnemex.mikrotik.R

/**
 * The class never creates state of its own; it only reads and writes the holders it is given, so
 * their lifetime belongs to the caller.
 */
class BroadbandScreenContent(
    private val viewModel: BroadbandViewModel,
    private val contentPadding: PaddingValues,
    private val uiState: State<BroadbandUiState>,
    private val items: List<BroadbandSecret>,
    private val filterText: MutableState<String>,
    private val isVisible: MutableState<Boolean>,
    private val selectedTab: MutableIntState,
    private val selection: MutableState<Set<String>>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // isLoading drives both this refresh indicator and the top bar below. A pull calls
        // refresh, the same action as the error row's retry. The outer padding is applied before
        // contentPadding, so the two insets add up.
        PullToRefreshBox(
            uiState.value.isLoading,
            { viewModel.refresh() },
            Modifier.fillMaxSize().padding(padding).padding(this.contentPadding)
        ) {
            // RefreshContent is a BoxScope extension, so it can only be called inside this box's
            // content lambda.
            RefreshContent(
                this@BroadbandScreenContent.viewModel,
                this@BroadbandScreenContent.uiState,
                this@BroadbandScreenContent.items,
                this@BroadbandScreenContent.filterText,
                this@BroadbandScreenContent.isVisible,
                this@BroadbandScreenContent.selectedTab,
                this@BroadbandScreenContent.selection
            )
        }
    }

    companion object {
        @Composable
        private fun BoxScope.RefreshContent(
            viewModel: BroadbandViewModel,
            uiState: State<BroadbandUiState>,
            items: List<BroadbandSecret>,
            filterText: MutableState<String>,
            isVisible: MutableState<Boolean>,
            selectedTab: MutableIntState,
            selection: MutableState<Set<String>>,
        ) {
            Column(Modifier.fillMaxSize()) {
                AppTopLoadingBar(uiState.value.isLoading)
                // isVisible shows or hides the search field: it expands and fades in when shown,
                // and shrinks and fades out when hidden.
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut()
                ) {
                    SearchFieldContent(viewModel, uiState)
                }
                val error = uiState.value.error
                if (error != null) {
                    errorWithRetry(
                        friendlyError(error),
                        { viewModel.refresh() },
                        Modifier.padding(16.dp, 4.dp)
                    )
                }
                // Titles are listed in the order matched below: index 0 is accounts and index 1 is
                // the add form.
                val tabs = listOf(
                    stringResource(R.string.broadband_tab_accounts),
                    stringResource(R.string.broadband_tab_add)
                )
                // Both the selected tab and the indicator position read selectedTab.intValue.
                // Clicking a tab writes its index back to that state, which recomposes the row and
                // the content below it.
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.secondary,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue])
                        )
                    }
                ) {
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTab.intValue == index,
                            onClick = { selectedTab.intValue = index },
                            text = { Text(title) }
                        )
                    }
                }
                // Only indexes 0 and 1 render content; any other value leaves the area below the
                // tabs empty.
                when (selectedTab.intValue) {
                    // weight(1f) gives the tab body all the height left after the bar, search
                    // field, error row and tabs. Selection changes arrive two ways: a whole new
                    // set written straight into the selection holder, or single toggles routed
                    // through the view model.
                    0 -> secretsTab(
                        Modifier.weight(1.0f),
                        uiState.value,
                        items,
                        filterText.value,
                        { filterText.value = it },
                        viewModel::toggleDisabled,
                        { selection.value = it },
                        { viewModel.toggleSelection(it) },
                        { viewModel.delete(it) },
                        { viewModel.startEdit(it) },
                        viewModel::clearSelection,
                        viewModel::bulkDisable,
                        viewModel::bulkEnable,
                        viewModel::bulkDelete
                    )

                    // Each field edit goes to its own view model setter, and the last callback
                    // submits through add.
                    1 -> addSecretTab(
                        Modifier.weight(1.0f),
                        uiState.value,
                        viewModel::onAddName,
                        viewModel::onAddPassword,
                        viewModel::onAddService,
                        viewModel::onAddProfile,
                        viewModel::onAddLocalAddress,
                        viewModel::onAddRemoteAddress,
                        viewModel::add
                    )
                }
            }
        }
    }
}
