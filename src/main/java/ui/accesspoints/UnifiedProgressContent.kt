/*
 * Stacks up to three status sections in one column: discovery progress, AP querying and vendor
 * detection, each shown only while its own flag is set. Blank texts fall back to string resources.
 * The querying section offers a jump to the query chips and a cancel, the detection section offers
 * a cancel, and every action goes to a callback from the caller. Discovery draws a determinate bar
 * through ProgressLine, while each of the other two sections adds an AppTopLoadingBar with
 * isLoading set to true.
 */
package ui.accesspoints

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.AppTopLoadingBar
import com.galnemex.mikrotik.R

@Composable
internal fun UnifiedProgressContent(
    isLoading: Boolean,
    statusText: String,
    remainingProgress: Float,
    isQuerying: Boolean,
    isDetecting: Boolean,
    queryingText: String,
    onScrollToApQueryChips: () -> Unit,
    onCancelQuery: () -> Unit,
    detectingText: String,
    onCancelVendors: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // remainingProgress goes straight to the bar as its fill, with no clamping or inversion
        // here.
        if (isLoading) {
            ProgressLine(
                statusText = statusText.ifBlank { stringResource(R.string.ap_v2_discovering) },
                remaining = remainingProgress,
            )
        }

        if (isQuerying) {
            // The spacer appears only when a section already sits above, so the first visible
            // section stays flush with the column padding.
            if (isLoading) Spacer(Modifier.height(6.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {

                // weight(1f) lets the text take the leftover width, which pushes the buttons to
                // the end of the row.
                Text(
                    text = queryingText.ifBlank { stringResource(R.string.ap_v2_querying_aps) },
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )

                TextButton(
                    onClick = onScrollToApQueryChips,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) {
                    Text(stringResource(R.string.ap_scroll_to_ap_query_chip))
                }

                TextButton(
                    onClick = onCancelQuery,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) {
                    // Uses the platform's built-in cancel string rather than an app resource.
                    Text(stringResource(android.R.string.cancel), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }

            AppTopLoadingBar(isLoading = true)
        }

        if (isDetecting) {
            // Either earlier section being visible is enough to need the gap. For example, loading
            // off and querying on still inserts the 6 dp spacer.
            if (isLoading || isQuerying) Spacer(Modifier.height(6.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {

                Text(
                    text = detectingText.ifBlank { stringResource(R.string.ap_v2_detecting_vendors) },
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )

                TextButton(
                    onClick = onCancelVendors,
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) {
                    Text(stringResource(android.R.string.cancel), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }

            AppTopLoadingBar(isLoading = true)
        }
    }
}

/** The discovery line: the status text over a bar filled to [remaining] (0 to 1). */
@Composable
private fun ProgressLine(statusText: String, remaining: Float) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = statusText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        // The progress is read through a lambda, the Material 3 form of this indicator's progress
        // parameter.
        LinearProgressIndicator(progress = { remaining }, modifier = Modifier.fillMaxWidth())
    }
}
