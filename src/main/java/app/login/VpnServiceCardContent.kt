/*
 * Renders the text part of a VPN card as a column aligned to top and start: the entry's label in
 * body style above a smaller secondary line in the onSurfaceVariant colour.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.settings2.VpnEntry

/**
 * Holds a single VpnEntry and reads its label, routerLabel and serverAddress on each composition
 * of invoke.
 */
class VpnServiceCardContent(
    private val vpn: VpnEntry,
)
{
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = vpn.label,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Falls back to the server address when no router label is set
            Text(
                text = vpn.routerLabel ?: vpn.serverAddress,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
