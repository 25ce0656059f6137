/*
 * Draws the body of a system monitoring settings card as a composable lambda object: a header row
 * whose label and colour follow `enabled`, with a switch wired to onSwitchChange, then, only while
 * enabled, a hint line and one checkbox row per entry in items. No state lives here, so the caller
 * owns `enabled` and `selected` and must build a new instance with updated values after a callback
 * fires for the screen to change. Each checkbox reports only its key to onItemChange. The class is
 * private, so only code in this file can construct it.
 */
package app.ui.extrasettings

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R

// Content of SystemMonitoringSettingsCardV6: enable switch, then the metric checkboxes when enabled.
private class SystemMonitoringSettingsCardV6Content(val enabled: Boolean, val items: List<Pair<String, String>>, val onSwitchChange: (Boolean) -> Unit, val selected: Set<String>, val onItemChange: (String) -> Unit) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label uses extra_settings_54 when enabled and extra_settings_53 otherwise, and
            // its colour is the theme's success colour only in the enabled case.
            Text(
                text = if (enabled) androidx.compose.ui.res.stringResource(R.string.extra_settings_54) else androidx.compose.ui.res.stringResource(R.string.extra_settings_53),
                color = if (enabled) LocalExtColors.current.success else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The switch is fully controlled: checked stays at `enabled` until the caller passes a
            // new value, so a tap alone does not move it.
            Switch(
                checked = enabled,
                onCheckedChange = onSwitchChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = LocalExtColors.current.success,
                ),
            )
        }

        // When disabled, only the header row is emitted; the list is hidden, but nothing here
        // clears `selected`.
        if (enabled) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.extra_settings_55),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(4.dp))

            // Each pair is (key, label): the key is tested against selected and handed to
            // onItemChange, while the label is only shown. An empty items list leaves just the
            // hint text, and duplicate keys give rows that tick and untick together.
            for ((key, label) in items) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = key in selected,
                        onCheckedChange = remember(onItemChange, key) { { _: Boolean -> onItemChange(key) } },
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
