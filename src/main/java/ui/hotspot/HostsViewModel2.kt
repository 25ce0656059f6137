/*
 * Keeps the hotspot servers screen state in one MutableStateFlow of UiState3 and changes it only
 * through copy() inside update. load() reads the servers and the interface, pool and profile
 * names. openCreateForm and onServerAction open a ServerForm that updateForm edits and save()
 * sends. save() goes through runBusy, which allows one write at a time and reloads after it
 * succeeds. Errors become text via errorText, and CancellationException is always rethrown, so
 * cancelling viewModelScope ends the work without showing an error.
 */
package ui.hotspot

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.ApiException
import app.network2.CustomerRepository
import app.network2.HotspotApi
import app.network2.HotspotServer
import app.session.SessionStore
import com.galnemex.mikrotik.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the hotspot servers screen: the server list with the interface, pool and profile
 * names the editor offers, the ids picked for bulk enable/disable, and the open edit form.
 */
class HostsViewModel2(
    internal val repo: HotspotApi,
    private val context: Context,
    private val sessions: SessionStore,
    private val preferences: CustomerRepository,
) : ViewModel() {

    /**
     * Starts with the server list, the name lists and the selection empty, all flags false, and no
     * error, notice or form.
     */
    val mutableState = MutableStateFlow(
        UiState3(emptyList(), false, false, false, null, null, emptySet(), emptyList(), emptyList(), emptyList(), null)
    )
    // The same flow: the bulk toggle (toggleHosts) swaps it in place.
    val state: MutableStateFlow<UiState3> get() = mutableState

    /**
     * Fire-and-forget wrapper for callers that do not need to wait for the reload.
     */
    fun refresh() {
        refreshAsync()
    }

    /**
     * Returns the Job so a caller can join it and wait until the list is loaded.
     */
    fun refreshAsync(): Job = viewModelScope.launch { load() }

    // Loads the servers and the names the editor offers; a failure keeps the old list and shows
    // the error.
    suspend fun load() {
        // The error is cleared up front, so a message from an earlier failure disappears while
        // retrying.
        mutableState.update { it.copy(loading = true, error = null) }
        try {
            // The four reads run one after another. If any of them throws, none of the results is
            // stored and all the old lists stay.
            val servers = repo.getHotspotServers()
            val interfaces = repo.getInterfaceNames()
            val pools = repo.getPoolNames()
            val profiles = repo.getProfileNames()
            mutableState.update {
                it.copy(
                    servers = servers,
                    loaded = true,
                    loading = false,
                    interfaces = interfaces,
                    pools = pools,
                    profiles = profiles,
                    // Selected ids of servers that are gone are dropped.
                    selectedIds = it.selectedIds.filter { id -> servers.any { s -> s.id == id } }.toSet(),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown before the Throwable catch so cancellation is not turned into an error
            // message.
            throw e
        } catch (e: Throwable) {
            // loaded becomes true even on failure, so the screen leaves its first-load state and
            // can show the error.
            mutableState.update { it.copy(loading = false, loaded = true, error = errorText(e)) }
        }
    }

    // A new server starts on the first interface and profile, with no pool and two addresses per
    // MAC.
    fun openCreateForm() {
        // With no interfaces or profiles loaded yet, those fields start as empty strings. The null
        // id tells save() to add a new server.
        mutableState.update {
            it.copy(
                error = null,
                form = ServerForm(null, "", it.interfaces.firstOrNull() ?: "", "none", it.profiles.firstOrNull() ?: "", "2", "", "", "", false),
            )
        }
    }

    /**
     * Prefills the form from the server and keeps its id, so save() changes this server instead of
     * adding one.
     */
    fun onServerAction(server: HotspotServer) {
        mutableState.update {
            it.copy(
                error = null,
                form = ServerForm(
                    server.id,
                    server.name,
                    server.interfaceName.orEmpty(),
                    server.addressPool ?: "none",
                    server.profile.orEmpty(),
                    server.addressesPerMac.orEmpty(),
                    server.idleTimeout.orEmpty(),
                    server.keepaliveTimeout.orEmpty(),
                    server.loginTimeout.orEmpty(),
                    server.disabled,
                ),
            )
        }
    }

    fun updateForm(form: ServerForm) {
        // The whole form is replaced, and any error shown for the previous form values is cleared.
        mutableState.update { it.copy(form = form, error = null) }
    }

    fun dismissForm() {
        mutableState.update { it.copy(form = null, error = null) }
    }

    fun toggleSelection(id: String) {
        // Example: with {a}, toggling a gives {} and toggling b gives {a, b}.
        mutableState.update { it.copy(selectedIds = if (id in it.selectedIds) it.selectedIds - id else it.selectedIds + id) }
    }

    fun clearSelection() {
        // Only the selection is cleared. Servers and form stay as they are.
        mutableState.update { it.copy(selectedIds = emptySet()) }
    }

    // Adds the server when the form has no id, otherwise changes it; an invalid form is not sent.
    fun save() {
        // Nothing happens when no form is open or the form is not valid.
        val form = mutableState.value.form ?: return
        if (!form.isValid) return
        // linkedMapOf keeps this insertion order. disabled is sent as yes or no.
        val params = linkedMapOf(
            "name" to form.name,
            "interface" to form.interfaceName,
            "address-pool" to form.addressPool,
            "profile" to form.profile,
            "addresses-per-mac" to form.addressesPerMac,
            "idle-timeout" to form.idleTimeout,
            "keepalive-timeout" to form.keepaliveTimeout,
            "login-timeout" to form.loginTimeout,
            "disabled" to if (form.disabled) "yes" else "no",
        )
        // Run through runBusy, so a second save while one is in flight is ignored, and a
        // successful save reloads the list.
        runBusy {
            val id = form.id
            if (id == null) {
                // A new server is sent with every parameter, blank ones included.
                repo.addHotspot(params)
            } else {
                // Blank timeouts are left out of a change so the router keeps its values.
                repo.updateHotspot(id, LinkedHashMap(params.filterValues { v -> v.isNotBlank() }))
            }
            // The form closes only after the router call returns without throwing. On failure it
            // stays open with the error shown.
            mutableState.update { it.copy(form = null) }
        }
    }

    // Enables or disables the given servers through toggleHosts; the selection is cleared.
    fun setDisabled(ids: Set<String>, disabled: Boolean) {
        // The selection is cleared before the request starts, whatever its outcome.
        mutableState.update { it.copy(selectedIds = emptySet()) }
        // This runs outside runBusy, so the busy flag is not set and the busy guard does not
        // apply.
        viewModelScope.launch { toggleHosts(ids, disabled) }
    }

    private fun runBusy(block: suspend () -> Unit) {
        // A second call while one is running returns at once, without an error.
        if (mutableState.value.busy) return
        // The previous error and notice are cleared as the new operation starts.
        mutableState.update { it.copy(busy = true, error = null, notice = null) }
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // The failure is stored, and the return skips load(), so the list is not reloaded
                // after a failed write.
                mutableState.update { it.copy(error = errorText(e)) }
                return@launch
            } finally {
                // The finally block always clears busy: after success, failure or cancellation.
                mutableState.update { it.copy(busy = false) }
            }
            // Reached only after block() succeeds. The reload runs after busy is already false.
            load()
        }
    }

    /**
     * Any ApiException is shown as session expired. Other errors show their message, or the
     * generic hotspot load error when the message is null.
     */
    private fun errorText(e: Throwable): String =
        if (e is ApiException) context.getString(R.string.error_session_expired) else e.message ?: context.getString(R.string.hotspot_error_load)
}
