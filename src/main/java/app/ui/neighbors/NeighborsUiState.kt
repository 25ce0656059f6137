package app.ui.neighbors

import com.galnemex.mikrotik.data.model.MikroTikNeighbor

/**
 * The neighbors screen: the neighbors shown (after the search filter), the search text, and the
 * load state. isDisconnected means there is no router session to ask.
 */
data class NeighborsUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val neighbors: List<MikroTikNeighbor> = emptyList(),
    val searchQuery: String = "",
    val showMenu: Boolean = false,
    val isDisconnected: Boolean = false,
)
