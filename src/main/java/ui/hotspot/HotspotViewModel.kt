/*
 * This view model holds the state for the hotspot screen in one immutable UiState inside a
 * MutableStateFlow, and the UI reads it as a read-only StateFlow. Screen events call small methods
 * that copy the state with only the changed fields. Mutating calls start coroutines in
 * viewModelScope and send network work to HotspotApi or to helper jobs. Bulk operations first pass
 * the plan check and count per-item success and failure. They then show a localized toast and
 * refresh only when something succeeded. Errors go through handleError, which decides between a
 * session-expired flag and an error message.
 */
package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.network2.HotspotHost
import app.network2.HotspotUser
import app.network2.HotspotUserProfile
import app.network2.IpBinding2
import androidx.navigation.NavController
import app.settings2.AuditFileStore
import app.settings2.RouterStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class HotspotViewModel(
    internal val repo: HotspotApi,
    private val cardDataLogger: AuditFileStore,
    internal val context: Context,
    private val subscription: RouterStore?,
    private val dataRepo: CustomerRepository,
) : ViewModel() {

    /**
     * The UiState arguments are positional, so each value must stay in the same order as UiState's
     * constructor parameters.
     */
    internal val uiState = MutableStateFlow(
        UiState(
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            null,
            ToastType.INFO,
            false,
            "",
            null,
            false,
            null,
            null,
            false,
            null,
            false,
            0L,
            emptySet(),
            false,
            false,
            0,
            0,
            false,
            0,
            0
        )
    )
    /**
     * The UI gets only this read-only view, so every state change has to go through uiState.update
     * in this class.
     */
    val state = uiState.asStateFlow()

    val selectedIds = mutableSetOf<String>()

    fun setSearchQuery(v: String) {
        uiState.update { it.copy(searchQuery = v) }
    }

    fun clearToast() {
        uiState.update { it.copy(toastMessage = null) }
    }

    fun dismissDialog() {
        uiState.update { it.copy(bulkDeletePending = false) }
    }

    // Clears the selection and every bulk-action field
    fun resetFilter() {
        uiState.update {
            it.copy(
                selectedUserIds = emptySet(),
                bulkDeletePending = false,
                isBulkDeleting = false,
                bulkDeleteProgress = 0,
                bulkDeleteTotal = 0,
                isBulkToggling = false,
                bulkToggleProgress = 0,
                bulkToggleTotal = 0
            )
        }
    }

    // Asks for confirmation before the selected users are deleted.
    fun requestBulkDeleteUsers() {
        uiState.update { it.copy(bulkDeletePending = true) }
    }

    fun cancelBulkDeleteUsers() {
        uiState.update { it.copy(bulkDeletePending = false) }
    }

    // Deletes the selected users; the plan check inside the job refuses it on the free plan.
    fun confirmBulkDeleteUsers() {
        // The selection is copied to a list before launch, so later changes to the selection do
        // not affect the running job.
        val ids = uiState.value.selectedUserIds.toList()
        // When nothing is selected, the confirmation dialog is just closed.
        if (ids.isEmpty()) {
            cancelBulkDeleteUsers()
            return
        }
        // The job gets the id snapshot, an empty action string and mode 1. runBulkAction passes it
        // a host list and mode 0 instead.
        viewModelScope.launch { HotspotBulkActionJob(this@HotspotViewModel, ids, "", 1).run() }
    }

    /**
     * Each call builds a fresh HostStateUpdater: mode 0 toggles a single id, and mode 1 sets a
     * whole list.
     */
    fun toggleUserSelection(id: String) = HostStateUpdater(this, 0).invoke(id)

    fun setUserSelection(ids: List<String>) = HostStateUpdater(this, 1).invoke(ids)

    fun refresh() {
        // Every successful mutation below calls this to reload; it launches
        // HotspotActionCoroutine2 with kind 7 as the coroutine body.
        viewModelScope.launch(block = HotspotActionCoroutine2(this, 7))
    }

    fun handleError(throwable: Throwable, defaultMsg: String) {
        // Cancellation is rethrown so that coroutine cancellation keeps propagating and never
        // appears as an error message.
        if (throwable is CancellationException) throw throwable

        // An ApiException clears any shown error and raises sessionExpired, which stays set until
        // clearStatus resets it.
        if (throwable is ApiException) {
            uiState.update {
                it.copy(
                    error = null,
                    sessionExpired = true
                )
            }
        } else {
            uiState.update {
                it.copy(
                    error = throwable.message ?: defaultMsg
                )
            }
        }
    }

    fun clearStatus() = uiState.update {
        it.copy(
            sessionExpired = false
        )
    }

    suspend fun checkSubscriptionAllowed(): Boolean {
        // A null store means no plan check, so the action is allowed. Otherwise this waits for the
        // first plan value and lowercases it: "PRO" becomes "pro" and is allowed, while "free" is
        // refused.
        val isAllowed = subscription?.let {
            it.planFlow.first().lowercase() in
                    setOf("trial", "pro", "lifetime")
        } ?: true
        // A refusal also sets a toast, so callers only need to stop when this returns false.
        if (!isAllowed) {
            uiState.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
        }
        return isAllowed
    }

    fun runBulkAction(actionType: String, ids: List<String?>) {
        if (ids.isEmpty()) return
        // Only hosts with a non-null id found in ids are kept; null entries in ids can never
        // match. If no host matches, nothing is launched.
        val hosts = uiState.value.hosts.filter { it.id != null && it.id in ids }
        if (hosts.isEmpty()) return
        viewModelScope.launch { HotspotBulkActionJob(this@HotspotViewModel, hosts, actionType, 0).run() }
    }

    fun formatBulkResult(actionResId: Int, results: CardGeneratorState2): String =
        context.getString(
            R.string.hotspot_bulk_action_result,
            context.getString(actionResId),
            results.succeeded,
            results.failed
        )

    internal suspend fun processEachCounted(
        v: List<Any?>,
        onProgress: ((Int) -> Unit)?,
        op: suspend (x: Any?) -> Unit
    ): CardGeneratorState2 {
        var n = 0
        var m = 0
        var count = 0

        for (x in v) {
            // Each item runs on its own, so a failure is counted and the loop moves on to the next
            // item instead of stopping.
            val r = runCatching { op(x) }
            // Progress gets the running count after each item whether it succeeded or failed. For
            // three items where the second fails, progress sees 1, 2, 3 and the result is built
            // from n=2 and m=1.
            count++
            onProgress?.invoke(count)

            if (r.isFailure) m++ else n++
        }
        return CardGeneratorState2(n, m)
    }

    fun clearUserSelection() = setUserSelection(emptyList())

    fun selectAllUsers(users: List<HotspotUser>) = setUserSelection(users.mapNotNull { it.id })

    // Bulk actions below run through the plan check inside HotspotActionLambda and the jobs.
    fun bulkDisableUsers() = launchBulk(0, uiState.value.selectedUserIds.toList())

    fun bulkEnableUsers() = launchBulk(2, uiState.value.selectedUserIds.toList())

    fun removeActiveSessions(ids: Set<String>) = launchBulk(1, ids.toList())

    // Deletes the items picked on a tab: 2 user profiles, 3 hosts, 4 IP bindings, 5 cookies.
    fun deleteSelected(tab: Int, ids: Set<String>) {
        if (ids.isEmpty()) return
        // A per-item operation is chosen once and used for every id: tab 2 uses kind 6, tab 3 kind
        // 5, tab 4 kind 3, and any other tab kind 4.
        val perItem = when (tab) {
            2 -> HotspotActionCoroutine2(this, 6)
            3 -> HotspotActionCoroutine2(this, 5)
            4 -> HotspotActionCoroutine2(this, 3)
            else -> HotspotActionCoroutine2(this, 4)
        }
        viewModelScope.launch {
            if (!checkSubscriptionAllowed()) return@launch
            // No progress callback is passed here, so only the final toast reports the outcome.
            val result = processEachCounted(ids.toList(), null, perItem)
            uiState.update { it.copy(toastMessage = formatBulkResult(R.string.action_delete, result)) }
            // The list reloads only if at least one deletion succeeded, so a batch where every
            // item failed leaves the shown data as it is.
            if (result.succeeded > 0) refresh()
        }
    }

    fun bypassHosts(ids: Set<String>) = runBulkAction("bypassed", ids.toList())

    fun blockHosts(ids: Set<String>) = runBulkAction("blocked", ids.toList())

    fun bulkDisableBindings(ids: Set<String>) = bindingBulk(ids, R.string.action_disable) { repo.setIpBindingDisabled(it, true) }

    fun bulkEnableBindings(ids: Set<String>) = bindingBulk(ids, R.string.action_enable) { repo.setIpBindingDisabled(it, false) }

    fun bulkSetBindingType(ids: Set<String>, type: String) {
        // The type is matched in lowercase only to pick the toast label; any unknown value gets
        // the bypassed label but is still sent unchanged.
        val label = when (type.lowercase()) {
            "blocked" -> R.string.ipbindings_type_blocked
            "regular" -> R.string.ipbindings_type_regular
            else -> R.string.ipbindings_type_bypassed
        }
        bindingBulk(ids, label) { setIpBindingType(it, type) }
    }

    fun toggleBindingDisabled(binding: IpBinding2) {
        // A binding without an id cannot be addressed, so nothing happens.
        val id = binding.id ?: return
        viewModelScope.launch {
            // The request sends the opposite of the disabled flag the binding had when this was
            // called.
            runCatching { repo.setIpBindingDisabled(id, !binding.disabled) }
                .onSuccess { refresh() }
                .onFailure { handleError(it, context.getString(R.string.hotspot_error_load)) }
        }
    }

    fun toggleUserDisabled(user: HotspotUser) {
        val id = user.id ?: return
        // Both null and false count as enabled, so either one leads to disable = true.
        val disable = user.disabled != true
        viewModelScope.launch {
            runCatching { repo.setUserDisabled(id, disable) }
                .onSuccess {
                    uiState.update { it.copy(toastMessage = context.getString(if (disable) R.string.hotspot_user_disabled else R.string.hotspot_user_enabled)) }
                    refresh()
                }
                .onFailure { handleError(it, context.getString(R.string.hotspot_error_update_user)) }
        }
    }

    fun openEditUser(user: HotspotUser) {
        uiState.update {
            // Null name and profile become empty strings and a null disabled flag becomes false,
            // so the form never holds nulls for these fields.
            it.copy(editingUser = UserForm(id = user.id, name = user.name.orEmpty(), profile = user.profile.orEmpty(), disabled = user.disabled == true, isEdit = true, originalName = user.name.orEmpty()))
        }
    }

    fun openEditProfile(profile: HotspotUserProfile) {
        uiState.update {
            it.copy(
                editingProfile = ProfileForm(
                    profile.id, profile.name.orEmpty(), profile.sharedUsers.orEmpty(), profile.rateLimit.orEmpty(),
                    profile.sessionTimeout.orEmpty(), profile.idleTimeout.orEmpty(), profile.keepaliveTimeout.orEmpty(),
                    profile.addressPool.orEmpty(), true,
                )
            )
        }
    }

    fun openEditBinding(binding: IpBinding2) {
        uiState.update {
            it.copy(
                editingBinding = BindingForm(
                    binding.id, binding.macAddress.orEmpty(), binding.address.orEmpty(), binding.toAddress.orEmpty(),
                    binding.type.orEmpty(), binding.server.orEmpty(), binding.comment.orEmpty(), true,
                )
            )
        }
    }

    fun closeEditors() {
        // userSaveError is cleared along with the editors so that an old save error does not show
        // when an editor is opened again.
        uiState.update { it.copy(editingUser = null, editingProfile = null, editingBinding = null, userSaveError = null) }
    }

    // The host list of this screen has no detail page of its own; it opens the hotspot hosts
    // screen.
    fun openHostDetails(host: HotspotHost, navController: NavController) {
        navController.navigate("hotspot_hosts")
    }

    private fun launchBulk(kind: Int, ids: List<String>) {
        if (ids.isEmpty()) return
        // An empty list launches nothing; otherwise HotspotActionLambda gets the ids, a null third
        // argument and the kind, and runs inside the launched scope.
        viewModelScope.launch { HotspotActionLambda(this@HotspotViewModel, ids, null, kind).invoke(this) }
    }

    private fun bindingBulk(ids: Set<String>, actionRes: Int, op: suspend (String) -> Unit) {
        if (ids.isEmpty()) return
        viewModelScope.launch {
            if (!checkSubscriptionAllowed()) return@launch
            // processEachCounted takes Any? items, so each id is cast back to String before it is
            // passed to the binding operation.
            val result = processEachCounted(ids.toList(), null) { op(it as String) }
            uiState.update { it.copy(toastMessage = formatBulkResult(actionRes, result)) }
            if (result.succeeded > 0) refresh()
        }
    }
}
