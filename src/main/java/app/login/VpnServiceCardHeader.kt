/*
 * Draws the header row of a VPN service card. It shows exactly one of three leading elements: a
 * spinner while connecting, a connected pill once connected, or a tonal button that opens the VPN
 * choice. isConnecting is checked first, so it wins when both flags are true. A trailing icon
 * button toggles the shared expanded state and appears only in the idle case.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.ActionCallbacks
import app.dashboard.LabelTextContent
import app.icons.AppIcons
import app.settings2.VpnEntry
import app.navigation.StateToggleLambda
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

@Composable
fun RowScope.VpnServiceCardHeader(
    isConnecting: Boolean,
    progressColor: Color,
    isConnected: Boolean,
    vpnOptions: ArrayList<VpnEntry>,
    enabled: Boolean,
    onSelectVpn: (String) -> Unit,
    expanded: MutableState<Boolean>,
    selectedVpn: String?,
    selectedLabel: String?
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when {
            isConnecting -> {
                val size = Modifier.size(22.dp)
                CircularProgressIndicator(size, progressColor, 2.dp)
            }

            isConnected -> {
                val tagName = stringResource(R.string.login_vpn_connected_short)
                val connectedColor = LocalExtColors.current.accentContainer
                val textColor = LocalExtColors.current.accent
                val tagIcon = AppIcons.checkIcon()
                app.ui.common.AppStatusPill(
                    text = tagName,
                    containerColor = connectedColor,
                    contentColor = textColor,
                    leadingIcon = tagIcon
                )
            }

            else -> {
                // Keyed on every captured argument, so the click handler is rebuilt whenever the
                // list, the flag, the callback or the expanded state changes.
                val onClick = remember(vpnOptions, enabled, onSelectVpn, expanded) {
                    ActionCallbacks(vpnOptions, enabled, onSelectVpn, expanded)
                }
                // The button is disabled when vpnOptions is empty, even if enabled is true.
                FilledTonalButton(
                    onClick = onClick,
                    enabled = enabled && vpnOptions.isNotEmpty(),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(10.dp, 7.dp),
                    content = { LabelTextContent(selectedLabel, 3) }
                )
            }
        }

        // A whitespace-only selectedVpn counts as no selection here.
        val hasNoOptions =
            vpnOptions.isEmpty() && (selectedVpn == null || selectedVpn.isBlank())
        // The toggle is hidden only when enabled is true and there is nothing to show. Empty
        // options with a null or blank selection and enabled true hide it, but the same case with
        // enabled false still shows it.
        val hideToggle = hasNoOptions && enabled
        if (!isConnected && !isConnecting && !hideToggle) {
            // Remembered per expanded instance, so the toggle lambda is not recreated on each
            // recomposition.
            val onClick = remember(expanded) { StateToggleLambda(expanded, 23) }
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(48.dp),
                content = { VisibilityToggleIcon(expanded) }
            )
        }
    }
}
