/*
 * Draws one switch row for a single auto-delete step, with a bold title and description on the
 * left and a Switch on the right. The switch state is read from the options field that matches the
 * given step. A flip is reported through onToggle together with that step, so the caller must
 * supply new options before the switch moves. The row holds no state of its own.
 */
package app.ui.cardmanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.network2.TaskCallback

@Composable
fun ColumnScope.AutoDeleteToggleItem(
    options: CardManagementAutoDeleteOptions,
    step: AutoDeleteStep,
    onToggle: (AutoDeleteStep, Boolean) -> Unit,
    title: String,
    description: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the remaining width, so long descriptions wrap instead of
        // pushing the switch out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Used as an expression, this when must be exhaustive over AutoDeleteStep, so a new step
        // fails to compile until it is mapped to its options field here.
        val checked = when (step) {
            AutoDeleteStep.STOP_HOTSPOT_SERVERS -> options.stopHotspotServers
            AutoDeleteStep.STOP_PPPOE_SERVERS -> options.stopPppoeServers
            AutoDeleteStep.DELETE_EXPIRED_USERS -> options.deleteExpiredUsers
            AutoDeleteStep.CLOSE_USER_MANAGER_SESSIONS -> options.closeUserManagerSessions
            AutoDeleteStep.REMOVE_USER_MANAGER_SESSIONS -> options.removeUserManagerSessions
            AutoDeleteStep.REMOVE_USER_MANAGER_LOGS -> options.removeUserManagerLogs
            AutoDeleteStep.REBUILD_DATABASE -> options.rebuildDatabase
            AutoDeleteStep.REBUILD_DATABASE_LOGS -> options.rebuildDatabaseLogs
            AutoDeleteStep.REENABLE_HOTSPOT_SERVERS -> options.reenableHotspotServers
            AutoDeleteStep.REENABLE_PPPOE_SERVERS -> options.reenablePppoeServers
            AutoDeleteStep.REBOOT_AFTER_COMPLETION -> options.rebootAfterCompletion
        }

        // The lambda is remembered on onToggle and step, so the Switch gets the same lambda across
        // recompositions unless one of them changes. The new checked value is passed through
        // unchanged.
        val switchAction = remember(onToggle, step) { { checked: Boolean -> onToggle(step, checked) } }
        Switch(checked = checked, onCheckedChange = switchAction)
    }
}
