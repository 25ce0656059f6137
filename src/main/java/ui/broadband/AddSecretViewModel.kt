/*
 * Drives the broadband accounts screen from one UiState held in a MutableStateFlow, which the UI
 * observes through uiState. Setters copy single fields into that state. submit checks the form,
 * then, behind a paid-plan check, adds either a hotspot user or a PPP secret on the router. Edits,
 * toggles, disconnects and deletes run through runListAction or runBulk: these set progress flags,
 * send router commands, turn failures into toasts and finish with load(). load() refreshes the
 * secrets, the active session names and the profile lists. bulkDelete saves the full rows in
 * lastDeleted first, so that undoBulkDelete can recreate them; all router work runs in
 * viewModelScope.
 */
package ui.broadband

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.RouterOsApiSession
import app.network2.PppSecret
import app.settings2.RouterStore
import java.util.concurrent.CancellationException
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddSecretViewModel(
    internal val repo: MikroTikService,
    internal val context: Context,
    private val settings: RouterStore?,
) : ViewModel() {

    val selectedIds = mutableSetOf<String>()

    /**
     * Every write goes through update, which retries its copy on a concurrent change, so
     * coroutines finishing at the same time do not lose each other's fields.
     */
    internal val _uiState = MutableStateFlow(UiState())

    @JvmField
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The name is trimmed but the password is not, so a name of " bob " is sent as "bob" and a
     * password of " x " is kept as typed. A blank name or password only sets formError and
     * launches nothing.
     */
    fun submit() {
        // The state is read once here, so edits typed after the tap do not reach doAdd.
        val s = _uiState.value
        val name = s.addName.trim()
        val password = s.addPassword
        if (name.isBlank() || password.isBlank()) {
            _uiState.update { it.copy(formError = context.getString(R.string.broadband_error_name_pass_required)) }
            return
        }
        viewModelScope.launch {
            // The plan check suspends on the settings flow, which is why it runs inside the
            // coroutine. When refused, isAdding is never set.
            if (!checkProAccess()) return@launch
            doAdd(s, name, password)
        }
    }

    private suspend fun doAdd(s: UiState, name: String, password: String) {
        _uiState.update { it.copy(isAdding = true) }
        // The match is exact and case-sensitive: only "hotspot" takes the hotspot path, and every
        // other value, for example "pppoe", is sent as the PPP service.
        if (s.addService == "hotspot") {
            // The hotspot user gets the name, password and the optional profile and comment; the
            // local and remote addresses are not sent. A blank profile or comment becomes null, so
            // that key is left out of the command.
            runCatching { addHotspotUser(
                username = name,
                password = password,
                profile = s.addProfile.ifBlank { null },
                comment = s.addComment.ifBlank { null }
            ) }.fold(
                onSuccess = {
                    _uiState.update {
                        // On success the form fields are cleared and load() refreshes the list.
                        // The toast names the user from the earlier snapshot.
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_hotspot_added, s.addName.trim()),
                            toastType = ToastType.SUCCESS,
                            addName = "",
                            addPassword = "",
                            addProfile = "",
                            addComment = ""
                        )
                    }
                    load()
                },
                onFailure = { e ->
                    _uiState.update {
                        // On failure the typed fields stay, so the user can correct them and
                        // retry. An exception without a message gives an empty detail in the toast
                        // text.
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_failed, e.message ?: ""),
                            toastType = ToastType.ERROR
                        )
                    }
                }
            )
        } else {
            // Blank profile, local and remote address strings become null before they go to
            // addPppSecret.
            runCatching { repo.addPppSecret(
                name = name,
                password = password,
                profile = s.addProfile.ifBlank { null },
                service = s.addService,
                localAddress = s.addLocalAddress.ifBlank { null },
                remoteAddress = s.addRemoteAddress.ifBlank { null }
            ) }.fold(
                onSuccess = {
                    _uiState.update {
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_added, s.addName.trim()),
                            toastType = ToastType.SUCCESS,
                            addName = "",
                            addPassword = "",
                            addProfile = "",
                            addComment = "",
                            addLocalAddress = ""
                        )
                    }
                    load()
                },
                onFailure = { e ->
                    _uiState.update {
                        it.copy(
                            isAdding = false,
                            toastMessage = context.getString(R.string.broadband_toast_failed, e.message ?: ""),
                            toastType = ToastType.ERROR
                        )
                    }
                }
            )
        }
    }

    /** Checks the subscription profile for Pro access; without settings, access is granted. */
    internal suspend fun checkProAccess(): Boolean {
        // Without a RouterStore, every caller is allowed through.
        if (settings == null) return true
        // first() suspends until the store emits one plan value.
        val profile = settings.planFlow.first()
        // The plan is compared in lower case, so "Pro" or "TRIAL" pass and "free" or "" is
        // refused.
        val isPaidProfile = profile.lowercase() in setOf("trial", "pro", "lifetime")
        if (!isPaidProfile) {
            _uiState.update { it.copy(toastMessage = context.getString(R.string.subscription_pro_required_bulk)) }
            return false
        }
        return true
    }

    fun setName(v: String) {
        _uiState.update { it.copy(addName = v) }
    }

    fun setPassword(v: String) {
        _uiState.update { it.copy(addPassword = v) }
    }

    fun setService(v: String) {
        _uiState.update { it.copy(addService = v) }
    }

    fun setProfile(v: String) {
        _uiState.update { it.copy(addProfile = v) }
    }

    fun setComment(v: String) {
        _uiState.update { it.copy(addComment = v) }
    }

    fun setLocalAddress(v: String) {
        _uiState.update { it.copy(addLocalAddress = v) }
    }

    fun setRemoteAddress(v: String) {
        _uiState.update { it.copy(addRemoteAddress = v) }
    }

    /** Empties the Add form (service and remote address stay for the next entry) and its error. */
    fun resetForm() {
        _uiState.update { it.copy(addName = "", addPassword = "", addProfile = "", addComment = "", addLocalAddress = "", formError = null) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /** Loads PPP profiles (when not loaded yet) and hotspot profiles for the Add form. */
    fun reload() {
        // PPP profiles are fetched only while the list is still empty, but hotspot profiles are
        // fetched on every call. A failure leaves the earlier values as they were.
        viewModelScope.launch {
            if (_uiState.value.pppProfiles.isEmpty()) {
                runCatching { repo.getPppProfiles() }.fold(
                    onSuccess = { p -> _uiState.update { it.copy(pppProfiles = p) } },
                    onFailure = {}
                )
            }
            // The proplist asks only for the name column. Rows without a name are dropped, and
            // toSet removes duplicate names.
            runCatching { repo.api.runCommands(listOf("/ip/hotspot/user/profile/print", "=.proplist=name")) }.fold(
                onSuccess = { p -> _uiState.update { it.copy(profiles = p.mapNotNull { x -> x["name"] }.toSet()) } },
                onFailure = {}
            )
        }
    }

    // Secrets removed by the last bulk delete, kept so undo can add them back (passwords included,
    // read from the router before removal).
    private var lastDeleted: List<Map<String, String>> = emptyList()

    private fun show(message: String, type: ToastType = ToastType.INFO) {
        _uiState.update { it.copy(toastMessage = message, toastType = type) }
    }

    /**
     * Builds the failure toast text from the exception message, or an empty string when the
     * message is null.
     */
    private fun failText(e: Throwable) = context.getString(R.string.broadband_toast_failed, e.message ?: "")

    /** Loads the secrets, the names of active PPP sessions and the profiles for the add form. */
    fun load() {
        // reload launches its own coroutine, so the profile fetch and the list fetch below run
        // independently, in no fixed order.
        reload()
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                // Secrets and active names are fetched one after the other. If either throws, the
                // old lists stay and only error is set.
                val secrets = repo.getPppSecrets()
                val active = repo.getActivePppUsers()
                _uiState.update { st ->
                    st.copy(
                        isLoading = false,
                        secrets = secrets,
                        activeNames = active,
                        lastUpdatedMillis = System.currentTimeMillis(),
                        // Names no longer listed drop out of the selection.
                        selectedIds = st.selectedIds.filter { id -> secrets.any { it.name == id } }.toSet(),
                    )
                }
            } catch (e: CancellationException) {
                // Kotlin's CancellationException on the JVM is this same class. Rethrowing it lets
                // a cleared view model stop the coroutine instead of showing an error.
                throw e
            } catch (e: Throwable) {
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    fun clearMessage() {
        _uiState.update { it.copy(toastMessage = null) }
    }

    fun setQuery(v: String) {
        _uiState.update { it.copy(searchQuery = v) }
    }

    fun toggleSelect(name: String) {
        // The selection is keyed by secret name, not by router id.
        _uiState.update { it.copy(selectedIds = if (name in it.selectedIds) it.selectedIds - name else it.selectedIds + name) }
    }

    fun selectAll(list: List<PppSecret>) {
        // The selection is replaced, not merged, and secrets without a name are left out.
        _uiState.update { it.copy(selectedIds = list.mapNotNull { s -> s.name }.toSet()) }
    }

    fun clearSelection() {
        _uiState.update { it.copy(selectedIds = emptySet()) }
    }

    /** Opens the edit dialog with the secret's current values. */
    fun edit(secret: PppSecret) {
        // The password field starts empty so that saving keeps the stored password. A secret
        // without a service or profile opens as "pppoe" and "default".
        _uiState.update {
            it.copy(
                editingSecret = secret,
                editName = secret.name.orEmpty(),
                editPassword = "",
                editService = secret.service ?: "pppoe",
                editProfile = secret.profile ?: "default",
                editLocalAddress = secret.localAddress.orEmpty(),
                editRemoteAddress = secret.remoteAddress.orEmpty(),
            )
        }
    }

    fun cancelEdit() {
        _uiState.update { it.copy(editingSecret = null) }
    }

    /** Saves the edit dialog; a blank password leaves the stored one unchanged. */
    fun saveEdit() {
        val s = _uiState.value
        // Nothing happens when no secret is being edited or when it has no id.
        val id = s.editingSecret?.id ?: return
        // Only the name is required here; unlike an add, the password may be blank.
        if (s.editName.isBlank()) {
            _uiState.update { it.copy(formError = context.getString(R.string.broadband_error_name_pass_required)) }
            return
        }
        // The after step runs whether or not the update threw. The dialog closes either way, and a
        // failure shows only as a toast.
        runListAction({ it.copy(isEditing = true) }, { it.copy(isEditing = false, editingSecret = null) }) {
            repo.updatePppSecret(id, s.editName.trim(), s.editPassword.ifBlank { null }, s.editService, s.editProfile, s.editLocalAddress, s.editRemoteAddress)
        }
    }

    fun toggleEnabled(secret: PppSecret) {
        val id = secret.id ?: return
        // A null disabled flag counts as enabled, so the request sends disabled=true.
        runListAction({ it }, { it }) { repo.setPppSecretDisabled(id, secret.disabled != true) }
    }

    fun deleteSecret(secret: PppSecret) {
        val id = secret.id ?: return
        runListAction({ it }, { it }) { removeSecret(id) }
    }

    fun onDeleteSecret(name: String) {
        // The secret is looked up by name in the loaded list. An unknown name does nothing, and
        // with duplicate names only the first is deleted.
        _uiState.value.secrets.firstOrNull { it.name == name }?.let { deleteSecret(it) }
    }

    fun onDisconnectSecret(name: String) {
        runListAction({ it }, { it }) { disconnectNames(setOf(name)) }
    }

    fun enableSelected() = setSelectedDisabled(false)

    fun disableSelected() = setSelectedDisabled(true)

    private fun setSelectedDisabled(disabled: Boolean) {
        // Selected names missing from the list, or whose secret has no id, are skipped, so the
        // non-null assertion below holds for every target.
        val targets = _uiState.value.secrets.filter { it.name in _uiState.value.selectedIds && it.id != null }
        runBulk(targets) { repo.setPppSecretDisabled(it.id!!, disabled) }
    }

    fun disconnectSelected() {
        val names = _uiState.value.selectedIds
        // The names are read before launch. The selection is cleared after the disconnect, even if
        // it failed.
        runListAction({ it }, { it.copy(selectedIds = emptySet()) }) { disconnectNames(names) }
    }

    /** Removes the selected secrets one by one; what was removed can be added back with undo. */
    fun bulkDelete(ids: Set<String>) {
        // Targets are fixed from the list as it is now, before the plan check.
        val targets = _uiState.value.secrets.filter { it.name in ids && it.id != null }
        viewModelScope.launch {
            // Bulk actions need a paid plan, as in BulkSecretOperation; a refused run changes nothing.
            if (!checkProAccess()) return@launch
            // The full rows, passwords included, are read first so undo can recreate them.
            val rows = runCatching { repo.api.runCommands(listOf("/ppp/secret/print")) }.getOrDefault(emptyList())
            // Rows are matched to targets by their .id. If the print fails, lastDeleted is empty
            // and canUndo ends false, yet the removals still go ahead.
            lastDeleted = rows.filter { row -> targets.any { it.id == row[".id"] } }
            _uiState.update { it.copy(isBulkDeleting = true, bulkProgress = 0, bulkTotal = targets.size) }
            var done = 0
            targets.forEach { secret ->
                runCatching { removeSecret(secret.id!!) }
                done++
                _uiState.update { it.copy(bulkProgress = done) }
            }
            // Progress and the selection are reset, and undo is offered only when rows were saved.
            _uiState.update { it.copy(isBulkDeleting = false, bulkProgress = 0, bulkTotal = 0, selectedIds = emptySet(), canUndo = lastDeleted.isNotEmpty()) }
            load()
        }
    }

    /** Adds back the secrets of the last bulk delete and reports how many came back. */
    fun undoBulkDelete(onDone: (Int) -> Unit) {
        // The saved rows are taken and cleared before launch, so a second call restores nothing
        // and the undo option disappears at once.
        val rows = lastDeleted
        lastDeleted = emptyList()
        _uiState.update { it.copy(canUndo = false) }
        viewModelScope.launch {
            var restored = 0
            rows.forEach { row ->
                val params = row.filterKeys { it in setOf("name", "password", "service", "profile", "local-address", "remote-address", "comment", "disabled") }
                // Only successful adds are counted: with 5 saved rows and 1 failure, onDone
                // receives 4.
                if (runCatching { repo.api.runCommands(RouterOsApiSession.buildCommand("/ppp/secret/add", params)) }.isSuccess) restored++
            }
            onDone(restored)
        }
    }

    /** Drops the active sessions of the given secrets so they reconnect. */
    fun restartActiveSessions(secrets: List<PppSecret>) {
        // Secrets without a name are skipped.
        val names = secrets.mapNotNull { it.name }.toSet()
        runListAction({ it }, { it }) { disconnectNames(names) }
    }

    /**
     * These aliases forward screen callbacks unchanged to the methods above.
     */
    fun addSecret() = submit()

    fun onAddService(v: String) = setService(v)

    fun onAddProfile(v: String) = setProfile(v)

    fun onAddLocalAddress(v: String) = setLocalAddress(v)

    fun onAddRemoteAddress(v: String) = setRemoteAddress(v)

    fun onSearchQueryChange(v: String) = setQuery(v)

    private suspend fun removeSecret(id: String) {
        // The secret is removed by its router id through a single built command.
        repo.api.runCommands(RouterOsApiSession.buildCommand("/ppp/secret/remove", mapOf(".id" to id)))
    }

    private suspend fun disconnectNames(names: Set<String>) {
        // Matching is by name, so every active session with that name is removed. Two sessions for
        // "bob" both drop.
        val active = repo.api.runCommands(listOf("/ppp/active/print", "=.proplist=.id,name"))
        active.filter { it["name"] in names }.forEach { row ->
            row[".id"]?.let { repo.api.runCommands(RouterOsApiSession.buildCommand("/ppp/active/remove", mapOf(".id" to it))) }
        }
    }

    private suspend fun addHotspotUser(username: String, password: String, profile: String?, comment: String?) {
        // linkedMapOf keeps insertion order, so name and password come before the optional keys in
        // the command.
        val params = linkedMapOf("name" to username, "password" to password)
        profile?.let { params["profile"] = it }
        comment?.let { params["comment"] = it }
        repo.api.runCommands(RouterOsApiSession.buildCommand("/ip/hotspot/user/add", params))
    }

    private fun runBulk(targets: List<PppSecret>, op: suspend (PppSecret) -> Unit) {
        viewModelScope.launch {
            // Bulk actions need a paid plan, as in BulkSecretOperation; a refused run changes nothing.
            if (!checkProAccess()) return@launch
            // Progress counts from 0 up to the number of targets; isBulkToggling marks the run.
            _uiState.update { it.copy(isBulkToggling = true, bulkProgress = 0, bulkTotal = targets.size) }
            var failed = 0
            // Each failure is counted and the run goes on, and progress moves to i + 1 after every
            // attempt.
            targets.forEachIndexed { i, secret ->
                if (runCatching { op(secret) }.isFailure) failed++
                _uiState.update { it.copy(bulkProgress = i + 1) }
            }
            _uiState.update { it.copy(isBulkToggling = false, bulkProgress = 0, bulkTotal = 0, selectedIds = emptySet()) }
            // The failure count is put into the toast text, so 2 failed toggles show "2".
            if (failed > 0) show(context.getString(R.string.broadband_toast_failed, failed.toString()), ToastType.ERROR)
            load()
        }
    }

    /**
     * The order is before, then op, then after, then load. An error in op becomes an error toast,
     * and after and load still run.
     */
    private fun runListAction(before: (UiState) -> UiState, after: (UiState) -> UiState, op: suspend () -> Unit) {
        viewModelScope.launch {
            _uiState.update(before)
            try {
                op()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                show(failText(e), ToastType.ERROR)
            }
            _uiState.update(after)
            load()
        }
    }

    // Ids of secrets whose enable/disable is running, so a second tap does not start another.
    internal val togglingIds = mutableSetOf<String>()

    // Flips a secret between enabled and disabled; disabled is its current state.
    internal suspend fun toggleSecret(id: String, secret: PppSecret, disabled: Boolean) {
        // disabled is the current state, so the request sends its opposite. A toast reports
        // "enabled" when the secret was disabled, and "disabled" otherwise.
        runCatching { repo.setPppSecretDisabled(id, !disabled) }
            .onSuccess { show(context.getString(if (disabled) R.string.broadband_account_enabled else R.string.broadband_account_disabled)) }
            .onFailure { if (it is CancellationException) throw it else show(failText(it), ToastType.ERROR) }
        // The list is reloaded after failures as well, so it shows the router's actual state.
        load()
    }

    /**
     * These setters change only the edit dialog's fields; nothing is sent until saveEdit.
     */
    fun onEditName(v: String) = _uiState.update { it.copy(editName = v) }

    fun onEditPassword(v: String) = _uiState.update { it.copy(editPassword = v) }

    fun onEditService(v: String) = _uiState.update { it.copy(editService = v) }

    fun onEditProfile(v: String) = _uiState.update { it.copy(editProfile = v) }

    fun onEditLocalAddress(v: String) = _uiState.update { it.copy(editLocalAddress = v) }

    fun onEditRemoteAddress(v: String) = _uiState.update { it.copy(editRemoteAddress = v) }
}
