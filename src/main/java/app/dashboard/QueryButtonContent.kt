/*
 * Fills a query button's row. While a query runs it shows a small spinner tinted onPrimary, a gap
 * and a working label; otherwise it shows only the query label.
 */
package app.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

@Composable
fun RowScope.QueryButtonContent(state: DashboardUiState) {
    // The spinner and spacer are added together, so the label sits 6 dp from the spinner only
    // while working and starts flush otherwise.
    if (state.isQueryWorking) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp
        )
        Spacer(modifier = Modifier.size(6.dp))
    }
    Text(
        text = stringResource(
            if (state.isQueryWorking) R.string.dashboard_query_working
            else R.string.action_query
        )
    )
}
