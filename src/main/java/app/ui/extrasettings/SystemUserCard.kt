/*
 * Shows one system user as a single row. A weighted text column holds the name, a disabled dot,
 * and optional group and last-login lines. Edit and delete icon buttons follow the column. The
 * card keeps no state, and both buttons hand the same SystemUser back to the caller, which decides
 * what editing or deleting does.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.network2.SystemUser
import app.icons.AppIcons

@Composable
internal fun ColumnScope.SystemUserCard(
    systemUser: SystemUser,
    onEdit: (SystemUser) -> Unit,
    onDelete: (SystemUser) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width left after the two fixed 32dp buttons, so the
        // buttons stay at the right edge even with long names or group values.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The disabled dot sits 6dp after the name inside this inner row, not at the far end
            // of the card as in CustomerCard.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = systemUser.name,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold
                )
                if (systemUser.disabled) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.error)
                    )
                }
            }
            // The group line is hidden only when group is null; an empty group still shows its
            // label followed by a colon.
            systemUser.group?.let {
                Text(
                    text = "${stringResource(R.string.extra_sysuser_group)}: $it",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Last login is hidden when it is null or blank, so an empty value such as "" shows no
            // line at all.
            systemUser.lastLoggedIn?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = "${stringResource(R.string.extra_sysuser_last_login)}: $it",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // Both buttons use 32dp touch targets around 18dp icons; neither icon has a content
        // description, so the two differ only by their glyphs.
        IconButton(
            onClick = { onEdit(systemUser) },
            modifier = Modifier.size(32.dp)
        ) {
            Icon(AppIcons.editIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        }
        // The click calls onDelete at once with this user; any confirmation step has to come from
        // the handler that receives it.
        IconButton(
            onClick = { onDelete(systemUser) },
            modifier = Modifier.size(32.dp)
        ) {
            Icon(AppIcons.deleteIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        }
    }
}
