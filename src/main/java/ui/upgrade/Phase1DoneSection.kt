/*
 * Shows the finished state of the first upgrade phase: a success check icon, a title and message,
 * then one row for each saved backup item. It reads only the passed UiState and keeps no state of
 * its own. Each row appears only when its path or name in the state is non-blank. The rows come in
 * a fixed order: folder, system backup, user-manager backup, config backup.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.theme.LocalExtColors


import com.galnemex.mikrotik.R

@Composable
fun Phase1DoneSection(state: UiState) {
    Column(
        modifier            = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The extended theme colors come from the composition local, and the success color tints
        // the check icon.
        val c = LocalExtColors.current
        // The description is null, so screen readers skip the icon and rely on the title text
        // below.
        Icon(
            imageVector        = AppIcons.checkIcon(),
            contentDescription = null,
            modifier           = Modifier.size(64.dp),
            tint               = c.success
        )
        Text(
            text  = stringResource(R.string.upgrade_phase1_done_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Text(
            text      = stringResource(R.string.upgrade_phase1_done_msg),
            style     = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        HorizontalDivider()
        // Backup files list
        if (!state.backupFolderDisplayName.isBlank()) {
            savedFileRow(AppIcons.folder(),   stringResource(R.string.upgrade_folder_label), state.backupFolderDisplayName)
        }
        if (!state.backupPath.isBlank()) {
            savedFileRow(AppIcons.backupIcon(),  stringResource(R.string.upgrade_system_backup), state.backupPath)
        }
        if (!state.umBackupPath.isBlank()) {
            savedFileRow(AppIcons.fileIcon(),    stringResource(R.string.upgrade_um_backup),     state.umBackupPath)
        }
        if (!state.configBackupPath.isBlank()) {
            savedFileRow(AppIcons.config(),   stringResource(R.string.upgrade_config_backup),  state.configBackupPath)
        }
    }
}
