/*
 * Lays out a queue form from eleven string-and-callback pairs given to the constructor. Each pair
 * goes unchanged to a row composable, together with a label read from string resources. Content
 * stacks three headed groups in one Column: three two-cell rows, then one two-cell row, then a
 * section entry with icon rows for parent and comment. Theme colors are read at composition time
 * and only set the accent of each cell.
 */
package app.ui.queue

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.theme.LocalExtColors

import com.galnemex.mikrotik.R

/**
 * Each String here is shown as a cell's value, not its label, and its paired (Any?) -> Unit
 * callback goes to the same cell. This class never invokes any callback itself.
 */
class QueueFormContent(
    private val sectionTitle: String,
    private val sectionValue: (Any?) -> Unit,
    private val parentLabel: String,
    private val parentValue: (Any?) -> Unit,
    private val commentLabel: String,
    private val commentValue: (Any?) -> Unit,
    private val row1Label: String,
    private val row1Value: (Any?) -> Unit,
    private val row2Label: String,
    private val row2Value: (Any?) -> Unit,
    private val row3Label: String,
    private val row3Value: (Any?) -> Unit,
    private val row4Label: String,
    private val row4Value: (Any?) -> Unit,
    private val row5Label: String,
    private val row5Value: (Any?) -> Unit,
    private val row6Label: String,
    private val row6Value: (Any?) -> Unit,
    private val row7Label: String,
    private val row7Value: (Any?) -> Unit,
    private val row8Label: String,
    private val row8Value: (Any?) -> Unit,
) {
    /**
     * All fields are private vals, so the displayed strings and callbacks can only change by
     * building a new instance.
     */
    @Composable
    fun Content (scope: AnimatedVisibilityScope) {
        // Both color sources are read here rather than in the constructor because
        // MaterialTheme.colorScheme and a composition local's current value are only available
        // inside a composable.
        val colors = MaterialTheme.colorScheme
        val extColors = LocalExtColors.current
        // spacedBy(8.dp) puts the same 8dp gap between every child, headers and rows alike, and
        // Start alignment keeps narrower children on the left edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            QueueSectionHeader(stringResource(R.string.queue_19))
            // Both cells carry weight(1f), so after the 8dp gap they split the width equally: a
            // 328dp row gives each cell 160dp.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // In every row the left cell uses extColors.accentPrimary30 and the right cell uses
                // colors.tertiary. Keeping this pattern lets the two columns read apart, so a new
                // pair should follow it.
                QueueValueRow(
                    label = stringResource(R.string.queue_37),
                    value = row1Label,
                    valueVal = row1Value,
                    accent = extColors.accentPrimary30, modifier = Modifier.weight(1f)
                )
                QueueValueRow(
                    label = stringResource(R.string.queue_38),
                    value = row2Label,
                    valueVal = row2Value,
                    accent = colors.tertiary, modifier = Modifier.weight(1f)
                )
            }
            // Same two-cell pattern as above, for rows 3 and 4 under the first header.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                QueueValueRow(
                    label = stringResource(R.string.queue_39),
                    value = row3Label,
                    valueVal = row3Value,
                    accent = extColors.accentPrimary30, modifier = Modifier.weight(1f)
                )
                QueueValueRow(
                    label = stringResource(R.string.queue_40),
                    value = row4Label,
                    valueVal = row4Value,
                    accent = colors.tertiary, modifier = Modifier.weight(1f)
                )
            }
            // Rows 5 and 6 close the first group of six cells.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                QueueValueRow(
                    label = stringResource(R.string.queue_41),
                    value = row5Label,
                    valueVal = row5Value,
                    accent = extColors.accentPrimary30, modifier = Modifier.weight(1f)
                )
                QueueValueRow(
                    label = stringResource(R.string.queue_42),
                    value = row6Label,
                    valueVal = row6Value,
                    accent = colors.tertiary, modifier = Modifier.weight(1f)
                )
            }
            // The second group holds a single pair, rows 7 and 8.
            QueueSectionHeader(stringResource(R.string.queue_23))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                QueueValueRow(
                    label = stringResource(R.string.queue_34),
                    value = row7Label,
                    valueVal = row7Value,
                    accent = extColors.accentPrimary30, modifier = Modifier.weight(1f)
                )
                QueueValueRow(
                    label = stringResource(R.string.queue_35),
                    value = row8Label,
                    valueVal = row8Value,
                    accent = colors.tertiary, modifier = Modifier.weight(1f)
                )
            }
            // Under the third header the entries span the full width instead of being paired.
            QueueSectionHeader(stringResource(id = R.string.queue_43))
            QueueSection(sectionTitle, sectionValue)
            // The parent and comment rows each take the resource label, the constructor string as
            // value, an icon and the same trailing 0.
            QueueIconRow(stringResource(id = R.string.um_parent), parentLabel, parentValue, icon = AppIcons.parent(), 0)
            QueueIconRow(stringResource(id = R.string.um_comment), commentLabel, commentValue, icon = AppIcons.comment(), 0)
        }
    }
}
