/*
 * Shows an ascending or descending icon, chosen from sortState.sortAscending, and calls
 * onSortClick when the icon is tapped.
 */
package app.ui.files

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

/**
 * Sort direction toggle component.
 *
 * Displays a clickable icon for the current sort direction.
 */
@Composable
fun SortDirectionIcon(
    sortState: UiState,
    onSortClick: () -> Unit
) {
    val icon = if (sortState.sortAscending) {
        AppIcons.ascendingIcon()
    } else {
        AppIcons.descendingIcon()
    }

    // Keyed on onSortClick, so the same click lambda is reused across recompositions until the
    // callback changes.
    val clickAction = remember<() -> Unit>(onSortClick) { 
        onSortClick::invoke 
    }

    // The description is null and the icon is 14dp, so the tap target is only as large as the
    // icon.
    Icon(
        icon,
        contentDescription = null,
        Modifier
            .size(14.dp)
            .clickable(onClick = clickAction)
     )
}
