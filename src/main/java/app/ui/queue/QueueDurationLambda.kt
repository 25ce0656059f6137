/*
 * Shows the last-updated indicator as a list item.
 */
package app.ui.queue

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.common.LastUpdatedIndicator

class QueueDurationLambda(
    private val uiState: State<UiState>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val lastUpdatedValue = uiState.value.lastUpdatedMillis
        // A lastUpdatedMillis of 0 or below is treated as never updated and passed as null; for
        // example, 0L becomes null while 5000L passes through unchanged.
        LastUpdatedIndicator(
            timestamp = if (lastUpdatedValue > 0L) lastUpdatedValue else null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
