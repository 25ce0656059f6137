/*
 * Performs one firewall screen action on a shared FirewallViewModel, chosen by the index fixed at
 * construction, so one instance always runs the same branch. The branches read and replace the
 * view model's state and its draft: saving hands the matching draft to saveRule inside
 * viewModelScope, while cancelling and starting a new rule clear the draft first.
 */
package firewall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FirewallActionLambda(
    private val viewModel: FirewallViewModel,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val editingRule = viewModel.state.value.editingRule
                // With no rule open for editing, this branch does nothing.
                if (editingRule != null) {
                    val existingDraft = viewModel.draft
                    // The stored draft is only passed on when it belongs to the rule being edited.
                    val draft = if (existingDraft != null && existingDraft.id == editingRule.id && existingDraft.ruleType == editingRule.ruleType) {
                        existingDraft
                    } else {
                        null
                    }
                    viewModel.viewModelScope.launch {
                        viewModel.saveRule(editingRule, draft)
                    }
                }
            }
            1 -> {
                viewModel.draft = null
                viewModel.state.update { state ->
                    state.copy(editingRule = null)
                }
            }
            2 -> {
                viewModel.refresh()
            }
            3 -> {
                // The selected tab becomes the new form's ruleType and picks its default chain; a
                // tab not listed below gets an empty chain.
                val ruleType = viewModel.state.value.selectedTab
                viewModel.draft = null
                val chain = when (ruleType) {
                    FirewallTab.FILTER -> "forward"
                    FirewallTab.MANGLE -> "prerouting"
                    FirewallTab.NAT -> "dstnat"
                    else -> ""
                }
                viewModel.state.update { state ->
                    state.copy(editingRule = RuleForm(chain = chain, ruleType = ruleType))
                }
            }
            4 -> {
                viewModel.refresh()
            }
            5 -> {
                viewModel.refresh()
            }
            else -> {
                // Any index outside 0 to 5, negative ones included, clears the filter text.
                viewModel.setFilterText("")
            }
        }
    }
}
