package app.ui.extrasettings

import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * Coroutine helpers for ExtraSettingsViewModel.
 */

internal suspend fun ExtraSettingsViewModel.loadServers() {
    // The loading flag is raised before either request, and serversUpdated is cleared so a
    // completed reload is not reported from this load.
    uiState.update { it.copy(serversLoading = true, serversUpdated = false) }
    // Both requests always run; a failed count only leaves the count empty.
    val servers = runCatching { hotspotRepo.getHotspotServers() }
    // Failures here are swallowed into null, so the server list still shows with no count.
    val count = runCatching { hotspotRepo.countHotspots() }.getOrNull()
    servers.onSuccess { items ->
        uiState.update {
            // Servers and count are written in one update, so the list never appears with a stale
            // count.
            it.copy(
                servers = items,
                serversCount = count,
                serversLoading = false,
                allServersDisabled = items.isNotEmpty() && items.all { s -> s.disabled }
            )
        }
    }
    // On failure the previous server list and count stay in place; only the loading flag is
    // cleared.
    servers.onFailure { e ->
        uiState.update { it.copy(serversLoading = false) }
        onError(e)
    }
}

/**
 * Unlike disks or database info, this load has no loading flag and reports no error.
 */
internal suspend fun ExtraSettingsViewModel.loadUsers() {
    try {
        val items = userManagerRepo.fetchUsers()
        uiState.update { it.copy(systemUsers = items) }
    } catch (e: Throwable) {
        // A failed load leaves the state unchanged.
    }
}

internal suspend fun ExtraSettingsViewModel.loadDisks() {
    // Every exit path below clears disksLoading, so the flag never stays set after a failure.
    uiState.update { it.copy(disksLoading = true) }
    try {
        val items = userManagerRepo.listDisks()
        uiState.update { it.copy(disks = items, disksLoading = false) }
    } catch (e: Throwable) {
        uiState.update { it.copy(disksLoading = false) }
        onError(e)
    }
}

internal suspend fun ExtraSettingsViewModel.loadCustomers() {
    try {
        val items = userManagerRepo.listCustomers()
        uiState.update { it.copy(customers = items) }
    } catch (e: Throwable) {
        // A failed load leaves the state unchanged.
    }
}

internal suspend fun ExtraSettingsViewModel.loadDatabaseInfo() {
    uiState.update { it.copy(dbInfoLoading = true) }
    try {
        val info = userManagerRepo.getDatabaseInfo()
        uiState.update { it.copy(dbInfo = info, dbInfoLoading = false) }
    } catch (e: Throwable) {
        uiState.update { it.copy(dbInfoLoading = false) }
        onError(e)
    }
}

internal suspend fun ExtraSettingsViewModel.loadUserGroupNames() {
    uiState.update { it.copy(userGroupNamesLoading = true) }
    try {
        val names = userManagerRepo.getUserGroupNames()
        uiState.update { it.copy(userGroupNames = names, userGroupNamesLoading = false) }
    } catch (e: Throwable) {
        uiState.update { it.copy(userGroupNamesLoading = false) }
        onError(e)
    }
}

/**
 * isRebuilding is cleared on both success and failure; the toast is set only on success.
 */
internal suspend fun ExtraSettingsViewModel.rebuildDatabase() {
    try {
        userManagerRepo.rebuildDatabase()
        uiState.update { it.copy(isRebuilding = false, toastMessage = context.getString(R.string.extra_settings_db_rebuilt)) }
    } catch (e: Throwable) {
        uiState.update { it.copy(isRebuilding = false) }
        onError(e)
    }
}
