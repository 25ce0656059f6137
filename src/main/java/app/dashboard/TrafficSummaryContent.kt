/*
 * Shows a traffic summary as three icon-and-text rows for download, upload and total, always in
 * that order. The values arrive as already formatted strings and are only inserted as format
 * arguments into localized string resources, so units and rounding are the caller's job.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

class TrafficSummaryContent(
    private val downloadValue: String,
    private val uploadValue: String,
    private val totalValue: String
) {
    /**
     * Adds a padded inner Column to the caller's ColumnScope. The 10dp padding and 3dp spacing
     * separate the rows, and each row is drawn by QueryInfoRow with an icon and the filled-in
     * text.
     */
    @Composable
    fun ColumnScope.Content() {
                    Column(
                        Modifier.padding(10.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        QueryInfoRow(
                            AppIcons.Download,
                            stringResource(R.string.dashboard_total_download_value, downloadValue)
                        )
                        QueryInfoRow(
                            AppIcons.Upload,
                            stringResource(R.string.dashboard_total_upload_value, uploadValue)
                        )
                        QueryInfoRow(
                            AppIcons.Total,
                            stringResource(R.string.dashboard_total_value, totalValue)
                        )
                    }
    }
}
