/*
 * Shows a VPN's label followed by optional profile and router lines. Each line is taken from the
 * live session when present and otherwise looked up in vpnOptions by selectedVpnId.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.settings2.VpnEntry
import app.theme.LocalExtColors
import app.vpn.ActiveVpnSession
import java.util.ArrayList

@Composable
fun ColumnScope.VpnServiceSummary(
    vpnLabel: String,
    vpnSession: ActiveVpnSession?,
    selectedVpnId: String?,
    vpnOptions: ArrayList<VpnEntry>
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        val textColor = LocalExtColors.current.accentPrimary30
        Text(
            text = vpnLabel,
            color = textColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )
        // Falls back to the option lookup whenever the session's profileLabel is null, not only
        // when there is no session. For example, no session, selectedVpnId "a" and an option with
        // id "a" and label "Office" shows "Office".
        val profileLabel = vpnSession?.profileLabel ?: selectedVpnId?.let { id ->
            vpnOptions.firstOrNull { option -> option.id == id }?.label
        }
        if (profileLabel != null && !profileLabel.isBlank()) {
            val subtextColor = LocalExtColors.current.accentPrimary30
            Text(
                text = profileLabel,
                color = subtextColor,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // Tried in order: the session's routerLabel, then the session's routerId, then the matched
        // option's routerLabel. A null or blank result omits the line.
        val routerName = vpnSession?.routerLabel
            ?: vpnSession?.routerId
            ?: selectedVpnId?.let { id ->
                vpnOptions.firstOrNull { option -> option.id == id }?.routerLabel
            }
        if (routerName != null && !routerName.isBlank()) {
            val locationColor = MaterialTheme.colorScheme.onSurfaceVariant
            Text(text = routerName, color = locationColor, style = MaterialTheme.typography.labelSmall)
        }
    }
}
