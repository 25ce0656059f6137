/*
 * Renders the editable interface, NAT target, connection-state, passthrough and logging fields of
 * a firewall rule form as a Compose column. Each control reads its value from the current RuleForm
 * snapshot. Each change goes through a FieldUpdater built from onFieldChange, that snapshot and a
 * numeric code. Which controls appear depends on the rule's type, on whether its action is listed
 * in hiddenFields, and on whether logging is on.
 */
package firewall

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galnemex.mikrotik.R

/**
 * Holds one form snapshot plus the callbacks and option lists it needs. The caller builds a new
 * instance with the updated form whenever a field changes, so the fields here are read-only.
 */
class RuleEditorContent(
    val ruleState: RuleForm,
    val onFieldChange: (RuleForm) -> Unit,
    val hiddenFields: Set<String>,
    val connectionStates: List<String>,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            OutlinedTextField(
                value = ruleState.inInterface,
                onValueChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 18) },
                label = { Text("واجهة الدخول / In Interface") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            OutlinedTextField(
                value = ruleState.outInterface,
                onValueChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 19) },
                label = { Text("واجهة الخروج / Out Interface") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            // Destination address and port fields exist only for NAT rules; filter and mangle
            // rules never show them.
            if (ruleState.ruleType == FirewallTab.NAT) {
                // Any action listed in hiddenFields hides both NAT target fields together. Values
                // already stored in toAddresses and toPorts stay in the form.
                if (ruleState.action !in hiddenFields) {
                    OutlinedTextField(
                        value = ruleState.toAddresses,
                        onValueChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 20) },
                        label = { Text("إلى عنوان IP / To Address") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        value = ruleState.toPorts,
                        onValueChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 21) },
                        label = { Text("إلى منفذ / To Port") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                }
            }
            // Only filter rules get the connection-state picker. Its choices come from
            // connectionStates, and the current selection comes from the form.
            if (ruleState.ruleType == FirewallTab.FILTER) {
                FirewallMultiSelectField(
                    stringResource(R.string.firewall_connection_state),
                    ruleState.connectionState,
                    connectionStates,
                    remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 22) },
                )
            }
            // Mangle rules show the passthrough switch in place of logging. Every other rule type,
            // including NAT, shows the log switch instead.
            if (ruleState.ruleType == FirewallTab.MANGLE) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(stringResource(R.string.firewall_passthrough), modifier = Modifier.weight(1f))
                    Switch(
                        checked = ruleState.passthrough,
                        onCheckedChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 23) },
                    )
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text("تسجيل القاعدة في السجل", modifier = Modifier.weight(1f))
                    Switch(
                        checked = ruleState.log,
                        onCheckedChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 24) },
                    )
                }
                // The prefix field is shown only while logging is on. Turning logging off hides
                // the field but does not clear logPrefix here.
                if (ruleState.log) {
                    OutlinedTextField(
                        value = ruleState.logPrefix,
                        onValueChange = remember(onFieldChange, ruleState) { FieldUpdater(onFieldChange, ruleState, 25) },
                        label = { Text("بادئة السجل / Log Prefix") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                    )
                }
            }
        }
    }
}
