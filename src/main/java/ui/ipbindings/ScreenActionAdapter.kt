/*
 * Implements a zero-argument function that, when invoked, runs one of several numbered UI actions
 * against the object it was bound to, selected by actionId. Each branch casts that receiver to
 * IpBindingsViewModel, AppUpdateViewModel, RouterLoginViewModel or UsersViewModel. Most branches
 * either rewrite fields of the receiver's uiState flow through update, or check the current state
 * and then launch a coroutine in the receiver's viewModelScope. The first constructor takes all
 * function-reference metadata from the caller. The second fixes the owner to UsersViewModel and
 * derives the name and signature from actionId through referenceName.
 */
package ui.ipbindings

import androidx.lifecycle.viewModelScope
import app.update2.AppUpdateViewModel
import com.galnemex.mikrotik.R
import common.propertyMapOf
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.login.RouterLoginViewModel
import app.network2.UserManagerLimitation
import app.ui.usermanager.UsersViewModel
import usermanager.validateUserForm

/** Bound function references to view-model actions; [actionId] selects the action. */
class ScreenActionAdapter : FunctionReferenceImpl, Function0<Any?> {
    /**
     * Set once in a constructor and read on every invoke. This alone picks the branch; the name
     * handed to super plays no part in that choice.
     */
    val actionId: Int

    /**
     * The caller supplies arity, receiver, owner, name, signature and flags unchanged. Only
     * receiver and actionId influence what invoke does.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        actionId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.actionId = actionId
    }

    /**
     * Binds a zero-arity reference to a UsersViewModel with flags 0. For actionId 16, the name is
     * "saveLimitation" and the signature is "saveLimitation()V".
     */
    constructor(viewModel: UsersViewModel, actionId: Int) : super(
        0,
        viewModel,
        UsersViewModel::class.java,
        referenceName(actionId),
        referenceName(actionId) + "()V",
        0,
    ) {
        this.actionId = actionId
    }

    /**
     * Every path, including early exits, returns Unit. Each branch casts receiver to a fixed type,
     * so an id paired with a receiver of another type throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val updateState = (receiver as IpBindingsViewModel).uiState
                // Because update computes from the current value, the flip applies to the latest
                // state rather than to an older snapshot.
                updateState.update { it.copy(showCharts = !it.showCharts) }
            }
            1 -> {
                val receiver = (receiver as IpBindingsViewModel)
                val updateState = receiver.uiState
                // The snapshot taken before the update decides the follow-up step. If autoRefresh
                // was false, it becomes true and a fresh loop is launched; if it was true, it
                // becomes false and the job is cancelled.
                val oldValue = updateState.value
                val newValue = !oldValue.autoRefresh
                updateState.update { it.copy(autoRefresh = newValue) }
                if (!oldValue.autoRefresh) {
                    // Any earlier job is cancelled and replaced before launching, so this path
                    // leaves at most one stored loop job.
                    receiver.autoRefreshJob?.cancel()
                    receiver.autoRefreshJob = null
                    receiver.autoRefreshJob = receiver.viewModelScope.launch { receiver.autoRefreshLoop() }
                } else {
                    receiver.autoRefreshJob?.cancel()
                    receiver.autoRefreshJob = null
                }
            }
            2 -> {
                // The result of refresh is not used.
                val receiver = (receiver as IpBindingsViewModel).refresh()
            }
            3 -> {
                val updateState = (receiver as IpBindingsViewModel).uiState
                updateState.update { it.copy(error = null) }
            }
            4 -> {
                val receiver = (receiver as AppUpdateViewModel)
                val activeJob = receiver.downloadJob
                // Nothing is started while a stored download job is still active, or while the
                // state already reports a download in progress. Nothing is started either when
                // updateInfo is null.
                val isDownloadActive = activeJob != null && activeJob.isActive
                if (isDownloadActive || receiver.uiStateFlow.value.updateDownloading) return Unit
                val updateInfo = receiver.updateInfo ?: return Unit
                // The job is stored so that a repeated tap meets the isActive guard above.
                receiver.downloadJob = receiver.viewModelScope.launch { receiver.downloadAndInstall(updateInfo) }
            }
            5 -> {
                val receiver = (receiver as RouterLoginViewModel)
                // The connect coroutine is launched without keeping its job.
                receiver.viewModelScope.launch { receiver.startVpnConnect() }
            }
            6 -> {
                val receiver = (receiver as RouterLoginViewModel)
                // The status job is cancelled before the message and checking flag are cleared.
                receiver.statusJob?.cancel()
                val updateState = receiver.uiState
                updateState.update {
                    it.copy(
                        statusMessage = null,
                        statusChecking = false,
                    )
                }
            }
            7 -> {
                // Ids 7 and 9 both call dismissRestartPrompt.
                val receiver = (receiver as UsersViewModel).dismissRestartPrompt()
            }
            8 -> {
                val receiver = (receiver as UsersViewModel)
                // The launched job is not stored, so nothing here stops a second concurrent run.
                receiver.viewModelScope.launch { receiver.performActiveAction() }
            }
            9 -> {
                val receiver = (receiver as UsersViewModel).dismissRestartPrompt()
            }
            10 -> {
                // Ids 10 and 13 both call refreshMaintenance.
                val receiver = (receiver as UsersViewModel).refreshMaintenance()
            }
            11 -> {
                val receiver = (receiver as UsersViewModel)
                receiver.viewModelScope.launch { receiver.rebuildDatabase() }
            }
            12 -> {
                val receiver = (receiver as UsersViewModel)
                receiver.viewModelScope.launch { receiver.rebuildLog() }
            }
            13 -> {
                val receiver = (receiver as UsersViewModel).refreshMaintenance()
            }
            14 -> {
                val receiver = (receiver as UsersViewModel).refreshHotspotServers()
            }
            15 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                val oldValue = updateState.value
                // A reload needs an open limitation editor and no save in progress.
                val limitation = oldValue.editingLimitation ?: return Unit
                if (updateState.value.isLimitationSaving) return Unit
                val limitationId = limitation.id
                // If the limitation id is null, the first argument is null. Otherwise it is a
                // UserManagerLimitation carrying only the name, the id and an "owner" property
                // map, with every other field null.
                receiver.loadUserProfile(
                    limitationId?.let {
                        UserManagerLimitation(
                            limitation.name,
                            it,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            propertyMapOf("owner", limitation.owner),
                        )
                    },
                    true,
                    limitation,
                )
            }
            16 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                val newValue = updateState.value
                val limitation = newValue.editingLimitation ?: return Unit
                val currentAction = receiver.activeAction ?: return Unit
                // Saving is refused while a save, an editor load or a pending reload is flagged.
                // It also needs both editingLimitation and activeAction to be non-null.
                val limitLocked = newValue.isLimitationSaving || newValue.limitationEditorLoading || newValue.limitationEditorNeedsReload
                if (limitLocked) return Unit
                val validationErrors = validateUserForm(limitation, newValue.customers)
                if (validationErrors.isNotEmpty()) {
                    // Only one message is shown: the first value of the error map. With two
                    // failing fields, the first entry's message wins and nothing is launched.
                    val firstMessage = validationErrors.values.first()
                    updateState.update { it.copy(limitationError = firstMessage) }
                    return Unit
                }
                // The token is read here and passed to the save. Closing the editor (id 17)
                // increments actionToken, so a save started earlier carries a smaller value than
                // the view model then holds.
                val token = receiver.actionToken

                // The saving flag is set before the launch, so a second tap stops at the
                // isLimitationSaving check.
                updateState.update { it.copy(limitationError = null, isLimitationSaving = true) }

                receiver.viewModelScope.launch { receiver.saveEditedLimitation(currentAction, token, limitation) }
            }
            17 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                val oldValue = updateState.value
                // Closing is refused mid-save. Otherwise it cancels polling, advances the token,
                // clears activeAction, and resets the editor fields in a single update.
                if (oldValue.isLimitationSaving) return Unit
                receiver.pollingJob?.cancel()
                receiver.actionToken++
                receiver.activeAction = null
                updateState.update {
                    it.copy(editingLimitation = null, limitationEditorLoading = false, limitationError = null)
                }
            }
            18 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                val oldValue = updateState.value
                val editingRouter = oldValue.editingRouter ?: return Unit
                val routerName = editingRouter.name
                // isBlank treats whitespace-only input as empty, so a name of "  " sets the
                // localized error and sends nothing.
                if (routerName.isBlank()) {
                    updateState.update {
                        it.copy(editorError = receiver.context.getString(R.string.error_enter_router_name))
                    }
                    return Unit
                }
                // The payload holds the trimmed name, ip-address, shared-secret and coa-port, with
                // disabled as "yes" or "no". Only the name is checked, so the other fields are
                // sent even when they trim to "".
                val receiver1 = run {
                    fun String.trimmed(): String = trim()
                    val trimmed = editingRouter.name.trimmed()
                    val trimmed1 = editingRouter.ipAddress.trimmed()
                    val trimmed2 = editingRouter.sharedSecret.trimmed()
                    val trimmed3 = editingRouter.coaPort.trimmed()
                    val str5 = if (editingRouter.disabled) "yes" else "no"
                    mapOf(
                        "name" to trimmed,
                        "ip-address" to trimmed1,
                        "shared-secret" to trimmed2,
                        "coa-port" to trimmed3,
                        "disabled" to str5,
                    )
                }
                receiver.viewModelScope.launch { receiver.performRouterRequest(editingRouter, receiver1) }
            }
            19 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                // Closing the router editor only nulls editingRouter.
                updateState.update { it.copy(editingRouter = null) }
            }
            20 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                val oldValue = updateState.value
                val originalCustomer = oldValue.editingCustomer ?: return Unit
                val timeZone = originalCustomer.timeZone
                val assignedProfileId = originalCustomer.parent
                val signupAllowed = originalCustomer.signupAllowed
                val passwordValue = originalCustomer.password
                val userName = originalCustomer.login
                // The login is checked on its raw value; a whitespace-only login is rejected with
                // the localized error.
                if (userName.isBlank()) {
                    updateState.update {
                        it.copy(
                            editorError = receiver.context.getString(R.string.error_enter_login_name),
                        )
                    }
                    return Unit
                }
                val permissionsOrEmpty = originalCustomer.permissions
                val resolvedPermissions = permissionsOrEmpty.trim()
                // Empty or "full" permissions are sent as "owner".
                val normalizedPermissions =
                    if (resolvedPermissions == "" || resolvedPermissions == "full") "owner" else resolvedPermissions
                // The payload always holds the login and permissions. Password, signup-allowed,
                // parent and time-zone are added, trimmed, only when they are not blank, so an
                // empty password leaves the key out.
                val basePairs = arrayOf("login" to userName.trim(), "permissions" to normalizedPermissions)
                val payload = mutableMapOf(*basePairs)
                if (passwordValue.isNotBlank()) payload["password"] = passwordValue.trim()
                if (signupAllowed.isNotBlank()) payload["signup-allowed"] = signupAllowed.trim()
                if (assignedProfileId.isNotBlank()) payload["parent"] = assignedProfileId.trim()
                if (timeZone.isNotBlank()) payload["time-zone"] = timeZone.trim()
                receiver.viewModelScope.launch { receiver.performCustomerRequest(originalCustomer, payload) }
            }
            21 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                // Closing the customer editor only nulls editingCustomer.
                updateState.update { it.copy(editingCustomer = null) }
            }
            22 -> {
                val receiver = (receiver as UsersViewModel)
                // isNetworkBusy is set before the launch and cleared in invokeOnCompletion. That
                // handler runs whether the delete finishes, fails or is cancelled, so later
                // deletes are not blocked forever.
                if (receiver.isNetworkBusy) return Unit
                val target = receiver.uiState.value.deleteUserTarget ?: return Unit
                val targetId = target.id ?: return Unit
                receiver.isNetworkBusy = true
                val job = receiver.viewModelScope.launch { receiver.deleteUser(targetId, target) }
                job.invokeOnCompletion { receiver.isNetworkBusy = false }
            }
            23 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                updateState.update { it.copy(deleteUserTarget = null) }
            }
            24 -> {
                val receiver = (receiver as UsersViewModel)
                val target = receiver.uiState.value.deleteProfileTarget ?: return Unit
                // A profile delete needs a target with a non-null profileId. Unlike the user
                // delete, no busy flag is used here.
                if (target.profileId == null) return Unit
                receiver.viewModelScope.launch { receiver.deleteUserProfile(target) }
            }
            25 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                updateState.update { it.copy(deleteProfileTarget = null) }
            }
            26 -> {
                val receiver = (receiver as UsersViewModel)
                val target = receiver.uiState.value.deleteLimitationTarget ?: return Unit
                // A limitation delete needs a target whose id is non-null.
                if (target.id == null) return Unit
                receiver.viewModelScope.launch { receiver.deleteUserLimitation(target) }
            }
            27 -> {
                val receiver = (receiver as UsersViewModel)
                val updateState = receiver.uiState
                updateState.update { it.copy(deleteLimitationTarget = null) }
            }
            28 -> {
                val receiver = (receiver as UsersViewModel)
                val target = receiver.uiState.value.deleteRouterTarget ?: return Unit
                // Only the router id is passed on, not the whole target.
                val targetId = target.id ?: return Unit
                receiver.viewModelScope.launch { receiver.deleteRouter(targetId) }
            }
            else -> {
                // Id 29 lands here, and so does any id outside 0 to 28.
                val updateState = (receiver as UsersViewModel).uiState
                updateState.update { it.copy(deleteRouterTarget = null) }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Used only by the second constructor. Ids 10 to 29 get their own names; any other id,
         * such as 7 or 9, falls back to "dismissRestartPrompt".
         */
        private fun referenceName(actionId: Int): String = when (actionId) {
            10 -> "refreshMaintenance"
            11 -> "executeRebuildDatabase"
            12 -> "executeRebuildLog"
            13 -> "refreshMaintenance"
            14 -> "refreshHotspotServers"
            15 -> "reloadLimitationEditor"
            16 -> "saveLimitation"
            17 -> "closeLimitationEditor"
            18 -> "saveRouter"
            19 -> "closeRouterEditor"
            20 -> "saveCustomer"
            21 -> "closeCustomerEditor"
            22 -> "confirmDeleteUser"
            23 -> "cancelDeleteUser"
            24 -> "confirmDeleteProfile"
            25 -> "cancelDeleteProfile"
            26 -> "confirmDeleteLimitation"
            27 -> "cancelDeleteLimitation"
            28 -> "confirmDeleteRouter"
            29 -> "cancelDeleteRouter"
            else -> "dismissRestartPrompt"
        }
    }
}
