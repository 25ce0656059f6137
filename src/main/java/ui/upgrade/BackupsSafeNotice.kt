/*
 * Renders one horizontal notice: a 24dp shield icon tinted with the theme's accentPrimary30
 * extension color, then a semibold bodyMedium label from the upgrade_backups_safe string resource,
 * vertically centered with 12dp between them.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import app.icons.AppIcons

@Composable
internal fun BackupsSafeNotice() {
    Row(
        modifier = androidx.compose.ui.Modifier.padding(16.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text beside it.
        Icon(
            AppIcons.shield(),
            contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = LocalExtColors.current.accentPrimary30,
        )
        Text(
            stringResource(R.string.upgrade_backups_safe),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
