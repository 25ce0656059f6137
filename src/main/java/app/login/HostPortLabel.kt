/*
 * Shows a saved router's credential host and port as one small, dimmed line of text.
 */
package app.login

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.settings2.SavedRouter

private class HostPortLabel(private val router: SavedRouter, private val color: Color) {
    @Composable
    fun `Content`() {
        // Alpha 0.72 fades the passed color, and maxLines 1 with an ellipsis truncates long hosts
        // instead of wrapping them.
        Text(text = "${router.credentials.host}:${router.credentials.port}", color = color.copy(alpha = 0.72f), style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
