/*
 * Shows a 14 dp sort icon whose arrow follows sortState.sortAscending and that calls onToggle when
 * tapped. The icon only reads the flag; changing it is left to the onToggle callback.
 */
package app.ui.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

class BridgeSortIcon(
    private val sortState: UiState, private val onToggle: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val icon = if (sortState.sortAscending) AppIcons.sortAscending() else AppIcons.sortDescending()
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp).clickable(onClick = { onToggle() }),
        )
    }
}
