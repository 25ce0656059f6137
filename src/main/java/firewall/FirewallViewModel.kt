/*
 * Holds the firewall screen's state in one flow and changes rules on a router through the service.
 * refresh loads filter, NAT and mangle rules plus connections into that state. Each write runs in
 * viewModelScope and calls refresh afterwards so the lists are read again. These writes are save,
 * duplicate, toggle and bulk delete. Errors go through reportError, which sets a toast or error
 * text, or flags the session as expired for onSessionExpired to act on. While editing, the form is
 * kept both in the state and in draft, and saveRule uses the draft only when it matches the form
 * being saved.
 */
package firewall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.ConnectionEntry
import app.network2.FilterRule
import app.network2.MangleRule
import app.network2.NatRule
import androidx.navigation.NavController
import app.routes.Clipboard
import app.settings2.RouterStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes the service for router calls, a context for string resources, and an optional router store
 * that only checkProBulk reads.
 */
class FirewallViewModel(
    val repo: MikroTikService,
    val context: Context,
    val router: RouterStore?
) : ViewModel() {

    /**
     * This flow is public and exposed as a field so that the extension functions below and
     * RuleToggleCoroutine can update it directly; uiState is the read-only view of it.
     */
    @JvmField
    val state = MutableStateFlow(
        FirewallUiState(
            false, FirewallTab.FILTER, emptyList(), emptyList(), emptyList(), emptyList(), null, null,
            ToastType.INFO, "", null, false, 0L, emptySet(), false, false, 0, 0, false
        )
    )
    val uiState = state.asStateFlow()

    /**
     * Holds the latest form passed to updateForm. cancelEdit and a successful save clear it, and
     * saveRule uses it only when its id and rule type match the form being saved.
     */
    @JvmField
    var draft: RuleForm? = null

    fun refresh() {
        // If the scope is cancelled during the load, the exception reaches reportError, which
        // rethrows it so the coroutine still stops.
        viewModelScope.launch {
            // Clearing error first keeps a previous failure from showing while the new load runs.
            state.update { it.copy(isLoading = true, error = null) }
            // All four lists are fetched one after another inside one runCatching, so a single
            // failure drops the whole batch and keeps the previous lists.
            runCatching {
                FirewallData(
                        filterRules = repo.getFirewallFilters(),
                        natRules = repo.getNatRules(),
                        mangleRules = repo.getMangleRules(),
                        connections = repo.getConnections(),
                )
            }
                .onSuccess { data ->
                    state.update {
                        // A successful load also clears editing and selection, since old rule ids
                        // may no longer exist.
                        it.copy(
                            isLoading = false,
                            filterRules = data.filterRules,
                            natRules = data.natRules,
                            mangleRules = data.mangleRules,
                            connections = data.connections,
                            lastUpdatedMillis = System.currentTimeMillis(),
                            editingRule = null,
                            selectedRuleIds = emptySet()
                        )
                    }
                }
                .onFailure { state.update { s -> s.copy(isLoading = false) }; reportError("message", R.string.firewall_error_load, it) }
        }
    }

    fun clearMessage() {
        state.update { it.copy(sessionExpired = false, toastMessage = null) }
    }

    fun resetState() {
        state.update { it.copy(bulkDeletePending = false) }
    }

    fun toggleSelection(id: String) {
        state.update {
            val next = it.selectedRuleIds.toMutableSet()
            // Because add returns false when the id is already there, the same call removes it:
            // toggling a on {a} gives {}, and toggling a on {} gives {a}.
            if (!next.add(id)) next.remove(id)
            it.copy(selectedRuleIds = next)
        }
    }

    fun setFilterText(v: String) {
        state.update { it.copy(searchQuery = v) }
    }

    fun loadAll() = refresh()

    fun selectTab(tab: FirewallTab) {
        // The selection is cleared because the selected ids belong to one tab's list. Opening the
        // connections tab reloads all four lists, not only the connections.
        state.update { it.copy(selectedTab = tab, selectedRuleIds = emptySet()) }
        if (tab == FirewallTab.CONNECTIONS) refresh()
    }

    fun handleIntent(intent: FirewallIntent) {
        // This when covers the sealed FirewallIntent, so adding a new intent type means adding a
        // branch here before the code compiles.
        when (intent) {
            FirewallIntent.Refresh -> refresh()
            is FirewallIntent.SelectTab -> selectTab(intent.tab)
            is FirewallIntent.FilterChanged -> setFilterText(intent.text)
        }
    }

    /** The session ended on the router: back to the login route, with the back stack cleared. */
    fun onSessionExpired(navController: NavController) {
        // Clears sessionExpired and any toast before navigating, so the flag that led here is
        // reset.
        clearMessage()
        navController.navigate(Clipboard.buildRoute(null)) {
            // popUpTo(0) with inclusive removes every destination from the back stack, so going
            // back cannot return to this screen; launchSingleTop avoids a second copy of the
            // target.
            popUpTo(0) { inclusive = true }
            launchSingleTop = true
        }
    }

    fun updateForm(form: RuleForm) {
        draft = form
        state.update { it.copy(editingRule = form) }
    }

    fun cancelEdit() {
        draft = null
        state.update { it.copy(editingRule = null) }
    }

    fun saveRule() {
        // Does nothing when no form is open. The draft is passed only if it has the same id and
        // tab, so a leftover draft from another rule cannot replace this one.
        val form = state.value.editingRule ?: return
        viewModelScope.launch { saveRule(form, draft?.takeIf { it.id == form.id && it.ruleType == form.ruleType }) }
    }

    /**
     * Adds the rule when the form has no id, or sets its fields on the router otherwise; the
     * draft, when given, is the newer form content and wins.
     */
    suspend fun saveRule(form: RuleForm, draft: RuleForm?) {
        val rule = draft ?: form
        state.update { it.copy(isSaving = true) }
        // Only the update branch uses the menu path, since adds go through the per-type service
        // methods. Any type other than NAT or MANGLE is treated as a filter rule.
        val menu = when (rule.ruleType) {
            FirewallTab.NAT -> "/ip/firewall/nat"
            FirewallTab.MANGLE -> "/ip/firewall/mangle"
            else -> "/ip/firewall/filter"
        }
        runCatching {
            // New rules send only non-blank fields. For example, a filter form with chain forward,
            // action accept and everything else blank sends chain, action, disabled=no and log=no,
            // because those flags are always yes or no.
            val params = LinkedHashMap(toRuleMap(rule).filterValues { it.isNotBlank() })
            val id = rule.id
            if (id == null) {
                when (rule.ruleType) {
                    FirewallTab.NAT -> repo.addNatRule(params)
                    FirewallTab.MANGLE -> repo.addMangleRule(params)
                    else -> repo.addFilterRule(params)
                }
            } else {
                // Updates send every field and, as the last argument, the names of the blank ones,
                // so an emptied field reaches the service separately from the values being set.
                repo.updateRule(menu, id, LinkedHashMap(toRuleMap(rule)), toRuleMap(rule).filterValues { it.isBlank() }.keys)
            }
        }.onSuccess {
            // The this. prefix is needed because the draft parameter shadows the field. Clearing
            // the field keeps an old draft from being reused on the next save.
            this.draft = null
            state.update { it.copy(isSaving = false, editingRule = null, toastMessage = context.getString(R.string.firewall_success_saved)) }
            refresh()
        }.onFailure {
            state.update { s -> s.copy(isSaving = false) }
            reportError("toast", R.string.firewall_error_save, it)
        }
    }

    fun deleteRule(id: String, tab: FirewallTab) {
        viewModelScope.launch { removeRuleCoroutine(this@FirewallViewModel, tab, id) }
    }

    /** Enables a disabled rule or disables an enabled one; 0 filter, 1 mangle, 2 NAT. */
    fun toggleRule(variant: Int, id: String, disabled: Boolean) {
        // The rule's current disabled state is passed on, and RuleToggleCoroutine sends its
        // negation as the new disabled flag. Any variant other than 0 or 1 is treated as NAT.
        viewModelScope.launch { RuleToggleCoroutine(this@FirewallViewModel, variant, id, disabled)() }
    }

    /** Adds a copy of the rule (its router fields, with the copy label on the comment). */
    fun duplicateRule(raw: Map<*, *>, tab: FirewallTab) {
        viewModelScope.launch {
            runCatching {
                // Keys and values are turned into strings first. withDuplicateSuffix then drops
                // the id and counter fields and labels the comment, and the result is added as a
                // new rule of the tab's type.
                val params = LinkedHashMap(withDuplicateSuffix(raw.entries.associate { (k, v) -> k.toString() to v.toString() }))
                when (tab) {
                    FirewallTab.NAT -> repo.addNatRule(params)
                    FirewallTab.MANGLE -> repo.addMangleRule(params)
                    else -> repo.addFilterRule(params)
                }
            }.onSuccess {
                state.update { it.copy(toastMessage = context.getString(R.string.firewall_success_saved)) }
                refresh()
            }.onFailure { reportError("toast", R.string.firewall_error_save, it) }
        }
    }

    fun requestBulkDeleteRules() {
        // Pending is set only when something is selected, so an empty selection never asks for
        // confirmation.
        state.update { it.copy(bulkDeletePending = it.selectedRuleIds.isNotEmpty()) }
    }

    fun cancelBulkDeleteRules() = resetState()

    fun clearSelection() {
        state.update { it.copy(selectedRuleIds = emptySet(), bulkDeletePending = false) }
    }

    /**
     * Deletes every selected rule of the current tab, one by one with progress. Bulk actions need
     * a trial, pro or lifetime plan: checkProBulk refuses otherwise and the selection stays.
     */
    fun confirmBulkDeleteRules() {
        viewModelScope.launch {
            // Pending is cleared before the plan check, so the confirmation closes even when
            // checkProBulk refuses.
            state.update { it.copy(bulkDeletePending = false) }
            if (!checkProBulk()) return@launch
            val s = state.value
            // The ids and the tab are read once here, so changes to the selection after this point
            // do not affect this run.
            val ids = s.selectedRuleIds.toList()
            state.update { it.copy(isBulkDeleting = true, bulkDeleteProgress = 0, bulkDeleteTotal = ids.size) }
            val menu = when (s.selectedTab) {
                FirewallTab.NAT -> "/ip/firewall/nat"
                FirewallTab.MANGLE -> "/ip/firewall/mangle"
                else -> "/ip/firewall/filter"
            }
            var failure: Throwable? = null
            val failed = mutableSetOf<String>()
            for (id in ids) {
                // Each id is removed with its own command, so one failure does not stop the
                // others. Cancellation is rethrown to end the loop; any other failure records the
                // id and keeps the latest error.
                runCatching { repo.api.runCommands(RouterOsApiSession.buildCommand("$menu/remove", mapOf(".id" to id))) }
                    .onFailure { if (it is CancellationException) throw it; failed += id; failure = it }
                // Progress counts every attempt, failed or not: with 3 ids and 1 failure it ends
                // at 3 of 3.
                state.update { it.copy(bulkDeleteProgress = it.bulkDeleteProgress + 1) }
            }
            state.update {
                // Failed ids stay selected, and the success toast appears only when none failed.
                // The refresh that follows empties the selection again if it loads.
                it.copy(isBulkDeleting = false, selectedRuleIds = failed,
                    toastMessage = if (failed.isEmpty()) context.getString(R.string.firewall_success_deleted) else it.toastMessage)
            }
            // Only the last failure is reported, through the same toast path used for saves.
            failure?.let { reportError("toast", R.string.firewall_error_save, it) }
            refresh()
        }
    }

}

/** What the firewall screen asks of its view model. */
sealed interface FirewallIntent {
    data object Refresh : FirewallIntent
    data class SelectTab(val tab: FirewallTab) : FirewallIntent
    data class FilterChanged(val text: String) : FirewallIntent
}

/** The four lists one load of the firewall screen reads. */
internal data class FirewallData(
    val filterRules: List<FilterRule>,
    val natRules: List<NatRule>,
    val mangleRules: List<MangleRule>,
    val connections: List<ConnectionEntry>,
)

/**
 * Builds every field the rule form edits as text, blank ones included, and callers drop or collect
 * the blanks. The common fields are always present, and each rule type adds its own.
 */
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
    /**
     * jump-target is included only for the jump action, whatever the rule type.
     */
    if (action == "jump") put("jump-target", rule.jumpTarget)
    if (rule.ruleType == FirewallTab.FILTER) {
        put("log", if (rule.log) "yes" else "no")
        put("log-prefix", rule.logPrefix)
        put("connection-state", rule.connectionState)
    }
    if (rule.ruleType == FirewallTab.NAT) {
        // For example, a NAT masquerade rule gets to-ports but not to-addresses, since masquerade
        // appears only in the second set.
        if (action in setOf("dst-nat", "src-nat", "netmap")) put("to-addresses", rule.toAddresses)
        if (action in setOf("dst-nat", "src-nat", "netmap", "redirect", "masquerade")) put("to-ports", rule.toPorts)
        put("log", if (rule.log) "yes" else "no")
        put("log-prefix", rule.logPrefix)
    }
    if (rule.ruleType == FirewallTab.MANGLE) {
        // Only the field that belongs to the chosen mangle action is added; any other action adds
        // none of them.
        when (action) {
            "change-mss" -> put("new-mss", rule.newMss)
            "change-ttl" -> put("new-ttl", rule.newTtl)
            "change-dscp" -> put("new-dscp", rule.newDscp)
            "mark-routing" -> put("new-routing-mark", rule.newRoutingMark)
            "mark-connection" -> put("new-connection-mark", rule.newConnectionMark)
            "mark-packet" -> put("new-packet-mark", rule.newPacketMark)
        }
        put("passthrough", if (rule.passthrough) "yes" else "no")
    }
}

/**
 * Suspends until planFlow emits its first value. The plan is lowercased, so Pro or PRO also
 * passes. When the plan is refused, a toast is set and false is returned.
 */
internal suspend fun FirewallViewModel.checkProBulk(): Boolean {
    // Without a router store the bulk action is allowed.
    val isPro = router?.let { it.planFlow.first().lowercase() in setOf("trial", "pro", "lifetime") } ?: true
    if (!isPro) {
        state.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
    }
    return isPro
}

internal fun FirewallViewModel.withDuplicateSuffix(map: Map<String, String>): MutableMap<String, String> {
    val label = context.getString(R.string.duplicate_suffix)
    return map.toMutableMap().apply {
        // Drops the id and the fields the router reports, so the copy carries over none of the
        // original's id or counters.
        remove(".id"); remove(".nextid"); remove("dynamic"); remove("invalid")
        remove("bytes"); remove("packets")
        val c = get("comment").orEmpty()
        // A blank comment becomes the trimmed label alone; otherwise the label is appended after a
        // space, so web becomes web followed by the label.
        put("comment", if (c.isBlank()) label.trim() else "$c $label")
    }
}

internal fun FirewallViewModel.reportError(target: String, fallbackRes: Int, cause: Throwable) {
    // Rethrown so that cancelling a coroutine is never shown as an error.
    if (cause is CancellationException) throw cause
    if (cause is ApiException) {
        // Any ApiException counts as an expired session whatever the target: both messages are
        // cleared and sessionExpired is set, which onSessionExpired later resets.
        state.update { it.copy(error = null, toastMessage = null, sessionExpired = true) }
        return
    }
    // Uses the exception's text when it has one, and the given fallback string otherwise.
    val msg = cause.message ?: context.getString(fallbackRes)
    // "toast" shows a transient message, any other target shows the error text.
    when (target) {
        "toast" -> state.update { it.copy(toastMessage = msg) }
        else -> state.update { it.copy(error = msg) }
    }
}
