/*
 * Renders the body of the customer delete dialog: the customer name and a summary, and, for
 * auto-login devices, two linked checkboxes. One chooses whether to delete the router login and
 * the other whether to wipe all device data. The checkbox values live in MutableState objects
 * owned by the caller. Loading, deleting, cleanup-plan and error flags are read from
 * CustomerUiState. The only call back into the view model is the retry that reloads the delete
 * preview.
 */
package app.ui.customers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.CleanupTarget
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.db.CustomerProfile
import ui.accesspoints.ListUtils

@Composable
private fun CustomerDeleteContent(
    customer: CustomerProfile,
    deleteLoginChecked: MutableState<Boolean>,
    deleteAllDataChecked: MutableState<Boolean>,
    uiState: State<CustomerUiState>,
    onDelete: CustomerViewModel,
) {
    // Height is capped at 480dp and the column scrolls, so a long cleanup list or error message
    // scrolls inside that limit instead of growing the dialog.
    Column(
        modifier = Modifier
            .heightIn(max = 480.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = customer.name,
            fontWeight = FontWeight.Bold,
        )
        Text(stringResource(R.string.customer_delete_summary))
        // The login and data options apply only to auto-login devices; other customers see just
        // the name, the summary and any error.
        if (customer.isAutoLoginDevice) {
            Text(
                text = "${customer.deviceMac} • ${backendLabel(ListUtils.connectionOf(customer))}",
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unchecking login also clears all-data, which keeps the rule that wiping all data
                // implies deleting the login. Both boxes are locked while a delete is running.
                Checkbox(
                    checked = deleteLoginChecked.value,
                    onCheckedChange = {
                        deleteLoginChecked.value = it
                        if (!it) deleteAllDataChecked.value = false
                    },
                    enabled = !uiState.value.isDeleting,
                )
                Text(
                    text = stringResource(R.string.customer_delete_login),
                    modifier = Modifier.weight(1f),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Checking all-data forces login on too, while unchecking all-data leaves login as
                // it was.
                Checkbox(
                    checked = deleteAllDataChecked.value,
                    onCheckedChange = {
                        deleteAllDataChecked.value = it
                        if (it) deleteLoginChecked.value = true
                    },
                    enabled = !uiState.value.isDeleting,
                )
                Text(
                    text = stringResource(R.string.device_delete_all_data),
                    modifier = Modifier.weight(1f),
                )
            }
            // The warning follows the stronger choice: all-data wins over login, and with neither
            // checked the text says the login is kept.
            Text(
                text = stringResource(
                    if (deleteAllDataChecked.value) R.string.device_delete_all_warning
                    else if (deleteLoginChecked.value) R.string.customer_delete_login_warning
                    else R.string.customer_keep_login,
                ),
                style = MaterialTheme.typography.bodySmall,
            )
            // Counts appear only when all-data is checked and both the preview and the cleanup
            // plan have loaded, so nothing is listed before both loads finish.
            if (deleteAllDataChecked.value && uiState.value.isDeletePreviewLoaded && uiState.value.isCleanupPlanLoaded) {
                val cleanupSummary = uiState.value.cleanupPlan
                // Repeated targets are tallied. For example, targets [Sessions, Sessions, Arp]
                // give "2: " with the sessions label, then "1: " with the ARP label, in first-seen
                // order. A null plan counts as empty.
                val counts = (cleanupSummary?.targets ?: emptyList()).groupingBy { it }.eachCount()
                counts.forEach { (target, count) ->
                    val label = when (target) {
                        CleanupTarget.Sessions -> R.string.device_cleanup_sessions
                        CleanupTarget.Cookies -> R.string.device_cleanup_cookies
                        CleanupTarget.Bindings -> R.string.device_cleanup_bindings
                        CleanupTarget.Dhcp -> R.string.device_cleanup_dhcp
                        CleanupTarget.Hosts -> R.string.device_cleanup_hosts
                        CleanupTarget.Arp -> R.string.device_cleanup_arp
                    }
                    Text("$count: ${stringResource(label)}", style = MaterialTheme.typography.bodySmall)
                }
                // An empty or null plan shows the "none" message instead of an empty list.
                if (counts.isEmpty()) {
                    Text(stringResource(R.string.device_cleanup_none), style = MaterialTheme.typography.bodySmall)
                }
            }
            // The spinner shows only while a preview is loading and login deletion is chosen.
            if (deleteLoginChecked.value && uiState.value.isLoadingDeletePreview) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp))
            }
        }
        // Errors are shown for every customer, not only for auto-login devices.
        uiState.value.errorMessage?.let { error ->
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
            )
            // Retry is offered only when login deletion is chosen and the preview has not loaded.
            // It reloads the preview with the current all-data choice.
            if (deleteLoginChecked.value && !uiState.value.isDeletePreviewLoaded) {
                TextButton(
                    onClick = { onDelete.loadDeletePreview(customer, deleteAllDataChecked.value) },
                ) {
                    Text(stringResource(R.string.action_retry))
                }
            }
        }
    }
}
