/*
 * Keeps the router list screen's state in a MutableStateFlow and looks up device-local comments
 * for routers. Each comment is keyed by the current session's saved router id and by the router's
 * identity.
 */
package app.routers

import android.content.Context
import androidx.lifecycle.ViewModel
import app.model.RouterEntry
import app.network2.LocalPrefsStore
import app.session.SessionStore
import kotlinx.coroutines.flow.MutableStateFlow

/** [localComments] maps a router identity to the comment kept on this device. */
data class RouterListUiState(
    val routers: List<RouterEntry> = emptyList(),
    val localComments: Map<String, String> = emptyMap(),
    val notice: String? = null,
    val error: String? = null,
)

class RouterListViewModel(context: Context, val session: SessionStore) : ViewModel() {
    val uiState = MutableStateFlow(RouterListUiState())

    /** Comments kept on this device, by current router and router identity. */
    val commentStore = LocalPrefsStore(context, 0)

    /** The stored comments of these routers; none without a current router. */
    fun withLocalComments(routers: List<RouterEntry>): Map<String, String> {
        val routerId = session.currentRouterId() ?: return emptyMap()
        // Routers without an identity, or with a blank comment, are left out; three routers, one
        // without identity and one with a blank comment, give a one-entry map.
        return routers.mapNotNull { router ->
            router.identity?.let { identity ->
                commentStore.getComment(routerId, identity).takeIf { it.isNotBlank() }?.let { identity to it }
            }
        }.toMap()
    }
}
