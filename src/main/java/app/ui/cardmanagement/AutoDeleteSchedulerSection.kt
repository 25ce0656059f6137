/*
 * Renders the settings block for a scheduled auto-delete job. The block shows one of three states:
 * a spinner while the scheduler's status is being checked, an unavailable message with a refresh
 * button, or the full controls. The full controls are an enable switch with the current interval
 * and run time, preset interval buttons plus a run-now button, a run-time picker card, and an
 * optional list of per-step toggles. The function keeps no state of its own. Every value comes
 * from the caller, and every user action goes back out through a callback, so the caller must feed
 * the changed values back in before the UI reflects a change.
 */
package app.ui.cardmanagement

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import com.galnemex.mikrotik.R
import java.util.Locale

/**
 * The composable is stateless: `enabled`, `selectedInterval`, `hour`, `minute` and `stepOptions`
 * only change on screen after the caller updates them in response to the matching callback.
 * `context` is only forwarded to the run-time item.
 */
@Composable
fun AutoDeleteSchedulerSection(
    enabled: Boolean,
    nextRunLabel: String,
    isAvailable: Boolean,
    isChecking: Boolean,
    selectedInterval: String,
    onIntervalChanged: (String) -> Unit,
    onEnableClick: (Boolean) -> Unit,
    onRunNowClick: (Boolean) -> Unit,
    onRefreshClick: () -> Unit,
    context: Context,
    hour: Int,
    minute: Int,
    onTimeSelected: (String) -> Unit,
    stepOptions: CardManagementAutoDeleteOptions,
    onStepToggleChanged: (AutoDeleteStep, Boolean) -> Unit,
    showSteps: Boolean
) {
    // The checking state is tested first, so a check in progress hides both the unavailable
    // message and the controls, whatever `isAvailable` holds.
    if (isChecking) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 2.dp)
        }
        // Returning early from a composable simply emits nothing more for this pass, so only the
        // spinner is laid out.
        return
    }

    // When the scheduler is unavailable, only the message and a refresh action are offered.
    // `onRefreshClick` is the only way out of this state from inside this section.
    if (!isAvailable) {
        Text(text = stringResource(id = R.string.card_scheduler_unavailable))
        TextButton(onClick = onRefreshClick) {
            Text(text = stringResource(id = R.string.action_refresh))
        }
        return
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text column take all width left over after the switch, so the
        // switch stays pinned to the row's end even with long labels.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = if (enabled) R.string.settings_enabled else R.string.settings_disabled),
                color = if (enabled) LocalExtColors.current.success else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold
            )
            // The interval and next-run lines appear only while enabled. A disabled schedule shows
            // just the status word.
            if (enabled) {
                // Lowercasing with a fixed locale avoids locale-specific case rules, so an input
                // like "7D" still matches the "7d" preset label.
                val normalizedInterval = selectedInterval.lowercase(Locale.US)
                // Preset intervals have their own labels; anything else is shown as "<digits> <unit>"
                val normalizedIntervalLabel = when (normalizedInterval) {
                    "1d" -> stringResource(id = R.string.extra_settings_35)
                    "7d" -> stringResource(id = R.string.extra_settings_34)
                    "30d" -> stringResource(id = R.string.extra_settings_33)
                    else -> {
                        // Digits and letters are pulled apart independently, e.g. "12h" gives
                        // digits "12" and letters "h", shown as "12" plus the hour unit label. The
                        // unit match uses the original casing, and any letters not in d/h/m/s are
                        // shown as they are.
                        val digits = selectedInterval.filter { it.isDigit() }
                        val letters = selectedInterval.filter { it.isLetter() }
                        val unit = when (letters) {
                            "d" -> stringResource(id = R.string.extra_settings_40)
                            "h" -> stringResource(id = R.string.extra_settings_41)
                            "m" -> stringResource(id = R.string.extra_settings_42)
                            "s" -> stringResource(id = R.string.extra_settings_43)
                            else -> letters
                        }
                        "$digits $unit"
                    }
                }
                Text(
                    text = stringResource(id = R.string.extra_settings_31, normalizedIntervalLabel),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Only the first five characters of `nextRunLabel` are shown. For example, a value
                // like "08:30:00" is displayed as "08:30". A shorter string is shown whole.
                Text(
                    text = stringResource(id = R.string.card_auto_delete_current_time, nextRunLabel.take(5)),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // The switch reports the requested new checked value to `onEnableClick`. Its position
        // follows `enabled`, so it snaps back unless the caller changes that value.
        Switch(
            checked = enabled,
            onCheckedChange = onEnableClick,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colorScheme.onSecondary,
                checkedTrackColor = MaterialTheme.colorScheme.secondary
            )
        )
    }

    Spacer(modifier = Modifier.height(10.dp))
    Text(
        text = stringResource(id = R.string.extra_settings_32),
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(modifier = Modifier.height(6.dp))
    // These keys match the preset branches of the label mapping above, so a preset shows the same
    // text on its button and in the status line.
    val intervalOptions = listOf(
        "1d" to stringResource(id = R.string.extra_settings_35),
        "7d" to stringResource(id = R.string.extra_settings_34),
        "30d" to stringResource(id = R.string.extra_settings_33)
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        intervalOptions.forEach { (value, label) ->
            val selected = selectedInterval == value
            Button(
                onClick = { onIntervalChanged(value) },
                modifier = Modifier.height(34.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (selected) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = if (selected) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant
                ),
                contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp, vertical = 0.dp)
            ) {
                Text(label)
            }
        }
        // Run now always passes `true` to its callback. The argument carries no choice from this
        // UI.
        OutlinedButton(
            onClick = { onRunNowClick(true) },
            modifier = Modifier.height(34.dp),
            shape = RoundedCornerShape(10.dp),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp, vertical = 0.dp)
        ) {
            Text(text = stringResource(id = R.string.scheduler_run_now))
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.45f))
    ) {
        // The hour and minute are forwarded under the parameter names `index` and `count`. The
        // full, untruncated `nextRunLabel` is passed as `value`.
        AutoDeleteRunTimeItem(
            context = context,
            callback = onTimeSelected,
            index = hour,
            count = minute,
            value = nextRunLabel
        )
    }

    // Hiding the steps ends the section here, after the scheduler controls and run-time card have
    // already been emitted.
    if (!showSteps) return

    Spacer(modifier = Modifier.height(14.dp))
    Text(
        text = stringResource(id = R.string.card_management_v6_steps_title),
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Spacer(modifier = Modifier.height(8.dp))
    // There are eleven entries, and their order here is the order they are displayed in. Each
    // triple pairs a step value with its title and description strings for the toggle row.
    val stepItems = listOf(
        Triple(
            AutoDeleteStep.STOP_HOTSPOT_SERVERS,
            stringResource(id = R.string.card_management_v6_step_stop_hotspot_title),
            stringResource(id = R.string.card_management_v6_step_stop_hotspot_desc)
        ),
        Triple(
            AutoDeleteStep.STOP_PPPOE_SERVERS,
            stringResource(id = R.string.card_management_v6_step_stop_pppoe_title),
            stringResource(id = R.string.card_management_v6_step_stop_pppoe_desc)
        ),
        Triple(
            AutoDeleteStep.DELETE_EXPIRED_USERS,
            stringResource(id = R.string.card_management_v6_step_delete_expired_title),
            stringResource(id = R.string.card_management_v6_step_delete_expired_desc)
        ),
        Triple(
            AutoDeleteStep.CLOSE_USER_MANAGER_SESSIONS,
            stringResource(id = R.string.card_management_v6_step_close_sessions_title),
            stringResource(id = R.string.card_management_v6_step_close_sessions_desc)
        ),
        Triple(
            AutoDeleteStep.REMOVE_USER_MANAGER_SESSIONS,
            stringResource(id = R.string.card_management_v6_step_remove_sessions_title),
            stringResource(id = R.string.card_management_v6_step_remove_sessions_desc)
        ),
        Triple(
            AutoDeleteStep.REMOVE_USER_MANAGER_LOGS,
            stringResource(id = R.string.card_management_v6_step_remove_logs_title),
            stringResource(id = R.string.card_management_v6_step_remove_logs_desc)
        ),
        Triple(
            AutoDeleteStep.REBUILD_DATABASE,
            stringResource(id = R.string.card_management_v6_step_rebuild_db_title),
            stringResource(id = R.string.card_management_v6_step_rebuild_db_desc)
        ),
        Triple(
            AutoDeleteStep.REBUILD_DATABASE_LOGS,
            stringResource(id = R.string.card_management_v6_step_rebuild_logs_title),
            stringResource(id = R.string.card_management_v6_step_rebuild_logs_desc)
        ),
        Triple(
            AutoDeleteStep.REENABLE_HOTSPOT_SERVERS,
            stringResource(id = R.string.card_management_v6_step_enable_hotspot_title),
            stringResource(id = R.string.card_management_v6_step_enable_hotspot_desc)
        ),
        Triple(
            AutoDeleteStep.REENABLE_PPPOE_SERVERS,
            stringResource(id = R.string.card_management_v6_step_enable_pppoe_title),
            stringResource(id = R.string.card_management_v6_step_enable_pppoe_desc)
        ),
        Triple(
            AutoDeleteStep.REBOOT_AFTER_COMPLETION,
            stringResource(id = R.string.card_management_v6_step_reboot_title),
            stringResource(id = R.string.card_management_v6_step_reboot_desc)
        )
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each Triple is destructured into step, title and description. Every row reads the same
        // shared `stepOptions`, and every row reports changes through the one
        // `onStepToggleChanged` callback, keyed by its step.
        stepItems.forEach { (step, title, description) ->
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
            ) {
                AutoDeleteToggleItem(
                    step = step,
                    title = title,
                    description = description,
                    options = stepOptions,
                    onToggle = onStepToggleChanged
                )
            }
        }
    }
}
