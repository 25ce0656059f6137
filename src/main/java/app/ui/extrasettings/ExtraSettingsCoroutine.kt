package app.ui.extrasettings

import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

/**
 * Coroutine helpers for ExtraSettingsViewModel.
 */

internal suspend fun ExtraSettingsViewModel.loadServers() {
    // The loading flag is raised before either request.
    _uiState.update { it.copy(serversLoading = true) }
    // Both requests always run; a failed count only leaves the count empty.
    val servers = runCatching { hotspotRepo.getHotspotServers() }
    // Failures here are swallowed into null, so the server list still shows with no count.
    val count = runCatching { hotspotRepo.countHotspots() }.getOrNull()
    servers.onSuccess { items ->
        _uiState.update {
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
        _uiState.update { it.copy(serversLoading = false) }
        postError(e)
    }
}

/**
 * Unlike disks or database info, this load has no loading flag and reports no error.
 */
internal suspend fun ExtraSettingsViewModel.loadUsers() {
    try {
        val items = userManagerRepo.fetchUsers()
        _uiState.update { it.copy(systemUsers = items) }
    } catch (e: Throwable) {
        // A failed load leaves the state unchanged.
    }
}

internal suspend fun ExtraSettingsViewModel.loadDisks() {
    try {
        // Each disk row is named by its name, or by its slot where the router lists no name.
        val items = userManagerRepo.listDisks().mapNotNull { it["name"] ?: it["slot"] }
        _uiState.update { it.copy(disks = items) }
    } catch (e: Throwable) {
        postError(e)
    }
}

internal suspend fun ExtraSettingsViewModel.loadCustomers() {
    try {
        val items = userManagerRepo.listCustomers()
        _uiState.update { it.copy(customers = items) }
    } catch (e: Throwable) {
        // A failed load leaves the state unchanged.
    }
}

internal suspend fun ExtraSettingsViewModel.loadDatabaseInfo() {
    _uiState.update { it.copy(dbInfoLoading = true) }
    try {
        val info = userManagerRepo.getDatabaseInfo()
        _uiState.update { it.copy(dbInfo = info, dbInfoLoading = false) }
    } catch (e: Throwable) {
        _uiState.update { it.copy(dbInfoLoading = false) }
        postError(e)
    }
}

internal suspend fun ExtraSettingsViewModel.loadUserGroupNames() {
    try {
        val names = userManagerRepo.getUserGroupNames()
        _uiState.update { it.copy(systemGroups = names) }
    } catch (e: Throwable) {
        postError(e)
    }
}

/**
 * isRebuilding is cleared on both success and failure; the toast is set only on success.
 */
internal suspend fun ExtraSettingsViewModel.rebuildDatabase() {
    try {
        userManagerRepo.rebuildDatabase()
        _uiState.update { it.copy(isRebuilding = false, toastMessage = context.getString(R.string.extra_settings_db_rebuilt)) }
    } catch (e: Throwable) {
        _uiState.update { it.copy(isRebuilding = false) }
        postError(e)
    }
}
