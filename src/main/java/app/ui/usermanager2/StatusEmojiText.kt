/*
 * Shows a check or cross mark after a confirmation input, telling whether the typed text matches
 * the expected value.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun StatusEmojiText(confirmText: MutableState<String>, isMatch: Boolean) {
    // Nothing is drawn until the user has typed non-blank text.
    if (confirmText.value.isBlank()) return

    val dotText = if (isMatch) "✅" else "❌"

    Text(
        text  = dotText,
        modifier = Modifier.padding(end = 8.dp),
        fontSize = 16.sp
    )
}
