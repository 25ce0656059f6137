/*
 * Holds the UI state of a list of router IP bindings in one StateFlow and changes it only through
 * atomic update calls. loadBindings fetches DHCP server names and bindings from
 * MikrotikBindingService into the full list. applyFilters then derives the visible list from the
 * full list and the current filter, query and sort, and every search, filter or sort change runs
 * it again. The write actions (add, toggle, delete) mark their work as busy, call the service in
 * viewModelScope, clear the busy mark on either outcome and reload the list on success. Failures
 * pass through handleWriteError, which tells ApiException apart from other errors.
 */
package ui.ipbindings

import android.content.Context
import app.ui.common.ToastType
import app.network2.BindingMode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.IpBinding
import app.network2.MikrotikBindingService
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IpBindingsViewModel(
    internal val context: Context,
    private val repo: MikrotikBindingService,
) : ViewModel() {

    /**
     * Like the theme colors, these arguments are positional and must follow the IpBindingsUiState
     * constructor order. The start state has empty lists and sets, the All filter and the IpAsc
     * sort.
     */
    internal val _state = MutableStateFlow(IpBindingsUiState(false, emptyList(), emptyList(), 0, 0, "", BindingsFilter.All, BindingSort.IpAsc, false, false, emptyList(), false, "", "", "", "", BindingMode.Regular, false, emptySet(), null, null, null, ToastType.SUCCESS, false))
    val state: StateFlow<IpBindingsUiState> = _state.asStateFlow()

    private var loadJob: Job? = null

    override fun onCleared() {
        loadJob?.cancel()
        loadJob = null
    }

    // Applies the transform and flags the session as expired.
    fun updateState(transform: (IpBindingsUiState) -> IpBindingsUiState) {
        // Besides setting the flag, this also clears any pending toast and error. An error toast
        // chosen by the transform is therefore dropped.
        _state.update { transform(it).copy(toastMessage = null, error = null, sessionExpired = true) }
    }

    fun resetState() {
        _state.update { it.copy(sessionExpired = false) }
    }

    fun dismissDeleteDialog() {
        _state.update { it.copy(deleteTarget = null) }
    }

    /**
     * This setter, like setSort and setFilter, runs applyFilters inside the same update, so the
     * visible list and the counts never lag behind the query.
     */
    fun setSearch(v: String) {
        _state.update { applyFilters(it.copy(query = v)) }
    }

    fun setSort(s: BindingSort) {
        _state.update { applyFilters(it.copy(sort = s)) }
    }

    /**
     * The launch belongs to viewModelScope, so a pending load stops when the ViewModel is cleared.
     */
    fun refresh() {
        viewModelScope.launch { loadBindings() }
    }

    fun toggleCharts() {
        _state.update { it.copy(showCharts = !it.showCharts) }
    }

    fun toggleAutoRefresh() {
        _state.update { it.copy(autoRefresh = !it.autoRefresh) }
    }

    fun setFilter(f: BindingsFilter) {
        _state.update { applyFilters(it.copy(filter = f)) }
    }

    fun clearToast() {
        _state.update { it.copy(toastMessage = null) }
    }

    fun openAddDialog() {
        // The form fields are reset on every open, so input from a cancelled dialog does not carry
        // over.
        _state.update { it.copy(isAddDialogOpen = true, addAddress = "", addMac = "", addServer = "", addComment = "", addType = BindingMode.Regular) }
    }

    fun closeAddDialog() {
        _state.update { it.copy(isAddDialogOpen = false) }
    }

    /**
     * All five fields are replaced together, so the caller must pass the current values for any
     * fields it does not change.
     */
    fun updateAddForm(address: String, mac: String, server: String, comment: String, type: BindingMode) {
        _state.update { it.copy(addAddress = address, addMac = mac, addServer = server, addComment = comment, addType = type) }
    }

    /** Adds the binding of the add form; an IP or a MAC address is required. */
    fun addBinding() {
        // The form is read once here. Edits made after the tap do not change the binding that is
        // sent.
        val s = _state.value
        // One non-blank field is enough; for example an empty IP with a MAC filled in passes this
        // check.
        if (s.addAddress.isBlank() && s.addMac.isBlank()) {
            _state.update { it.copy(toastMessage = context.getString(R.string.ip_bindings_error_ip_mac_required), toastType = ToastType.ERROR) }
            return
        }
        _state.update { it.copy(isAdding = true) }
        viewModelScope.launch { submitBinding(s.addAddress, s.addMac, s) }
    }

    /** Writes the binding for [address] and [mac] with the rest of [form]; a blank field is left out. */
    internal suspend fun submitBinding(address: String, mac: String, form: IpBindingsUiState) {
        runCatching {
            // Blank strings become null, so an empty server or comment field is left out of the
            // request instead of being sent as "".
            repo.addBinding(
                address = address.ifBlank { null },
                macAddress = mac.ifBlank { null },
                serverName = form.addServer.ifBlank { null },
                comment = form.addComment.ifBlank { null },
                mode = form.addType,
            )
        }.onSuccess {
            // The dialog closes only on success. On failure it stays open with the input intact
            // and only isAdding is reset.
            _state.update { it.copy(isAdding = false, isAddDialogOpen = false) }
            loadBindings()
        }.onFailure { e -> handleWriteError(e) { it.copy(isAdding = false) } }
    }

    /** Enables a disabled binding or disables an enabled one; the row is busy until the router answers. */
    fun toggleDisabled(binding: IpBinding) {
        // A binding without an id is ignored, with no busy mark and no message.
        val id = binding.id ?: return
        // A null disabled counts as enabled, so the toggle disables it.
        val disable = binding.disabled != true
        // The id is added before the launch and removed in both onSuccess and onFailure. The row
        // cannot stay busy after the router call returns or throws.
        _state.update { it.copy(busyIds = it.busyIds + id) }
        viewModelScope.launch {
            runCatching { repo.setBindingDisabled(id, disable, binding.sourceType) }
                .onSuccess {
                    _state.update {
                        it.copy(
                            busyIds = it.busyIds - id,
                            toastMessage = context.getString(if (disable) R.string.ip_bindings_disabled else R.string.ip_bindings_enabled),
                            toastType = ToastType.SUCCESS,
                        )
                    }
                    loadBindings()
                }
                .onFailure { e -> handleWriteError(e) { it.copy(busyIds = it.busyIds - id) } }
        }
    }

    /** Asks for confirmation before [confirmDelete] removes the binding. */
    fun requestDelete(binding: IpBinding) {
        _state.update { it.copy(deleteTarget = binding) }
    }

    fun confirmDelete() {
        val target = _state.value.deleteTarget ?: return
        // A target without an id closes the dialog and sends no request.
        val id = target.id ?: return dismissDeleteDialog()
        // The dialog closes before the request. While it runs, the row is shown as busy through
        // busyIds.
        _state.update { it.copy(deleteTarget = null, busyIds = it.busyIds + id) }
        viewModelScope.launch {
            runCatching { repo.removeBinding(id, target.sourceType) }
                .onSuccess {
                    _state.update { it.copy(busyIds = it.busyIds - id) }
                    loadBindings()
                }
                .onFailure { e -> handleWriteError(e) { it.copy(busyIds = it.busyIds - id) } }
        }
    }

    // A lost session shows the expired-session state; any other failure a toast with the message.
    private fun handleWriteError(e: Throwable, reset: (IpBindingsUiState) -> IpBindingsUiState) {
        // An ApiException goes through updateState, which also sets sessionExpired and clears any
        // toast. Any other error shows its message, or a generic update error when the message is
        // null.
        if (e is ApiException) {
            updateState(reset)
        } else {
            _state.update {
                reset(it).copy(toastMessage = e.message ?: context.getString(R.string.ip_bindings_error_update), toastType = ToastType.ERROR)
            }
        }
    }

    /**
     * Filters by type, then by query, then sorts. totalCount always counts the unfiltered list.
     * Regular excludes bypassed and disabled rows, while Disabled also includes disabled rows that
     * are bypassed. The query is trimmed and lowercased and matched as a substring against
     * address, MAC, comment and server, with null fields treated as empty. For example, " AA:BB "
     * matches the MAC "aa:bb:cc:dd:ee:ff".
     */
    private fun applyFilters(s: IpBindingsUiState): IpBindingsUiState {
        val q = s.query.trim().lowercase()
        val filtered = s.all
            .asSequence()
            .filter {
                when (s.filter) {
                    BindingsFilter.All -> true
                    BindingsFilter.Bypassed -> it.type == "bypassed"
                    BindingsFilter.Regular -> it.type != "bypassed" && it.disabled != true
                    BindingsFilter.Disabled -> it.disabled == true
                }
            }
            .filter {
                q.isEmpty() ||
                    it.address.orEmpty().lowercase().contains(q) ||
                    it.macAddress.orEmpty().lowercase().contains(q) ||
                    it.comment.orEmpty().lowercase().contains(q) ||
                    it.server.orEmpty().lowercase().contains(q)
            }
            .toList()
        val sorted = when (s.sort) {
            BindingSort.IpAsc -> filtered.sortedBy { parseIpv4(it.address) ?: Long.MAX_VALUE }
            BindingSort.IpDesc -> filtered.sortedByDescending { parseIpv4(it.address) ?: Long.MIN_VALUE }
            BindingSort.HostAsc -> filtered.sortedBy { it.address.orEmpty() }
            BindingSort.HostDesc -> filtered.sortedByDescending { it.address.orEmpty() }
            BindingSort.ServerAsc -> filtered.sortedBy { it.server.orEmpty() }
        }
        return s.copy(visible = sorted, totalCount = s.all.size, visibleCount = sorted.size)
    }

    private fun parseIpv4(ip: String?): Long? {
        val v = ip?.trim().orEmpty()
        if (v.isBlank()) return null
        val parts = v.split('.')
        if (parts.size != 4) return null
        val nums = parts.map { it.toLongOrNull() ?: return null }
        if (nums.any { it < 0 || it > 255 }) return null
        return ((nums[0] shl 24) + (nums[1] shl 16) + (nums[2] shl 8) + nums[3]) and 0xFFFFFFFFL
    }

    /**
     * On success, applyFilters runs on the new list, so the current query, filter and sort still
     * apply after a reload. On failure, the previous list stays in place.
     */
    suspend fun loadBindings() {
        _state.update { it.copy(isLoading = true, error = null) }
        runCatching {
            // The calls run in sequence, so getBindings runs only after the server list loads. A
            // failure in either call fails the whole load.
            val servers = repo.getDhcpServers().map { it.name }
            val bindings = repo.getBindings()
            servers to bindings
        }.onSuccess { (servers, bindings) ->
            _state.update {
                applyFilters(
                    it.copy(
                        isLoading = false,
                        all = bindings,
                        totalCount = bindings.size,
                        servers = servers,
                        error = null,
                    )
                )
            }
        }.onFailure { throwable ->
            if (throwable is ApiException) {
                updateState { it.copy(isLoading = false, sessionExpired = true) }
            } else {
                // An ordinary failure leaves sessionExpired untouched and shows the message, or a
                // generic load error when the message is null.
                _state.update { it.copy(isLoading = false, error = throwable.message ?: context.getString(R.string.ip_bindings_error_load)) }
            }
        }
    }
}
