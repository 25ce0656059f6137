/*
 * Lays out a discovery control panel as a padded column holding two wrapping rows. The first row
 * hands the group, refresh, search, loading, filter and toggle inputs to one
 * DiscoveryControlBarExtensions.invoke overload. The second row hands the add, import, export and
 * help callbacks, plus the filter visibility flag, to another overload. The class only keeps its
 * callbacks and state as constructor values and forwards them unchanged. Calling it as a
 * composable renders the bar.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

class DiscoveryControlBar(
    private val onSelectGroup: (String) -> Unit,
    private val showStatus: Boolean,
    private val groupKey: String,
    private val groups: List<String>,
    private val onRefresh: (String) -> Unit,
    private val searchQuery: String,
    private val onSearch: (String) -> Unit,
    private val isLoading: Boolean,
    private val onFilter: (String) -> Unit,
    private val filterOptions: () -> Unit,
    private val filters: List<Array<String>>,
    private val onClear: (String) -> Unit,
    private val onToggle: (String) -> Unit,
    private val showFilters: Boolean,
    private val onAdd: () -> Unit,
    private val onImport: () -> Unit,
    private val onExport: () -> Unit,
    private val onHelp: () -> Unit,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example bar(),
     * from inside another composable.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The font scale comes from the density of the current composition, so the layout
            // follows the system font size setting.
            val density = LocalDensity.current
            // Large font scales get a single column per row
            val isLargeFont = density.fontScale >= 1.5f
            // At a font scale of 1.5 or more, each row holds one item. Below that, for example at
            // 1.0, up to two items share a row, spaced 8 dp apart both ways.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = if (isLargeFont) 1 else 2,
            ) {
                // All arguments are passed by name, so Kotlin picks the extension overload whose
                // parameters match this set.
                DiscoveryControlBarExtensions.invoke(
                    onSelectGroup = onSelectGroup,
                    showStatus = showStatus,
                    groupKey = groupKey,
                    groups = groups,
                    onRefresh = onRefresh,
                    searchQuery = searchQuery,
                    onSearch = onSearch,
                    isLoading = isLoading,
                    onFilter = onFilter,
                    filterOptions = filterOptions,
                    filters = filters,
                    onClear = onClear,
                    onToggle = onToggle,
                )
            }
            // This row fills the available width and allows three items per row at normal scale.
            // For example, five children would wrap into rows of three and two. At a large scale
            // each child takes its own row.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                maxItemsInEachRow = if (isLargeFont) 1 else 3,
            ) {
                DiscoveryControlBarExtensions.invoke(
                    onAdd = onAdd,
                    onImport = onImport,
                    onExport = onExport,
                    onHelp = onHelp,
                    showFilters = showFilters,
                )
            }
        }
    }
}
