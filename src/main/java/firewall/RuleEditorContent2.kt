/*
 * Renders a scrollable editor for one firewall rule. Every edit builds a new RuleForm through copy
 * and passes it to onUpdate, so the caller holds the state and recomposes with the new rule. Some
 * fields appear only for certain rules: a jump target for the jump action, one value field picked
 * by action for MANGLE rules, and NAT target fields for NAT rules whose action is in natChains.
 * The caller-owned expanded flag toggles an extra options section built by RuleEditorContent from
 * the same rule and onUpdate.
 */
package firewall

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * The rule is never changed in place here. Each input callback copies it with one field replaced
 * and hands the result to onUpdate, so the value shown stays the caller's until it recomposes.
 */
@Composable
fun RuleEditorContent2(
    rule: RuleForm,
    chains: List<String>,
    onUpdate: (RuleForm) -> Unit,
    actions: List<String>,
    interfaces: List<String>,
    natChains: Set<String>,
    errorMessage: String?,
    expanded: MutableState<Boolean>,
    ruleOptions: List<String>,
) {
    // rememberScrollState keeps the scroll position across recompositions, so typing in a field
    // does not jump the form back to the top.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "اختر مسار الاتصال وما تفعله القاعدة، ثم أضف شروط المطابقة المطلوبة فقط.",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )


        // Changing the chain or action replaces only that field. Values entered for fields that
        // are now hidden, such as jumpTarget or a mangle mark, stay in the rule.
        FirewallDropdownField(stringResource(id = R.string.firewall_chain), rule.chain, chains, onValueChange = { onUpdate(rule.copy(chain = it)) })
        FirewallDropdownField(stringResource(id = R.string.firewall_action), rule.action, actions, onValueChange = { onUpdate(rule.copy(action = it)) })

        // This compares the exact action string, so only "jump" shows the target field.
        if (rule.action == "jump") {
            OutlinedTextField(value = rule.jumpTarget, onValueChange = { onUpdate(rule.copy(jumpTarget = it)) }, label = { Text("Jump Target *") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        }

        if (rule.ruleType == FirewallTab.MANGLE) {
            // Each branch bundles the current value, its label and a setter for the matching
            // RuleForm field, so one text field serves six actions. For example, "change-ttl"
            // yields newTtl and a setter that copies the new text into newTtl. Any other action
            // gives null, and no field is drawn.
            val mangleField = when (rule.action) {
                "mark-routing" -> Triple(rule.newRoutingMark, "علامة التوجيه الجديدة *") { v: String -> onUpdate(rule.copy(newRoutingMark = v)) }
                "mark-connection" -> Triple(rule.newConnectionMark, "علامة الاتصال الجديدة *") { v: String -> onUpdate(rule.copy(newConnectionMark = v)) }
                "mark-packet" -> Triple(rule.newPacketMark, "علامة الحزمة الجديدة *") { v: String -> onUpdate(rule.copy(newPacketMark = v)) }
                "change-dscp" -> Triple(rule.newDscp, "قيمة DSCP الجديدة *") { v: String -> onUpdate(rule.copy(newDscp = v)) }
                "change-ttl" -> Triple(rule.newTtl, "قيمة TTL الجديدة *") { v: String -> onUpdate(rule.copy(newTtl = v)) }
                "change-mss" -> Triple(rule.newMss, "حجم MSS الجديد *") { v: String -> onUpdate(rule.copy(newMss = v)) }
                else -> null
            }
            if (mangleField != null) {
                val (value, label, update) = mangleField
                // The third element of the Triple is a (String) -> Unit lambda, so it can be
                // passed straight as onValueChange.
                OutlinedTextField(value = value, onValueChange = update, label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
        }

        OutlinedTextField(value = rule.srcAddress, onValueChange = { onUpdate(rule.copy(srcAddress = it)) }, label = { Text("عنوان المصدر / Source IP") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = rule.dstAddress, onValueChange = { onUpdate(rule.copy(dstAddress = it)) }, label = { Text("عنوان الوجهة / Dest IP") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        FirewallDropdownField(stringResource(id = R.string.access_points_74), rule.protocol, interfaces, { onUpdate(rule.copy(protocol = it)) }, true)

        // Each port field has weight(1f), so the two split the row width equally.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            OutlinedTextField(value = rule.srcPort, onValueChange = { onUpdate(rule.copy(srcPort = it)) }, label = { Text("منفذ المصدر") }, singleLine = true, modifier = Modifier.weight(1f))
            OutlinedTextField(value = rule.dstPort, onValueChange = { onUpdate(rule.copy(dstPort = it)) }, label = { Text("منفذ الوجهة") }, singleLine = true, modifier = Modifier.weight(1f))
        }

        OutlinedTextField(value = rule.comment, onValueChange = { onUpdate(rule.copy(comment = it)) }, label = { Text("التعليق (اختياري)") }, singleLine = true, modifier = Modifier.fillMaxWidth())

        // Both the rule type and the action are checked. The action must be a member of the
        // natChains set for these fields to show.
        if (rule.ruleType == FirewallTab.NAT && rule.action in natChains) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                // For "redirect" and "masquerade" only the to-port field is drawn. As the row's
                // only weighted child, it then takes the full width.
                if (rule.action !in listOf("redirect", "masquerade"))
                    OutlinedTextField(value = rule.toAddresses, onValueChange = { onUpdate(rule.copy(toAddresses = it)) }, label = { Text("إلى عنوان IP / To Address") }, singleLine = true, modifier = Modifier.weight(1f))
                OutlinedTextField(value = rule.toPorts, onValueChange = { onUpdate(rule.copy(toPorts = it)) }, label = { Text("إلى منفذ / To Port") }, singleLine = true, modifier = Modifier.weight(1f))
            }
        }

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(id = R.string.um_status_disabled), modifier = Modifier.weight(1f))
            Switch(checked = rule.disabled, onCheckedChange = { onUpdate(rule.copy(disabled = it)) })
        }

        // A null message draws nothing, so the error line takes no space.
        if (errorMessage != null) Text(errorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)

        // The toggle writes through the caller's MutableState, so the open or closed state lives
        // outside this composable.
        TextButton(onClick = { expanded.value = !expanded.value }) {
            Text(if (expanded.value) stringResource(id = R.string.firewall_rule_options_title) else stringResource(id = R.string.firewall_rule_options), style = MaterialTheme.typography.bodySmall)
            // The icon is ChevronRight while expanded and KeyboardArrowDown while collapsed.
            Icon(if (expanded.value) Icons.Default.ChevronRight else Icons.Default.KeyboardArrowDown, null, modifier = Modifier.padding(start = 2.dp))
        }
        AnimatedVisibility(visible = expanded.value) {
            // RuleEditorContent returns a value that is then invoked with this, the
            // AnimatedVisibility content scope.
            RuleEditorContent(rule, onUpdate, natChains, ruleOptions)(this)
        }
    }
}
