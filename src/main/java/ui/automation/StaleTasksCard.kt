/*
 * Renders the stale task list as lines in the error container's text colour, 4 dp apart. Closing
 * is left to the caller through onDismiss, so whether the card is shown stays in the caller's
 * state.
 */
package ui.automation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/** Body of the error card that lists stale tasks, one line each, with a button that dismisses it. */
@Composable
fun StaleTasksCard(tasks: List<*>, onDismiss: () -> Unit) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each element is drawn with toString, so any element type works and a null element shows
        // as the text null. An empty list leaves only the close button.
        tasks.forEach { task ->
            Text(task.toString(), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onErrorContainer)
        }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_close)) }
    }
}
