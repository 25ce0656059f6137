/*
 * Renders one notice line for the usage report. ReportNotice turns an error flag into an icon
 * choice and a tint, and ReportNoticeRow draws that icon beside the message, both in the same
 * tint.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.AppIcons

@Composable
internal fun ReportNoticeRow(
    highlighted: Boolean,
    tint: Color,
    message: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description, so screen readers announce only the message
        // text.
        val icon = if (highlighted) AppIcons.highlightedNotice() else AppIcons.notice()
        Icon(
            icon,
            contentDescription = null,
            tint = tint,
        )
        // Weight 1 gives the message the row's remaining width after the icon and spacing.
        Text(
            message,
            color = tint,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
    }
}

/** A report notice: errors take the error colour and the highlighted icon, the rest stay muted. */
@Composable
internal fun ReportNotice(message: String, isError: Boolean) {
    ReportNoticeRow(
        highlighted = isError,
        tint = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        message = message,
    )
}
