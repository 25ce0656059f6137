/*
 * Shows a one-row banner stating how many stale sessions exist, with a cleanup button that calls
 * the view model.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.rememberDebouncedClick
import com.galnemex.mikrotik.R

@Composable
fun SessionsTabRowContent(
    sessionCount: Long,
    sessionActions: UsersViewModel
) {
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is the format argument of the string resource. Weight 1f lets the text take
        // the remaining width so the button keeps its natural size.
        Text(
            text = stringResource(R.string.um_sessions_stale_hint, sessionCount),
            modifier = Modifier.weight(1f),
            color = colors.onTertiaryContainer,
            style = typography.bodySmall
        )
        // The click passes through rememberDebouncedClick before cleanupStaleSessions runs. This
        // row never updates sessionCount itself; the count changes only when the caller passes a
        // new value.
        TextButton(onClick = rememberDebouncedClick { sessionActions.cleanupStaleSessions() }) {
            Text(stringResource(R.string.um_action_cleanup))
        }
    }
}
