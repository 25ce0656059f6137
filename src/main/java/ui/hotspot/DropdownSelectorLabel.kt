/*
 * Draws the closed face of a dropdown selector: the chosen value, or a dimmed placeholder when
 * nothing is chosen, followed by a down-arrow icon.
 */
package ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun RowScope.DropdownSelectorLabel(value: String, placeholder: String) {
    // A blank value, empty or only spaces, counts as unselected. weight(1f) lets the text take the
    // row's free width, which keeps the arrow at the end.
    Text(
        text = if (value.isBlank()) placeholder else value,
        modifier = Modifier.weight(1f),
        color = if (value.isBlank()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
    Icon(AppIcons.keyboardArrowDown(), null, modifier = Modifier.size(20.dp))
}
