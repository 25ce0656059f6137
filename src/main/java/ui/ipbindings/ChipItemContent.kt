/*
 * Renders one row of a lazy list, choosing the row type by the caseId fixed at construction: case
 * 0 treats each item as a FilterChipItem, and any other value treats it as an IpBinding. Both
 * branches read the shared IpBindingsUiState through selectedState, so changing the current filter
 * or busyIds recomposes the rows that depend on it. Click handlers reach the view model through
 * lambda objects that are remembered, keyed on the handler and the item.
 */
package ui.ipbindings

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.ActionLambda
import app.dashboard.ChipLabelLambda
import app.network2.IpBinding
import app.ui.common.SharedUiComponents
import firewall.UiActionLambda

internal class ChipItemContent(
    private val items: List<Any>,
    private val handler: IpBindingsViewModel,
    private val selectedState: State<IpBindingsUiState>,
    private val caseId: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Because caseId never changes for an instance, items must hold only the type that case
        // expects; any other type fails with ClassCastException at the cast.
        when (caseId) {
            0 -> {
                val item = items[index] as FilterChipItem
                // A chip counts as selected when its filter equals the state's current filter, and
                // its click goes through the debounced wrapper so that rapid taps are thinned out.
                FilterChip(
                    selected = selectedState.value.filter == item.filter,
                    onClick = SharedUiComponents.rememberDebouncedClick(remember(handler, item) { ActionLambda(14, handler, item) }),
                    label = ChipLabelLambda(item, 25),
                    modifier = Modifier.height(34.dp),
                    colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
                        selectedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                        selectedLabelColor = MaterialTheme.colorScheme.onTertiaryContainer,
                    ),
                )
            }

            else -> {
                val binding = items[index] as IpBinding
                // isBusy is true only when the binding has a non-null id that is present in
                // busyIds, so a binding with no id is never marked busy. Both callbacks are kept
                // across recompositions until the handler or the binding changes.
                CompactBindingCard(
                    binding = binding,
                    isBusy = binding.id != null && binding.id in selectedState.value.busyIds,
                    onToggle = remember(handler, binding) { UiActionLambda(8, handler, binding) },
                    onDelete = remember(handler, binding) { ActionLambda(15, handler, binding) },
                )
            }
        }
    }
}
