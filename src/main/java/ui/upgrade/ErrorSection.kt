/*
 * Draws a centred error card: a stop icon, a bold title and the error text, then two equal-width
 * buttons that only forward taps to onDismiss and onRetry. It keeps no state of its own and reads
 * everything from its parameters. When upgradeState reports that backups were already downloaded,
 * it adds a divider, a note that partial backups were saved and, if known, the folder path, so the
 * user knows what survived the failure.
 */
package ui.upgrade

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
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
import com.galnemex.mikrotik.R
import app.ui.common.SharedUiComponents.friendlyError
import app.icons.AppIcons

/**
 * Renders the error message with partial-backup info
 * and dismiss / retry action buttons.
 */
@Composable
fun ErrorSection(
    errorMessage: String,
    upgradeState: UiState,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Twenty dp of padding and 12 dp gaps apply to every child, including the optional backup
    // block and the button row.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The extended theme colours are read once here and used only by the two backup lines,
        // which use accentPrimary30 rather than an error colour.
        val c = LocalExtColors.current
        Icon(
            imageVector = AppIcons.Stopped,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        Text(
            text = stringResource(R.string.upgrade_error_title),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        // The raw message is not shown directly; it goes through friendlyError first and is
        // centred because it may wrap over several lines.
        Text(
            text = friendlyError(errorMessage),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The divider, note and path appear only when backupsDownloaded is true; otherwise the
        // card goes straight from the message to the buttons.
        if (upgradeState.backupsDownloaded) {
            HorizontalDivider(color = MaterialTheme.colorScheme.errorContainer)
            Text(
                text = stringResource(R.string.upgrade_partial_backups_saved),
                color = c.accentPrimary30,
                style = MaterialTheme.typography.bodySmall,
            )
            // A blank path, meaning empty or only whitespace, hides the folder line, while the
            // saved-backups note above still shows.
            if (!upgradeState.backupPath.isBlank()) {
                Text(
                    text = "📁 ${upgradeState.backupPath}",
                    color = c.accentPrimary30,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight 1f, so each gets half of the width left after the 12 dp
            // gap.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp),
            ) { Text(stringResource(R.string.upgrade_dismiss_error)) }
            // Retry is the filled button and dismiss the outlined one, which makes retry the more
            // prominent action.
            Button(
                onClick = onRetry,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp),
            ) { Text(stringResource(R.string.upgrade_retry)) }
        }
    }
}
