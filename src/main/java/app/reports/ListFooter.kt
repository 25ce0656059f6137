/*
 * Draws the muted total line under a list.
 */
package app.reports

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R

/** The line under a list: how many items it holds ([footerState] is the count the screen state gives). */
@Composable
fun listFooter(footerState: Int) {
    // The text is the label resource followed by a space and the raw count, so a count of 12 shows
    // the label then " 12".
    Text(
        "${stringResource(R.string.label_total)} $footerState",
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
