/*
 * Renders an informational message for the forgot-password flow inside an AnimatedVisibility
 * block, as centered, full-width small text in the theme's primary color. The text follows a
 * caller-owned MutableState read during composition.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class ForgotPasswordInfoText(
    private val infoMessage: androidx.compose.runtime.MutableState<String?>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: AnimatedVisibilityScope) {
        // Null composes nothing, so clearing the state while the block is still visible or exiting
        // leaves it empty.
        infoMessage.value?.let { message ->
            Text(
                text = message,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
