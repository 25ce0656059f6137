/*
 * Lays out one switch row per optional service for a new VLAN, top to bottom. Each row reads a
 * flag from VlanUiState and sends changes to its VlanViewModel handler. Turning on NAT also shows
 * an out-interface picker.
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
fun AnimatedVisibilityScope.AddSingleVlanSettingsContent(
    formState: VlanUiState,
    viewModel: VlanViewModel,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row shows formState's value and hands edits to a method reference, so a row changes
        // only when the view model's state changes.
        toggleRow(
            label = stringResource(R.string.vlan_ip_pool),
            checked = formState.addEnablePool,
            onCheckedChange = viewModel::onAddEnablePoolChange
        )
        toggleRow(
            label = stringResource(R.string.vlan_dhcp_network),
            checked = formState.addEnableNetwork,
            onCheckedChange = viewModel::onAddEnableNetworkChange
        )
        toggleRow(
            label = stringResource(R.string.vlan_dhcp_server),
            checked = formState.addEnableDhcp,
            onCheckedChange = viewModel::onAddEnableDhcpChange
        )
        toggleRow(
            label = stringResource(R.string.vlan_hotspot_server),
            checked = formState.addEnableHotspot,
            onCheckedChange = viewModel::onAddEnableHotspotChange
        )

        toggleRow(
            label = stringResource(R.string.vlan_nat_masquerade),
            checked = formState.addEnableNat,
            onCheckedChange = viewModel::onAddEnableNatChange
        )

        // The picker is in the composition only while NAT is on. Switching NAT off hides it but
        // does not clear addNatOutInterface here.
        if (formState.addEnableNat) {
            interfaceDropdown(
                value = formState.addNatOutInterface,
                interfaces = formState.interfaces,
                onSelect = viewModel::onAddNatOutInterfaceChange,
                label = "منفذ الخروج للإنترنت"
            )
        }
    }
}
