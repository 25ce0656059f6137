/*
 * Draws a small check mark in the theme's primary color, but only for the row whose text matches
 * the current selection.
 */
package ui.hotspot

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun DropdownCheckIcon(selected: String, item: String) {
    // This is plain string equality; for any other row nothing is emitted, so the mark takes no
    // space there.
    if (selected == item) {
        Icon(
            imageVector = AppIcons.selectedCheck(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
