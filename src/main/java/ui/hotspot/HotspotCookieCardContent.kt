package ui.hotspot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.network2.HotspotCookie

/**
 * Renders one hotspot cookie row: user, then MAC, domain and expiry. Selection mode shows a
 * checkbox in place of the delete button, as the session rows do.
 */
@Composable
internal fun ColumnScope.HotspotCookieCardContent(
    selectable: Boolean,
    checked: Boolean,
    cookie: HotspotCookie,
    onCheckedChange: (HotspotCookie) -> Unit,
    onDelete: (HotspotCookie) -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (selectable) {
            // Cookies without an id cannot be selected.
            Checkbox(checked = checked, onCheckedChange = { onCheckedChange(cookie) }, enabled = cookie.id != null)
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = cookie.user ?: cookie.macAddress ?: "-",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = listOfNotNull(cookie.macAddress, cookie.domain, cookie.expiresIn).joinToString(" · "),
                style = MaterialTheme.typography.labelSmall,
                color = cs.onSurfaceVariant
            )
        }
        if (!selectable) {
            IconButton(
                modifier = Modifier.size(48.dp),
                onClick = { onDelete(cookie) },
                enabled = cookie.id != null,
                content = { Icon(AppIcons.delete(), null, modifier = Modifier.size(16.dp)) }
            )
        }
    }
}
