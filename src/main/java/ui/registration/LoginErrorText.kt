/*
 * Returns AnimatedVisibility content that shows the given message centred in small body text in
 * the error colour, or nothing when the message is null.
 */
package ui.registration

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal fun loginErrorText(
    message: String?,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (message != null) {
        // Styled like the lockout text in lockoutMessage, so both messages share one look.
        Text(
            text = message,
            modifier = Modifier.Companion.fillMaxWidth(),
            color = MaterialTheme.colorScheme.error,
            style =
                MaterialTheme.typography.bodySmall.copy(
                    textAlign = TextAlign.Companion.Center,
                ),
        )
    }
}
