/*
 * Shows a template picker inside a full-width rounded card, and on request an informational
 * dialog. The menu-open and dialog flags are remembered here and passed to
 * TemplatePickerCardContent, which can change them. This composable only reads showDialog to
 * decide whether the dialog appears.
 */
package app.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

object SingleCardTemplatePicker {
    @Composable
    fun Content(
        selected: InterfaceInfo,
        templates: List<InterfaceInfo>,
        selectedId: String?,
        enabled: Boolean,
        onSelect: (InterfaceInfo) -> Unit
    ) {
        // Both flags survive recomposition but not leaving the composition, so the menu and dialog
        // start closed whenever the picker re-enters.
        val menuOpen = remember { mutableStateOf(false) }
        val showDialog = remember { mutableStateOf(false) }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
        ) {
            // A chosen template reaches the caller only through onSelect; no selection is kept
            // locally.
            TemplatePickerCardContent(
                enabled = enabled,
                menuOpen = menuOpen,
                picker = selected,
                onSelect = onSelect,
                templates = templates,
                selectedId = selectedId,
                showDialog = showDialog
            )
        }

        if (showDialog.value) {
            // Both dismissing and pressing OK just clear the flag; the dialog has no other action.
            AlertDialog(
                onDismissRequest = { showDialog.value = false },
                confirmButton = { TextButton(onClick = { showDialog.value = false }) { Text(stringResource(R.string.ok)) } },
                title = { Text(stringResource(R.string.sc_title)) },
                text = { Text(stringResource(R.string.sc_desc)) }
            )
        }
    }
}
