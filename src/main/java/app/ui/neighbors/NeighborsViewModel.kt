package app.ui.neighbors

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mikrotik.api.MikroTikService
import app.mikrotik.api.NotConnectedException
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.MikroTikNeighbor
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Lists the router's discovery neighbors (/ip/neighbor). The full list is kept apart from the
 * shown one, so a search narrows the list without asking the router again.
 */
class NeighborsViewModel(
    val context: Context,
    val service: MikroTikService,
) : ViewModel() {

    val uiState = MutableStateFlow(NeighborsUiState())
    var allNeighbors: List<MikroTikNeighbor> = emptyList()
    var filter: String? = null

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val neighbors = service.getNeighbors()
                allNeighbors = neighbors
                val current = filter
                uiState.update {
                    it.copy(isLoading = false, neighbors = if (current != null) applyFilter(neighbors, current) else neighbors, error = null, isDisconnected = false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: NotConnectedException) {
                uiState.update { it.copy(isLoading = false, isDisconnected = true) }
            } catch (e: Exception) {
                uiState.update { it.copy(isLoading = false, error = e.message ?: context.getString(R.string.error_load_neighbors)) }
            }
        }
    }

    fun onSearchChange(text: String) {
        filter = text.takeIf { it.isNotBlank() }
        uiState.update { it.copy(searchQuery = text, neighbors = if (text.isBlank()) allNeighbors else applyFilter(allNeighbors, text)) }
    }

    fun clearSearch() = onSearchChange("")

    /**
     * Matches the text, ignoring case and surrounding spaces, against identity, address, MAC,
     * platform and interface.
     */
    fun applyFilter(neighbors: List<MikroTikNeighbor>, text: String): List<MikroTikNeighbor> {
        val q = text.trim().lowercase(Locale.ROOT)
        if (q.isEmpty()) return neighbors
        return neighbors.filter { n ->
            listOf(n.identity, n.ipAddress, n.macAddress, n.platform, n.interfaceName)
                .any { it.lowercase(Locale.ROOT).contains(q) }
        }
    }

    /** The shown neighbors as CSV, one row each, quoting fields that hold a comma or a quote. */
    fun toCsv(): String = buildString {
        appendLine("identity,ip_address,mac_address,interface,platform,version,board")
        uiState.value.neighbors.forEach { n ->
            appendLine(
                listOf(n.identity, n.ipAddress, n.macAddress, n.interfaceName, n.platform, n.version, n.board)
                    .joinToString(",") { if (it.contains(',') || it.contains('"')) "\"" + it.replace("\"", "\"\"") + "\"" else it }
            )
        }
    }
}
