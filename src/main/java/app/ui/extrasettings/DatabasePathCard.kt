/*
 * Shows a database-location card in one of three states: a loading spinner, four info rows with
 * actions when a maintenance summary is present, or a no-data message otherwise. The caller
 * supplies all state through the constructor, and invoke draws from it. The move button only sets
 * the shared showMoveDialog flag to true, so whatever reads that flag decides what appears next.
 * The open button calls onOpenClick through rememberDebouncedClick. While a move is in progress, a
 * spinner and caption replace both buttons.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network2.MaintenanceSummary
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import com.galnemex.mikrotik.R

/**
 * The flags and summary are plain vals rather than Compose state, so the card shows new values
 * only when the caller builds a fresh instance with them.
 */
private class DatabasePathCard(
    private val isLoading: Boolean,
    private val dbInfo: MaintenanceSummary?,
    private val isMovingDb: Boolean,
    private val onOpenClick: () -> Unit,
    private val showMoveDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // isLoading is checked first, so the spinner wins even when an earlier dbInfo is still
        // present.
        when {
            isLoading -> {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
                }
            }
            dbInfo != null -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each missing summary field shows an em dash instead of hiding its row, so
                    // all four rows always appear in the same order.
                    InfoRow("📂", stringResource(R.string.extra_db_path_label),
                        dbInfo.databasePath ?: "—")
                    InfoRow("📊", stringResource(R.string.extra_db_size_label),
                        dbInfo.databaseSize ?: "—")
                    InfoRow("💿", stringResource(R.string.extra_db_free_label),
                        dbInfo.flashFree ?: "—")
                    InfoRow("🔄", stringResource(R.string.extra_db_in_use_label),
                        dbInfo.databaseInUse ?: "—")
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // While isMovingDb is true, neither button is composed, so the user cannot
                    // start a second move or use the open button until the flag clears.
                    if (isMovingDb) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp
                        )
                        Text(
                            text = stringResource(R.string.extra_db_moving),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        OutlinedButton(
                            onClick = { showMoveDialog.value = true },
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(16.dp))
                            Spacer(Modifier.width(4.dp))
                            Text(stringResource(R.string.extra_db_move), fontSize = 13.sp)
                        }
                        IconButton(
                            onClick = rememberDebouncedClick(onClick = { onOpenClick() })
                        ) {
                            Icon(Icons.Default.OpenInNew, contentDescription = stringResource(R.string.extra_db_open_winbox))
                        }
                    }
                }
            }
            else -> {
                // Reached only when isLoading is false and dbInfo is null.
                Text(
                    text = stringResource(R.string.extra_db_no_data),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
