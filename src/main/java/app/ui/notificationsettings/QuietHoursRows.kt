package app.ui.notificationsettings

import android.app.TimePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notification.NotificationCategory
import java.util.Locale

/** Whether the settings rows below take input; the screen provides its canWrite. */
internal val LocalSettingsWritable = staticCompositionLocalOf { true }

/** The quiet-hours time setters of [AdvancedNotificationsContent]: kind 4 the start, any other the end. */
internal class SettingsCallback(
    private val viewModel: NotificationSettingsViewModel,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        if (kind == 4) viewModel.setQuietHoursStart(minutes) else viewModel.setQuietHoursEnd(minutes)
    }
}

/** Minutes after midnight, edited through the system time picker. */
@Composable
internal fun TimePickerRow(label: String, minutes: Int, onChange: (Int) -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = LocalSettingsWritable.current) {
            TimePickerDialog(context, { _, hour, minute -> onChange(hour * 60 + minute) }, minutes / 60, minutes % 60, true).show()
        }.padding(vertical = 8.dp),
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Text(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60))
    }
}

@Composable
internal fun ToggleRow(label: String, checked: Boolean, onChange: (Boolean) -> Any?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = { onChange(it) }, enabled = LocalSettingsWritable.current)
    }
}

/** A category's label; an unknown key shows as it is. */
@Composable
internal fun categoryKeyToLabel(key: String): String =
    NotificationCategory.fromKey(key)?.let { stringResource(categoryLabel(it)) } ?: key
