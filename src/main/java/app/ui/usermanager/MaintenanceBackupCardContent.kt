/*
 * Lays out the body of a card for one maintenance backup file: its name, two side-by-side tiles
 * for type and size, a creation-time line, an optional progress bar and a row of restore, download
 * and cancel buttons. The caller owns all state. This composable only reads the backup's fields
 * and two flags, and it reports clicks through three callbacks. The busy flag disables every
 * button, and together with hasProgress it decides whether the progress bar appears.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.MaintenanceBackupFile
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import modifiers.clipRounded

@Composable
private fun ColumnScope.MaintenanceBackupCardContent(
    backup: MaintenanceBackupFile,
    hasProgress: Boolean,
    busy: Boolean,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        SharedUiComponents.ltrText(backup.fileName, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Each tile takes weight(1f) from the Row's scope, so the two split the row width
            // equally. Their values, like the creation time below, pass through dashIfBlank before
            // display.
            MaintenanceMetricCard(
                title = stringResource(R.string.um_maint_backup_type),
                value = backup.fileType.dashIfBlank(),
                modifier = Modifier.weight(1f)
            )
            MaintenanceMetricCard(
                title = stringResource(R.string.um_maint_database_size),
                value = backup.sizeLabel.dashIfBlank(),
                modifier = Modifier.weight(1f)
            )
        }
        MaintenanceInfoLine(title = stringResource(R.string.um_maint_file_created), value = backup.creationTime.dashIfBlank())
        // The bar appears only when both flags are true. If busy is set without hasProgress, the
        // buttons are disabled and no bar is shown. If hasProgress is set while idle, nothing
        // extra is shown.
        if (hasProgress && busy) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().clipRounded(6),
                color = MaterialTheme.colorScheme.primary
            )
        }
        // All three buttons share weight(1f) and are disabled while busy, so no second action can
        // start until the caller clears the flag.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilledTonalButton(onClick = primaryAction, enabled = !busy, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.um_maint_backup_restore)) }
            FilledTonalButton(onClick = secondaryAction, enabled = !busy, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.um_maint_backup_download)) }
            TextButton(onClick = dismissAction, enabled = !busy, modifier = Modifier.weight(1f)) { Text(stringResource(R.string.um_maint_backup_cancel)) }
        }
    }
}
