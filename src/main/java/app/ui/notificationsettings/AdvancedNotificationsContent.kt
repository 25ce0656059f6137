/*
 * Renders the quiet-hours part of the notification settings inside an animated visibility scope.
 * It reads every shown value from the UiState passed in and sends each user change to the view
 * model through callback objects. A summary line shows the quiet window and a second line counts
 * the exceptions. Two time-picker rows edit the start and end minutes, and one toggle row per
 * NotificationCategory entry edits the exception set. The class keeps only the state snapshot and
 * view model given at construction, so it shows new values only when built with a new UiState.
 */
package app.ui.notificationsettings

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import app.notification.NotificationCategory
import app.network2.TaskCallback
import app.backup.ui.formatTime

/**
 * Animated body of the advanced notifications section: quiet-hours summary,
 * start/end time pickers and one exception toggle per notification category.
 */
class AdvancedNotificationsContent(
    private val settingsState: UiState,
    private val viewModel: NotificationSettingsViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Called by the Compose runtime; the scope argument is not read, and the layout depends only
     * on the fields.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            Spacer(Modifier.height(8.dp))
            // The AM, PM and 12-hour format strings are resolved once per composition and passed
            // to both formatTime calls, so the start and end times use the same locale text.
            val amText = stringResource(R.string.time_am)
            val pmText = stringResource(R.string.time_pm)
            val hourFormat = stringResource(R.string.time_format_12h)
            val startMins =
                settingsState.quietHoursStartMinutes
            val excCats = settingsState.quietHoursExceptions
            val endMins =
                settingsState.quietHoursEndMinutes
            // A start later than the end means the window crosses midnight. For example, start
            // 1320 with end 420 picks the overnight summary, while equal values pick the plain
            // one.
            val summaryBase =
                if (startMins > endMins) R.string.settings_notifications_quiet_summary_overnight else R.string.settings_notifications_quiet_summary
            val summaryFmt = stringResource(
                summaryBase,
                formatTime(startMins, amText, pmText, hourFormat),
                formatTime(endMins, amText, pmText, hourFormat)
            )
            Text(
                text = summaryFmt,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The count is the size of the exception set, so an empty set still shows this line
            // with zero.
            val exceptionsSummary = stringResource(
                R.string.settings_notifications_exceptions_summary,
                excCats.size
            )
            Text(
                text = exceptionsSummary,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(8.dp))
            // remember keyed on the view model keeps one callback instance across recompositions
            // and builds a new one only when the view model changes.
            TimePickerRow(
                stringResource(R.string.settings_notifications_quiet_start),
                startMins,
                remember(viewModel) { SettingsCallback(viewModel, 4) }
            )
            Spacer(Modifier.height(4.dp))
            TimePickerRow(
                stringResource(R.string.settings_notifications_quiet_end),
                endMins,
                remember(viewModel) { SettingsCallback(viewModel, 5) }
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.settings_notifications_exceptions),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(4.dp))
            val categories = NotificationCategory.entries
            var idx = 0
            val count = categories.size
            // Walks the enum entries by index in declaration order, so the rows follow that order
            // and every category gets exactly one row.
            while (idx < count) {
                val cat = categories[idx]
                val voiceLabel = categoryKeyToLabel(cat.key)
                val isEnabled =
                    cat in excCats
                // Keyed on both the view model and the category, so each row keeps its own
                // callback across recompositions instead of sharing the last one built.
                val onChange = remember(viewModel, cat) {
                    TaskCallback(
                        8,
                        viewModel,
                        cat
                    )
                }
                ToggleRow(voiceLabel, isEnabled, onChange)
                idx++
            }
        }
    }
}
