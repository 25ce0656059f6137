package firewall

import kotlinx.coroutines.flow.update

/**
 * Kind selects what the argument must be; a mismatched type throws ClassCastException.
 */
class FirewallEditorCallback(
    val viewModel: FirewallViewModel,
    val kind: Int,
) : (Any?) -> Unit {

    // kind 0 replaces the rule being edited; any other kind sets the filter text
    override fun invoke(arg: Any?) {
        when (kind) {
            // Kind 0 expects a RuleForm and swaps it into state atomically.
            0 -> { val token: RuleForm = arg as RuleForm; viewModel.state.update { it.copy(editingRule = token) } }
            else -> { val value = arg as String; viewModel.setFilterText(value) }
        }
    }
}
