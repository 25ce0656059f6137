package app.ui.usermanager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors

/**
 * Fills the pull-to-refresh area with the tab chosen by selectedTab and, on some tabs, adds an
 * add-entry floating button in the bottom-end corner. Each tab receives the current uiState value
 * and the same UsersViewModel as its actions.
 */
class PullToRefreshContent(
    val selectedTab: MutableIntState,
    val uiState: State<UiState>,
    val actions: UsersViewModel
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Reading intValue here makes the box recompose when the tab changes; any value
            // outside 0 to 6 renders no tab content.
            when (selectedTab.intValue) {
                0 -> UsersTab(uiState.value, actions)
                1 -> profilesTab(uiState.value, actions)
                2 -> LimitationsTab(uiState.value, actions)
                3 -> SessionsTab(uiState.value, actions)
                4 -> routersTab(uiState.value, actions)
                5 -> customersTab(uiState.value, actions)
                6 -> maintenanceTab(uiState.value, actions)
            }
            // Only these tabs show a floating button for adding an entry
            if (selectedTab.intValue in listOf(1, 2, 4, 5)) {
                // Keyed only on actions, so the same click handler instance is reused across
                // recompositions until the view model object changes.
                val openAddDialog = remember(actions) { PageNavigationAction(actions, selectedTab, 2) }
                FloatingActionButton(
                    onClick = openAddDialog,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                    containerColor = LocalExtColors.current.fabContainer,
                    content = ComposableSingletons.fabContent
                )
            }
        }
    }
}
