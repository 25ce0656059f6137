/*
 * Draws the secondary tab indicator, in the theme's secondary color, under the tab whose index is
 * held in shared mutable int state.
 */
package ui.broadband

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

internal class TabIndicator(private val selectedTabIndex: MutableIntState) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // An index of 3 with three tabs draws nothing rather than reading past the list.
        if (selectedTabIndex.intValue < tabPositions.size) {
            TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]), color = MaterialTheme.colorScheme.secondary)
        }
    }
}
