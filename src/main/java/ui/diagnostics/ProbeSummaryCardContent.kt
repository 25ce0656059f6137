/*
 * Builds the evidence-details card body: a heading, then one line per ProbeSummaryRow, with the
 * title on the left and an indicator pill on the right. The rows are shown in list order, and an
 * empty list leaves only the heading.
 */
package ui.diagnostics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R

@Composable
internal fun ColumnScope.ProbeSummaryCardContent(rows: List<ProbeSummaryRow>) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(stringResource(R.string.w3_evidence_details), style = MaterialTheme.typography.titleMedium)
        // A divider is drawn only before rows after the first, so there are lines only between
        // rows. Three rows give two dividers.
        rows.forEachIndexed { index, row ->
            if (index > 0) HorizontalDivider()
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // After the 12.dp gap, the weights split the remaining width 42 to 58, so on a
                // 300.dp-wide row the title gets about 121.dp and the pill about 167.dp.
                Text(row.title, modifier = Modifier.weight(0.42f), style = MaterialTheme.typography.bodyMedium)
                ProbeIndicatorPill(row, modifier = Modifier.weight(0.58f))
            }
        }
    }
}
