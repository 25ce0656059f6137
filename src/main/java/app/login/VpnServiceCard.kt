/*
 * Renders one VPN service as a card whose body switches between three layouts: a progress bar
 * while connecting, a session summary with a disconnect button while active, or, when expanded, an
 * entry picker followed by a connect button. Selection state belongs to the caller through the
 * selectedId and expanded MutableStates. The dropdown writes selectedId, and the action button
 * hands that value to onUse at click time. The header status line and the trailing chip are both
 * built from the connecting, active and internetAvailable flags, but they check them in different
 * orders. When none of the three body conditions holds, the card shows only its header.
 */
package app.login

import app.settings2.VpnEntry
import app.theme.LocalExtColors
import app.theme.Primary
import app.ui.common.AppCardHeader
import app.ui.common.AppCompactCard
import app.ui.common.AppStatusChip
import app.ui.common.rounded
import app.vpn.ActiveVpnSession
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * selectedEntry is taken as its own argument and is not looked up here from selectedId, so the
 * caller must keep the two in agreement. Passing a null onEdit hides the edit button, and session
 * may be null even while active is true.
 */
@Composable
internal fun VpnServiceCard(
    title: String,
    icon: ImageVector,
    containerColor: Color,
    statusLabel: String,
    internetAvailable: Boolean = true,
    connecting: Boolean = false,
    active: Boolean = false,
    session: ActiveVpnSession?,
    sessionText: String,
    entries: ArrayList<VpnEntry>,
    selectedEntry: VpnEntry?,
    selectedId: MutableState<String?>,
    expanded: MutableState<Boolean>,
    errorText: String? = null,
    actionText: String,
    description: String,
    onUse: (String?) -> Unit,
    onDisconnect: () -> Unit,
    onEdit: ((VpnEntry) -> Unit)? = null
) {
    // tone is only an alias for containerColor; the header uses it at 12% alpha as its background.
    val tone =containerColor

    Card {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The status line gives active priority. If active is false, connecting beats lost
            // internet, and the fallback is "ready". For example, active=true with connecting=true
            // shows statusLabel.
            val statusText =
                if (active) {
                    statusLabel
                } else {
                    when {
                        connecting -> stringResource(R.string.vpn_service_connecting)
                        !internetAvailable -> stringResource(R.string.vpn_service_no_internet)
                        else -> stringResource(R.string.login_vpn_ready)
                    }
                }

            // The chip checks connecting before active, so with connecting=true and active=true
            // the header reads statusLabel while the chip reads the connecting text.
            // internetAvailable only changes the chip when neither flag is set. The chosen string
            // then passes through localizedStatusText.
            AppCardHeader(
                title = title,
                subtitle = null,
                status = statusText,
                icon = icon,
                tint = containerColor,
                background = tone.copy(alpha = 0.12f),
                trailing = {
                    AppStatusChip(
                        text = localizedStatusText(
                            when {
                                connecting -> stringResource(R.string.vpn_service_connecting)
                                active -> stringResource(R.string.vpn_service_active)
                                internetAvailable -> stringResource(R.string.login_vpn_ready)
                                else -> stringResource(R.string.vpn_service_no_internet)
                            }
                        ),
                        color = containerColor
                    )
                }
            )

            // Branch order is connecting, then active, then expanded, so a connecting card never
            // shows the session or the picker. The progress indicator gets no progress value, so
            // it runs as the indeterminate Material3 variant.
            if (connecting) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rounded(999),
                    color = LocalExtColors.current.progress,
                    trackColor = LocalExtColors.current.progressTrack
                )
            } else if (active) {
                // The summary receives the possibly null session together with sessionText and the
                // entry list, which give it a fallback when there is no live session.
                AppCompactCard(
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                    outlined = false,
                    tonalElevation = true
                ) {
                    VpnSessionSummary(status = statusLabel, active = session, fallbackText = sessionText, entries = entries)
                }
                // Disconnect is an icon-only button drawn in the theme's error colour; it calls
                // onDisconnect directly, with no confirmation.
                OutlinedButton(
                    onClick = onDisconnect,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
                ) {
                    Icon(Icons.Default.PowerSettingsNew, contentDescription = null)
                }
            } else if (expanded.value) {
                // The expanded branch opens with the description, then the entry selector, then
                // the optional error and no-internet notices, and ends with the action button.
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )

                // A dropdown appears only with two or more entries. With zero or one entry, the
                // detail card appears only if selectedEntry is non-null. For example, one entry
                // with selectedEntry=null leaves this slot empty, but the action button is still
                // drawn.
                if (entries.size > 1) {
                    // Because this remember sits inside the conditional, the open or closed state
                    // of the menu is discarded whenever this branch leaves composition. That
                    // happens, for example, when entries shrink to one or the card becomes active.
                    val listExpanded = remember { mutableStateOf(false) }
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                        // The button shows selectedEntry's title, or an empty label when it is
                        // null. Modifier.weight(1f) works because the button content is RowScope,
                        // and it pushes the dropdown arrow to the end.
                        OutlinedButton(
                            onClick = { listExpanded.value = true },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            content = {
                                Icon(
                                    icon,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = containerColor
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    text = selectedEntry?.title.orEmpty(),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.bodyMedium,
                                    modifier = Modifier.weight(1f)
                                )
                                Icon(Icons.Default.ArrowDropDown, contentDescription = null, modifier = Modifier.size(20.dp))
                            }
                        )
                        // The menu is anchored inside the full-width Box, so it opens from the
                        // top-start of the selector button.
                        DropdownMenu(
                            expanded = listExpanded.value,
                            onDismissRequest = { listExpanded.value = false }
                        ) {
                            // The entries are re-sorted newest first by updated_at_epoch on every
                            // composition. sortedByDescending returns a new list and leaves
                            // entries itself unchanged. Picking an item closes the menu and writes
                            // only selectedId.
                            entries.sortedByDescending { it.updated_at_epoch }.forEach { entry ->
                                DropdownMenuItem(
                                    onClick = {
                                        listExpanded.value = false
                                        selectedId.value = entry.id
                                    },
                                    text = {
                                        val selected = entry.id == selectedId.value
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // The row whose id matches selectedId gets a
                                            // containerColor icon and primary-coloured text; every
                                            // other row uses muted surface colours.
                                            Icon(
                                                imageVector = icon,
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp),
                                                tint = if (selected) containerColor else MaterialTheme.colorScheme.onSurfaceVariant
                                            )
                                            Spacer(Modifier.width(8.dp))
                                            Text(
                                                text = entry.title,
                                                maxLines = 1,
                                                overflow = TextOverflow.Ellipsis,
                                                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // The single-entry view shows a tonal card with the entry's title, its host
                    // summary and an optional advanced line, with an edit button beside it.
                    selectedEntry?.let { entry ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AppCompactCard(
                                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
                                outlined = false,
                                tonalElevation = true,
                                modifier = Modifier.weight(1f)
                            ) {
                                // The title gets weight(1f) so a long name ellipsizes instead of
                                // pushing the icon out of the row.
                                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Icon(
                                        imageVector = icon,
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp),
                                        tint = Primary
                                    )
                                    Text(
                                        text = entry.title,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                                Spacer(Modifier.height(6.dp))
                                // ifBlank also catches whitespace-only values. A host of ""
                                // becomes "No host" and a port of " " becomes "--"; port is a
                                // String, not a number.
                                Text(
                                    text = stringResource(R.string.vpn_service_host_summary, entry.connection.host.ifBlank { "No host" }, entry.connection.port.ifBlank { "--" }),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    color = Primary,
                                    style = MaterialTheme.typography.labelSmall
                                )
                                // advancedConnectionSummary returns a nullable string built from
                                // the SSH host, port and user. A null result omits both the 2 dp
                                // spacer and the advanced line.
                                val advancedDetails = VpnConnectionSummary.advancedConnectionSummary(entry.connection.ssh_host, entry.connection.ssh_port, entry.connection.ssh_user)
                                advancedDetails?.let {
                                    Spacer(Modifier.height(2.dp))
                                    Text(
                                        text = stringResource(R.string.vpn_service_advanced_summary, it),
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        color = Primary,
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                            // The edit button is drawn only when onEdit is supplied. It receives
                            // the same entry that the card displays, which is selectedEntry, not a
                            // lookup by selectedId.
                            if (onEdit != null) {
                                IconButton(
                                    onClick = { onEdit(entry) },
                                    modifier = Modifier.size(48.dp)
                                ) {
                                    Icon(Icons.Default.Edit, contentDescription = null)
                                }
                            }
                        }
                    }
                }

                // errorText is shown only in this expanded branch, so it is not visible while
                // connecting or active.
                if (errorText != null) {
                    Text(
                        text = errorText,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // Besides the header status, a missing connection is repeated here as an
                // error-coloured notice directly above the button it disables.
                if (!internetAvailable) {
                    Text(
                        text = stringResource(R.string.vpn_service_no_internet),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // onUse receives selectedId's value at the moment of the click, which can be null
                // only if the enabled check is bypassed. The button is disabled when nothing is
                // selected or when there is no internet. For example, selectedId="a" with
                // internetAvailable=false is disabled.
                Button(
                    onClick = { onUse(selectedId.value) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = selectedId.value != null && !connecting && internetAvailable,
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Icon(icon, contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                    // The action label goes through localizedStatusText and is clipped to a single
                    // line.
                    Text(localizedStatusText(actionText), maxLines = 1)
                }
            }
        }
    }
}
