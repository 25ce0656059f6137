/*
 * Renders the forgot-password error message inside an AnimatedVisibility block as centered,
 * full-width small text in the theme's error color. The message comes from a MutableState owned by
 * the caller and read during composition, so setting or clearing it updates the text.
 */
package ui.registration

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal class ForgotPasswordErrorText(
    private val errorMessage: MutableState<String?>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(p1: AnimatedVisibilityScope) {
        // A null message composes nothing at all. The surrounding AnimatedVisibility, not this
        // check, decides whether the block is shown or animating.
        errorMessage.value?.let { message ->
            Text(
                text = message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
