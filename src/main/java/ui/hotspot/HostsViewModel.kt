package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import com.galnemex.mikrotik.R
import app.ui.common.ToastType
import firewall.ActionHandlers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.mikrotik.operation.OperationScope
import session.SessionStore
import app.settings.SettingsActionLambda
import java.util.concurrent.CancellationException

public class HostsViewModel(
    private val repo: HotspotApi,
    private val context: Context,
    private val sessions: SessionStore,
    private val preferences: CustomerRepository,
) : ViewModel() {
    /**
     * Starts idle with no hosts, sorted by IP ascending, showing all hosts and with empty search
     * text.
     */
    private val uiState: MutableStateFlow<HostsUiState> = MutableStateFlow(
        HostsUiState(false, emptyList(), null, null, ToastType.INFO, false, "", HostSortField.IP, true, HostFilter.ALL, null, true, false, null, null, "")
    )
    public val readOnlyState: StateFlow<HostsUiState> = uiState.asStateFlow()

    private var loadJob: Job? = null

    // Loads the hosts over the current session; cancellation is passed on, other failures end up in the state
    private suspend fun loadHosts() {
        // The previous error is cleared before loading so a stale message is not shown while a new
        // load runs.
        uiState.update { it.copy(isLoading = true, error = null) }
        runCatching {
            val client = sessions.currentClient()
            // The host request runs in an operation scope tied to this view model and to the
            // client it fetched.
            withContext(OperationScope(SettingsActionLambda(2, this@HostsViewModel, client))) {
                repo.getHosts(client)
            }
        }.onSuccess { list ->
            uiState.update { it.copy(isLoading = false, hosts = list, error = null) }
        }.onFailure { e ->
            if (e is CancellationException) {
                throw e
            }
            if (e is ApiException) {
                // API failures go through updateState, which cancels loadJob and clears error and
                // message, so this path shows no load error text.
                updateState(ActionHandlers(21))
            } else {
                uiState.update {
                    // If the exception has no message, the localized generic load error is used,
                    // so error is never null on this path.
                    it.copy(isLoading = false, error = e.message ?: context.getString(R.string.hotspot_error_load_hosts))
                }
            }
        }
    }

    public fun dismissMenus() {
        uiState.update { it.copy(showDialog = false) }
    }

    public fun clearSearch() {
        uiState.update { it.copy(selectedHost = null, searchText = "") }
    }

    public fun setSearchQuery(v: String) {
        uiState.update { it.copy(query = v) }
    }

    protected override fun onCleared() {
        loadJob?.cancel(null)
        loadJob = null
    }

    /**
     * Any pending load is cancelled first, so a late result cannot overwrite the state the
     * transform produces.
     */
    public fun updateState(transform: (HostsUiState) -> HostsUiState) {
        loadJob?.cancel(null)
        loadJob = null
        uiState.update { state ->
            transform(state.copy(isActionRunning = false)).copy(error = null, message = null, showDialog = true)
        }
    }

    public fun refresh() {
        // The launched job is not stored in loadJob, so updateState and onCleared cannot cancel
        // it; only the viewModelScope cancellation on clear stops it.
        viewModelScope.launch {
            loadHosts()
        }
    }
}
