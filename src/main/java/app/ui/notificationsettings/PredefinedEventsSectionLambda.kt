/*
 * Draws the predefined-events part of the notification settings screen: a header row, one
 * PredefinedEventRow per entry in state.events, then a progress banner while state.isSyncingRouter
 * is true. For each event, the key selects a localized label and an icon, and routerStates
 * supplies that event's router state. Each row also gets the section-wide enabled flag and two
 * remembered EventToggleHandler callbacks, built with mode 0 for the local toggle and mode 1 for
 * the router toggle. The class holds no Compose state of its own, and invoke must run inside
 * composition.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * The three fields are vals set once in the constructor, and invoke reads them on each
 * composition.
 */
internal class PredefinedEventsSectionLambda {
    private val viewModel: NotificationSettingsViewModel
    private val state: UiState
    private val enabled: Boolean

    constructor(
        state: UiState,
        enabled: Boolean,
        viewModel: NotificationSettingsViewModel
    ) {
        this.state = state
        this.enabled = enabled
        this.viewModel = viewModel
    }

    /**
     * Children are emitted straight into the caller's layout with no wrapping container, so the
     * caller's layout decides how the spacers, header, rows and banner stack.
     */
    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(8.dp))
        // Header row: event name column and the icons of the two toggle columns
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name column all leftover width, which pushes the icon pair to
            // the row's right edge.
            Text(
                text = stringResource(R.string.notif_settings_event_name),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall
            )
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Icon(AppIcons.NotificationsActive, contentDescription = null, modifier = Modifier.size(14.dp))
                Icon(AppIcons.CloudOff, contentDescription = null, modifier = Modifier.size(14.dp))
            }
        }
        Spacer(Modifier.height(4.dp))
        // With an empty events list, only the header and, if syncing, the banner are drawn.
        for (event in state.events) {
            // This is null when routerStates has no entry for the key, and the null is passed to
            // the row unchanged.
            val routerState = state.routerStates[event.key]
            // A known key maps to its string resource; for example, "vpn_change" shows
            // notif_event_vpn_change. An unrecognised key such as "foo" is shown as the raw text
            // "foo".
            val label = when (event.key) {
                "high_cpu" -> stringResource(R.string.notif_event_high_cpu)
                "new_dhcp_lease" -> stringResource(R.string.notif_event_new_dhcp)
                "pppoe_disconnect" -> stringResource(R.string.notif_event_pppoe_drop)
                "interface_down" -> stringResource(R.string.notif_event_interface_down)
                "wan_connectivity" -> stringResource(R.string.notif_event_wan_down)
                "high_memory" -> stringResource(R.string.notif_event_high_memory)
                "login_failure" -> stringResource(R.string.notif_event_login_failure)
                "firmware_update" -> stringResource(R.string.notif_event_firmware)
                "disk_space_low" -> stringResource(R.string.notif_event_disk_low)
                "vpn_change" -> stringResource(R.string.notif_event_vpn_change)
                else -> event.key
            }
            // Several keys share an icon, for example Settings for CPU, memory and disk. A new key
            // needs a case in both this when and the label when, or it shows its raw key with
            // GenericEvent.
            val icon = when (event.key) {
                "high_cpu" -> AppIcons.Settings
                "new_dhcp_lease" -> AppIcons.connectivityIcon
                "pppoe_disconnect" -> AppIcons.disconnect()
                "interface_down" -> AppIcons.disconnect()
                "wan_connectivity" -> AppIcons.connectivityIcon
                "high_memory" -> AppIcons.Settings
                "login_failure" -> AppIcons.loginFailureIcon
                "firmware_update" -> AppIcons.firmware()
                "disk_space_low" -> AppIcons.Settings
                "vpn_change" -> AppIcons.Vpn
                else -> AppIcons.GenericEvent
            }
            // remember keeps the same handler across recompositions and builds a new one only when
            // viewModel or event stops being equal to the remembered value, so the row gets a
            // stable callback.
            val onToggle = remember(viewModel, event) { EventToggleHandler(viewModel, event, 0) }
            val onRouterToggle = remember(viewModel, event) { EventToggleHandler(viewModel, event, 1) }
            // Arguments are positional, so their order must follow PredefinedEventRow's parameter
            // order: label, icon, both enabled flags, router state, section enabled, then the two
            // callbacks.
            PredefinedEventRow(
                label,
                icon,
                event.enabled,
                event.routerEnabled,
                routerState,
                enabled,
                onToggle,
                onRouterToggle
            )
        }
        // Banner shown while the router sync is in progress
        if (state.isSyncingRouter) {
            // The banner is placed after every event row, so it always appears at the bottom of
            // the section.
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 14dp spinner matches the header icon size and is indeterminate, since no
                // progress value is passed.
                CircularProgressIndicator(
                    modifier = Modifier.size(14.dp),
                    strokeWidth = 1.5.dp
                )
                Text(
                    text = stringResource(R.string.notif_settings_syncing_router),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
