/*
 * Renders the body of an error card inside the caller's column: a row with an error icon, the
 * message and a retry button, then a thin progress bar beneath it. The retry button calls retry on
 * the passed DashboardViewModel, and the bar shows the caller's progress state without owning or
 * changing it.
 */
package app.dashboard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.icons.AppIcons

@Composable
internal fun ColumnScope.ErrorStatusCardContent(
    progress: State<Float>,
    message: String,
    onRetry: DashboardViewModel,
    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = AppIcons.errorIcon(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight of 1f gives the message all the width the icon, spacer and button leave, so a
        // long message wraps instead of pushing the retry button out of the row.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall,
        )
        // The click goes through rememberDebouncedClick rather than straight to retry, and the
        // view model decides what a retry does.
        IconButton(onClick = rememberDebouncedClick({ onRetry.retry() })) {
            Icon(
                imageVector = AppIcons.errorIcon(),
                contentDescription = null,
            )
        }
    }

    // Passing progress as a lambda lets the indicator read the state while it draws, so a new
    // progress value need not recompose this function; the transparent track shows only the filled
    // part.
    LinearProgressIndicator(
        progress = { progress.value },
        modifier = Modifier
            .fillMaxWidth()
            .height(3.dp),
        color = MaterialTheme.colorScheme.error.copy(alpha = 0.5f),
        trackColor = Color.Transparent,
    )
}
