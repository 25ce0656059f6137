/*
 * Lays out the name dialog's actions in a row: a confirm button that appears only for a non-blank
 * name, followed by a cancel button that is always shown.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Row
import com.galnemex.mikrotik.R
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

/** Bestaetigen- und Abbrechen-Button im Namens-Dialog. */
@Composable
internal fun DeviceNameDialogButtons(
    name: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // isBlank treats empty and whitespace-only names alike, so a name such as "  " hides
        // confirm and onConfirm cannot fire.
        if (!name.isBlank()) {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.dialog_confirm))
            }
        }
        TextButton(onClick = onDismiss) {
            Text(stringResource(R.string.dialog_cancel))
        }
    }
}
