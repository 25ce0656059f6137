package firewall

import app.network2.ConnectionEntry
import app.network2.FilterRule
import app.network2.MangleRule
import app.network2.NatRule
import app.ui.common.ToastType

/**
 * Represents the complete UI state for the firewall screen.
 */
data class FirewallUiState(
    val isLoading: Boolean = false,
    val selectedTab: FirewallTab = FirewallTab.FILTER,
    val filterRules: List<FilterRule> = emptyList(),
    val natRules: List<NatRule> = emptyList(),
    val mangleRules: List<MangleRule> = emptyList(),
    val connections: List<ConnectionEntry> = emptyList(),
    val error: String? = null,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val searchQuery: String = "",
    val editingRule: RuleForm? = null,
    val isSaving: Boolean = false,
    val lastUpdatedMillis: Long = 0L,
    val selectedRuleIds: Set<String> = emptySet(),
    val bulkDeletePending: Boolean = false,
    val isBulkDeleting: Boolean = false,
    val bulkDeleteProgress: Int = 0,
    val bulkDeleteTotal: Int = 0,
    val sessionExpired: Boolean = false
) {
    /** This state with [rule] open in the editor (null closes it). */
    fun withEditingRule(rule: RuleForm?) = copy(editingRule = rule)
}

/** The tabs of the firewall screen: the three rule tables and the live connections. */
enum class FirewallTab { FILTER, NAT, MANGLE, CONNECTIONS }
