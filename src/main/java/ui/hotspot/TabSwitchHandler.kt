package ui.hotspot

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Switches the hotspot tab. When the tab actually changes, the view model is
 * reset, the per-tab states are emptied and the selected item is cleared
 * before the new tab index is stored.
 */
internal class TabSwitchHandler(
    private val selectedTab: MutableIntState,
    private val viewModel: HotspotViewModel,
    private val activeSessionsState: MutableState<Set<*>>,
    private val usersState: MutableState<Set<*>>,
    private val profilesState: MutableState<Set<*>>,
    private val serversState: MutableState<Set<*>>,
    private val hostsState: MutableState<Set<*>>,
    private val selectedItem: MutableState<Any?>
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        // Selecting the current tab is a no-op, so the filter, per-tab selections and selected
        // item survive a repeated tap.
        if (selectedTab.intValue == tab) return
        viewModel.resetFilter()
        activeSessionsState.value = emptySet<Any?>()
        usersState.value = emptySet<Any?>()
        profilesState.value = emptySet<Any?>()
        serversState.value = emptySet<Any?>()
        hostsState.value = emptySet<Any?>()
        // Cleared before the index is stored, so the new tab never sees an item picked on the old
        // one.
        selectedItem.value = null
        selectedTab.intValue = tab
    }
}
