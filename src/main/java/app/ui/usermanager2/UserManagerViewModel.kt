package app.ui.usermanager2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network2.HotspotSession
import app.network2.User
import app.network2.UserManager
import app.settings2.RouterStore
import app.subscriber.DiagnosisSource
import app.subscriber.SubscriberAdapter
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

    val state = MutableStateFlow(UiState())
    val readOnlyState: StateFlow<UiState> = state.asStateFlow()
    val subscriptionGate = SubscriberAdapter(subscriberService, DiagnosisSource.UM7)

    val expandedKeys = mutableSetOf<String>()

    private val loadedKeys = mutableSetOf<String>()

    private var initialized = false

    fun getFilteredProfiles(): List<HotspotSession> {
        val state = state.value
        val query = state.sessionsSearch
        val sessions = state.sessions
        // A query of only whitespace counts as empty and returns every session unfiltered.
        if (query.trim().lowercase(Locale.ROOT).isBlank())
            return sessions
        val q = query.trim().lowercase(Locale.ROOT)
        // Null user, IP or MAC fields never match, so such sessions appear only when no query is
        // set.
        return sessions.filter { s ->
            (s.user?.lowercase(Locale.ROOT)?.contains(q) == true) ||
                    (s.ipAddress?.lowercase(Locale.ROOT)?.contains(q) == true) ||
                    (s.macAddress?.lowercase(Locale.ROOT)?.contains(q) == true)
        }
    }

    fun getFilteredUsers(): List<User> {
        val state = state.value
        var users = state.users
        val sort = state.usersSortMode
        // Filtering goes status, then text search, then profile, and sorting runs last on what
        // remains.
        val filtered = when (state.usersFilter) {
            UserFilter.ACTIVE -> users.filter { !it.disabled }
            UserFilter.DISABLED -> users.filter { it.disabled }
            UserFilter.ALL -> users
        }
        val query = state.usersSearch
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
        // Descending order is reversing the ascending result; the default mode is never reversed,
        // so the router's order always stands.
        return if (!state.usersSortAscending && sort != PrintConfigItem.DEFAULT) sorted.reversed() else sorted
    }

    /**
     * Groups come from memberships keyed by both name and id, plus the raw actual-profile and
     * profile fields. Blank raw values are dropped and duplicates merge in the set.
     */
    fun getUserGroups(user: User): Set<String> {
        val raw = user.raw
        return (state.value.profileMemberships[user.name] ?: emptySet()) +
                (state.value.profileMemberships[user.id] ?: emptySet()) +
                listOfNotNull(raw["actual-profile"], raw["profile"]).filter { !it.isBlank() }
    }

    fun clearSelection() {
        state.update { it.copy(selectedUser = null) }
    }

    fun clearDialog() {
        state.update { it.copy(dialogSelection = emptySet()) }
    }

    /**
     * Runs one section fetch and records its key in loadedSections only if the block completes
     * without throwing. A second call with the same key while the first is still running returns
     * at once.
     */
    fun loadSection(block: suspend () -> Unit, key: String) {
        // A section that is already being loaded is not started twice.
        if (!loadedKeys.add(key)) return
        state.update { it.copy(isLoading = true, loadError = null) }
        viewModelScope.launch {
            try {
                block()
                // Marking the section as loaded only after success lets a failed load be retried
                // without force.
                state.update { it.copy(loadedSections = it.loadedSections + key) }
            } finally {
                // The in-flight key is released in finally, so an exception never leaves the
                // section blocked from loading again.
                loadedKeys.remove(key)
                // isLoading is a single flag shared by all sections, so the first load to finish
                // clears it even if another is still running.
                state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun setSessionsSearch(v: String) {
        state.update { it.copy(sessionsSearch = v) }
    }

    /**
     * Tabs 0 to 3 map to users, profiles, limitations and sessions; other indices do nothing.
     */
    fun loadTab(tab: Int, force: Boolean) {
        when (tab) {
            0 -> if (shouldLoadSection(force, this, "users")) {
                loadSection({
                    val users = repo.getUsers()
                    state.update { it.copy(users = users) }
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
                    val limitations = repo.getLimitations()
                    state.update { it.copy(limitations = limitations) }
                }, "limitations")
            }
            3 -> if (shouldLoadSection(force, this, "sessions")) {
                loadSection({
                    val sessions = repo.getSessions()
                    state.update { it.copy(sessions = sessions) }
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

    companion object {
        /**
         * Only the trial, pro and lifetime tiers pass, compared in lower case. A denial sets an
         * error message and clears any success message.
         */
        suspend fun hasProAccess(viewModel: UserManagerViewModel): Boolean {
            val allowedTiers = setOf("trial", "pro", "lifetime")
            val tier = viewModel.credentialStore.subscriptionTier.first().lowercase(Locale.ROOT)
            val result = tier in allowedTiers
            if (!result) viewModel.state.update {
                it.copy(
                    errorMessage = viewModel.context.getString(R.string.subscription_pro_required_bulk),
                    successMessage = null
                )
            }
            return result
        }

        // Sections already loaded are skipped unless a reload is forced.
        fun shouldLoadSection(force: Boolean, viewModel: UserManagerViewModel, section: String): Boolean {
            if (force) return true
            val alreadyLoaded = section in viewModel.state.value.loadedSections
            return !alreadyLoaded
        }
    }
}
