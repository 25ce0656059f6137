/*
 * Shows the alerts label followed by up to two counted badges. The critical badge uses the theme's
 * error colours and the warning badge uses the extended warning colours. Each badge appears only
 * when its count is above zero, so zero or negative counts leave just the label.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

@Composable
fun AlertsBadgeRowContent(criticalCount: Int, warningCount: Int) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.alerts_2))
        // The count is formatted into the string resource, so a count of 3 shows the critical
        // badge text for 3.
        if (criticalCount > 0) {
            SeverityBadge(
                stringResource(R.string.alerts_severity_critical_badge, criticalCount),
                MaterialTheme.colorScheme.error,
                MaterialTheme.colorScheme.onError,
            )
        }
        if (warningCount > 0) {
            SeverityBadge(
                stringResource(R.string.alerts_severity_warning_badge, warningCount),
                LocalExtColors.current.warning,
                LocalExtColors.current.onWarning,
            )
        }
    }
}
