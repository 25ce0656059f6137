/*
 * Renders a compact details block inside a caller's column. It shows a header row with a small
 * card icon and a semibold label, then three detail rows pairing an icon and a localized label
 * with the caller's download, upload and details strings. The three strings are displayed as
 * given, with no formatting or checks.
 */
package app.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

@Composable
fun ColumnScope.CardDetailsContent(download: String, upload: String, details: String) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = AppIcons.cardIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )

            // The icon has no content description, so the text label next to it is what
            // accessibility services read. This 4dp spacer keeps the icon and label apart.
            Spacer(Modifier.size(4.dp))

            Text(
                text = stringResource(R.string.dashboard_51),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Because the column's spacedBy(3.dp) also applies around this spacer, the header and the
        // first detail row end up 3 + 2 + 3 = 8dp apart.
        Spacer(modifier = Modifier.height(2.dp))

        // Rows always appear in the order download, upload, details. Each V7DetailRow call gets an
        // icon, a resolved label and the raw caller string.
        V7DetailRow(AppIcons.downloadIcon(), stringResource(R.string.um_download), download)

        V7DetailRow(AppIcons.uploadIcon(), stringResource(R.string.um_upload), upload)

        V7DetailRow(AppIcons.detailsIcon(), stringResource(R.string.dashboard_52), details)
    }
}
