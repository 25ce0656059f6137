/*
 * Draws a full-width confirm button stacked above a full-width cancel button, or nothing at all
 * when showButtons is false. Each button only forwards its click to the caller's callback, so all
 * handling of the choice stays with the caller.
 */
package ui.cardgenerator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

@Composable
private fun DuplicateNameConflictButtons(
    showButtons: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Returning early emits no layout at all, so the parent leaves no space for the hidden
    // buttons.
    if (!showButtons) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextButton(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                stringResource(R.string.advanced_template_editor_7),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        TextButton(
            onClick = onCancel,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                stringResource(android.R.string.cancel),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
