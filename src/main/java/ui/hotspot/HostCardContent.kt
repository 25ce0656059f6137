/*
 * Renders the expanded detail section of a hotspot host card inside an AnimatedVisibility scope.
 * It shows copyable MAC and IP rows, a button enabled only when a MAC exists, detail rows for
 * timing, traffic, packets and flags, and a final row of action buttons. The card keeps no state
 * of its own: it only reads the host and the traffic, blocked and bypassed values passed in, and
 * every button forwards to a callback the caller supplies.
 */
package ui.hotspot

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.network2.HotspotHost
import com.galnemex.mikrotik.R

/**
 * The two-string content callback goes to both HostCopyRow calls, and the four no-argument
 * callbacks are attached to buttons unchanged.
 */
internal class HostCardContent(
    private val host: HotspotHost,
    private val content: (String, String) -> Unit,
    private val onClear: () -> Unit,
    private val trafficBytes: Long,
    private val blocked: Boolean,
    private val bypassed: Boolean,
    private val onTextClick: () -> Unit,
    private val onCommentClick: () -> Unit,
    private val onDelete: () -> Unit,
    private val showComment: Boolean,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        with(scope) {
            val host = host
            Column(
                modifier = Modifier.padding(top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A missing MAC becomes an empty string, which shows as an empty copy row and also
                // disables the button below.
                val mac = host.macAddress ?: ""
                HostCopyRow("MAC", mac, content)
                HostCopyRow("IP", host.address ?: "", content)
                // The button is enabled only when the MAC has a non-space character, so both a
                // missing MAC and one made only of spaces disable it.
                FilledTonalButton(
                    onClick = onClear,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !mac.isNullOrBlank(),
                    content = HotspotComposables2.hotspotComposable36.asSlot<@Composable (RowScope) -> Unit>(),
                )
                // The To-Address row is left out when the value is null or blank, for example "
                // ".
                host.toAddress?.takeIf { it.isNotBlank() }?.let { to -> HostDetailRow("To-Address", to) }
                // Missing text fields show "-" instead of being dropped, so these rows always
                // appear in the same order.
                HostDetailRow(
                    stringResource(R.string.hotspot_hosts_19),
                    host.server ?: "-",
                )
                HostDetailRow(stringResource(R.string.access_points_60), host.uptime ?: "-")
                HostDetailRow(stringResource(R.string.hotspot_hosts_20), host.idleTime ?: "-")
                HostDetailRow(stringResource(R.string.hotspot_hosts_21), host.idleTimeout ?: "-")
                HostDetailRow("Keepalive", host.keepaliveTimeout ?: "-")
                // Download and upload come from the host record, while the total row below uses
                // the trafficBytes argument, not a sum of these two.
                HostDetailRow(
                    stringResource(R.string.um_download),
                    formatBytes(host.bytesIn),
                )
                HostDetailRow(
                    stringResource(R.string.um_upload),
                    formatBytes(host.bytesOut),
                )
                HostDetailRow(
                    stringResource(R.string.dashboard_52),
                    formatBytes(trafficBytes),
                )
                // Both packet rows appear when either count exists, and a missing one prints "-";
                // for example, packetsIn 12 with packetsOut null gives rows "12" and "-".
                if (host.packetsIn != null || host.packetsOut != null) {
                    HostDetailRow(stringResource(R.string.hotspot_hosts_22), (host.packetsIn ?: "-").toString())
                    HostDetailRow(stringResource(R.string.hotspot_hosts_23), (host.packetsOut ?: "-").toString())
                }
                // Blocked and bypassed always show Yes or No, because they are non-null Booleans
                // passed in by the caller.
                HostDetailRow(
                    stringResource(R.string.hotspot_hosts_24),
                    if (blocked) stringResource(R.string.label_yes) else stringResource(R.string.label_no),
                )
                HostDetailRow(
                    stringResource(R.string.access_points_24),
                    if (bypassed) stringResource(R.string.label_yes) else stringResource(R.string.label_no),
                )
                // The found-by row is left out when the value is null or blank.
                host.foundBy?.takeIf { it.isNotBlank() }?.let {
                    HostDetailRow(stringResource(R.string.hotspot_hosts_25), it)
                }
                // The DHCP row appears only when dhcp is known, so null hides the row instead of
                // showing No.
                host.dhcp?.let {
                    HostDetailRow(
                        "DHCP",
                        if (it) stringResource(R.string.label_yes) else stringResource(R.string.label_no),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    TextButton(onClick = onTextClick, content = HotspotComposables2.hotspotComposable37.asSlot<@Composable (RowScope) -> Unit>())
                    // The comment button depends only on a "comment" key being present in the raw
                    // map, even if its value is empty, and showComment is handed to its content.
                    if (host.raw.containsKey("comment")) {
                        TextButton(onClick = onCommentClick, content = { HostCardTextButtonContent(showComment) })
                    }
                    TextButton(onClick = onDelete, content = HotspotComposables2.hotspotComposable38.asSlot<@Composable (RowScope) -> Unit>())
                }
            }
        }
    }
}
