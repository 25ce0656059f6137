/*
 * Shows the current progress text from a UI state as a small, centered, full-width label inside an
 * animated-visibility block. The class is itself the composable lambda. Its erased three-argument
 * entry forwards to ComposableBridge, which leads back to the typed invoke that reads the state.
 */
package ui.networktree

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.accesspoints.UiState

/** Animated-visibility content: a centered, full-width label with the UI state's progress text. */
internal class AnimatedLabelContent(
    private val textState: State<UiState>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable override fun invoke(scope: AnimatedVisibilityScope) {
                // Reading textState.value during composition subscribes this content to the state,
                // so a new apQueryProgress string recomposes the label. The scope parameter is
                // never used.
                val text = textState.value.apQueryProgress
                Text(
                    text = text,
                    modifier = Modifier.Companion.fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Companion.Center
                )
    }
}
