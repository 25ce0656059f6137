/*
 * Shows the placeholder for an empty subscriber list: a centered search-off icon above one line of
 * text, both in the muted onSurfaceVariant color. The text reads the two shared MutableState
 * holders, so Compose recomposes it whenever the search query or the filter error changes. It
 * chooses between a no-subscribers message and a no-matches message.
 */
package app.ui.subscribers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

private class EmptySubscribersContent(
    private val searchQuery: MutableState<String>,
    private val filterError: MutableState<String?>,
) {
    /**
     * The ColumnScope receiver is only passed through; EmptyContent builds its own nested, padded
     * Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        EmptyContent()
    }

    @Composable
    private fun ColumnScope.EmptyContent() {
        Column(
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                AppIcons.searchOff(),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Only a blank query with a null error means no filter applies and the list is truly
            // empty. A query of "  " with no error still counts as blank, while any non-null error
            // text, even with an empty query, switches to no matches.
            Text(
                text =
                    stringResource(
                        if (searchQuery.value.isBlank() && filterError.value == null) {
                            R.string.w2_no_subscribers
                        } else {
                            R.string.w2_no_matches
                        },
                    ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
