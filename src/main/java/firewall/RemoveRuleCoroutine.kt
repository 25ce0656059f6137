/*
 * Removes one rule from the router's filter, NAT or mangle table by its id. On success it sets a
 * success toast on the view model's state and calls refresh. On failure it passes the error to
 * reportError with the delete-failure string.
 */
package firewall

import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * Coroutine that removes one firewall rule through the MikroTik API.
 */
internal suspend fun removeRuleCoroutine(
    firewallViewModel: FirewallViewModel,
    tab: FirewallTab,
    id: String
) {
    val command = when (tab) {
        FirewallTab.FILTER -> "/ip/firewall/filter/remove"
        FirewallTab.NAT -> "/ip/firewall/nat/remove"
        FirewallTab.MANGLE -> "/ip/firewall/mangle/remove"
        // The connections tab has no remove command here, so it returns without calling the API.
        FirewallTab.CONNECTIONS -> return
    }
    runCatching {
        firewallViewModel.repo.api.runCommands(
            RouterOsApiSession.buildCommand(
                command,
                mapOf(".id" to id)
            )
        )
    }.onSuccess {
        firewallViewModel.state.update { it.copy(toastMessage = firewallViewModel.context.getString(R.string.firewall_success_deleted)) }
        firewallViewModel.refresh()
    }.onFailure { throwable ->
        firewallViewModel.reportError("toast", R.string.firewall_error_delete, throwable)
    }
}
