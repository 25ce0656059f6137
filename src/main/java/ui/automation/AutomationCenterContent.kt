/*
 * Lays out the automation screen as a tab row followed by either the recipe library or the live
 * automation view. The tab index lives in a MutableIntState owned by the caller, and both child
 * callbacks write to it. Each write recomposes this column and swaps the visible content. The
 * screen state is read from uiState.value on each composition and passed down together with the
 * view model.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class AutomationCenterContent(
    val contentPadding: PaddingValues,
    val viewModel: AutomationViewModel,
    val selectedTab: MutableIntState,
    val uiState: State<AutomationUiState>
) {
    @Composable
    operator fun invoke(inset: PaddingValues) {
        // The inset passed to invoke is applied first and contentPadding second, so the content
        // padding sits inside the outer inset.
        Column(
            modifier = Modifier
                .padding(inset)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TabRow(selectedTabIndex = selectedTab.intValue) {
                AutomationTabs(selectedTab)
            }
            // Index 0 shows the recipe library and every other index shows live automation; the
            // callbacks switch between the two tabs.
            if (selectedTab.intValue == 0) {
                RecipeLibrary(uiState.value, viewModel) { selectedTab.intValue = 1 }
            } else {
                LiveAutomation(uiState.value, viewModel) { selectedTab.intValue = 0 }
            }
        }
    }
}
