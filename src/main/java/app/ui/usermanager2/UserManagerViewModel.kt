/*
 * Holds the state for managing User Manager users, profiles, limitations and sessions as a single
 * UiState flow, replaced by copying on each action. Tabs load through loadTab, which skips
 * sections already listed in loadedSections unless forced and then runs the fetch through
 * loadSection. Edits follow a sequence of opening a form, updating it and saving it, and the form
 * held in state is what gets sent. Deletes follow a sequence of recording a target and then
 * calling deleteConfirmed. User reads, toggles and deletes go through subscriptionGate, while
 * saves and profile deletes call repository paths directly. Filtering, search and sorting are
 * computed from state on demand and are never stored.
 */
package app.ui.usermanager2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.HotspotSession
import app.network2.User
import app.network2.UserManager
import app.settings2.RouterStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberController
import app.network2.UserLimitation
import app.network2.UserProfile
import kotlinx.coroutines.CancellationException
import app.ui.common.matchesFilter
import com.galnemex.mikrotik.R
import diagnostics.SubscriberRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class UserManagerViewModel(
    val context: Context,
    val repo: UserManager,
    val credentialStore: RouterStore,
    subscriberService: SubscriberRepository
) : ViewModel() {

    /**
     * This is the single mutable source of UI state. Every method changes it with update and copy,
     * so concurrent changes are applied to a fresh value and do not overwrite each other.
     */
    val state = MutableStateFlow(UiState())
    /**
     * Observers read the same flow through this read-only view, and all writes still go through
     * state.
     */
    val readOnlyState: StateFlow<UiState> = state.asStateFlow()
    val subscriptionGate = SubscriberController(subscriberService, DiagnosisSource.UM7)

    val expandedKeys = mutableSetOf<String>()

    /**
     * Holds the keys of sections whose load coroutine is running now, unlike loadedSections, which
     * lists only the sections that finished without error.
     */
    private val loadedKeys = mutableSetOf<String>()

    var initialized = false

    /**
     * Matches a trimmed, lowercased query against each session's user, IP and MAC, and a null
     * field never matches. For example, the query " 10.0 " keeps a session at 10.0.0.5.
     */
    fun getFilteredProfiles(): List<HotspotSession> {
        val state = state.value
        val query = state.sessionsSearch
        val sessions = state.sessions
        // A blank or whitespace-only query returns every session unfiltered.
        if (query.trim().lowercase(Locale.ROOT).isBlank())
            return sessions
        val q = query.trim().lowercase(Locale.ROOT)
        return sessions.filter { s ->
            (s.user?.lowercase(Locale.ROOT)?.contains(q) == true) ||
                    (s.ipAddress?.lowercase(Locale.ROOT)?.contains(q) == true) ||
                    (s.macAddress?.lowercase(Locale.ROOT)?.contains(q) == true)
        }
    }

    /**
     * Narrows users in a fixed order: status, then text search, then profile, then sort and
     * direction. Each step sees only what the earlier steps kept.
     */
    fun getFilteredUsers(): List<User> {
        val state = state.value
        var users = state.users
        val sort = state.usersSortMode
        val filtered = when (state.usersFilter) {
            UserFilter.ACTIVE -> users.filter { !it.disabled }
            UserFilter.DISABLED -> users.filter { it.disabled }
            UserFilter.ALL -> users
        }
        val query = state.usersSearch
        // Search covers name, group and comment without regard to case, so a user with a null
        // group or comment can still match on its name.
        users = if (query.trim().lowercase(Locale.ROOT).isBlank()) {
            filtered
        } else {
            val q = query.trim().lowercase(Locale.ROOT)
            filtered.filter { u ->
                u.name.lowercase(Locale.ROOT).contains(q) ||
                        (u.group?.lowercase(Locale.ROOT)?.contains(q) == true) ||
                        (u.comment?.lowercase(Locale.ROOT)?.contains(q) == true)
            }
        }
        val uf = state.profileFilter
        // Profile membership comes from getUserGroups, so a link found either in
        // profileMemberships or in the raw profile fields counts.
        val afterProfile = users.filter { u ->
            matchesFilter(uf, getUserGroups(u))
        }
        // The default mode keeps the router's order; every other mode has its own comparator.
        val sorted = when (sort.ordinal) {
            0 -> afterProfile
            1 -> afterProfile.sortedWith(UserSorter(0))
            2 -> afterProfile.sortedWith(UserSorter(1))
            3 -> afterProfile.sortedWith(UserSorter(2))
            4 -> afterProfile.sortedWith(UserSorter(3))
            else -> throw NoWhenBranchMatchedException()
        }
        // The descending direction reverses the sorted list, and the default mode ignores the
        // direction flag.
        return if (!state.usersSortAscending && sort != SortMode.DEFAULT) sorted.reversed() else sorted
    }

    /**
     * Unions the memberships keyed by name and by id with the non-blank raw actual-profile and
     * profile values. Being a set, memberships["alice"] = {"gold"} combined with raw profile
     * "gold" gives just {"gold"}.
     */
    fun getUserGroups(user: User): Set<String> {
        val raw = user.raw
        return (state.value.profileMemberships[user.name] ?: emptySet()) +
                (state.value.profileMemberships[user.id] ?: emptySet()) +
                listOfNotNull(raw["actual-profile"], raw["profile"]).filter { !it.isBlank() }
    }

    fun clearSelection() {
        state.update { it.copy(selectedUserIds = emptySet()) }
    }

    fun clearDialog() {
        state.update { it.copy(bulkDeletePending = false) }
    }

    /**
     * Marks key as loaded only when block returns normally. If block throws, loadedSections is
     * unchanged, so the next unforced loadTab tries that section again.
     */
    fun loadSection(block: suspend () -> Unit, key: String) {
        // A section that is already being loaded is not started twice.
        if (!loadedKeys.add(key)) return
        // isLoading is one flag shared by every section.
        state.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            try {
                block()
                state.update { it.copy(loadedSections = it.loadedSections + key) }
            } finally {
                // The key is released and isLoading is cleared whether the load succeeded, failed
                // or was cancelled, so the section can be started again.
                loadedKeys.remove(key)
                state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun setSessionsSearch(v: String) {
        state.update { it.copy(sessionsSearch = v) }
    }

    /**
     * Tabs 0 to 3 are users, profiles, limitations and sessions, and any other number does
     * nothing.
     */
    fun loadTab(tab: Int, force: Boolean) {
        when (tab) {
            0 -> if (shouldLoadSection(force, this, "users")) {
                loadSection({
                    fetchUsers()
                }, "users")
            }
            1 -> if (shouldLoadSection(force, this, "profiles")) {
                loadSection({
                    val profiles = repo.getProfiles()
                    state.update { it.copy(profiles = profiles) }
                }, "profiles")
            }
            2 -> if (shouldLoadSection(force, this, "limitations")) {
                loadSection({
                    fetchLimitations()
                }, "limitations")
            }
            3 -> if (shouldLoadSection(force, this, "sessions")) {
                loadSection({
                    fetchSessions()
                }, "sessions")
            }
        }
    }

    fun setUsersFilter(filter: UserFilter) {
        state.update { it.copy(usersFilter = filter) }
    }

    fun setUsersSearch(v: String) {
        state.update { it.copy(usersSearch = v) }
    }

    /** Ids whose enable/disable is on its way to the router; a second tap on them is ignored. */
    val pendingStatusIds = mutableSetOf<String>()

    /** The users, read through the subscriber gate so its toggles and deletes check this read. */
    suspend fun fetchUsers() {
        @Suppress("UNCHECKED_CAST")
        val users = subscriptionGate.readNewerSubscriber { repo.getUsers() } as List<User>
        // The selection keeps only ids that still match a user, by id or by name when the id is
        // null. For example, {"*1","*9"} becomes {"*1"} when only *1 remains. The refresh time is
        // stamped in the same update.
        state.update { it.copy(users = users, selectedUserIds = it.selectedUserIds.filterTo(mutableSetOf()) { id -> users.any { u -> (u.id ?: u.name) == id } }, lastUpdatedMillis = System.currentTimeMillis()) }
    }

    suspend fun fetchSessions() {
        val sessions = repo.getSessions()
        state.update { it.copy(sessions = sessions) }
    }

    suspend fun fetchLimitations() {
        val limitations = repo.getLimitations()
        state.update { it.copy(limitations = limitations) }
    }

    /**
     * Choosing the current mode again flips the direction, while choosing a different mode
     * switches to it in ascending order.
     */
    fun setSortMode(mode: SortMode) = state.update {
        if (it.usersSortMode == mode) it.copy(usersSortAscending = !it.usersSortAscending) else it.copy(usersSortMode = mode, usersSortAscending = true)
    }

    fun toggleUserSelection(id: String) = state.update {
        it.copy(selectedUserIds = if (id in it.selectedUserIds) it.selectedUserIds - id else it.selectedUserIds + id)
    }

    /** Selecting all takes the users the filters show that have an id. */
    fun selectAllUsers(select: Boolean) {
        if (!select) return clearSelection()
        // Users with a null id are not selected, and the result replaces the selection rather than
        // adding to it.
        val ids = getFilteredUsers().mapNotNull { it.id }.toSet()
        state.update { it.copy(selectedUserIds = ids) }
    }

    /** Bulk delete is a Pro feature: the confirmation opens only when the plan check passes. */
    fun requestBulkDeleteUsers() {
        // With an empty selection there is no plan check and no dialog.
        if (state.value.selectedUserIds.isEmpty()) return
        viewModelScope.launch {
            // hasProAccess sets its own error when the plan is rejected, so nothing more is done
            // here on failure.
            if (hasProAccess(this@UserManagerViewModel)) state.update { it.copy(bulkDeletePending = true) }
        }
    }

    /**
     * Deletes the selected users one by one, counting progress; the plan is checked again before
     * anything is removed. Users that fail stay selected.
     */
    fun confirmBulkDelete() {
        // The ids are copied before the dialog closes, so the loop works on a fixed snapshot.
        val ids = state.value.selectedUserIds.toList()
        state.update { it.copy(bulkDeletePending = false) }
        if (ids.isEmpty()) return
        viewModelScope.launch {
            if (!hasProAccess(this@UserManagerViewModel)) return@launch
            state.update { it.copy(isBulkDeleting = true, bulkDeleteProgress = 0, bulkDeleteTotal = ids.size, error = null) }
            val failed = mutableSetOf<String>()
            ids.forEachIndexed { index, id ->
                val user = state.value.users.firstOrNull { (it.id ?: it.name) == id }
                val result = runCatching {
                    requireNotNull(user)
                    subscriptionGate.deleteSubscriber(user.id ?: user.name, user.name)
                }
                // Cancellation is rethrown so the coroutine stops instead of recording the user as
                // failed.
                result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                if (result.isFailure) failed += id
                // Progress counts attempts, not successes: after the second of three ids it reads
                // 2 whatever the outcomes were.
                state.update { it.copy(bulkDeleteProgress = index + 1) }
            }
            // With 3 ids and 1 failure, the toast still shows because 1 < 3, the error is set, and
            // only the failed id stays selected. If all 3 fail, no toast is shown.
            state.update {
                it.copy(
                    isBulkDeleting = false,
                    selectedUserIds = failed,
                    toastMessage = context.getString(R.string.usermanager_deleted_toast).takeIf { failed.size < ids.size },
                    error = if (failed.isEmpty()) null else context.getString(R.string.error_occurred),
                )
            }
            // Users are reloaded in every outcome.
            loadTab(0, true)
        }
    }

    fun setUserEnabled(user: User, enabled: Boolean) {
        // A user without an id is skipped silently.
        val id = user.id ?: return
        // add returns false for an id that is already pending, which drops the repeated tap.
        if (!pendingStatusIds.add(id)) return
        viewModelScope.launch {
            try {
                val result = runCatching { subscriptionGate.changeSubscriberState(id, user.name, user.disabled) }
                result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                state.update {
                    // The toast text follows enabled, and an exception without a message falls
                    // back to the generic error string.
                    if (result.isSuccess) it.copy(toastMessage = context.getString(if (enabled) R.string.um_user_enabled else R.string.um_user_disabled), error = null)
                    else it.copy(error = result.exceptionOrNull()?.message ?: context.getString(R.string.error_occurred))
                }
                loadTab(0, true)
            } finally {
                // Releasing the id here means a failed or cancelled toggle does not block later
                // taps.
                pendingStatusIds.remove(id)
            }
        }
    }

    /** Tab 0 adds a user, 1 a profile, 2 a limitation. */
    fun openAddForm(tab: Int) = when (tab) {
        0 -> openUserForm(null)
        1 -> openProfileForm(null)
        else -> state.update { it.copy(editingLimitation = LimitationForm(null, "", "", "", "", "", "")) }
    }

    fun openUserForm(user: User?) = state.update {
        // A null user gives an empty add form with shared users preset to "1". The password always
        // starts blank, and saveUser leaves a blank password out of an edit.
        it.copy(editingUser = UserForm(user?.id, user?.name ?: "", "", user?.group ?: "", user?.sharedUsers ?: "1", user?.comment ?: "", user?.disabled ?: false))
    }

    fun openProfileForm(profile: UserProfile?) = state.update {
        it.copy(
            selectedProfile = profile ?: it.selectedProfile,
            editingProfile = ProfileForm(profile?.id, profile?.name ?: "", profile?.validity ?: "", profile?.price ?: "", profile?.sharedUsers ?: ""),
        )
    }

    fun updateUserForm(form: UserForm) = state.update { it.copy(editingUser = form) }

    fun updateProfileForm(form: ProfileForm) = state.update { it.copy(editingProfile = form) }

    fun updateLimitationForm(form: LimitationForm) = state.update { it.copy(editingLimitation = form) }

    fun closeEditors() = state.update { it.copy(editingUser = null, editingProfile = null, editingLimitation = null) }

    /** A new user needs a name; blank fields are left to the router's defaults. */
    fun saveUser() {
        val form = state.value.editingUser ?: return
        // Only an add needs a name, because name is not among the fields sent for an existing
        // user.
        if (form.id == null && form.name.isBlank()) return
        state.update { it.copy(isUserSaving = true, error = null) }
        viewModelScope.launch {
            val result = runCatching {
                // An add sends only non-blank fields, and disabled is always "yes" or "no", so it
                // is always present.
                if (form.id == null) {
                    // Every non-blank field of the form, as RouterActionTask2 kind 15 sends them.
                    repo.tryPathsWithParams(arrayOf("/user-manager/user/add"), linkedMapOf("name" to form.name.trim(), "password" to form.password,
                        "group" to form.group.trim(), "shared-users" to form.sharedUsers.trim(), "comment" to form.comment.trim(),
                        "disabled" to if (form.disabled) "yes" else "no").filterValues { it.isNotBlank() })
                } else {
                    // An edit always sends shared-users, comment and disabled, even when they are
                    // blank, but sends password and group only when they are filled in.
                    val fields = linkedMapOf(".id" to form.id, "shared-users" to form.sharedUsers.trim(), "comment" to form.comment.trim(),
                        "disabled" to if (form.disabled) "yes" else "no")
                    if (form.password.isNotBlank()) fields["password"] = form.password
                    if (form.group.isNotBlank()) fields["group"] = form.group.trim()
                    repo.tryPathsWithParams(arrayOf("/user-manager/user/set"), fields)
                }
            }
            // The editor closes only on success, and on failure the form stays open with its
            // content.
            finishSave(result) { it.copy(isUserSaving = false, editingUser = if (result.isSuccess) null else it.editingUser) }
            if (result.isSuccess) loadTab(0, true)
        }
    }

    fun saveProfile() {
        val form = state.value.editingProfile ?: return
        // A blank name stops both adding and editing, since name is always one of the fields sent.
        if (form.name.isBlank()) return
        state.update { it.copy(isProfileSaving = true, error = null) }
        viewModelScope.launch {
            // Blank fields are dropped, so only filled-in values are sent, and for set the id is
            // appended last.
            val fields = linkedMapOf("name" to form.name.trim(), "validity" to form.validity.trim(), "price" to form.price.trim(),
                "override-shared-users" to form.sharedUsers.trim()).filterValues { it.isNotBlank() }
            val result = runCatching {
                if (form.id == null) repo.tryPathsWithParams(arrayOf("/user-manager/profile/add"), fields)
                else repo.tryPathsWithParams(arrayOf("/user-manager/profile/set"), fields + (".id" to form.id))
            }
            finishSave(result) { it.copy(isProfileSaving = false, editingProfile = if (result.isSuccess) null else it.editingProfile) }
            if (result.isSuccess) loadTab(1, true)
        }
    }

    fun saveLimitation() {
        val form = state.value.editingLimitation ?: return
        if (form.name.isBlank()) return
        state.update { it.copy(isLimitationSaving = true, error = null) }
        viewModelScope.launch {
            // As with profiles, blank limits are dropped and the id is appended for set.
            val fields = linkedMapOf("name" to form.name.trim(), "download-limit" to form.downloadLimit.trim(), "upload-limit" to form.uploadLimit.trim(),
                "transfer-limit" to form.transferLimit.trim(), "uptime-limit" to form.uptimeLimit.trim()).filterValues { it.isNotBlank() }
            val result = runCatching {
                if (form.id == null) repo.tryPathsWithParams(arrayOf("/user-manager/limitation/add"), fields)
                else repo.tryPathsWithParams(arrayOf("/user-manager/limitation/set"), fields + (".id" to form.id))
            }
            finishSave(result) { it.copy(isLimitationSaving = false, editingLimitation = if (result.isSuccess) null else it.editingLimitation) }
            if (result.isSuccess) loadTab(2, true)
        }
    }

    /**
     * Rethrows cancellation before touching state. It then applies the caller's transform and sets
     * error and toast from the result, so success clears an earlier error and failure clears the
     * toast.
     */
    private fun finishSave(result: Result<Unit>, transform: (UiState) -> UiState) {
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        state.update {
            transform(it).copy(
                error = result.exceptionOrNull()?.let { e -> e.message ?: context.getString(R.string.error_occurred) },
                toastMessage = if (result.isSuccess) context.getString(R.string.toast_saved) else null,
            )
        }
    }

    /**
     * Recording a target only opens the confirmation, and nothing is removed until
     * deleteConfirmed.
     */
    fun confirmDeleteUser(user: User) = state.update { it.copy(deleteUserTarget = user) }

    fun confirmDeleteProfile(profile: UserProfile) = state.update { it.copy(deleteProfileTarget = profile) }

    fun confirmDeleteLimitation(limitation: UserLimitation) = state.update { it.copy(deleteLimitationTarget = limitation) }

    fun cancelDelete() = state.update { it.copy(deleteUserTarget = null, deleteProfileTarget = null, deleteLimitationTarget = null) }

    /** Deletes what the open confirmation names: a user through the subscriber gate, a profile, or a limitation. */
    fun deleteConfirmed() {
        // The targets are read before launching, so the coroutine acts on what the dialog showed
        // at confirmation.
        val current = state.value
        val user = current.deleteUserTarget
        val profile = current.deleteProfileTarget
        val limitation = current.deleteLimitationTarget
        viewModelScope.launch {
            // One target is acted on, checked in the order user, profile, limitation, and a
            // profile or limitation without an id is skipped. If none qualifies, cancelDelete
            // clears all three targets.
            when {
                user != null -> {
                    // Only this target is cleared, which closes its dialog while the request runs.
                    state.update { it.copy(deleteUserTarget = null) }
                    val result = runCatching { subscriptionGate.deleteSubscriber(user.id ?: user.name, user.name) }
                    // The identity transform leaves other fields untouched, while finishSave still
                    // sets the toast or the error.
                    finishSave(result) { it }
                    loadTab(0, true)
                }
                profile?.id != null -> {
                    state.update { it.copy(deleteProfileTarget = null) }
                    val result = runCatching { repo.tryPathsWithParams(arrayOf("/user-manager/profile/remove"), mapOf(".id" to profile.id!!)) }
                    finishSave(result) { it }
                    loadTab(1, true)
                }
                // The limitation id and 1 are handed to UserDeleteAction, which runs in this
                // coroutine's scope.
                limitation?.id != null -> UserDeleteAction(this@UserManagerViewModel, limitation.id!!, 1)(this)
                else -> cancelDelete()
            }
        }
    }

    fun closeSession(session: HotspotSession) {
        // A session without an id is ignored, and otherwise it goes to UserDeleteAction with 0.
        val id = session.id ?: return
        viewModelScope.launch { UserDeleteAction(this@UserManagerViewModel, id, 0)(this) }
    }

    companion object {
        @JvmStatic
        suspend fun hasProAccess(viewModel: UserManagerViewModel): Boolean {
            val result = hasProPlan(viewModel.credentialStore.planFlow.first())
            if (!result) viewModel.state.update {
                it.copy(
                    error = viewModel.context.getString(R.string.subscription_pro_required_bulk),
                    toastMessage = null
                )
            }
            return result
        }

        // Sections already loaded are skipped unless a reload is forced.
        fun shouldLoadSection(force: Boolean, viewModel: UserManagerViewModel, section: String): Boolean {
            // A forced load ignores loadedSections entirely.
            if (force) return true
            val alreadyLoaded = section in viewModel.state.value.loadedSections
            return !alreadyLoaded
        }
    }
}
