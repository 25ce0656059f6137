/*
 * Lays out a rogue DHCP result: a row with a colored icon tile beside a bold label and a muted
 * value line, then, when any server was detected, a tinted box describing one of them. The label
 * and value are string resource IDs resolved here. The warning and critical flags only choose the
 * icon, and the container and accent colors come from the caller.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.router.RogueDhcpReport
import app.theme.AppShapes

@Composable
private fun ColumnScope.RogueDhcpSimpleResultCard(
    result: RogueDhcpReport,
    containerColor: Color,
    accentColor: Color,
    isWarning: Boolean,
    isCritical: Boolean,
    labelRes: Int,
    valueRes: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Inside the tile, the icon helper's result is cast to a composable lambda and called at
        // once; if it is not one, the cast throws ClassCastException.
        Surface(
            shape = AppShapes.medium,
            color = containerColor,
        ) {
            // A check when neither flag is set; otherwise the critical flag draws the error icon
            // and the warning flag alone the warning icon.
            (RogueDhcpIconContent(
                accentColor.value.toLong(),
                !isWarning && !isCritical,
                !isCritical,
            ) as @Composable () -> Unit)()
        }
        // The text column takes all the width left after the icon tile.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(labelRes),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(valueRes),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    // Only the first detected server is shown; with an empty list neither the 12dp spacer nor the
    // box appears.
    result.detectedServers.firstOrNull()?.let { server ->
        Spacer(Modifier.height(12.dp))
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
            shape = AppShapes.medium,
        ) {
            (RogueDhcpSourceText(server) as @Composable () -> Unit)()
        }
    }
}
