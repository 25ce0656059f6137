/*
 * Draws a full-width header row for the DNS screen: a 34 dp icon in the theme's primary color
 * beside a left-aligned column holding a bold title and a muted body text, both read from string
 * resources. It takes no parameters and keeps no state, so each call renders the same content
 * under the current theme and locale.
 */
package ui.dns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

object DnsHeroHeader {
    @Composable
    fun Content() {
        // The 16 dp padding on every side frames the header, and the 14 dp spacing separates the
        // icon from the text; vertical centering keeps the icon level with the column when the
        // body wraps onto several lines.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with a null contentDescription, so accessibility services
            // read only the title and body.
            Icon(
                imageVector = AppIcons.dnsIcon(),
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.dns_hero_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // onSurfaceVariant and the smaller body style keep this text visually secondary to
                // the bold title above it.
                Text(
                    stringResource(R.string.dns_hero_body),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
