/*
 * Shows one switch per resource that bulk creation can set up: IP pool, DHCP network, DHCP server,
 * hotspot server and NAT masquerade. Each row reads its flag from VlanUiState and reports changes
 * through the matching VlanViewModel callback. No state is held here.
 */
package vlan.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.galnemex.mikrotik.R

@Composable
fun AnimatedVisibilityScope.BulkVlanSwitchesContent(
    state: VlanUiState,
    callbacks: VlanViewModel
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows appear in the fixed order written below, each bound to its own bulk flag and
        // callback.
        toggleRow(
            label     = stringResource(R.string.vlan_ip_pool),
            checked  = state.bulkEnablePool,
            onCheckedChange = callbacks::onBulkEnablePoolChange
        )
        toggleRow(
            label     = stringResource(R.string.vlan_dhcp_network),
            checked  = state.bulkEnableNetwork,
            onCheckedChange = callbacks::onBulkEnableNetworkChange
        )
        toggleRow(
            label     = stringResource(R.string.vlan_dhcp_server),
            checked  = state.bulkEnableDhcp,
            onCheckedChange = callbacks::onBulkEnableDhcpChange
        )
        toggleRow(
            label     = stringResource(R.string.vlan_hotspot_server),
            checked  = state.bulkEnableHotspot,
            onCheckedChange = callbacks::onBulkEnableHotspotChange
        )
        toggleRow(
            label     = stringResource(R.string.vlan_nat_masquerade),
            checked  = state.bulkEnableNat,
            onCheckedChange = callbacks::onBulkEnableNatChange
        )
        // The outgoing interface is only chosen when NAT is enabled
        if (state.bulkEnableNat) {
            // The choices come from state.interfaces, and the selection is saved as
            // bulkNatOutInterface. Hiding this dropdown when NAT is off does not clear that value
            // in state.
            interfaceDropdown(
                value = state.bulkNatOutInterface,
                interfaces     = state.interfaces,
                onSelect = callbacks::onBulkNatOutInterfaceChange,
                label     = "منفذ الخروج للإنترنت"
            )
        }
    }
}
