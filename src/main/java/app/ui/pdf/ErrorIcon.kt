/*
 * Draws the delete icon at 20 dp, tinted with the theme's error color at 70 percent alpha so it
 * reads softer than the full error tint.
 */
package app.ui.pdf

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun ErrorIcon() {
    Icon(
        AppIcons.deleteIcon(), null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
    )
}
