/*
 * Runs one parameterless UI action chosen by the integer kind against a receiver, which is cast to
 * UsersViewModel for kinds 0 to 14 and to ApDiscoveryViewModel for 15 and above. If the receiver's
 * type does not match the kind, the cast throws ClassCastException. Most branches read the view
 * model's state flow, change it through update with copy(), and, when work is needed, launch a
 * task object on viewModelScope. The user-manager branches confirm or cancel deletes, resume a
 * postponed heavy load, build the field map for saving a user, and open, save or close the profile
 * editor. The discovery branches toggle vendor lookup, run device commands and reset web-access,
 * management and error state, always invalidating a generation before cancelling and clearing its
 * job.
 */
package app.ui.usermanager

import actions.VoucherGenerationTask
import androidx.lifecycle.viewModelScope
import app.network2.UserManagerProfile
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tasks.BulkDeleteRouterTask
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.IdleScanState
import ui.accesspoints.RefreshJob
import ui.accesspoints.Running
import ui.accesspoints.VendorProbeCoroutine

// Function references to view-model actions; [kind] selects the action run on [receiver].
public final class ViewModelActionFunction(private val receiver: Any?, val kind: Int) : Function0<Unit> {
    /**
     * Used by kind 24. It invalidates both the management and web-access generations, cancels and
     * drops both jobs, and then, in a single state update, closes the panel, empties its input and
     * clears the web-access result.
     */
    private fun clearSessionState() {
        val viewModel = receiver as ApDiscoveryViewModel
        viewModel.managementGeneration.invalidate()
        viewModel.webAccessGeneration.invalidate()
        val webAccessJob = viewModel.webAccessJob
        if (webAccessJob != null) {
            webAccessJob.cancel()
        }
        viewModel.webAccessJob = null
        val managementJob = viewModel.managementJob
        if (managementJob != null) {
            managementJob.cancel()
        }
        viewModel.managementJob = null
        viewModel.state.update {
            it.copy(isManagementOpen = false, managementInput = "", webAccessResult = null)
        }
    }

    /**
     * Used by kind 28; only the error message is removed and the rest of the state is kept.
     */
    private fun clearErrorState() {
        val viewModel = receiver as ApDiscoveryViewModel
        viewModel.state.update { it.copy(errorMessage = null) }
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 0 confirms the pending customer delete; nothing is launched when no
                // customer is pending or the customer has no id.
                val customer = usersViewModel.state.value.customerToDelete
                if (customer != null) {
                    val id = customer.id
                    if (id != null) {
                        usersViewModel.viewModelScope.launch(block = DeleteRouterTask(usersViewModel, id, null, 1))
                    }
                }
            }

            1 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 1 cancels the delete prompt by clearing the pending customer; no task is
                // started.
                usersViewModel.state.update { it.copy(customerToDelete = null) }
            }

            2 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 2 copies the selected ids into a new list before launching, so the batch
                // handed to the task is fixed at this moment; an empty selection launches nothing.
                val userIds = usersViewModel.state.value.selectedUserIds.toList()
                if (!userIds.isEmpty()) {
                    usersViewModel.viewModelScope.launch(block = BulkDeleteRouterTask(usersViewModel, userIds, null, 13))
                }
            }

            3 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 3 only hides the bulk-delete confirmation; the selection itself is kept.
                usersViewModel.state.update { it.copy(showBulkDeleteConfirm = false) }
            }

            4 -> {
                val usersViewModel = receiver as UsersViewModel
                val state = usersViewModel.state
                // Kind 4 accepts the heavy-load prompt: it applies the filter parked on the view
                // model, keeps the current filter when none is parked, clears the prompt and runs
                // the load the prompt was for.
                val heavyLoadPrompt = state.value.heavyLoadPrompt
                if (heavyLoadPrompt != null) {
                    val filter = usersViewModel.filter
                    // The parked filter is cleared before the state update, so a second accept
                    // cannot apply it again.
                    usersViewModel.filter = null
                    state.update {
                        it.copy(usersFilter = filter ?: it.usersFilter, heavyLoadPrompt = null)
                    }
                    // The prompt's ordinal picks the load: 0 reloads users, 1 reloads sessions,
                    // and any other ordinal throws.
                    when (heavyLoadPrompt.ordinal) {
                        0 -> usersViewModel.loadUsers()
                        1 -> usersViewModel.loadSessions()
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            5 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 5 declines the prompt: the parked filter is discarded and no load runs.
                usersViewModel.filter = null
                usersViewModel.state.update { it.copy(heavyLoadPrompt = null) }
            }

            6 -> {
                val usersViewModel = receiver as UsersViewModel
                val context = usersViewModel.context
                val state = usersViewModel.state
                // Kind 6 validates and saves the user being edited; with no form open it does
                // nothing.
                val userForm = state.value.editingUser
                if (userForm != null) {
                    val ipAddress = userForm.ipAddress
                    val comment = userForm.comment
                    val location = userForm.location
                    val phone = userForm.phone
                    val email = userForm.email
                    val password = userForm.password
                    val username = userForm.username
                    // A blank or whitespace-only username stops the save with an error message,
                    // and no field map is built.
                    if (username.isBlank()) {
                        state.update { it.copy(userFormError = context.getString(R.string.error_enter_username)) }
                    } else {
                        // The form's customer must resolve against the loaded customers; a null
                        // result is reported as a customer that does not exist.
                        val customerName = usersViewModel.resolveDisplayName(userForm.customer, state.value.customers)
                        if (customerName == null) {
                            state.update { it.copy(userFormError = context.getString(R.string.um_error_customer_not_exist)) }
                        } else {
                            // Username, customer, shared-users and disabled are always sent, with
                            // disabled encoded as text; for example, a disabled user gives
                            // disabled=yes.
                            val fields = mutableMapOf(
                                "username" to username.trim(),
                                "customer" to customerName,
                                "shared-users" to userForm.sharedUsers.trim(),
                                "disabled" to if (userForm.disabled) "yes" else "no",
                            )
                            // Optional fields are added, trimmed, only when non-blank, so an empty
                            // password or a phone of only spaces is left out of the map entirely.
                            if (!password.isBlank()) {
                                fields["password"] = password.trim()
                            }
                            if (!email.isBlank()) {
                                fields["email"] = email.trim()
                            }
                            if (!phone.isBlank()) {
                                fields["phone"] = phone.trim()
                            }
                            if (!location.isBlank()) {
                                fields["location"] = location.trim()
                            }
                            if (!comment.isBlank()) {
                                fields["comment"] = comment.trim()
                            }
                            if (!ipAddress.isBlank()) {
                                fields["ip-address"] = ipAddress.trim()
                            }
                            // The original form and the finished map go together to the background
                            // task that performs the save.
                            usersViewModel.viewModelScope.launch(block = BackgroundTask(usersViewModel, userForm, fields, null, 2))
                        }
                    }
                }
            }

            7 -> {
                val usersViewModel = receiver as UsersViewModel
                // Kind 7 closes the selected user's details.
                usersViewModel.state.update { it.copy(selectedUser = null) }
            }

            8 -> {
                val usersViewModel = receiver as UsersViewModel
                val state = usersViewModel.state
                val profileForm = state.value.editingProfile
                // Kind 8 runs only while a profile form is open and no save is in progress. A form
                // with an id is wrapped as a UserManagerProfile carrying its name, id and owner
                // attribute, and a form without an id passes null instead.
                if (profileForm != null && !state.value.isProfileSaving) {
                    val id = profileForm.id
                    usersViewModel.startDetailLoad(
                        if (id != null) UserManagerProfile(profileForm.name, id, attributes = mapOf("owner" to profileForm.owner)) else null,
                        profileForm,
                    )
                }
            }

            9 -> {
                val usersViewModel = receiver as UsersViewModel
                val state = usersViewModel.state
                val current = state.value
                val profileForm = current.editingProfile
                if (profileForm != null) {
                    val pendingAction = usersViewModel.pendingAction
                    // Kind 9 saves only when a pending action exists and the editor is not saving,
                    // loading or waiting for a reload; otherwise the call is ignored.
                    if (pendingAction != null && !current.isProfileSaving && !current.profileEditorLoading && !current.profileEditorNeedsReload) {
                        // Refuse to save while inputs are invalid; show the first error instead.
                        val errors = UserFormValidator.validateVoucherForm(profileForm, current.customers)
                        // Only the first value of the error map is shown; two invalid fields still
                        // produce a single message.
                        if (!errors.isEmpty()) {
                            state.update { it.copy(profileFormError = errors.values.first()) }
                        } else {
                            // The request counter is captured before the save flag is set and is
                            // handed to the task; kind 10 increments the counter when the editor
                            // closes, so afterwards the counter differs from the captured value.
                            val requestId = usersViewModel.requestCounter
                            state.update { it.copy(profileFormError = null, isProfileSaving = true) }
                            usersViewModel.viewModelScope.launch(
                                block = VoucherGenerationTask(usersViewModel, pendingAction, requestId, profileForm, null, 8),
                            )
                        }
                    }
                }
            }

            10 -> {
                val usersViewModel = receiver as UsersViewModel
                val state = usersViewModel.state
                // Kind 10 closes the profile editor but does nothing while a save runs. It cancels
                // any apply job, increments the request counter, drops the pending action, and
                // clears the form, the loading flag and the form error.
                if (!state.value.isProfileSaving) {
                    val job = usersViewModel.applyJob
                    if (job != null) {
                        job.cancel()
                    }
                    usersViewModel.requestCounter += 1L
                    usersViewModel.pendingAction = null
                    state.update {
                        it.copy(editingProfile = null, profileEditorLoading = false, profileFormError = null)
                    }
                }
            }

            // Kinds 11 to 13 delegate to the view model; kind 12 passes true and kind 13 passes
            // false to setSelectedUsersEnabled.
            11 -> (receiver as UsersViewModel).clearSelection()

            12 -> (receiver as UsersViewModel).setSelectedUsersEnabled(true)

            13 -> (receiver as UsersViewModel).setSelectedUsersEnabled(false)

            14 -> {
                val usersViewModel = receiver as UsersViewModel
                val state = usersViewModel.state
                // Kind 14 shows the bulk-delete confirmation only when some users are selected,
                // calling loadHotspotServers first if no hotspot servers are held; the flag is set
                // right after that call.
                if (!state.value.selectedUserIds.isEmpty()) {
                    if (state.value.hotspotServers.isEmpty()) {
                        usersViewModel.loadHotspotServers()
                    }
                    state.update { it.copy(showBulkDeleteConfirm = true) }
                }
            }

            15 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                val state = apDiscoveryViewModel.state
                // Kind 15 toggles MAC vendor lookup for the current router; with no router
                // selected, neither state nor jobs change.
                val routerId = apDiscoveryViewModel.routerSession.currentRouterId()
                if (routerId != null) {
                    // The scan generation is read before any state change and is passed to the
                    // lookup started below.
                    val generation = apDiscoveryViewModel.scanGeneration.counter.get()
                    val wasEnabled = state.value.useMacVendor
                    val enabled = !wasEnabled
                    // The new setting is written to state first, and then a coroutine is launched
                    // with the router id and the new value.
                    state.update { it.copy(useMacVendor = enabled) }
                    apDiscoveryViewModel.viewModelScope.launch(
                        block = androidx.room.n0_2(apDiscoveryViewModel, routerId, enabled, null, 5),
                    )
                    // Start or stop the MAC vendor lookup to match the new setting.
                    if (!wasEnabled) {
                        apDiscoveryViewModel.startVendorLookup(routerId, generation)
                    } else {
                        // Turning lookup off invalidates the vendor generation, cancels and
                        // forgets the lookup job, and resets the running flag and the status text
                        // to empty.
                        apDiscoveryViewModel.vendorGeneration.invalidate()
                        val job = apDiscoveryViewModel.vendorLookupJob
                        if (job != null) {
                            job.cancel()
                        }
                        apDiscoveryViewModel.vendorLookupJob = null
                        state.update { it.copy(isVendorLookupRunning = false, vendorLookupStatus = "") }
                    }
                }
            }

            16 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                val job = apDiscoveryViewModel.vendorProbeJob
                // Kind 16 starts a vendor probe only when no job is stored or the stored one is no
                // longer active; while a probe runs the call is a no-op, and the new job is stored
                // so the next call can check it.
                if (job == null || !job.isActive) {
                    val routerId = apDiscoveryViewModel.routerSession.currentRouterId()
                    if (routerId != null) {
                        val generation = apDiscoveryViewModel.scanGeneration.counter.get()
                        apDiscoveryViewModel.vendorProbeJob = apDiscoveryViewModel.viewModelScope.launch(
                            block = VendorProbeCoroutine(apDiscoveryViewModel, routerId, generation, null),
                        )
                    }
                }
            }

            // Kinds 17 and 25 both call refreshDevices, and kind 18 and the else branch both call
            // dismissDialog.
            17 -> (receiver as ApDiscoveryViewModel).refreshDevices()

            18 -> (receiver as ApDiscoveryViewModel).dismissDialog()

            19 -> (receiver as ApDiscoveryViewModel).dismissDetails()

            20 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                // Kinds 20 and 21 differ only in the last RefreshJob argument, 1 versus 0; both
                // need device details holding a discovered device, whose IP is passed to
                // runPhoneCommand.
                val deviceDetails = apDiscoveryViewModel.deviceDetails.value
                if (deviceDetails != null) {
                    val discoveredDeviceObject = deviceDetails.discoveredDeviceObject
                    if (discoveredDeviceObject != null) {
                        apDiscoveryViewModel.runPhoneCommand(
                            discoveredDeviceObject.ip,
                            RefreshJob(apDiscoveryViewModel, discoveredDeviceObject, null, 1),
                        )
                    }
                }
            }

            21 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                val deviceDetails = apDiscoveryViewModel.deviceDetails.value
                if (deviceDetails != null) {
                    val discoveredDeviceObject = deviceDetails.discoveredDeviceObject
                    if (discoveredDeviceObject != null) {
                        apDiscoveryViewModel.runPhoneCommand(
                            discoveredDeviceObject.ip,
                            RefreshJob(apDiscoveryViewModel, discoveredDeviceObject, null, 0),
                        )
                    }
                }
            }

            22 -> (receiver as ApDiscoveryViewModel).openManagement()

            23 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                // Kind 23 clears only the web-access part, invalidating its generation before
                // cancelling and dropping the job; unlike kind 24, the management panel stays
                // open.
                apDiscoveryViewModel.webAccessGeneration.invalidate()
                val job = apDiscoveryViewModel.webAccessJob
                if (job != null) {
                    job.cancel()
                }
                apDiscoveryViewModel.webAccessJob = null
                apDiscoveryViewModel.state.update { it.copy(webAccessResult = null) }
            }

            24 -> clearSessionState()

            25 -> (receiver as ApDiscoveryViewModel).refreshDevices()

            26 -> (receiver as ApDiscoveryViewModel).retryManagement()

            27 -> {
                val apDiscoveryViewModel = receiver as ApDiscoveryViewModel
                // Kind 27 resets discovery to IdleScanState unless a scan is Running, so this
                // branch never interrupts an active scan.
                if (apDiscoveryViewModel.state.value.discoveryState !is Running) {
                    apDiscoveryViewModel.setDiscoveryState(IdleScanState)
                }
            }

            28 -> clearErrorState()

            else -> (receiver as ApDiscoveryViewModel).dismissDialog()
        }
    }
}
