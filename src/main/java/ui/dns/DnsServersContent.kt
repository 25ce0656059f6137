/*
 * Renders the DNS overview card body as a column-scoped composable from the settings state. It
 * takes one state snapshot and picks a case. If loading with no config yet, it shows a spinner
 * row. If a config exists, it shows rows for static servers, dynamic servers, DoH, remote
 * requests, DHCP network overrides and PPP profiles. Otherwise it shows neither. The DHCP and PPP
 * lists are each capped at eight rows, with a count of the rest. An error line with a retry button
 * that calls the view model's `load` can appear under either case.
 */
package ui.dns

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.ui.common.SharedUiComponents

class DnsServersContent(
    val viewModel: DnsSettingsViewModel,
    val uiState: State<DnsSettingsState>,
) : @Composable (ColumnScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading `value` once here keeps every branch below working on the same state.
        val state: DnsSettingsState = uiState.value
        // The spinner appears only before any config has arrived. A reload while a config is
        // already held falls through and keeps showing the old values.
        if (state.loading && state.config == null) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(10.dp))
                Text(stringResource(R.string.dns_loading))
            }
        } else if (state.config != null) {
            // Non-null here because the branch condition just checked `state.config`.
            val config = state.config!!
            val allowRemote = config.allowRemoteRequests
            val pppProfiles = config.pppProfiles
            val dhcpNetworks = config.dhcpNetworks
            val staticText = config.staticServers.joinToString()
            dnsValueRow(
                stringResource(R.string.dns_static_servers),
                if (staticText.isBlank()) {
                    stringResource(R.string.dns_not_configured)
                } else {
                    staticText
                },
            )
            HorizontalDivider(
                Modifier.padding(vertical = 9.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            // An empty dynamic list falls back to the "none reported" text rather than "not
            // configured".
            val dynamicText = config.dynamicServers.joinToString()
            dnsValueRow(
                stringResource(R.string.dns_dynamic_servers),
                if (dynamicText.isBlank()) {
                    stringResource(R.string.dns_none_reported)
                } else {
                    dynamicText
                },
            )
            HorizontalDivider(
                Modifier.padding(vertical = 9.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            // `isBlank` is called directly here, so inside this branch the DoH server is a
            // non-null string.
            val doh = config.dohServer
            dnsValueRow(
                stringResource(R.string.dns_doh_server),
                if (doh.isBlank()) {
                    stringResource(R.string.dns_not_configured)
                } else {
                    doh
                },
            )
            HorizontalDivider(
                Modifier.padding(vertical = 9.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            // `allowRemote` has three outcomes: true gives enabled, false gives disabled, and
            // anything else (null) gives unknown.
            dnsValueRow(
                stringResource(R.string.dns_remote_requests),
                stringResource(
                    if (allowRemote == true) R.string.dns_enabled else if (allowRemote == false) R.string.dns_disabled else R.string.dns_unknown
                ),
            )
            // The DHCP section, including its divider and title, is drawn only when at least one
            // network is present.
            if (!dhcpNetworks.isEmpty()) {
                HorizontalDivider(
                    Modifier.padding(vertical = 9.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                Text(
                    stringResource(R.string.dns_dhcp_override_title),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                // At most 8 entries are listed; the rest are only counted below.
                for (network in dhcpNetworks.take(8)) {
                    // A network with a blank address is labeled with a generic network string.
                    val address = if (network.address.isBlank()) {
                        stringResource(R.string.dns_dhcp_network)
                    } else {
                        network.address
                    }
                    // A network with no DNS servers joins to "", which `ifBlank` turns into the
                    // inherited text.
                    val servers = network.dnsServers.joinToString().ifBlank {
                        stringResource(R.string.dns_inherited)
                    }
                    dnsValueRow(address, servers)
                    // When `dnsNone` is set, an extra error-colored line is drawn under that
                    // network's row.
                    if (network.dnsNone) {
                        Text(
                            stringResource(R.string.dns_none_enabled),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // Matches the cap of 8 above. For example, 11 networks give 8 rows and a "more"
                // line carrying 11 - 8 = 3.
                if (dhcpNetworks.size > 8) {
                    Text(
                        stringResource(
                            R.string.dns_more_networks,
                            dhcpNetworks.size - 8,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // This warning depends only on `clientDnsReadable`. It can therefore appear even when
            // the DHCP section above was skipped.
            if (!config.clientDnsReadable) {
                Text(
                    stringResource(R.string.dns_client_dns_unavailable),
                    Modifier.padding(top = 10.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The PPP section follows the DHCP pattern: a blank name gets a generic label, an
            // empty server list gets the inherited text, and the list is capped at 8. Unlike DHCP,
            // it has no `dnsNone` line.
            if (!pppProfiles.isEmpty()) {
                HorizontalDivider(
                    Modifier.padding(vertical = 9.dp),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
                Text(
                    stringResource(R.string.dns_ppp_profiles_title),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                for (profile in pppProfiles.take(8)) {
                    val name = if (profile.name.isBlank()) {
                        stringResource(R.string.dns_ppp_profile)
                    } else {
                        profile.name
                    }
                    val servers = profile.dnsServers.joinToString().ifBlank {
                        stringResource(R.string.dns_profile_inherited)
                    }
                    dnsValueRow(name, servers)
                }
                // For example, 10 profiles give 8 rows and a "more" line carrying 10 - 8 = 2.
                if (pppProfiles.size > 8) {
                    Text(
                        stringResource(
                            R.string.dns_more_profiles,
                            pppProfiles.size - 8,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // The error block sits outside the loading/config branches. It can appear under the
        // spinner, under the config rows, or alone when there is neither.
        val error = state.error
        // A null or blank error shows nothing, so an empty message never produces the error line
        // or the retry button.
        if (error != null && !error.isBlank()) {
            Text(
                SharedUiComponents.friendlyError(state.error ?: ""),
                Modifier.padding(top = 10.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            // Retry is offered only together with an error and re-runs the view model's `load`.
            TextButton(onClick = viewModel::load) {
                Text(stringResource(R.string.dns_retry))
            }
        }
    }
}
