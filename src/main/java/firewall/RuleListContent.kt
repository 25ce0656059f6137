/*
 * Fills a lazy list with one row per firewall rule, using the filter, NAT or mangle row layout
 * depending on variant. Each row reads selection and the applied bulk action from a fixed
 * FirewallUiState and sends toggle-select, enable toggle, counter reset and delete as intents
 * straight to the view model. Bulk actions picked on a row go to onAction.
 */
package firewall

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Holds a plain FirewallUiState rather than a State, so rows show the selection and applied action
 * given at construction; a new instance is needed to show newer state.
 */
private class RuleListContent(
    private val rules: ArrayList<FirewallRule>,
    private val uiState: FirewallUiState,
    private val viewModel: FirewallViewModel,
    private val onAction: (ApplyBulkAction) -> Unit,
    private val variant: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Variant 0 gives filter rows, 1 gives NAT rows, and any other number, not just 2, gives
        // mangle rows.
        when (variant) {
            0 -> {
                // Rows are keyed by rule id, so Compose keeps each row's state when rules move;
                // ids must be unique in the list, since a lazy list rejects duplicate keys.
                scope.items(
                    items = rules,
                    key = { rule -> rule.id },
                    itemContent = { rule ->
                        FirewallRuleItem(
                            rule = rule,
                            isSelected = rule.id in uiState.selectedRuleIds,
                            onToggleSelect = {
                                viewModel.handleIntent(ToggleRuleSelection(rule.id))
                            },
                            onToggle = {
                                viewModel.handleIntent(ToggleRule(rule))
                            },
                            onResetCounters = {
                                viewModel.handleIntent(ResetRuleCounters(rule.id))
                            },
                            onDelete = {
                                viewModel.handleIntent(DeleteRule(rule.id))
                            },
                            appliedAction = uiState.appliedBulkAction,
                            onApplyAction = onAction,
                        )
                    },
                )
            }

            // Same wiring as the filter case, only the row composable differs.
            1 -> {
                scope.items(
                    items = rules,
                    key = { rule -> rule.id },
                    itemContent = { rule ->
                        NatRuleItem(
                            rule = rule,
                            isSelected = rule.id in uiState.selectedRuleIds,
                            onToggleSelect = {
                                viewModel.handleIntent(ToggleRuleSelection(rule.id))
                            },
                            onToggle = { viewModel.handleIntent(ToggleRule(rule)) },
                            onResetCounters = {
                                viewModel.handleIntent(
                                    ResetRuleCounters(rule.id),
                                )
                            },
                            onDelete = { viewModel.handleIntent(DeleteRule(rule.id)) },
                            appliedAction = uiState.appliedBulkAction,
                            onApplyAction = onAction,
                        )
                    },
                )
            }

            else -> {
                // Also reached for any unknown variant, so a wrong number still draws rows, shown
                // as mangle rules.
                scope.items(
                    items = rules,
                    key = { rule -> rule.id },
                    itemContent = { rule ->
                        MangleRuleItem(
                            rule = rule,
                            isSelected = rule.id in uiState.selectedRuleIds,
                            onToggleSelect = {
                                viewModel.handleIntent(ToggleRuleSelection(rule.id))
                            },
                            onToggle = { viewModel.handleIntent(ToggleRule(rule)) },
                            onResetCounters = {
                                viewModel.handleIntent(ResetRuleCounters(rule.id))
                            },
                            onDelete = { viewModel.handleIntent(DeleteRule(rule.id)) },
                            appliedAction = uiState.appliedBulkAction,
                            onApplyAction = onAction,
                        )
                    },
                )
            }
        }

    }
}
