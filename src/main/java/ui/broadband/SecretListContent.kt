/*
 * Lazy-list builders that lay out the broadband secret screen and the customer screen as rows of a
 * lazy list scope. secretListItems puts the whole secret panel into one item and passes its
 * callbacks through unchanged. customerListItems emits an optional notice banner and pending
 * panel, then the header, filter chips and sort rows in that fixed order. It ends with either an
 * empty state or one card per customer.
 */
package ui.broadband

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import ui.customers.CustomerAccount
import ui.customers.CustomerEmptyState
import ui.customers.CustomerHeaderPanel
import ui.customers.CustomerInstallation
import ui.customers.CustomerNoticeBanner
import ui.customers.CustomerSortMode
import ui.customers.CustomerSortRow
import ui.customers.CustomerStatusFilter
import ui.customers.CustomerUiState
import ui.customers.MaterialAccountFilterChipsRow
import ui.customers.MaterialCustomerCard
import ui.customers.PendingOnboardingPanel

fun LazyListScope.secretListItems(
    state: UiState,
    onQueryChange: (String) -> Unit,
    onToggleSelection: (String) -> Unit,
    onEdit: (String) -> Unit,
    onDelete: (String) -> Unit,
    onEnable: (String) -> Unit,
    onDisable: (String) -> Unit,
    onRefresh: () -> Unit,
) {
    // The whole secret panel is a single lazy item, however many secrets it shows.
    item {
        SecretListPanel(
            state,
            onQueryChange,
            onToggleSelection,
            onEdit,
            onDelete,
            onEnable,
            onDisable,
            onRefresh,
        )
    }
}

fun LazyListScope.customerListItems(
    state: CustomerUiState,
    pending: List<CustomerInstallation>,
    customers: List<CustomerAccount>,
    onQueryChange: (String) -> Unit,
    onStatusFilterChange: (CustomerStatusFilter) -> Unit,
    onSortModeChange: (CustomerSortMode) -> Unit,
    selectedId: Long?,
    onCustomerClick: (CustomerAccount) -> Unit,
) {
    // The notice banner shows only while a notice is present and not dismissed.
    if (state.notice != null && !state.noticeDismissed) {
        item { CustomerNoticeBanner() }
    }
    // The pending panel row is emitted only when there are pending installations.
    if (pending.isNotEmpty()) {
        item { PendingOnboardingPanel(pending = pending) }
    }
    item {
        CustomerHeaderPanel(
            state = state,
            onQueryChange = onQueryChange,
        )
    }
    item {
        MaterialAccountFilterChipsRow(
            state = state,
            onStatusFilterChange = onStatusFilterChange,
        )
    }
    item {
        CustomerSortRow(
            state = state,
            onSortModeChange = onSortModeChange,
        )
    }
    // The empty state depends on the customers argument alone, not on anything inside state.
    if (customers.isEmpty()) {
        item { CustomerEmptyState(state = state) }
    } else {
        // sourceId is the item key, so it must be unique across customers, since lazy lists reject
        // duplicate keys; the key also keeps each card's state with its customer when the order
        // changes.
        items(customers, key = { it.sourceId }) { customer ->
            MaterialCustomerCard(
                account = customer,
                selectedId = selectedId,
                onClick = onCustomerClick,
            )
        }
    }
}
