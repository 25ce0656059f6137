/*
 * Builds the upgrade-completed section: a 64dp success-tinted check icon, a bold title and a
 * centered message, then a divider and one savedFileRow per non-blank file path held in UiState,
 * and finally two full-width buttons. The filled button calls proceedToReboot and the outlined one
 * calls skipReboot on UpgradeViewModel, each passing its lambda through
 * SharedUiComponents.rememberDebouncedClick first. All children share the column's 12dp spacing
 * and horizontal centering.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import app.icons.AppIcons

/**
 * Reads only backupPath, umBackupPath and firmwarePath from state; the view model serves just as
 * the target of the two button callbacks.
 */
@Composable
internal fun ColumnScope.ReadyToRebootSection(actions: UpgradeViewModel, state: UiState) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            AppIcons.checkIcon(),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = LocalExtColors.current.success,
        )

        Text(
            stringResource(R.string.upgrade_completed_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )

        Text(
            stringResource(R.string.upgrade_completed_message),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )

        HorizontalDivider()

        // Show saved file paths
        if (state.backupPath.isNotBlank()) {
            savedFileRow(
                AppIcons.fileIcon(),
                stringResource(R.string.upgrade_system_backup),
                state.backupPath
            )
        }
        if (state.umBackupPath.isNotBlank()) {
            savedFileRow(
                AppIcons.fileIcon(),
                stringResource(R.string.upgrade_um_backup),
                state.umBackupPath
            )
        }
        if (state.firmwarePath.isNotBlank()) {
            // The firmware row reuses the upgrade_step_upload_fw string as its label rather than a
            // dedicated one.
            savedFileRow(
                AppIcons.fileIcon(),
                stringResource(R.string.upgrade_step_upload_fw),
                state.firmwarePath
            )
        }

        Spacer(Modifier.height(8.dp))

        // The proceed button uses the theme's error color as its container and gets its icon and
        // label from ProceedButtonLabel, which relies on this button's RowScope content slot.
        Button(
            onClick = SharedUiComponents.rememberDebouncedClick { actions.proceedToReboot() },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
            ),
        ) { ProceedButtonLabel() }

        // Unlike the 52dp proceed button above, this outlined button sets no height and keeps the
        // default button height.
        OutlinedButton(
            onClick = SharedUiComponents.rememberDebouncedClick { actions.skipReboot() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(14.dp),
        ) { Text(stringResource(R.string.upgrade_skip_reboot)) }
    }
}
