/*
 * Applies one kind of change to the hotspot UI state, chosen by mode, with the argument cast to
 * that mode's type; a wrong type throws.
 */
package ui.hotspot

import kotlinx.coroutines.flow.getAndUpdate

class HostStateUpdater(private val store: HotspotViewModel, private val mode: Int) : (Any?) -> Unit {
    public override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                val sid = p0 as String
                // Toggles membership: with {a, b} selected, passing b leaves {a} and passing c
                // gives {a, b, c}.
                store.uiState.getAndUpdate { curr ->
                    val selected = curr.selectedUserIds
                    curr.copy(
                        selectedUserIds = if (selected.contains(sid)) selected - sid else selected + sid
                    )
                }
            }

            1 -> {
                val ids = p0 as List<String>
                store.uiState.getAndUpdate { curr ->
                    curr.copy(selectedUserIds = ids.toSet())
                }
            }

            // Modes 2 and 3 both just set bulkDeleteProgress.
            2, 3 -> {
                val progress = p0 as Int
                store.uiState.getAndUpdate { it.copy(bulkDeleteProgress = progress) }
            }

            else -> {
                val page = p0 as Int
                store.uiState.getAndUpdate { it.copy(currentPage = page) }
            }
        }
    }
    
}
