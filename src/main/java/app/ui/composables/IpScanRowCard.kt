/*
 * Renders one scan result as a card inside a column. A header row holds the address and a label
 * made from index, a wrapping line holds the MAC address and time, and a closing block holds the
 * host name and two copy buttons. Missing values fall back to a dash, so each line keeps its place
 * when the result has no value for that field.
 */
package app.ui.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.room.SpacerHelper
import app.network2.IpScanResult
import app.theme.LocalExtColors

@Composable
fun ColumnScope.IpScanRowCard(
    row: IpScanResult,
    index: Int,
    context: Context
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = 12.dp,
            vertical = 10.dp
        ), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier,
                text = row.address,
                style = MaterialTheme.typography.bodyLarge.copy(textDirection = TextDirection.Ltr),
                color = LocalExtColors.current.addressColor,
                fontWeight = FontWeight.SemiBold
            )
            // With SpaceBetween on the row, this label sits at the far end, opposite the address.
            Text(
                text = SpacerHelper.concat(index, "#"),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // FlowRow moves the time onto a new line when the MAC text, held to at least 180 dp,
        // leaves too little width beside it.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                modifier = Modifier
                    .widthIn(min = 180.dp)
                    .weight(1f),
                text = row.macAddress ?: "—",
                style = MaterialTheme.typography.bodySmall
                    .copy(textDirection = TextDirection.Ltr),
                fontFamily = FontFamily.Monospace
            )

            Text(
                modifier = Modifier,
                text = row.time ?: "—",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = row.dns ?: row.netbios ?: "—",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Handlers are remembered per context and row, so recomposition reuses them until
                // either one changes. The two buttons differ only by the code, 0 or 1, and their
                // icon, and 48 dp matches the usual Material minimum touch target.
                IconButton(
                    onClick = remember(context, row) { CopyTextAction(0, context, row) },
                    modifier = Modifier.size(48.dp),
                    content = IpScanSingletons.firstActionIcon
                )
                IconButton(
                    onClick = remember(context, row) { CopyTextAction(1, context, row) },
                    modifier = Modifier.size(48.dp),
                    content = IpScanSingletons.secondActionIcon
                )
            }
        }
    }
}
