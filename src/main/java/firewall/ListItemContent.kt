/*
 * Renders one row of a lazy rule list, using kind to choose how to cast the untyped item and which
 * view model methods to wire. Each branch reads the shared selection state to decide whether the
 * list is in multi-select mode. It then draws a FirewallRuleCard inside a clickable Box and
 * overlays a Checkbox in the top-end corner while that mode is on. Clicks, long clicks and card
 * actions all go to the view model with the select-mode flag passed along, and only the NAT branch
 * adds a translation summary line.
 */
package firewall

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.network2.FilterRule
import app.network2.MangleRule
import app.network2.NatRule
import composelambda.LazyItemContent

///////////////
//
//
// Composable for a rule list item
//
//
///////////////

class ListItemContent(
    private val items: List<Any>,   // rule converted to Any -> cast back when used
    private val selection: FirewallUiState,
    private val handler: FirewallViewModel,
    private val onItemChecked: (Any) -> Unit,
    private val kind: Int,                                                      // 0=FILTER, 1=MANGLE, 2=NAT
) : LazyItemContent


{
    // Called by the lazy list for each position. The index must be within items, and the item
    // there must be the type that kind names, or the cast below throws ClassCastException.
    @Composable
    override operator fun invoke(itemScope: LazyItemScope, index: Int)
    {
        // Any kind other than 0 or 1 falls into the NAT branch, so the whole list must hold rules
        // of the single type that matches kind.
        when (kind)
        {
            0 ->
            {
                val rule    = items[index] as FilterRule                // cast back

                // ~~~ checkbox logic - on RULE ID - only show box if at least 1 selected
                val ruleId = rule.id
                // A rule whose id is null never shows as checked, even while selection is active,
                // because selection is looked up by id only.
                val isSelected = ruleId != null && selection.selectedRuleIds.contains(ruleId)
                // This depends on the whole selection set rather than on this rule. Every row
                // switches to checkbox mode together once any rule is selected, and all rows leave
                // it when the set empties.
                val showCheckbox = selection.selectedRuleIds.isNotEmpty()

                // Long click goes through the generic toggleSelectRule for all three kinds, while
                // the checkbox below calls a kind-specific update method; both act on the same
                // selection.
                Box(
                    modifier = Modifier.combinedClickable(                                  // compose box and checkbox - pass click events
                        onLongClick = { handler.toggleSelectRule(rule) },                         // toggle selection
                        onClick     = { handler.showEditFilterDialog( rule, showCheckbox) },   // show dialog if 0 selected
                    ))
                {
                    // A null chain or action shows as a dash, and a null disabled flag counts as
                    // enabled. The other fields pass through unchanged, and onEdit does nothing
                    // while select mode is on.
                    FirewallRuleCard(
                        chain       = rule.chain       ?:    "-",
                        action      = rule.action      ?:    "-",
                        srcAddress  = rule.srcAddress          ,
                        dstAddress  = rule.dstAddress          ,
                        protocol    = rule.protocol            ,
                        dstPort     = rule.dstPort             ,
                        comment     = rule.comment             ,
                        disabled    = rule.disabled    ?: false,
                        bytes       = rule.bytes               ,
                        packets     = rule.packets             ,
                        onToggle    = { handler.filterToggle(rule, showCheckbox) },
                        onEdit      = { if (!showCheckbox) onItemChecked(rule) },
                        onDuplicate = { handler.showEditFilterDialog(rule, showCheckbox, duplicate = true) },
                        onDelete    = { handler.confirmFilterDelete( rule, showCheckbox) },
                    )

                    // The checkbox is drawn after the card inside the same Box, so it sits over
                    // the card's top-end corner rather than beside it.
                    if (showCheckbox)                                                   // display checkbox - toggle select rule
                    {
                        Checkbox(
                            checked         = isSelected,
                            onCheckedChange = { handler.updateFilterSelectedRule(rule) },
                            modifier        = Modifier.align(Alignment.TopEnd).padding(4.dp),
                        )
                    }
                }
            }

            // Same layout and selection rules as the filter branch, but wired to the handler's
            // Config-named methods.
            1 ->
            {
                val rule    = items[index] as MangleRule

                // ~~~ checkbox logic - on RULE ID - only show box if at least 1 selected
                val ruleId = rule.id
                // As in the other branches, a rule with a null id is never shown as checked.
                val isSelected = ruleId != null && selection.selectedRuleIds.contains(ruleId)
                val showCheckbox = selection.selectedRuleIds.isNotEmpty()

                // Long click uses the shared toggleSelectRule here as well, so mangle rules join
                // the same selection set as the other kinds.
                Box(
                    modifier = Modifier.combinedClickable(                                  // compose box and checkbox - pass click events
                        onLongClick = { handler.toggleSelectRule(rule) },                         // toggle selection
                        onClick     = { handler.showEditConfigDialog( rule, showCheckbox) },   // show dialog if 0 selected
                    ))
                {
                    // Fields map exactly as in the filter card. No natInfo is passed, so the
                    // card's own default for it applies.
                    FirewallRuleCard(
                        chain       = rule.chain       ?:    "-",
                        action      = rule.action      ?:    "-",
                        srcAddress  = rule.srcAddress          ,
                        dstAddress  = rule.dstAddress          ,
                        protocol    = rule.protocol            ,
                        dstPort     = rule.dstPort             ,
                        comment     = rule.comment             ,
                        disabled    = rule.disabled    ?: false,
                        bytes       = rule.bytes               ,
                        packets     = rule.packets             ,
                        onToggle    = { handler.configToggle(rule, showCheckbox) },
                        onEdit      = { if (!showCheckbox) onItemChecked(rule) },
                        onDuplicate = { handler.showEditConfigDialog(rule, showCheckbox, duplicate = true) },
                        onDelete    = { handler.confirmConfigDelete( rule, showCheckbox) },
                    )

                    // Shown only in select mode, like the other branches.
                    if (showCheckbox)                                                   // display checkbox - toggle select rule
                    {
                        // Toggling here goes through updateConfigSelectedRule, not the long-click
                        // path.
                        Checkbox(
                            checked         = isSelected,
                            onCheckedChange = { handler.updateConfigSelectedRule(rule) },
                            modifier        = Modifier.align(Alignment.TopEnd).padding(4.dp),
                        )
                    }
                }
            }

            else ->
            {
                // Reached for every kind other than 0 and 1, so items must hold NatRule objects.
                val rule    = items[index] as NatRule

                // ~~~ checkbox logic - on RULE ID - only show box if at least 1 selected
                val ruleId = rule.id
                // Same id-based check as the other kinds, so a null id is never shown as checked.
                val isSelected = ruleId != null && selection.selectedRuleIds.contains(ruleId)
                val showCheckbox = selection.selectedRuleIds.isNotEmpty()

                Box(
                    modifier = Modifier.combinedClickable(                                  // compose box and checkbox - pass click events
                        onLongClick = { handler.toggleSelectRule(rule) },                         // toggle selection
                        onClick     = { handler.showEditNatDialog( rule, showCheckbox) },   // show dialog if 0 selected
                    ))
                {
                    // Apart from the handler methods, natInfo is the only difference from the
                    // other two cards.
                    FirewallRuleCard(
                        chain       = rule.chain       ?:    "-",
                        action      = rule.action      ?:    "-",
                        srcAddress  = rule.srcAddress          ,
                        dstAddress  = rule.dstAddress          ,
                        protocol    = rule.protocol            ,
                        dstPort     = rule.dstPort             ,
                        comment     = rule.comment             ,
                        disabled    = rule.disabled    ?: false,
                        bytes       = rule.bytes               ,
                        packets     = rule.packets             ,
                        natInfo     = buildString()
                        {
                            // Both values are copied into locals so the null checks below
                            // smart-cast them for isBlank and the appends.
                            val toAddresses = rule.toAddresses
                            val toPorts     = rule.toPorts
                            // Adds the arrow and the target only when toAddresses has non-space
                            // text; for example, toAddresses "host" with toPorts "80" gives "→
                            // host:80".
                            if (toAddresses != null && !toAddresses.isBlank()) append("→ $toAddresses")
                            // The port is appended whether or not an address was added. Only
                            // toPorts "80" gives ":80", and both null or blank give an empty
                            // string.
                            if (toPorts     != null && !toPorts.isBlank()    ) append(":$toPorts"       )
                        },
                        onToggle    = { handler.natToggle(rule, showCheckbox) },
                        onEdit      = { if (!showCheckbox) onItemChecked(rule) },
                        onDuplicate = { handler.showEditNatDialog(rule, showCheckbox, duplicate = true) },
                        onDelete    = { handler.confirmNatDelete( rule, showCheckbox) },
                    )

                    // Checkbox overlay for NAT rows, shown under the same select-mode rule as the
                    // others.
                    if (showCheckbox)                                                   // display checkbox - toggle select rule
                    {
                        // Uses updateNatSelectedRule; its checked state comes from isSelected,
                        // computed from the rule id above.
                        Checkbox(
                            checked         = isSelected,
                            onCheckedChange = { handler.updateNatSelectedRule(rule) },
                            modifier        = Modifier.align(Alignment.TopEnd).padding(4.dp),
                        )
                    }
                }
            }
        }
    }


}
