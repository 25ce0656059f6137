/*
 * Shows the management dialog for one access point, plus two confirmation dialogs whose visibility
 * is held in local Compose state. The main AlertDialog hands its buttons, title and body to helper
 * composables and passes them the mutable state holders, so the body can open a confirmation by
 * writing to pendingRepair or phoneWebConfirmVisible. Each confirmation dialog is composed only
 * while its holder is set, and it clears that holder on dismissal. The confirm buttons receive
 * onRepair or onEnablePhoneWeb. AssistStatusLine renders one status message with a colored icon
 * and a detail text that the user can expand.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
fun ApManagementDialog(
    state: ManagementState,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onRepair: (Boolean) -> Unit,
    onUndo: (Boolean) -> Unit,
    onEnablePhoneWeb: () -> Unit,
    onDisablePhoneWeb: () -> Unit,
    onUseAlternate: (String) -> Unit,
    onOpen: (String, String) -> Unit
) {
    val device = state.device
    // All dialog-local state is reset when another access point is shown
    val pendingRepair = remember(device.mergeKey) { mutableStateOf<Boolean?>(null) }
    val undoConfirmVisible = remember(device.mergeKey) { mutableStateOf(false) }
    val detailsExpanded = remember(device.mergeKey) { mutableStateOf(false) }
    val phoneWebConfirmVisible = remember(device.mergeKey) { mutableStateOf(false) }
    // This one is keyed on the IP address rather than mergeKey. Typed alternate address text is
    // therefore cleared whenever the device's IP changes, even while the same access point stays
    // shown.
    val alternateIp = remember(device.ipAddress) { mutableStateOf("") }
    val report = state.report
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { ApDialogActions(report, onUseAlternate, onOpen, state) },
        dismissButton = { CloseButton(onClose) },
        title = { ApDialogTitle(state) },
        text = {
            ApManagementContent(
                state,
                report,
                onRetry,
                detailsExpanded,
                pendingRepair,
                phoneWebConfirmVisible,
                onDisablePhoneWeb,
                undoConfirmVisible,
                onUndo,
                alternateIp,
                onUseAlternate
            )
        }
    )
    // The value is copied into a local so that the null check smart-casts it to Boolean for the
    // child composables.
    val requestedRepair = pendingRepair.value
    if (requestedRepair != null) {
        // This dialog is emitted after the main dialog and sits over it. Dismissing it only clears
        // pendingRepair and leaves the management dialog open.
        AlertDialog(
            onDismissRequest = { pendingRepair.value = null },
            confirmButton = { RepairConfirmButton(pendingRepair, onRepair, requestedRepair) },
            dismissButton = { CancelRepairButton(pendingRepair) },
            title = { RepairDialogTitle(requestedRepair) },
            text = { RepairDialogText(requestedRepair, state, report) }
        )
    }
    // The phone web confirmation follows the same pattern: it is shown while the flag is true and
    // closed by resetting the flag to false.
    if (phoneWebConfirmVisible.value) {
        AlertDialog(
            onDismissRequest = { phoneWebConfirmVisible.value = false },
            confirmButton = { PhoneWebConfirmButton(phoneWebConfirmVisible, onEnablePhoneWeb) },
            dismissButton = { CancelPhoneWebButton(phoneWebConfirmVisible) },
            title = { PhoneWebDialogTitle() },
            text = { PhoneWebDialogText(report) }
        )
    }
}

@Composable
fun AssistStatusLine(
    message: String,
    icon: Int,
    detail: String
) {
    // The state is keyed on message and detail, so a new status text collapses the detail again.
    var expanded by remember(message, detail) { mutableStateOf(false) }
    // -1 marks a warning, 1 a success, anything else is neutral
    val color = when (icon) {
        -1 -> Color(0xFFB7791F)
        1 -> Color(0xFF168257)
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon uses the same -1/1/other mapping as the tint, so the shape and the color
            // always match.
            val vector = when (icon) {
                -1 -> AppIcons.warningIcon()
                1 -> AppIcons.successIcon()
                else -> AppIcons.infoIcon()
            }
            Icon(vector, contentDescription = null, modifier = Modifier.size(19.dp), tint = color)
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the message the width left after the icon, spacer and toggle
            // button, which keeps the button at the end of the row.
            Text(
                message,
                modifier = Modifier.weight(1f),
                color = color,
                style = MaterialTheme.typography.bodyMedium
            )
            IconButton(onClick = { expanded = !expanded }, modifier = Modifier.size(32.dp)) {
                DetailsToggleIcon()
            }
        }
        // The detail text is only composed while expanded is true, so a collapsed line takes no
        // space for it.
        if (expanded) {
            Text(
                detail,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
