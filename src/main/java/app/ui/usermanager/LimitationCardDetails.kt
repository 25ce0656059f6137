/*
 * Lays out a User Manager limitation's details as a column with 4 dp between rows, with one
 * InfoRow for each limit whose value is neither null nor blank. If every limit is null or blank,
 * the column is empty.
 */
package app.ui.usermanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.icons.AppIcons
import app.network2.UserManagerLimitation

// Limitation card — DL | UL | Transfer | Uptime | Rate
internal class LimitationCardDetails(
    private val limitation: UserManagerLimitation
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A blank string counts as absent, just like null. Passing this check also lets the
            // value be used as non-null in the row below.
            if (!limitation.downloadLimit.isNullOrBlank()) {
                // Download, upload and transfer values go through formatIfNumeric, while uptime is
                // shown exactly as stored.
                InfoRow(AppIcons.downloadIcon(), stringResource(R.string.label_download_limit), limitation.downloadLimit.formatIfNumeric())
            }
            if (!limitation.uploadLimit.isNullOrBlank()) {
                InfoRow(AppIcons.uploadIcon(), stringResource(R.string.label_upload_limit), limitation.uploadLimit.formatIfNumeric())
            }
            if (!limitation.transferLimit.isNullOrBlank()) {
                InfoRow(AppIcons.transferIcon(), stringResource(R.string.label_transfer_limit), limitation.transferLimit.formatIfNumeric())
            }
            if (!limitation.uptimeLimit.isNullOrBlank()) {
                InfoRow(AppIcons.uptimeIcon(), stringResource(R.string.label_uptime_limit), limitation.uptimeLimit)
            }
            if (!limitation.rateLimit.isNullOrBlank()) {
                // Only the presence of rateLimit is checked here. The shown text comes from
                // rateLimitLabel, which receives the whole limitation.
                InfoRow(AppIcons.rateLimitIcon(), stringResource(R.string.label_rate_limit), rateLimitLabel(limitation))
            }
        }

    }
}
