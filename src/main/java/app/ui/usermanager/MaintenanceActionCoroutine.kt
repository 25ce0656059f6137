/*
 * Maps an integer action code onto one repository call, run as a suspend function, and folds its
 * outcome into the view model's state flow through update calls. Each branch follows the same
 * shape: mark work as running, call the repository inside runCatching, then on success copy the
 * result into state, and on failure rethrow cancellation, flag an expired session for
 * ApiException, or store a translated message in both errorMessage and statusMessage. Most
 * branches bracket the call with the view model's beginLoading and endLoading, while the two
 * rebuilds, the hotspot server fetch and the database-info fetch use their own flags instead. The
 * view model owns all shared state, the repositories and the string resources; this class keeps
 * only the code and a reference to it.
 */
package app.ui.usermanager

import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import util.resolveCustomer

/**
 * Runs one of the user-manager load or maintenance actions selected by [caseId]
 * and writes its result or error into the view model's state.
 */
class MaintenanceActionCoroutine(
    private val caseId: Int,
    private val viewModel: UsersViewModel,
) {
    /**
     * Codes 0 through 8 each pick one branch; every other value, including negatives and 9 or
     * more, falls through to the sessions fetch, so a new action needs its own branch placed
     * before else.
     */
    suspend fun execute() = when (caseId) {
        0 -> rebuildDatabase()
        1 -> rebuildLog()
        2 -> refreshPages()
        3 -> refreshFirmwareList()
        4 -> refreshRouterList()
        5 -> refreshInterfaces()
        6 -> refreshIdentities()
        7 -> refreshQueues()
        8 -> refreshLogs()
        else -> refreshSessions()
    }

    private suspend fun rebuildDatabase() {
        // isLogSaved is reset to false here and set back to true only on success, so a failed
        // rebuild leaves it false; errorMessage is cleared so an earlier failure does not linger
        // while the rebuild runs.
        viewModel.state.update { it.copy(isMaintenanceRunning = true, maintenanceAction = viewModel.context.getString(R.string.um_maint_action_rebuild_db), isLogSaved = false, errorMessage = null) }
        // runCatching also traps coroutine cancellation, which is why each onFailure below
        // rethrows CancellationException first; without that rethrow the job would swallow its
        // cancellation and go on writing state.
        runCatching { viewModel.userRepository.rebuildDatabase() }
            .onSuccess {
                // refreshTransfers is called while isMaintenanceRunning is still true, before the
                // action label is cleared and the done message is set.
                viewModel.refreshTransfers()
                viewModel.state.update { it.copy(isMaintenanceRunning = false, maintenanceAction = null, isLogSaved = true, isDatabaseRebuilt = true, statusMessage = viewModel.context.getString(R.string.um_maint_rebuild_done)) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // An ApiException is treated as a lost session: the error text is dropped and
                // isSessionExpired is raised, while any other error goes through translateError
                // with its possibly null message.
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(isMaintenanceRunning = false, maintenanceAction = null, errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        // The message is computed outside update because MutableStateFlow.update
                        // may rerun its lambda when a concurrent write wins the compare-and-set,
                        // and the translation then runs only once.
                        viewModel.state.update { state ->
                            state.copy(isMaintenanceRunning = false, maintenanceAction = null, errorMessage = message, statusMessage = message)
                        }
                    }
                }
            }
    }

    private suspend fun rebuildLog() {
        // Unlike the database rebuild, this path leaves isLogSaved and isDatabaseRebuilt untouched
        // in every branch.
        viewModel.state.update { it.copy(isMaintenanceRunning = true, maintenanceAction = viewModel.context.getString(R.string.um_maint_action_rebuild_log), errorMessage = null) }
        runCatching { viewModel.userRepository.rebuildLog() }
            .onSuccess {
                viewModel.refreshTransfers()
                viewModel.state.update { it.copy(isMaintenanceRunning = false, maintenanceAction = null, statusMessage = viewModel.context.getString(R.string.um_maint_rebuild_log_done)) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // Both failure branches end the running state, so the maintenance action label is
                // cleared whichever way the rebuild fails.
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(isMaintenanceRunning = false, maintenanceAction = null, errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { state ->
                            state.copy(isMaintenanceRunning = false, maintenanceAction = null, errorMessage = message, statusMessage = message)
                        }
                    }
                }
            }
    }

    private suspend fun refreshPages() {
        // beginLoading starts the shared loading state; endLoading at the end is reached after
        // success or an ordinary failure, while a rethrown cancellation leaves the method before
        // it.
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        runCatching { viewModel.userRepository.listCustomers() }
            .onSuccess { customers ->
                viewModel.hasPendingFilter = true
                // hasPendingFilter is set just before this update. The selected customer is
                // resolved from the fresh list, the current customer and the view model's
                // searchQuery, and each open user or profile has its customer reference rewritten
                // through resolveDisplayName against the new list.
                viewModel.state.update { state ->
                    val selectedCustomer = resolveCustomer(customers, state.customer, viewModel.searchQuery)
                    // Entries whose customer is no longer known fall back to the selected customer
                    val selectedUser = state.selectedUser?.let { user -> user.copy(customer = viewModel.resolveDisplayName(user.customer, customers) ?: selectedCustomer) }
                    val editingUser = state.editingUser?.let { user -> user.copy(customer = viewModel.resolveDisplayName(user.customer, customers) ?: selectedCustomer) }
                    // Profiles carry the customer in owner rather than customer, with the same
                    // fallback to the selected customer when resolveDisplayName returns null.
                    val editingProfile = state.editingProfile?.let { profile -> profile.copy(owner = viewModel.resolveDisplayName(profile.owner, customers) ?: selectedCustomer) }
                    // The list and every selection are replaced in one copy, so observers never
                    // see the new customers paired with stale open entries.
                    state.copy(
                        selectedUser = selectedUser,
                        editingUser = editingUser,
                        editingProfile = editingProfile,
                        customers = customers,
                        customer = selectedCustomer,
                        errorMessage = null,
                    )
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }

    private suspend fun refreshFirmwareList() {
        // This fetch uses isFirmwareLoading instead of beginLoading and does not clear
        // errorMessage first, so an earlier error stays in state until another path clears it.
        viewModel.state.update { it.copy(isFirmwareLoading = true) }
        // The hotspot server list is stored as firmwareProfileOptions, and isFirmwareLoading is
        // cleared in the success branch and in both failure branches.
        runCatching { viewModel.hotspotRepository.getHotspotServers() }
            .onSuccess { profileNames -> viewModel.state.update { it.copy(firmwareProfileOptions = profileNames, isFirmwareLoading = false) } }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(isFirmwareLoading = false, errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(isFirmwareLoading = false, errorMessage = message, statusMessage = message) }
                    }
                }
            }
    }

    private suspend fun refreshRouterList() {
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        // The result of listProfileLimitations is stored as resellerOptions, and isSelecting is
        // set to true only when the call succeeds.
        runCatching { viewModel.userRepository.listProfileLimitations() }
            .onSuccess { routerNames ->
                viewModel.isSelecting = true
                viewModel.state.update { it.copy(resellerOptions = routerNames, errorMessage = null) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }

    private suspend fun refreshInterfaces() {
        // maintenanceLoading brackets this fetch instead of beginLoading and endLoading, and is
        // cleared in every non-cancellation outcome.
        viewModel.state.update { it.copy(maintenanceLoading = true, errorMessage = null) }
        // Both calls run in sequence inside one runCatching, so if listFiles fails the database
        // info already read is discarded and neither value reaches state; on success the pair is
        // destructured into info and files.
        runCatching {
            val info = viewModel.userRepository.getDatabaseInfo()
            val files = viewModel.userRepository.listFiles()
            info to files
        }.onSuccess { (info, files) ->
            viewModel.state.update {
                it.copy(
                    maintenanceLoading = false,
                    maintenanceInfo = info,
                    maintenanceAvailableLogs = files,
                    errorMessage = null,
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            when (error) {
                is ApiException -> viewModel.state.update { it.copy(maintenanceLoading = false, errorMessage = null, isSessionExpired = true) }
                else -> {
                    val message = viewModel.translateError(error.message)
                    viewModel.state.update { it.copy(maintenanceLoading = false, statusMessage = message, errorMessage = message) }
                }
            }
        }
    }

    private suspend fun refreshIdentities() {
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        runCatching { viewModel.userRepository.getUserCounts() }
            .onSuccess { counts ->
                viewModel.state.update {
                    // A null count keeps the previous total: with counts.users null and
                    // totalUsersCount at 12 it stays 12, while counts.profiles of 4 replaces the
                    // old profile total.
                    it.copy(
                        totalUsersCount = counts.users ?: it.totalUsersCount,
                        totalProfilesCount = counts.profiles ?: it.totalProfilesCount,
                        totalSessionsCount = counts.sessions ?: it.totalSessionsCount,
                        errorMessage = null,
                    )
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }

    private suspend fun refreshQueues() {
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        runCatching { viewModel.userRepository.getProfiles() }
            .onSuccess { profiles ->
                viewModel.isRefreshing = true
                // The previous selection is kept by matching profileId or name, so a selected
                // profile with id 3 named gold still matches a fetched entry with id 7 named gold.
                // With no match or no earlier selection the first profile is chosen, an empty list
                // leaves selectedProfile null, and totalProfilesCount always follows the list
                // size.
                viewModel.state.update { state ->
                    val selectedProfile = state.selectedProfile?.let { selected -> profiles.firstOrNull { item -> item.profileId == selected.profileId || item.name == selected.name } ?: profiles.firstOrNull() } ?: profiles.firstOrNull()
                    state.copy(profiles = profiles, selectedProfile = selectedProfile, totalProfilesCount = profiles.size, errorMessage = null)
                }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }

    private suspend fun refreshLogs() {
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        runCatching { viewModel.userRepository.getRouters() }
            .onSuccess { routers ->
                viewModel.isLoaded = true
                // The fetched routers replace the stored list, and isLoaded is set only after a
                // successful fetch.
                viewModel.state.update { it.copy(routers = routers, errorMessage = null) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }

    private suspend fun refreshSessions() {
        viewModel.beginLoading()
        viewModel.state.update { it.copy(errorMessage = null) }
        // On success the sessions, their count as totalSessionsCount and the current wall-clock
        // time in milliseconds are written together and sessionErrorMessage is cleared; both
        // failure branches leave sessionErrorMessage as it was.
        runCatching { viewModel.userRepository.getSessions() }
            .onSuccess { sessions ->
                viewModel.state.update { it.copy(lastSessionsRefreshTime = System.currentTimeMillis(), totalSessionsCount = sessions.size, sessions = sessions, sessionErrorMessage = null, errorMessage = null) }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                when (error) {
                    is ApiException -> viewModel.state.update { it.copy(errorMessage = null, isSessionExpired = true) }
                    else -> {
                        val message = viewModel.translateError(error.message)
                        viewModel.state.update { it.copy(errorMessage = message, statusMessage = message) }
                    }
                }
            }
        viewModel.endLoading()
    }
}
