/*
 * Lays out the body of a saved router list item as a vertical column. From top to bottom it has a
 * hairline divider, an optional row for the linked VPN entry, status items, an optional remote
 * WinBox status block, and a right-aligned action row. Content is driven entirely by the
 * constructor values. User actions leave only through the onToggle, onConnect and onDelete
 * callbacks, so the caller owns every state change. syncState.cloudEnabled decides whether the
 * WinBox block appears. loginState gates both action buttons.
 */
package app.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.settings2.SavedRouter
import app.settings2.VpnEntry
import app.icons.AppIcons
import app.components.ActionIconButton

/**
 * routerItem may be null, and then the VPN row is left out entirely. enabled controls both the
 * icon tint and the read-only switch in that row.
 */
class RouterListItemContent(
    val routerItem: VpnEntry?,
    val syncState: SavedRouter,
    val winboxInfo: AccessPointItem?,
    val syncingColor: Color,
    val onToggle: (Boolean) -> Unit,
    val enabled: Boolean,
    val onConnect: (() -> Unit)?,
    val loginState: UiState,
    val onDelete: () -> Unit,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider is a full-width 0.5dp strip in outlineVariant at half opacity. It sits
            // at the top of the column, before any content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)),
            )

            // This row is built only when a VPN entry exists. weight(1f) gives the label all space
            // left after the 16dp icon and the switch, so a long label ellipsizes on one line
            // instead of pushing them out.
            routerItem?.let { item ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon uses the primary tint when enabled is true and onSurfaceVariant
                    // otherwise, so it matches the switch state beside it.
                    Icon(
                        imageVector = AppIcons.cloudDownload,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = item.label,
                        modifier = Modifier.weight(1.0f),
                        color = MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Display-only switch: it reflects the state but cannot be toggled here
                    Switch(checked = enabled, onCheckedChange = {}, enabled = false)
                }
            }
            // Status items wrap onto further lines when they do not fit the width, with 4dp gaps
            // between items and between lines.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                RouterStatusRow(syncState, winboxInfo)
            }
            // When cloudEnabled is false this block is skipped, and onToggle is never passed
            // anywhere from this item.
            if (syncState.cloudEnabled) {
                // winboxInfo?.label yields null when no access point info is present, so the
                // status block receives a missing label in that case.
                RemoteWinboxStatus(
                    stringResource(R.string.login_remote_winbox_title),
                    winboxInfo?.label,
                    stringResource(R.string.login_remote_winbox_syncing),
                    syncingColor,
                    onToggle,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The local copy lets the null check narrow the type for the call below. With no
                // onConnect, only the delete button is shown.
                val oc: (() -> Unit)? = onConnect
                if (oc != null) {
                    // Both action buttons use the same rule: they are disabled while
                    // loginState.enabledOrLoading is true, and enabled otherwise.
                    ActionIconButton(
                        AppIcons.Link(),
                        oc,
                        contentDescription = stringResource(R.string.login_5),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        enabled = !loginState.enabledOrLoading,
                    )
                }
                // The delete button is always present, unlike the connect button. It is tinted
                // with the theme's error colour.
                ActionIconButton(
                    AppIcons.Delete(),
                    onDelete,
                    contentDescription = stringResource(R.string.saved_router_delete),
                    tint = MaterialTheme.colorScheme.error,
                    enabled = !loginState.enabledOrLoading,
                )
            }
        }
    }
}
