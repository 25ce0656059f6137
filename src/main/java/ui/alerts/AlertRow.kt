/*
 * Draws one alert event as a row: a severity icon and tint beside the bold message and its time of
 * day. Severity maps by ordinal, so 0 gives the info icon in the primary colour, 1 gives the
 * warning icon in the theme's extended warning colour, and 2 gives the error icon in the error
 * colour.
 */
package ui.alerts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.icons.AppIcons
import app.theme.LocalExtColors


import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ColumnScope.AlertRow(alert: AlertEvent) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon and tint are chosen by the severity's position in its enum
        val icon = when (alert.severity.ordinal) {
            0 -> AppIcons.info()
            1 -> AppIcons.warning()
            2 -> AppIcons.errorIcon()
            else -> throw NoWhenBranchMatchedException()
        }
        val tint = when (alert.severity.ordinal) {
            0 -> MaterialTheme.colorScheme.primary
            1 -> LocalExtColors.current.warning
            2 -> MaterialTheme.colorScheme.error
            else -> throw NoWhenBranchMatchedException()
        }
        Icon(icon, contentDescription = null, tint = tint)
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = alert.message,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            // The timestamp is read as epoch milliseconds and shown as a 24-hour time of day in
            // the device's default time zone, with no date, so 90061000 ms reads 01:01:01 in UTC;
            // the formatter is rebuilt on every recomposition.
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(alert.timestamp))
            Text(
                text = time,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
