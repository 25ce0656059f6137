/*
 * Runs one numbered UI action on a receiver that it casts to the view model type that number
 * expects. A receiver of the wrong type throws ClassCastException from the cast. Most actions
 * either flip a flag in the view model's state flow with update, call its refresh, or launch one
 * of its suspend calls in viewModelScope. The auto-refresh toggles also keep the job stored on the
 * view model in step with the new flag. Indexes 18 through 28, and any index not listed (including
 * negative ones), expect a HotspotViewModel.
 */
package app.ui.extrasettings

import androidx.lifecycle.viewModelScope
import app.ui.files.FilesViewModel
import com.galnemex.mikrotik.R
import firewall.FirewallViewModel
import ui.hotspot.ClientListViewModel
import ui.hotspot.HostsViewModel
import ui.hotspot.HotspotViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.isValidUserForm

// Runs the screen action selected by caseIndex against its view model.
class ScreenActionFunction(
    private val caseIndex: Int,
    private val receiver: Any,
) : Function0<Unit> {

    /**
     * State is read when invoke is called, not when the object is built, so one instance can be
     * invoked repeatedly and acts on whatever is current each time.
     */
    override fun invoke() {
        // Receiver types by index: 0–2 ExtraSettingsViewModel, 3–5 FilesViewModel, 6–10
        // FirewallViewModel, 11–14 ClientListViewModel, 15–17 HostsViewModel, all others
        // HotspotViewModel.
        when (caseIndex) {
            0 -> (receiver as ExtraSettingsViewModel).refresh()
            1 -> (receiver as ExtraSettingsViewModel).toggleServers()
            2 -> (receiver as ExtraSettingsViewModel).refresh()
            3 -> run {
                val vm = receiver as FilesViewModel
                // The flow's update retries the lambda until its compare-and-set succeeds, so the
                // flip is applied to the latest state, not to a stale copy.
                vm.uiState.update { it.copy(showCharts = !it.showCharts) }
            }
            4 -> {
                val vm = receiver as FilesViewModel
                // The new flag value comes from the state read before the update, and the job
                // handling below uses that same value.
                val enabled = !vm.uiState.value.autoRefresh
                vm.uiState.update { it.copy(autoRefresh = enabled) }
                if (enabled) {
                    // Any running job is cancelled before a new one starts. Example: autoRefresh
                    // false becomes true, the old job is cancelled, and a fresh loop starts only
                    // if autoRefreshActive is true.
                    vm.refreshJob?.cancel()
                    vm.refreshJob = null
                    // When autoRefreshActive is false, the flag is still set to true but
                    // refreshJob stays null and no loop runs.
                    if (vm.autoRefreshActive) vm.refreshJob = vm.viewModelScope.launch { vm.autoRefreshLoop() }
                } else {
                    vm.refreshJob?.cancel()
                    vm.refreshJob = null
                }
            }
            5 -> run {
                val vm = receiver as FilesViewModel
                vm.uiState.update { it.copy(sortAscending = !it.sortAscending) }
            }
            6 -> (receiver as FirewallViewModel).refresh()
            7 -> run {
                val vm = receiver as FirewallViewModel
                // toList takes a snapshot of the selection, so changes made while disableRules
                // runs do not alter the ids it was given.
                val ruleIds = vm.state.value.selectedRuleIds.toList()
                val tab = vm.state.value.selectedTab
                if (ruleIds.isNotEmpty()) {
                    vm.viewModelScope.launch { vm.disableRules(ruleIds, tab) }
                }
            }
            8 -> (receiver as FirewallViewModel).refresh()
            9 -> run {
                val vm = receiver as FirewallViewModel
                // Clearing the selection and hiding the confirmation happen in one update, so
                // observers never see one change without the other.
                vm.state.update {
                    it.copy(
                        selectedRuleIds = emptySet(),
                        deleteConfirmationVisible = false,
                    )
                }
            }
            10 -> run {
                val vm = receiver as FirewallViewModel
                vm.state.update { it.copy(deleteConfirmationVisible = true) }
            }
            11 -> run {
                val vm = receiver as ClientListViewModel
                vm.uiState.update { it.copy(showCharts = !it.showCharts) }
            }
            12 -> {
                val vm = receiver as ClientListViewModel
                val enabled = !vm.uiState.value.autoRefresh
                vm.uiState.update { it.copy(autoRefresh = enabled) }
                if (enabled) {
                    vm.loadJob?.cancel()
                    vm.loadJob = null
                    // Unlike the files case, this loop is launched whenever the flag becomes true,
                    // with no further condition.
                    vm.loadJob = vm.viewModelScope.launch { vm.autoRefreshLoop() }
                } else {
                    vm.loadJob?.cancel()
                    vm.loadJob = null
                }
            }
            13 -> run {
                val vm = receiver as ClientListViewModel
                vm.uiState.update { it.copy(showDetailedCards = !it.showDetailedCards) }
            }
            14 -> run {
                val vm = receiver as ClientListViewModel
                vm.uiState.update { it.copy(isSortAscending = !it.isSortAscending) }
            }
            15 -> run {
                val vm = receiver as HostsViewModel
                // Only the isLoading flag is flipped here; no load is started.
                vm.uiState.update { it.copy(isLoading = !it.isLoading) }
            }
            16 -> {
                val vm = receiver as HostsViewModel
                val enabled = !vm.uiState.value.autoRefresh
                vm.uiState.update { it.copy(autoRefresh = enabled) }
                if (enabled) {
                    vm.loadJob?.cancel()
                    vm.loadJob = null
                    vm.loadJob = vm.viewModelScope.launch { vm.autoRefreshLoop() }
                } else {
                    vm.loadJob?.cancel()
                    vm.loadJob = null
                }
            }
            17 -> run {
                val vm = receiver as HostsViewModel
                vm.uiState.update { it.copy(sortAscending = !it.sortAscending) }
            }
            18 -> run {
                val vm = receiver as HotspotViewModel
                // With no profile form open, the action does nothing.
                val form = vm.uiState.value.profileForm ?: return@run
                // A blank name sets a localized error on the state and skips the save. The valid
                // path does not clear profileFormError here.
                if (form.name.isBlank()) {
                    vm.uiState.update {
                        it.copy(profileFormError = vm.context.getString(R.string.hotspot_error_profile_name_required))
                    }
                } else {
                    vm.viewModelScope.launch { vm.saveProfile(form) }
                }
            }
            19 -> run {
                val vm = receiver as HotspotViewModel
                vm.uiState.update { it.copy(profileForm = null) }
            }
            20 -> run {
                val vm = receiver as HotspotViewModel
                val form = vm.uiState.value.bindingForm ?: return@run
                // The binding form is saved as is; no validation runs in this branch.
                vm.viewModelScope.launch { vm.saveBinding(form) }
            }
            21 -> run {
                val vm = receiver as HotspotViewModel
                vm.uiState.update { it.copy(bindingForm = null) }
            }
            22 -> (receiver as HotspotViewModel).refresh()
            23 -> run {
                val vm = receiver as HotspotViewModel
                val ids = vm.uiState.value.selectedIds.toList()
                if (ids.isNotEmpty()) {
                    val clients = vm.uiState.value.clients
                    // Ids with no matching client, or whose name is blank, are dropped. Example:
                    // ids [a, b, c], where a and b are named "lab" and c is blank, give names
                    // [lab, lab] and label "lab".
                    val names = ids.mapNotNull { id ->
                        clients.associateBy { it.id }[id]?.name?.takeIf { name -> name.isNotBlank() }
                    }
                    // A shared name is passed on only when all selected clients carry the same one.
                    val label = names.distinct().singleOrNull().orEmpty()
                    vm.viewModelScope.launch { vm.makeBypassed(ids, label) }
                }
            }
            24 -> (receiver as HotspotViewModel).refresh()
            25 -> (receiver as HotspotViewModel).resetFilter()
            26 -> run {
                val vm = receiver as HotspotViewModel
                vm.uiState.update { it.copy(deleteClientsConfirmationVisible = true) }
            }
            27 -> run {
                val vm = receiver as HotspotViewModel
                val ids = vm.uiState.value.selectedIds.toList()
                if (ids.isNotEmpty()) {
                    // Index 27 disables the selected users and index 28 enables them. Both do
                    // nothing when the selection is empty.
                    vm.viewModelScope.launch { vm.setUsersEnabled(ids, false) }
                }
            }
            28 -> run {
                val vm = receiver as HotspotViewModel
                val ids = vm.uiState.value.selectedIds.toList()
                if (ids.isNotEmpty()) {
                    vm.viewModelScope.launch { vm.setUsersEnabled(ids, true) }
                }
            }
            else -> run {
                val vm = receiver as HotspotViewModel
                // While a save is in flight, later invocations return at once, so the same form is
                // not submitted twice.
                if (vm.uiState.value.isUserSaving) return@run
                val form = vm.uiState.value.profileEdit ?: return@run
                val profiles = vm.uiState.value.profiles.mapNotNull { it.name }
                // "all" is accepted as a server value in addition to the names of the listed
                // servers.
                val servers = vm.uiState.value.servers.map { it.name } + listOf("all")
                if (!isValidUserForm(form, profiles, servers)) {
                    vm.uiState.update {
                        it.copy(
                            profileEditError = vm.context.getString(
                                R.string.hotspot_editor_invalid,
                            ),
                        )
                    }
                } else {
                    vm.uiState.update {
                        // The saving flag is set before the launch, so a repeat invocation stops
                        // at the isUserSaving check above.
                        it.copy(isUserSaving = true, profileEditError = null)
                    }
                    vm.viewModelScope.launch { vm.saveUser(form) }
                }
            }
        }
    }
}
