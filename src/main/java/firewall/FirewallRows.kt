/*
 * Draws the filter, NAT, mangle and connection rows of the firewall screen, plus its top bar. Each
 * rule row feeds its rule's fields into FirewallRuleCard through the private RuleRow, which adds
 * long-press selection and a check box. Selection mode is recomputed on each composition from
 * whether selectedRuleIds is empty. The row tap and the card's edit, toggle and copy buttons
 * become numbered kinds of the matching update action object.
 */
package firewall

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.network2.ConnectionEntry
import app.network2.FilterRule
import app.network2.MangleRule
import app.network2.NatRule
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * One rule in a list. A long press selects it; a tap goes to [onSelect] (the row action that
 * toggles it while a selection exists), and then the card shows a check box. The delete request
 * goes to [onDelete] with the rule id.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RuleRow(
    id: String?,
    selected: Boolean,
    selectionMode: Boolean,
    viewModel: FirewallViewModel,
    onDelete: (String) -> Unit,
    onSelect: () -> Unit,
    card: @Composable (onDelete: () -> Unit) -> Unit,
) {
    // A rule with no id cannot be selected: both the long press and the check box do nothing for
    // it.
    val toggleSelect = { if (id != null) viewModel.toggleSelection(id) }
    // A long press toggles selection even outside selection mode, which is how the first rule gets
    // selected. A plain tap is left to onSelect.
    Box(
        Modifier.fillMaxWidth().combinedClickable(
            onLongClick = toggleSelect,
            onClick = onSelect,
        ),
    ) {
        // The card's delete reaches onDelete only for a rule with an id. The card itself is never
        // given the id.
        card { if (id != null) onDelete(id) }
        if (selectionMode) {
            // The check box sits over the card's top-end corner and toggles through the same path
            // as the long press.
            Checkbox(checked = selected, onCheckedChange = { toggleSelect() }, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp))
        }
    }
}

@Composable
fun FilterRuleRow(rule: FilterRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    // Filter, NAT and mangle rows all read the same selectedRuleIds field, so any selected id puts
    // this row into selection mode.
    val selectionMode = state.selectedRuleIds.isNotEmpty()
    // The row actions: 0 toggles the selection (in selection mode only), 1 edits, 2 enables or
    // disables, 3 adds a copy (those three outside selection mode only).
    val action = { kind: Int -> FilterUpdateAction(selectionMode, viewModel, rule, kind).invoke() }
    // The parameter named onEditDropdown is passed as RuleRow's onDelete, so it receives the rule
    // id when the card's delete is pressed. The row tap always sends kind 0. A rule whose disabled
    // flag was not read is drawn as enabled, and a missing chain, action, address or port shows as
    // empty text.
    RuleRow(rule.id, rule.id in state.selectedRuleIds, selectionMode, viewModel, onEditDropdown, { action(0) }) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(), dstPort = rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            inInterface = rule.inInterface, onDelete = onDelete,
            onEdit = { action(1) },
            onToggle = { action(2) },
            onDuplicate = { action(3) },
        )
    }
}

@Composable
fun NatRuleRow(rule: NatRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    val selectionMode = state.selectedRuleIds.isNotEmpty()
    // The row actions: 0 toggles the selection (in selection mode only), 1 edits, 2 enables or
    // disables, 3 adds a copy (those three outside selection mode only).
    val action = { kind: Int -> NatUpdateAction(selectionMode, viewModel, rule, kind).invoke() }
    // Same wiring as the filter row, except the destination shows to-addresses and to-ports when
    // the rule has them, falling back to dst-address and dst-port. The card therefore shows the
    // translated target when one is set.
    RuleRow(rule.id, rule.id in state.selectedRuleIds, selectionMode, viewModel, onEditDropdown, { action(0) }) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.toAddresses ?: rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(),
            dstPort = rule.toPorts ?: rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            inInterface = rule.inInterface, onDelete = onDelete,
            onEdit = { action(1) },
            onToggle = { action(2) },
            onDuplicate = { action(3) },
        )
    }
}

@Composable
fun MangleRuleRow(rule: MangleRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    val selectionMode = state.selectedRuleIds.isNotEmpty()
    // The row actions: 0 toggles the selection (in selection mode only), 1 edits, 2 enables or
    // disables, 3 adds a copy (those three outside selection mode only).
    val action = { kind: Int -> ConfigUpdateAction(selectionMode, viewModel, rule, kind).invoke() }
    // Same wiring as the filter row, but no in-interface is passed, so the card uses its own
    // default for that parameter.
    RuleRow(rule.id, rule.id in state.selectedRuleIds, selectionMode, viewModel, onEditDropdown, { action(0) }) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(), dstPort = rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            onDelete = onDelete,
            onEdit = { action(1) },
            onToggle = { action(2) },
            onDuplicate = { action(3) },
        )
    }
}

/** One tracked connection. */
@Composable
fun ConnectionRow(connection: ConnectionEntry) {
    // A full-width card with 10 dp rounded corners. The row adds no click handling, and its
    // content comes from ConnectionCard.
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
        ConnectionCard(connection)
    }
}

/**
 * The firewall top bar: back (hidden while a modal covers the screen), the title, the search
 * toggle and refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FirewallTopBar(
    isAnyModalOpen: Boolean,
    navController: NavController,
    viewModel: FirewallViewModel,
    showSearchBar: Boolean,
    onShowSearchBarChange: (Boolean) -> Unit,
) {
    // The caller holds search visibility: the search button only asks for the opposite of
    // showSearchBar. Refresh calls viewModel.refresh directly, and the search icon has no content
    // description.
    TopAppBar(
        title = { Text(stringResource(R.string.firewall_2)) },
        navigationIcon = {
            if (!isAnyModalOpen) {
                // Back goes through SharedUiComponents.safePop. While a modal is open, the button
                // is absent rather than disabled.
                IconButton(onClick = { SharedUiComponents.safePop(navController) }) {
                    Icon(AppIcons.backIcon(), stringResource(R.string.action_back))
                }
            }
        },
        actions = {
            IconButton(onClick = { onShowSearchBarChange(!showSearchBar) }) { Icon(AppIcons.searchIcon(), null) }
            IconButton(onClick = viewModel::refresh) { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
        },
    )
}
