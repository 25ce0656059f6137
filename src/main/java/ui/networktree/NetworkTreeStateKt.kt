/*
 * Renders the network tree's non-tree states: a rounded, error-coloured banner for stale data, and
 * a centred full-screen panel whose title, message, spinner and button come from a
 * NetworkTreePresentation. The panel uses the mode to pick its texts, uses isBusy and the mode to
 * decide whether to show a spinner, and uses primaryAction alone to decide which of the three
 * callbacks gets a button. So mode and action are set independently by whoever builds the
 * presentation.
 */
package ui.networktree

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

/**
 * Draws nothing for null, empty or whitespace-only messages; otherwise it wraps
 * StaleDataBannerContent, passing the message and the retry callback through unchanged.
 */
@Composable
fun NetworkTreeStaleDataBanner(message: String?, onRetry: () -> Unit) {
    // Nothing to show without a stale-data message
    if (message == null || message.isBlank()) return
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        StaleDataBannerContent(message, onRetry)
    }
}

@Composable
fun NetworkTreeStateContent(
    presentation: NetworkTreePresentation,
    onRetryConnection: () -> Unit,
    onDiscoverDevices: () -> Unit,
    onQueryHierarchy: () -> Unit
) {
    val mode: LoadState = presentation.mode

    // The when is an expression assigned to a value, so it must cover every LoadState, and a new
    // state needs its own title and message here. The strings come from stringResource, so this
    // mapping runs during composition.
    val pair: Pair<String, String> = when (mode) {
        LoadState.LOADING -> Pair(
            stringResource(R.string.nt5_loading_title),
            stringResource(R.string.nt5_loading_message)
        )
        // A non-null errorMessage from the presentation replaces the generic error text; only null
        // falls back to the resource string.
        LoadState.ERROR -> Pair(
            stringResource(R.string.nt5_error_title),
            presentation.errorMessage ?: stringResource(R.string.nt5_error_message)
        )
        LoadState.DISCOVERING -> Pair(
            stringResource(R.string.nt5_discovering_title),
            stringResource(R.string.nt5_discovering_message)
        )
        LoadState.EMPTY_NETWORK -> Pair(
            stringResource(R.string.nt5_empty_network_title),
            stringResource(R.string.nt5_empty_network_message)
        )
        LoadState.DATA_UNAVAILABLE -> Pair(
            stringResource(R.string.nt5_no_hierarchy_title),
            stringResource(R.string.nt5_no_hierarchy_message)
        )
        // The tree itself is shown, so no state content
        LoadState.READY -> return
    }
    val content = pair.first
    val content2 = pair.second

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The panel shows a spinner when the presentation is busy in any mode, or whenever the
            // mode is LOADING. Both branches draw the same spinner and gap, so at most one spinner
            // appears.
            if (presentation.isBusy) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(18.dp))
            } else if (mode == LoadState.LOADING) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(18.dp))
            }

            Text(
                text = content,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = content2,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(18.dp))

            // The button depends only on primaryAction, not on mode. For example, ERROR with
            // DISCOVER_DEVICES shows the error texts above a devices button wired to
            // onDiscoverDevices. NONE leaves only the texts and the trailing spacer.
            when (presentation.primaryAction) {
                PrimaryAction.NONE -> {}
                PrimaryAction.RETRY_CONNECTION -> Button(onClick = onRetryConnection) { Text(stringResource(R.string.action_retry)) }
                PrimaryAction.DISCOVER_DEVICES -> Button(onClick = onDiscoverDevices) { Text(stringResource(R.string.nt5_open_devices)) }
                PrimaryAction.QUERY_HIERARCHY -> Button(onClick = onQueryHierarchy) { Text(stringResource(R.string.nt5_hierarchy_button)) }
            }
        }
    }
}
