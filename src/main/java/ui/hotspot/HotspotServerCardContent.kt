/*
 * Renders one hotspot server as a card body: a header row with an optional selection checkbox,
 * name, status label, summary lines and action buttons, plus an optional details line below it.
 * All data comes from the constructor. The busy flag and the selected ids are read from uiState,
 * and the details line follows detailsVisible. Clicks are not handled here; they go to viewModel,
 * or are written into menuState for code outside this file to act on.
 */
package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.HotspotServer

/**
 * Holds the server and the shared state objects for one card. entryName acts as the selection key:
 * when it is null, the card shows neither a checkbox nor a menu button.
 */
class HotspotServerCardContent(
    val server: HotspotServer,
    val entryName: String?,
    val viewModel: HostsViewModel2,
    val uiState: State<UiState3>,
    val subtitleColor: Color,
    val menuState: MutableState<Pair<String, HotspotServer>?>,
    val detailsVisible: MutableState<Boolean>
) {

    /**
     * Card body for one hotspot server: selection box, name, status, summary line,
     * action buttons and, when expanded, the timeout and login details.
     */
    @Composable
    fun ColumnScope.HotspotServerCardContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox reflects whether entryName is in selectedIds and asks the view
                // model to toggle it. Its ticked state changes only when uiState does.
                entryName?.let { name ->
                    Checkbox(
                        checked = uiState.value.selectedIds.contains(name),
                        onCheckedChange = { viewModel.toggleSelection(name) },
                        modifier = Modifier.size(36.dp)
                    )
                }
                // The spacer is added even when there is no checkbox, so the name column always
                // starts at least 6 dp in from the row padding.
                Spacer(modifier = Modifier.width(6.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the name take the width left over after the status
                        // label, and long names end in an ellipsis on one line.
                        Text(
                            text = server.name,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.weight(1f)
                        )
                        // The branches are checked in order, so an invalid server shows the
                        // invalid label even if it is also disabled. Every branch uses
                        // subtitleColor.
                        val (status, color) = when {
                            server.invalid -> stringResource(R.string.hs_servers_invalid) to subtitleColor
                            server.disabled -> stringResource(R.string.hs_servers_off) to subtitleColor
                            else -> stringResource(R.string.hs_servers_on) to subtitleColor
                        }
                        Text(
                            text = status,
                            style = MaterialTheme.typography.labelSmall,
                            color = color
                        )
                    }
                    // Missing fields are dropped before joining. For example, interface "ether1",
                    // no profile and pool "p1" give "ether1 · " followed by the formatted pool
                    // string. If all three are null, the Text is empty.
                    val sub = listOfNotNull(
                        server.interfaceName,
                        server.profile,
                        server.addressPool?.let { stringResource(R.string.hs_servers_pool_short, it) }
                    ).joinToString(" · ")
                    Text(
                        text = sub,
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // A comment that is null, empty or only whitespace adds no line at all.
                    server.comment?.takeIf { it.isNotBlank() }?.let { c ->
                        Text(
                            text = c,
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // The edit action passes the whole server to the view model. It is disabled while
                // uiState reports busy, which also applies to the menu button.
                IconButton(
                    onClick = { viewModel.onServerAction(server) },
                    modifier = Modifier.size(36.dp),
                    enabled = !uiState.value.busy
                ) {
                    Icon(Icons.Default.Edit, contentDescription = null)
                }

                // The menu button only exists for servers that can be selected
                if (entryName != null) {
                    // Opening the menu only stores the key and server pair in menuState. The code
                    // that reads menuState decides what to show.
                    IconButton(
                        onClick = { menuState.value = entryName to server },
                        modifier = Modifier.size(36.dp),
                        enabled = !uiState.value.busy
                    ) {
                        Icon(
                            Icons.Default.MoreVert,
                            contentDescription = server.name,
                            tint = subtitleColor
                        )
                    }
                }
            }

            // The details line appears only while the shared detailsVisible flag is true. It sits
            // outside the header row, so it spans the card width.
            if (detailsVisible.value) {
                // Each limit or timeout is formatted only when it is present. With only
                // idleTimeout set, the line holds just that one formatted value, with no
                // separators.
                val details = listOfNotNull(
                    server.addressesPerMac?.let { stringResource(R.string.hs_servers_mac_limit_value, it) },
                    server.idleTimeout?.let { stringResource(R.string.hs_servers_idle_value, it) },
                    server.keepaliveTimeout?.let { stringResource(R.string.hs_servers_keepalive_value, it) },
                    server.loginTimeout?.let { stringResource(R.string.hs_servers_login_value, it) }
                ).joinToString(" · ")
                // The 48 dp start padding indents the details instead of lining them up with the
                // checkbox.
                Text(
                    text = details,
                    modifier = Modifier.padding(start = 48.dp, end = 10.dp, bottom = 9.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
