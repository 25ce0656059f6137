/*
 * Renders the expanded detail body of an IP binding card as a Compose column. It shows fixed rows
 * for address, MAC, server, type and dynamic or static status, then an optional comment row, then
 * any other non-blank raw fields, and ends with a delete button. The class is built with the
 * binding and its flags, then called like a composable through invoke. The remove action goes back
 * to the caller through onRemove.
 */
package ui.ipbindings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import ui.hotspot.DetailRow
import app.network2.IpBinding

internal class CompactBindingCardContent(
    val binding: IpBinding,
    val dynamic: Boolean,
    val locked: Boolean,
    val onRemove: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = 4.dp, start = 38.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DetailRow("IP", binding.address ?: "-")
            DetailRow("MAC", binding.macAddress ?: "-")
            DetailRow("Server", binding.server ?: "-")
            DetailRow("Type", binding.type ?: "-")
            // The status comes from the constructor's dynamic flag, not from the binding, and
            // picks one of two string resources.
            DetailRow(stringResource(R.string.ip_bindings_3), if (dynamic) stringResource(R.string.ip_bindings_6) else stringResource(R.string.ip_bindings_5))
            // A null, empty or whitespace-only comment produces no row.
            binding.comment?.takeIf { !it.isNullOrBlank() }?.let { comment ->
                DetailRow(stringResource(R.string.um_comment), comment)
            }
            // Keys already shown above are skipped when listing the remaining raw fields
            val coveredKeys = setOf(".id", "address", "ip-address", "ip", "mac-address", "mac", "macAddress", "server", "dhcp-server", "dhcpServer", "comment", "type", "disabled")
            // Raw fields appear in the map's iteration order. For example, "mac-address" is
            // skipped because it is already shown above, and any key with a null or blank value is
            // skipped too, so no field shows twice or empty.
            for ((key, value) in binding.raw) {
                if (key in coveredKeys || value.isNullOrBlank()) continue
                DetailRow(key, value)
            }
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // The button is disabled when the binding has no id or while locked is true.
                IconButton(
                    onClick = onRemove,
                    enabled = binding.id != null && !locked,
                    modifier = Modifier.size(28.dp)
                ) {
                    Icon(
                        Icons.Default.Delete,
                        stringResource(R.string.discovered_neighbors_6),
                        tint = MaterialTheme.colorScheme.error,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}
