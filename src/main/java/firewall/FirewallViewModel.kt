package firewall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.settings2.RouterStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FirewallViewModel(
    val repo: MikroTikService,
    val context: Context,
    val router: RouterStore?
) : ViewModel() {

    val state = MutableStateFlow(
        FirewallUiState(
            false, FirewallTab.FILTER, emptyList(), emptyList(), emptyList(), emptyList(), null, null,
            ToastType.INFO, "", null, false, 0L, emptySet(), false, false, 0, 0, false
        )
    )
    val uiState = state.asStateFlow()

    var draft: RuleForm? = null

    fun refresh() {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            // All six lists are fetched one after another inside one runCatching, so a single
            // failure drops the whole batch and keeps the previous lists.
            runCatching {
                FirewallData(
                        filterRules = repo.getFirewallFilter(),
                        natRules = repo.getFirewallNat(),
                        mangleRules = repo.getFirewallMangle(),
                        managementServices = repo.getServices(),
                        addressLists = repo.getFirewallAddressLists(),
                        interfaces = repo.getInterfaces()
                )
            }
                .onSuccess { data ->
                    state.update {
                        // A successful load also clears editing, selection, bulk error and reorder
                        // message, since old rule ids may no longer exist.
                        it.copy(
                            isLoading = false,
                            filterRules = data.filterRules,
                            natRules = data.natRules,
                            mangleRules = data.mangleRules,
                            services = data.managementServices,
                            addressLists = data.addressLists,
                            interfaceOptions = data.interfaces.map { iface -> iface.name }.sorted(),
                            editingRule = null,
                            selectedRuleIds = emptySet(),
                            bulkError = null,
                            reorderMessage = null
                        )
                    }
                }
                .onFailure { reportError("message", R.string.firewall_error_load, it) }
        }
    }

    fun clearMessage() {
        state.update { it.copy(sessionExpired = false) }
    }

    fun resetState() {
        state.update { it.copy(bulkDeletePending = false) }
    }

    fun toggleSelection(id: String) {
        state.update {
            val next = it.selectedRuleIds.toMutableSet()
            // Set.add returns false when the id is already present, so a second tap removes it.
            if (!next.add(id)) next.remove(id)
            it.copy(selectedRuleIds = next)
        }
    }

    fun setFilterText(v: String) {
        state.update { it.copy(filterText = v) }
    }

}

internal fun FirewallViewModel.toRuleMap(rule: RuleForm): MutableMap<String, String> = mutableMapOf<String, String>().apply {
    put("chain", rule.chain)
    val action = rule.action
    put("action", action)
    put("src-address", rule.srcAddress)
    put("dst-address", rule.dstAddress)
    put("protocol", rule.protocol)
    put("src-port", rule.srcPort)
    put("dst-port", rule.dstPort)
    put("in-interface", rule.inInterface)
    put("out-interface", rule.outInterface)
    put("comment", rule.comment)
    put("disabled", if (rule.disabled) "yes" else "no")
    // jump-target is sent only for the jump action.
    if (action == "jump") put("jump-target", rule.jumpTarget)
    if (rule.ruleType == FirewallTab.FILTER) {
        put("log", if (rule.log) "yes" else "no")
        put("log-prefix", rule.logPrefix)
        put("connection-state", rule.connectionState)
    }
    if (rule.ruleType == FirewallTab.NAT) {
        // to-addresses applies to dst-nat, src-nat and netmap; to-ports additionally to redirect
        // and masquerade.
        if (action in setOf("dst-nat", "src-nat", "netmap")) put("to-addresses", rule.toAddresses)
        if (action in setOf("dst-nat", "src-nat", "netmap", "redirect", "masquerade")) put("to-ports", rule.toPorts)
        put("log", if (rule.log) "yes" else "no")
        put("log-prefix", rule.logPrefix)
    }
    if (rule.ruleType == FirewallTab.MANGLE) {
        when (action) {
            "change-mss" -> put("new-mss", rule.newMss)
            "change-ttl" -> put("new-ttl", rule.newTtl)
            "change-dscp" -> put("new-dscp", rule.newDscp)
            "mark-routing" -> put("new-routing-mark", rule.newRoutingMark)
            "mark-connection" -> put("new-connection-mark", rule.newConnectionMark)
            "mark-packet" -> put("new-packet-mark", rule.newPacketMark)
        }
        // passthrough is written for every mangle rule, whatever the action.
        put("passthrough", if (rule.passthrough) "yes" else "no")
    }
}

internal suspend fun FirewallViewModel.checkProBulk(): Boolean {
    // Without a router store the bulk action is allowed.
    val isPro = router?.let { it.routerUsageFlow.first().lowercase() in setOf("trial", "pro", "lifetime") } ?: true
    if (!isPro) {
        state.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
    }
    return isPro
}

internal fun FirewallViewModel.withDuplicateSuffix(map: Map<String, String>): MutableMap<String, String> {
    val label = context.getString(R.string.duplicate_suffix)
    return map.toMutableMap().apply {
        // Router-assigned ids, status flags and counters are stripped so the copy can be sent as a
        // new rule.
        remove(".id"); remove(".nextid"); remove("dynamic"); remove("invalid")
        remove("bytes"); remove("packets")
        val c = get("comment").orEmpty()
        // A blank comment becomes just the trimmed label; otherwise the label follows after a
        // space, e.g. "web" becomes "web copy" when the label is "copy".
        put("comment", if (c.isBlank()) label.trim() else "$c $label")
    }
}

internal fun FirewallViewModel.reportError(target: String, fallbackRes: Int, cause: Throwable) {
    // Cancellation is rethrown so the surrounding coroutine still stops instead of showing it as
    // an error message.
    if (cause is CancellationException) throw cause
    // Any ApiException clears both error and toast and flags the session as expired, regardless of
    // target.
    if (cause is ApiException) {
        state.update { it.copy(error = null, toastMessage = null, sessionExpired = true) }
        return
    }
    // The exception's own message wins; the string resource is used only when the message is null.
    val msg = cause.message ?: context.getString(fallbackRes)
    // "toast" shows a transient message, any other target shows the error text.
    when (target) {
        "toast" -> state.update { it.copy(toastMessage = msg) }
        else -> state.update { it.copy(error = msg) }
    }
}
