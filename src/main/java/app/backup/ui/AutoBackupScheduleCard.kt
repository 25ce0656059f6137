/*
 * Draws the auto-backup schedule card from a fixed snapshot of values and reports each user change
 * through a callback, so it holds no state of its own. The caller has to pass the updated values
 * back in for the screen to change. A header row with the on/off switch is always drawn. When the
 * schedule is on, the card also shows the summary text, a three-way interval choice and the time
 * picker row. Weekday chips appear only when the interval is 7 days.
 */
package app.backup.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import com.galnemex.mikrotik.R

/**
 * Each field is read on every composition. dayOptions pairs a day value with its chip label, and
 * selectedDay is compared against those values. timeMinutes is handed unchanged to the time picker
 * row.
 */
class AutoBackupScheduleCard(
    val enabled: Boolean,
    val summary: String,
    val intervalDays: Int,
    val timeMinutes: Int,
    val onTimeClick: (Int) -> Unit,
    val onToggle: (Boolean) -> Unit,
    val onIntervalChange: (Int) -> Unit,
    val dayOptions: List<Pair<Int, String>>,
    val selectedDay: Int,
    val onDayChange: (Int) -> Unit,
) {

    /**
     * Declared as an operator extension on ColumnScope, so a caller must be inside a column scope
     * and have the card in scope to call it as a function.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The header is drawn whatever the value of enabled, so the schedule can be switched
            // back on after it is turned off.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    AppIcons.autoBackupIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives the title all width left over after the icon and spacer, which
                // pushes the switch to the row's end.
                Text(
                    stringResource(R.string.backup_auto_schedule),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold
                )
                // The switch shows only the enabled value passed in; a tap calls onToggle and
                // changes nothing until the caller recomposes with a new value.
                Switch(checked = enabled, onCheckedChange = onToggle)
            }
            // With the schedule off, the summary, interval, weekday and time controls are all left
            // out.
            if (enabled) {
                Text(
                    text = summary,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = stringResource(R.string.backup_auto_interval),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The three choices are 1, 7 and 30 days. If intervalDays holds any other value,
                // such as 14, no segment appears selected.
                val options = listOf(
                    1 to R.string.backup_auto_daily,
                    7 to R.string.backup_auto_weekly,
                    30 to R.string.backup_auto_monthly,
                )
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Passing index and count to itemShape gives the first and last segments their
                    // rounded outer corners.
                    options.forEachIndexed { index, (days, labelRes) ->
                        SegmentedButton(
                            selected = intervalDays == days,
                            onClick = { onIntervalChange(days) },
                            shape = SegmentedButtonDefaults.itemShape(
                                index = index,
                                count = options.size
                            ),
                            label = { Text(stringResource(labelRes)) }
                        )
                    }
                }
                // The weekday row applies only to the 7-day interval. Daily and monthly choices
                // never show selectedDay.
                if (intervalDays == 7) {
                    Text(
                        stringResource(R.string.backup_auto_day),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The chips may be wider than the card, so the row scrolls sideways.
                    // rememberScrollState keeps the scroll offset across recompositions.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // If selectedDay matches no option, no chip is selected. If two options
                        // share a value, both show as selected.
                        dayOptions.forEach { (dayInt, label) ->
                            FilterChip(
                                selected = selectedDay == dayInt,
                                onClick = { onDayChange(dayInt) },
                                label = { Text(label) }
                            )
                        }
                    }
                }
                // The confirmed time is passed to onTimeClick. The row is shown for every
                // interval.
                AutoBackupTimePickerRow(
                    label = stringResource(R.string.backup_auto_time),
                    timeMinutes = timeMinutes,
                    onConfirm = onTimeClick
                )
            }
        }
    }
}
