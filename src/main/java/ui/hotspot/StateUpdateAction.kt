/*
 * Wraps a host-list action as a no-argument function: mode 0 toggles which host is expanded, and
 * any other mode starts editing that host's comment.
 */
package ui.hotspot

import app.network2.HotspotHost
import kotlinx.coroutines.flow.update

class StateUpdateAction(
  val viewModel: HostsViewModel,
  val settings: HotspotHost,
  val mode: Int,
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> {
        val hostKey = hostKey(settings)
        // Tapping the expanded host again sets expandedHostId to null, which collapses it.
        viewModel.uiState.update { state ->
          state.copy(expandedHostId = if (state.expandedHostId == hostKey) null else hostKey)
        }
      }
      else -> viewModel.uiState.update { state ->
        state.copy(
          editingCommentHostId = settings.id,
          editingCommentText = settings.comment.orEmpty(),
        )
      }
    }
  }
}
