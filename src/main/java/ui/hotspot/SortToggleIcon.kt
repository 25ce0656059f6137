/*
 * Shows a 14.dp sort-direction icon picked from filter.sortAscending and makes it clickable.
 * Flipping the direction is left to onClick and to the caller's later state update.
 */
package ui.hotspot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
fun SortToggleIcon(filter: HostsUiState, onClick: () -> Unit) {
    val icon = if (filter.sortAscending) AppIcons.sortAscendingIcon() else AppIcons.sortDescendingIcon()
    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(14.dp).clickable(onClick = onClick))
}
