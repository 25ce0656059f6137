/*
 * Renders one DNS provider option as a row: a check or empty-radio icon showing selection, then a
 * column with the preset's name, an enabled badge when selected, its description and its server
 * list. The card is built from two constructor values and holds no Compose state, so showing a
 * changed selection takes a new instance with a different selected flag. It adds no click handling
 * or outer container of its own; the caller supplies both.
 */
package ui.dns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.DnsProviderPreset
import app.theme.AppShapes
import com.galnemex.mikrotik.R

class DnsPresetCard(
    val selected: Boolean,
    val preset: DnsProviderPreset
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(15.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the icon and its tint switch on selected: primary when chosen, onSurfaceVariant
            // otherwise.
            Icon(
                imageVector = if (selected) AppIcons.checkIcon() else AppIcons.radioUnselectedIcon(),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // weight(1f) gives the text column all the width left after the icon, so long
            // descriptions wrap instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(preset.nameRes),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    if (selected) {
                        // The badge background is primary at 12 percent alpha, a light tint behind
                        // primary-colored label text.
                        Surface(
                            shape = AppShapes.extraSmall,
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                            content = { Text(stringResource(R.string.dns_enabled), Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall) }
                        )
                    }
                }
                Text(
                    stringResource(preset.descriptionRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // joinToString separates entries with ", ", so two servers "a" and "b" become "a,
                // b"; an empty list yields an empty string.
                val s2 = preset.servers.joinToString()
                // Falls back to the "automatic" label when no servers are listed
                val s3 = if (s2.isBlank()) stringResource(R.string.dns_automatic_value) else s2
                // Forcing left-to-right direction keeps the server list in its written order under
                // right-to-left locales.
                Text(
                    text = s3,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium.copy(textDirection = TextDirection.Ltr)
                )
            }
        }
    }
}
