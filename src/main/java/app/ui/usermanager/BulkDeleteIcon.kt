/*
 * Draws a small status icon next to a name entry. It shows a green check when bulk is true, an
 * error-tinted error icon otherwise, and nothing while the name is blank.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
private fun BulkDeleteIcon(bulk: Boolean, nameState: MutableState<String>) {
    // A name that is empty or only whitespace shows no icon.
    if (nameState.value.isBlank()) return
    Icon(
        imageVector = if (bulk) AppIcons.checkIcon() else AppIcons.errorIcon(),
        contentDescription = null,
        modifier = Modifier.size(18.dp).padding(end = 0.dp),
        tint = if (bulk) Color(0xFF22C55E) else MaterialTheme.colorScheme.error,
    )
}
