/*
 * Sets a rule's disabled flag on the router for the view model. On success it shows a toast and
 * reloads; on failure it reports the error as a toast.
 */
package firewall

import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

class RuleToggleCoroutine(
        private val viewModel: FirewallViewModel,
        private val variant: Int,
        private val ruleId: String,
        private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val result = runCatching {
            // 0 is filter, 1 is mangle and any other value is NAT; the disabled flag sent is the
            // negation of enabled.
            when (variant) {
                0 -> viewModel.repo.setFilterDisabled(ruleId, !enabled)
                1 -> viewModel.repo.setMangleDisabled(ruleId, !enabled)
                else -> viewModel.repo.setNatDisabled(ruleId, !enabled)
            }
        }
        if (result.isSuccess) {
            val msg = viewModel.context.getString(R.string.firewall_success_toggled)
            viewModel.state.update { it.copy(toastMessage = msg) }
            viewModel.refresh()
        }
        result.exceptionOrNull()?.let { viewModel.reportError("toast", R.string.firewall_error_toggle, it) }
    }
}
