/*
 * Keeps the User Manager screen's whole UI state in one MutableStateFlow and changes it only
 * through state.update, so results from parallel coroutines merge instead of overwriting each
 * other. Every router call runs in viewModelScope through runAction. runAction sends failures into
 * error, toast or sessionExpired and returns whether the call succeeded. refresh loads the counts
 * and the users list, and loadTab loads the other tabs only when they are opened. Each mutating
 * action sets a busy flag, launches the call, clears the flag, then shows a success toast and
 * reloads what changed. Dialogs work in two steps: editUser before saveUser, deleteUser before
 * confirmDeleteUser, and requestBulkDeleteUsers before confirmBulkDelete.
 */
package app.ui.usermanager

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.UserManagerClient
import app.network2.UserManagerCustomer
import app.network2.UserManagerLimitation
import app.network2.UserManagerProfile
import app.network2.UserManagerRouter
import app.network2.UserManagerSession
import app.network2.UserManagerUser
import app.settings2.RouterStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import diagnostics.SubscriberRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * User Manager for RouterOS v6 (/tool/user-manager), route user_manager: users, profiles,
 * limitations, sessions, routers, customers and database maintenance.
 */
class UsersViewModel(
    val context: Context,
    val userRepository: UserManagerClient,
    val routerStore: RouterStore,
    val subscriberService: SubscriberRepository,
) : ViewModel() {

    /**
     * All writers go through update, which re-runs its lambda against the newest value if another
     * coroutine changed the state in between, so concurrent loads each keep the fields they set.
     */
    val state = MutableStateFlow(initialState())
    @JvmField val pendingToggles = mutableSetOf<String>()

    /**
     * Holds the users load in flight so loadUsers can cancel it, and a slow earlier response can
     * then never replace a newer list.
     */
    private var usersJob: Job? = null

    /** Whether more pages of users may follow; ScreenActionHandler's kind 3 ends it. */
    var hasMore = true

    /** Counts and the users list; the other tabs load when they are opened. */
    fun refresh() {
        // Both calls launch their own coroutine at once, so counts and users load in parallel in
        // no fixed order.
        loadOverview()
        loadUsers()
    }

    fun loadOverview() {
        viewModelScope.launch {
            // No isLoading toggle here, so counts arrive quietly, but a failure still sets error
            // and the toast through runAction.
            runAction({ userRepository.getUserCounts() }) { counts ->
                state.update { it.copy(totalUsersCount = counts.users, totalProfilesCount = counts.profiles, totalSessionsCount = counts.sessions) }
            }
        }
    }

    fun loadUsers() {
        // A cancelled job's runAction rethrows the CancellationException, so its isLoading reset
        // at the end never runs; the new job has already set isLoading and clears it itself.
        usersJob?.cancel()
        usersJob = viewModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            runAction({ userRepository.refreshUsers() }) { users ->
                state.update {
                    it.copy(
                        users = users,
                        isUsersLoaded = true,
                        selectedUserIds = it.selectedUserIds.filterTo(mutableSetOf()) { id -> users.any { u -> u.id == id } },
                        lastUpdatedMillis = System.currentTimeMillis(),
                    )
                }
            }
            // Runs after success and after a reported failure, because runAction returns false
            // instead of throwing; it is skipped only on cancellation.
            state.update { it.copy(isLoading = false) }
        }
    }

    fun loadProfiles() = load {
        // The two calls run one after the other; if either fails, runAction applies nothing, so
        // profiles and limitations change together or not at all.
        val profiles = userRepository.getProfiles()
        // The semicolon is needed: without it the following brace block would parse as a trailing
        // lambda passed to listProfileLimitations instead of the state function this block
        // returns.
        val limitations = userRepository.listProfileLimitations();
        { state -> state.copy(profiles = profiles, limitations = limitations) }
    }

    fun loadLimitations() = load {
        val limitations = userRepository.listProfileLimitations();
        { state -> state.copy(limitations = limitations) }
    }

    fun loadSessions() = load {
        // sessionsLoadedAt records when this list was fetched, set in the same update as the
        // sessions themselves.
        val sessions = userRepository.getSessions();
        { state -> state.copy(sessions = sessions, isSessionsLoaded = true, sessionsLoadedAt = System.currentTimeMillis()) }
    }

    fun loadRouters() = load {
        val routers = userRepository.getRouters();
        { state -> state.copy(routers = routers) }
    }

    /** The customers; the first one becomes the owner new users get until another is chosen. */
    fun loadCustomers() = load {
        // ifBlank keeps a customer already chosen; with none chosen and an empty list, the owner
        // stays an empty string.
        val customers = userRepository.listCustomers();
        { state -> state.copy(customers = customers, customer = state.customer.ifBlank { customers.firstOrNull()?.login.orEmpty() }) }
    }

    fun loadMaintenance() {
        viewModelScope.launch {
            state.update { it.copy(isMaintenanceLoading = true) }
            // Both calls sit in one action, so the summary and the file list are applied together.
            // Only names ending exactly in ".umb" count as backups: "a.umb" is kept, while "a.rsc"
            // and "a.UMB" are dropped.
            runAction({ userRepository.getDatabaseInfo() to userRepository.listFiles() }) { (summary, files) ->
                state.update {
                    it.copy(maintenanceSummary = summary, maintenanceBackups = files.map { file -> file.name }.filter { name -> name.endsWith(".umb") })
                }
            }
            state.update { it.copy(isMaintenanceLoading = false) }
        }
    }

    /** Tab 0 users, 1 profiles, 2 limitations, 3 sessions, 4 routers, 5 customers, 6 maintenance. */
    fun loadTab(tab: Int) = when (tab) {
        0 -> loadUsers()
        1 -> loadProfiles()
        2 -> loadLimitations()
        3 -> loadSessions()
        4 -> loadRouters()
        // Every other value, such as 6 but also 7 or -1, falls through to maintenance.
        5 -> loadCustomers()
        else -> loadMaintenance()
    }

    /** Fetches, then applies the result to the state as it is by then, so parallel loads keep each other's data. */
    private fun load(fetch: suspend () -> (UiState) -> UiState) {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true, error = null) }
            // fetch runs outside update, and only the returned function runs inside it against the
            // current state, so a profiles load and a sessions load finishing together each change
            // only their own fields.
            runAction({ fetch() }) { apply -> state.update(apply) }
            state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Runs a router call; cancellation passes through, any other failure lands in error and the
     * toast, with the router's own message when it gave one.
     */
    private suspend fun <T> runAction(call: suspend () -> T, onSuccess: (T) -> Unit): Boolean {
        // runCatching also catches CancellationException, so the next check must rethrow it for
        // the coroutine to stop instead of showing a cancellation as an error.
        val result = runCatching { call() }
        val failure = result.exceptionOrNull()
        if (failure is CancellationException) throw failure
        // A refused session (the router rejected the saved login) asks for a new login instead of
        // showing an error.
        if (failure is ApiException) {
            // error is cleared rather than set, and false is returned, so callers skip their
            // success toast and reload.
            state.update { it.copy(error = null, sessionExpired = true) }
            return false
        }
        if (failure != null) {
            val message = translateError(failure.message)
            state.update { it.copy(error = message, toastMessage = message, toastType = ToastType.ERROR) }
            return false
        }
        // getOrThrow cannot throw here because failure is null. onSuccess runs before true is
        // returned, so callers can rely on the state already holding the result.
        onSuccess(result.getOrThrow())
        return true
    }

    /**
     * A null, empty or whitespace-only message becomes the generic error_occurred text; "no such
     * item" passes through unchanged.
     */
    fun translateError(message: String?): String = message?.takeIf { it.isNotBlank() } ?: context.getString(R.string.error_occurred)

    /**
     * The filter, search and sort setters only store their value; visibleUsers reapplies them each
     * time the list is read.
     */
    fun applyFilterChange(filter: UserFilter) = state.update { it.copy(usersFilter = filter) }

    fun setSearch(query: String) = state.update { it.copy(usersSearch = query) }

    fun setSessionsSearch(query: String) = state.update { it.copy(sessionsSearch = query) }

    fun setSort(sort: UsersSort) = state.update { it.copy(usersSort = sort) }

    fun setProfileFilter(profileName: String?) = state.update { it.copy(filterByProfileName = profileName) }

    /** The users the filters let through, in the chosen order. */
    fun getVisibleUsers(): List<UserManagerUser> = visibleUsers(state.value)

    fun getVisibleSessions(): List<UserManagerSession> {
        val current = state.value
        // The query is trimmed and lowercased with Locale.ROOT, so case folding does not depend on
        // the device language. A query of "AA:BB" matches a MAC address "aa:bb:cc:…"; null fields
        // never match, and an empty query returns every session.
        val query = current.sessionsSearch.trim().lowercase(Locale.ROOT)
        if (query.isEmpty()) return current.sessions
        return current.sessions.filter { session ->
            listOf(session.user, session.customer, session.ipAddress, session.macAddress)
                .any { it?.lowercase(Locale.ROOT)?.contains(query) == true }
        }
    }

    fun toggleUserSelection(id: String) = state.update {
        // Acts as a set toggle: an id already selected is removed, any other id is added.
        it.copy(selectedUserIds = if (id in it.selectedUserIds) it.selectedUserIds - id else it.selectedUserIds + id)
    }

    fun clearSelection() = state.update { it.copy(selectedUserIds = emptySet()) }

    /** The users tab's bulk header (UsersTabCardContent) calls these. */
    fun clearUserSelection() = clearSelection()

    fun bulkDisableSelectedUsers() = setSelectedUsersEnabled(false)

    fun bulkEnableSelectedUsers() = setSelectedUsersEnabled(true)

    fun toggleUserDisabled(user: UserManagerUser) {
        // A user without an id cannot be addressed on the router, so the call is skipped with no
        // message.
        val id = user.id ?: return
        viewModelScope.launch {
            // The call is chosen from the flag as it was before the call, and the toast reads the
            // same old flag, so enabling a disabled user shows um_user_enabled.
            val done = runAction({ if (user.disabled) userRepository.enableUser(id) else userRepository.disableUser(id) }) {}
            if (done) {
                toast(if (user.disabled) R.string.um_user_enabled else R.string.um_user_disabled)
                loadUsers()
            }
        }
    }

    /** Enables or disables every selected user, counting progress as the router confirms them. */
    fun setSelectedUsersEnabled(enabled: Boolean) {
        // Copies the ids before launching, so selection changes during the run don't alter the
        // batch; the copy's size also feeds the final message.
        val ids = ArrayList(state.value.selectedUserIds)
        // Returns silently when nothing is selected or a bulk toggle is already running.
        if (ids.isEmpty() || state.value.isBulkToggleRunning) return
        state.update {
            // Progress starts at 0 of the selected count; the router callback then replaces both
            // numbers as users are confirmed.
            it.copy(isBulkToggleRunning = true, bulkToggleProgress = 0, bulkToggleTotal = ids.size, bulkToggleMode = if (enabled) BulkToggleMode.ENABLE else BulkToggleMode.DISABLE)
        }
        viewModelScope.launch {
            val done = runAction({
                // The client takes a disabled flag, so enabling passes false and disabling passes
                // true.
                userRepository.setUsersDisabled(ids, !enabled) { progress, total ->
                    state.update { it.copy(bulkToggleProgress = progress, bulkToggleTotal = total) }
                }
            }) {}
            // On failure the selection stays, so the user can retry the same batch; on success it
            // is cleared.
            state.update { it.copy(isBulkToggleRunning = false, bulkToggleMode = null, selectedUserIds = if (done) emptySet() else it.selectedUserIds) }
            if (done) {
                // The count fills the string's format argument, for example 3 when three users
                // were selected.
                val message = context.getString(if (enabled) R.string.um_bulk_enabled else R.string.um_bulk_disabled, ids.size)
                state.update { it.copy(toastMessage = message, toastType = ToastType.SUCCESS) }
                loadUsers()
            }
        }
    }

    fun requestBulkDeleteUsers() {
        // With an empty selection no confirmation opens, so confirmBulkDelete is reached only with
        // ids to remove.
        if (state.value.selectedUserIds.isNotEmpty()) state.update { it.copy(bulkDeletePending = true) }
    }

    fun cancelBulkDelete() = state.update { it.copy(bulkDeletePending = false) }

    fun confirmBulkDelete() {
        // The ids are read before the dialog flag is cleared; an empty list only closes the
        // dialog.
        val ids = state.value.selectedUserIds.toList()
        state.update { it.copy(bulkDeletePending = false) }
        if (ids.isEmpty()) return
        state.update { it.copy(isBulkDeleting = true, bulkDeleteProgress = 0, bulkDeleteTotal = ids.size) }
        viewModelScope.launch {
            val done = runAction({
                userRepository.removeUsers(ids) { progress, total ->
                    state.update { it.copy(bulkDeleteProgress = progress, bulkDeleteTotal = total) }
                }
            }) {}
            state.update { it.copy(isBulkDeleting = false, selectedUserIds = if (done) emptySet() else it.selectedUserIds) }
            if (done) {
                toast(R.string.usermanager_deleted_toast)
                // Calls refresh rather than loadUsers, so the total counts drop along with the
                // list.
                refresh()
            }
        }
    }

    fun editUser(user: UserManagerUser?) = state.update {
        // Null means a new user: empty fields, the customer from state.customer (set by
        // loadCustomers), shared users "1", not disabled. The password always starts empty. The
        // arguments are positional, so their order must match UserForm's constructor.
        it.copy(
            editingUser = UserForm(
                user?.id, user?.username ?: "", "", user?.customer ?: it.customer, user?.currentProfile ?: "",
                user?.sharedUsers ?: "1", user?.email ?: "", user?.phone ?: "", user?.location ?: "", user?.comment ?: "",
                user?.ipAddress ?: "", user?.disabled ?: false,
            )
        )
    }

    fun updateUserForm(form: UserForm) = state.update { it.copy(editingUser = form) }

    /**
     * Ignored while a save runs, so the form stays open until the save reports its outcome.
     */
    fun closeUserEditor() = state.update { if (it.isUserSaving) it else it.copy(editingUser = null) }

    /**
     * Saves the user form: username and customer always, shared users and the disabled flag,
     * and only the optional fields that are filled in (a blank password keeps the old one).
     */
    fun saveUser() {
        val form = state.value.editingUser ?: return
        // A blank username or a save already in progress makes this a no-op.
        if (form.username.isBlank() || state.value.isUserSaving) return
        // linkedMapOf keeps insertion order, so fields go out as added. A form with email "a@b"
        // and a blank phone sends username, customer, shared-users, disabled, then email.
        val fields = linkedMapOf(
            "username" to form.username.trim(),
            "customer" to form.customer.trim(),
            "shared-users" to form.sharedUsers.trim(),
            "disabled" to if (form.disabled) "yes" else "no",
        )
        // Blankness is checked before trimming, so "  x " is sent as "x" and whitespace-only
        // values are left out.
        listOf("password" to form.password, "email" to form.email, "phone" to form.phone, "location" to form.location,
            "comment" to form.comment, "ip-address" to form.ipAddress)
            .filter { it.second.isNotBlank() }
            .forEach { fields[it.first] = it.second.trim() }
        state.update { it.copy(isUserSaving = true, error = null) }
        viewModelScope.launch {
            val id = form.id
            val done = runAction({
                if (id == null) {
                    // A profile is assigned by a second call after the add. If that call fails,
                    // the new user already exists but the save is reported as failed and the form
                    // stays open.
                    userRepository.addUser(fields, false)
                    if (form.profile.isNotBlank()) userRepository.assignProfile(form.customer.trim(), form.username.trim(), form.profile.trim())
                } else {
                    // Updates drop username, so this path never renames a user, and the profile is
                    // not sent on update.
                    fields.remove("username")
                    userRepository.updateUserFieldsTool(id, fields)
                }
            }) {}
            // The form closes only on success; on failure its input is kept for another try.
            state.update { it.copy(isUserSaving = false, editingUser = if (done) null else it.editingUser) }
            if (done) {
                toast(R.string.toast_saved)
                refresh()
            }
        }
    }

    fun deleteUser(user: UserManagerUser) = state.update { it.copy(deleteUserTarget = user) }

    fun cancelDeleteUser() = state.update { it.copy(deleteUserTarget = null) }

    fun confirmDeleteUser() {
        // A missing target or a target without an id only closes the confirmation.
        val id = state.value.deleteUserTarget?.id ?: return cancelDeleteUser()
        // The target is cleared before the call, so the dialog closes at once, whatever the
        // outcome.
        state.update { it.copy(deleteUserTarget = null) }
        viewModelScope.launch {
            if (runAction({ userRepository.removeUser(id) }) {}) {
                toast(R.string.usermanager_deleted_toast)
                refresh()
            }
        }
    }

    fun toggleProfileExpansion(profile: UserManagerProfile) = state.update {
        // Profiles are compared by name: tapping the expanded profile collapses it, tapping
        // another one switches to it.
        it.copy(selectedProfile = if (it.selectedProfile?.name == profile.name) null else profile)
    }

    fun closeSession(session: UserManagerSession) {
        // Sessions without an id are skipped; after closing one, only the sessions list reloads.
        val id = session.id ?: return
        viewModelScope.launch {
            if (runAction({ userRepository.closeSession(id) }) {}) {
                toast(R.string.um_session_closed)
                loadSessions()
            }
        }
    }

    /**
     * The first string becomes maintenanceAction while the action runs; the block's returned
     * string becomes the success toast.
     */
    fun saveBackup() = maintenance(context.getString(R.string.um_maint_backup_download)) {
        userRepository.saveBackup(null)
        context.getString(R.string.um_maint_file_created)
    }

    fun restoreBackup(name: String) = maintenance(context.getString(R.string.um_maint_backup_restore)) {
        userRepository.loadDatabase(name)
        // The success toast reuses the action's own label string.
        context.getString(R.string.um_maint_backup_restore)
    }

    fun rebuildDatabase() = maintenance(context.getString(R.string.um_maint_action_rebuild_db)) {
        userRepository.rebuildDatabase()
        context.getString(R.string.um_maint_rebuild_done)
    }

    fun rebuildLog() = maintenance(context.getString(R.string.um_maint_action_rebuild_log)) {
        userRepository.rebuildLog()
        context.getString(R.string.um_maint_rebuild_log_done)
    }

    /** One maintenance action at a time; the summary and backups reload after it. */
    private fun maintenance(action: String, block: suspend () -> String) {
        // A second action while one runs is dropped, not queued.
        if (state.value.isMaintenanceRunning) return
        state.update { it.copy(isMaintenanceRunning = true, maintenanceAction = action, maintenanceDone = false, error = null) }
        viewModelScope.launch {
            // On success only the toast is set; done is false on any failure and is stored in
            // maintenanceDone.
            val done = runAction({ block() }) { message -> state.update { it.copy(toastMessage = message, toastType = ToastType.SUCCESS) } }
            state.update { it.copy(isMaintenanceRunning = false, maintenanceAction = null, maintenanceDone = done) }
            // Reloads after success and failure alike, so the summary and backup list show what is
            // on the router now.
            loadMaintenance()
        }
    }

    /**
     * Only the message is cleared; toastType keeps its last value until the next toast sets it.
     */
    fun dismissToast() = state.update { it.copy(toastMessage = null) }

    /** Closes the session-expired prompt and its error, before the login opens. */
    fun clearError() = state.update { it.copy(error = null, sessionExpired = false) }

    /**
     * Always uses the SUCCESS type; errors set their toast in runAction instead.
     */
    private fun toast(message: Int) = state.update { it.copy(toastMessage = context.getString(message), toastType = ToastType.SUCCESS) }

    companion object {
        /** The last-seen date UserComparator orders by; null when the text is no date. */
        @JvmStatic
        fun parseExpiryDate(viewModel: UsersViewModel?, text: String?): Long? = parseLastSeen(text)

        /**
         * Takes a UiState instead of reading the flow, so it works on any snapshot;
         * getVisibleUsers passes state.value.
         */
        fun visibleUsers(state: UiState): List<UserManagerUser> =
            filterUsers(state.users, state.usersSearch, state.usersFilter, state.filterByProfileName, state.usersSort)

        /**
         * Every UiState field is named here, so any new field without a default value needs an
         * entry. sharedUsersCount "1" matches the default that editUser gives new users.
         */
        fun initialState() = UiState(
            isLoading = false, totalUsersCount = null, totalProfilesCount = null, totalSessionsCount = null,
            users = emptyList(), isUsersLoaded = false, isUserDetailsLoaded = false, usersSearch = "",
            usersFilter = UserFilter.ALL, usersSort = UsersSort.DEFAULT, filterByProfileName = null, editingUser = null,
            isUserSaving = false, deleteUserTarget = null, selectedUserIds = emptySet(), bulkDeletePending = false,
            isBulkDeleting = false, bulkDeleteProgress = 0, bulkDeleteTotal = 0, isBulkToggleRunning = false,
            bulkToggleProgress = 0, bulkToggleTotal = 0, bulkToggleMode = null, profiles = emptyList<UserManagerProfile>(),
            selectedProfile = null, editingProfile = null, profileEditorLoading = false, profileEditorError = null,
            profileEditorNeedsReload = false, isProfileSaving = false, deleteProfileTarget = null,
            limitations = emptyList<UserManagerLimitation>(), editingLimitation = null, limitationEditorLoading = false,
            limitationEditorError = null, limitationEditorNeedsReload = false, isLimitationSaving = false,
            deleteLimitationTarget = null, sessions = emptyList<UserManagerSession>(), isSessionsLoaded = false,
            sessionsLoadedAt = null, sessionsSearch = "", routers = emptyList<UserManagerRouter>(), editingRouter = null,
            isRouterSaving = false, deleteRouterTarget = null, customers = emptyList<UserManagerCustomer>(),
            editingCustomer = null, isCustomerSaving = false, deleteCustomerTarget = null, customer = "",
            username = "", password = "", sharedUsersCount = "1", hotspotServers = emptyList(), maintenanceSummary = null,
            maintenanceBackups = emptyList(), isMaintenanceLoading = false, isLoadingServers = false,
            isMaintenanceRunning = false, maintenanceAction = null, maintenanceTransferFile = null, maintenanceDone = false,
            showRestartServersPrompt = false, heavyLoadPrompt = null, error = null, toastMessage = null,
            toastType = ToastType.SUCCESS, sessionExpired = false, lastUpdatedMillis = 0L,
        )
    }
}
