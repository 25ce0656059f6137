/*
 * Supplies the two primary backup actions as buttons inside a FlowRow, each weighted 1 so they
 * share a row's width. Each button routes its click through rememberDebouncedClick to a view model
 * picker.
 */
package app.backup.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import com.galnemex.mikrotik.R

@Composable
internal fun androidx.compose.foundation.layout.FlowRowScope.BackupFlowButtons(viewModel: AutoBackupViewModel) {
    Button(
        onClick = rememberDebouncedClick { viewModel.openCreatePicker() },
        modifier = Modifier.weight(1f),
        content = { Text(stringResource(R.string.backup_now)) }
    )
    
    // The outlined style sets restore apart from the filled create button beside it.
    OutlinedButton(
        onClick = rememberDebouncedClick { viewModel.openRestorePicker() },
        modifier = Modifier.weight(1f),
        content = { Text(stringResource(R.string.restore)) }
    )
}
