/*
 * Shows summary stats as chips that wrap onto further lines, followed by a thin divider in the
 * theme's surfaceHighest colour.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun ScreenSummaryStripContent2(
    padding: PaddingValues,
    colors: ThemeColors,
    items: List<ScreenSummaryStat>
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding passed in applies only to the chips, so the divider below spans the full
        // width without it.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items.forEach { SummaryStatChip(it) }
            }
        )

        // Drawn even when items is empty, so the strip then reduces to the padding and this line.
        HorizontalDivider(
            thickness = 1.dp,
            color = colors.surfaceHighest
        )
    }
    return
}
