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

/** The editor form for an existing filter rule; missing fields become empty text. */
fun FilterRule.toForm() = RuleForm(
    id = id, chain = chain.orEmpty(), action = action.orEmpty(), srcAddress = srcAddress.orEmpty(),
    dstAddress = dstAddress.orEmpty(), protocol = protocol.orEmpty(), srcPort = srcPort.orEmpty(),
    dstPort = dstPort.orEmpty(), inInterface = inInterface.orEmpty(), outInterface = outInterface.orEmpty(),
    comment = comment.orEmpty(), disabled = disabled ?: false, log = log ?: false, logPrefix = logPrefix.orEmpty(),
    jumpTarget = raw["jump-target"].orEmpty(), connectionState = connectionState.orEmpty(), ruleType = FirewallTab.FILTER,
)

/** The editor form for an existing NAT rule. */
fun NatRule.toForm() = RuleForm(
    id = id, chain = chain.orEmpty(), action = action.orEmpty(), srcAddress = srcAddress.orEmpty(),
    dstAddress = dstAddress.orEmpty(), protocol = protocol.orEmpty(), srcPort = srcPort.orEmpty(),
    dstPort = dstPort.orEmpty(), inInterface = inInterface.orEmpty(), outInterface = outInterface.orEmpty(),
    comment = comment.orEmpty(), disabled = disabled ?: false, log = log ?: false, logPrefix = logPrefix.orEmpty(),
    jumpTarget = raw["jump-target"]?.toString().orEmpty(), toAddresses = toAddresses.orEmpty(), toPorts = toPorts.orEmpty(),
    ruleType = FirewallTab.NAT,
)

/** The editor form for an existing mangle rule; the marks and values come from the raw row. */
fun MangleRule.toForm() = RuleForm(
    id = id, chain = chain.orEmpty(), action = action.orEmpty(), srcAddress = srcAddress.orEmpty(),
    dstAddress = dstAddress.orEmpty(), protocol = protocol.orEmpty(), srcPort = srcPort.orEmpty(),
    dstPort = dstPort.orEmpty(), comment = comment.orEmpty(), disabled = disabled ?: false,
    jumpTarget = raw["jump-target"]?.toString().orEmpty(), newMss = newMss.orEmpty(),
    newConnectionMark = raw["new-connection-mark"]?.toString().orEmpty(),
    newPacketMark = raw["new-packet-mark"]?.toString().orEmpty(),
    newRoutingMark = raw["new-routing-mark"]?.toString().orEmpty(),
    newDscp = raw["new-dscp"]?.toString().orEmpty(), newTtl = raw["new-ttl"]?.toString().orEmpty(),
    passthrough = passthrough ?: true, ruleType = FirewallTab.MANGLE,
)

/**
 * One rule in a list. A long press selects it; while a selection exists a tap toggles it too, and
 * the card shows a check box. The delete request goes to [onDelete] with the rule id.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RuleRow(
    id: String?,
    selected: Boolean,
    selectionMode: Boolean,
    viewModel: FirewallViewModel,
    onDelete: (String) -> Unit,
    card: @Composable (onDelete: () -> Unit) -> Unit,
) {
    val toggleSelect = { if (id != null) viewModel.toggleSelection(id) }
    Box(
        Modifier.fillMaxWidth().combinedClickable(
            onLongClick = toggleSelect,
            onClick = { if (selectionMode) toggleSelect() },
        ),
    ) {
        card { if (id != null) onDelete(id) }
        if (selectionMode) {
            Checkbox(checked = selected, onCheckedChange = { toggleSelect() }, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp))
        }
    }
}

@Composable
fun FilterRuleRow(rule: FilterRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    RuleRow(rule.id, rule.id in state.selectedRuleIds, state.selectedRuleIds.isNotEmpty(), viewModel, onEditDropdown) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(), dstPort = rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            inInterface = rule.inInterface, onDelete = onDelete,
            onEdit = { viewModel.updateForm(rule.toForm()) },
            onToggle = { rule.id?.let { viewModel.toggleRule(0, it, rule.disabled ?: false) } },
            onDuplicate = { viewModel.duplicateRule(rule.raw, FirewallTab.FILTER) },
        )
    }
}

@Composable
fun NatRuleRow(rule: NatRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    RuleRow(rule.id, rule.id in state.selectedRuleIds, state.selectedRuleIds.isNotEmpty(), viewModel, onEditDropdown) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.toAddresses ?: rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(),
            dstPort = rule.toPorts ?: rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            inInterface = rule.inInterface, onDelete = onDelete,
            onEdit = { viewModel.updateForm(rule.toForm()) },
            onToggle = { rule.id?.let { viewModel.toggleRule(2, it, rule.disabled ?: false) } },
            onDuplicate = { viewModel.duplicateRule(rule.raw, FirewallTab.NAT) },
        )
    }
}

@Composable
fun MangleRuleRow(rule: MangleRule, viewModel: FirewallViewModel, onEditDropdown: (String) -> Unit) {
    val state = viewModel.state.value
    RuleRow(rule.id, rule.id in state.selectedRuleIds, state.selectedRuleIds.isNotEmpty(), viewModel, onEditDropdown) { onDelete ->
        FirewallRuleCard(
            chain = rule.chain.orEmpty(), action = rule.action.orEmpty(), srcAddress = rule.srcAddress.orEmpty(),
            dstAddress = rule.dstAddress.orEmpty(), srcPort = rule.srcPort.orEmpty(), dstPort = rule.dstPort.orEmpty(),
            comment = rule.comment, disabled = rule.disabled ?: false, sizeBytes = rule.bytes, packetCount = rule.packets,
            onDelete = onDelete,
            onEdit = { viewModel.updateForm(rule.toForm()) },
            onToggle = { rule.id?.let { viewModel.toggleRule(1, it, rule.disabled ?: false) } },
            onDuplicate = { viewModel.duplicateRule(rule.raw, FirewallTab.MANGLE) },
        )
    }
}

/** One tracked connection. */
@Composable
fun ConnectionRow(connection: ConnectionEntry) {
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
    TopAppBar(
        title = { Text(stringResource(R.string.firewall_2)) },
        navigationIcon = {
            if (!isAnyModalOpen) {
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
