/*
 * Builds the IP bindings screen's lazy list by appending items to a LazyListScope in a fixed
 * order: header, optional loading row, search field, expandable section, filter chips, count
 * header, optional error, optional empty state, one row per visible binding, optional charts and a
 * footer. Each condition reads uiState.value while the list is built, so the items reflect the
 * state at that moment.
 */
package ui.ipbindings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.IndexedComposableLambda
import app.dashboard.IndexedInvoker
import app.dashboard.ListItemAccessor
import app.dashboard.ScreenLambda
import app.fendevia.LambdaDispatcher

/**
 * Implements Function1<LazyListScope, Unit>, so an instance can serve directly as list content;
 * the five Int arguments are passed unchanged to the header, filter chips and charts.
 */
internal class IpBindingsListContent(
    private val selectedIndex: Int,
    private val itemCount: Int,
    private val sortOrder: Int,
    private val filterMode: Int,
    private val pageSize: Int,
    private val searchVisible: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val detailsVisible: MutableState<Boolean>,
    private val uiState: State<IpBindingsUiState>,
    private val viewModel: IpBindingsViewModel,
    private val showEmptyHint: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HeroHeader(uiState.value.totalCount, selectedIndex, itemCount, sortOrder, filterMode, uiState.value.autoRefresh)
        }
        if (uiState.value.isLoading) {
            scope.item(content = IpBindingsScreenLabels.loadingItem)
        }
        // Search field, shown while search is toggled on
        scope.item {
            // The search item always stays in the list, and AnimatedVisibility collapses it, so
            // toggling searchVisible animates the field instead of adding or removing an item.
            AnimatedVisibility(
                visible = searchVisible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                OutlinedTextField(
                    value = uiState.value.query,
                    onValueChange = viewModel::setSearch,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                    label = IpBindingsScreenLabels.searchLabel,
                    leadingIcon = IpBindingsScreenLabels.searchIcon,
                    trailingIcon = IndexedComposableLambda(27, viewModel, uiState),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }
        }
        scope.item(content = AnimatedItemContent(expandedState, uiState, viewModel))
        scope.item(content = FilterChipsItem(selectedIndex, itemCount, sortOrder, filterMode, pageSize, uiState, viewModel))
        scope.item(content = ItemCountHeader(detailsVisible, uiState, viewModel))
        val error = uiState.value.error
        if (error != null) {
            scope.item(content = ScreenLambda(15, error, viewModel))
        }
        // With an empty visible list, the empty state shows only when there is no loading or
        // error; while loading, only the loading row appears.
        if (uiState.value.visible.isEmpty() && !uiState.value.isLoading && uiState.value.error == null) {
            scope.item(content = EmptyStateItem(showEmptyHint))
        }
        // The visible list is read once, so the item count and both accessors share one snapshot.
        val it = uiState.value.visible
        scope.items(it.size, IndexedInvoker(LambdaDispatcher(24), it, 23), ListItemAccessor(23, it, false), ChipItemContent(it, viewModel, uiState, 1))
        // Charts use the full list rather than the filtered one, and are skipped when it is empty
        // even if showCharts is true.
        if (uiState.value.showCharts && uiState.value.all.isNotEmpty()) {
            scope.item {
                ChartsSection(uiState.value.all, selectedIndex, itemCount, sortOrder, filterMode, pageSize)
            }
        }
        scope.item(content = IpBindingsScreenLabels.listFooter)
    }
}
