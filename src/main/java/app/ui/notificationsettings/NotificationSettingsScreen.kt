package app.ui.notificationsettings

import android.app.TimePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.notification.DisplayMode
import app.notification.NotificationCategory
import com.galnemex.mikrotik.R
import java.util.Locale

/**
 * The notification settings: the stored preferences the monitoring workers read (notifications,
 * router connectivity, detail mode, quiet hours and their exceptions, the active router's
 * categories), the router's alerts and custom rules, and the Telegram bot set-up. Without canWrite
 * every control is read only.
 */
@Composable
fun notificationSettingsScreen(
    viewModel: NotificationSettingsViewModel,
    padding: PaddingValues,
    canWrite: Boolean,
    onHelp: () -> Unit,
    onBack: () -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    LaunchedEffect(state.sessionExpired) { if (state.sessionExpired) viewModel.resetState() }
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(AppIcons.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
            Text(
                stringResource(R.string.settings_notifications),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f),
            )
            IconButton(onClick = onHelp) { Icon(AppIcons.Info, contentDescription = null) }
        }
        SwitchRow(stringResource(R.string.settings_notifications), state.notifEnabled, canWrite) {
            viewModel.setNotificationsEnabled(it)
        }
        SwitchRow(stringResource(R.string.notif_channel_router_status_name), state.routerConnectivityNotificationsEnabled, canWrite) {
            viewModel.setRouterConnectivityEnabled(it)
        }
        Text(stringResource(R.string.settings_notifications_detail), style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val mode = DisplayMode.findMode(state.notificationDetailMode)
            FilterChip(
                selected = mode == DisplayMode.DETAILED,
                onClick = { viewModel.setDetailMode(DisplayMode.DETAILED) },
                enabled = canWrite,
                label = { Text(stringResource(R.string.settings_notifications_display_detailed)) },
            )
            FilterChip(
                selected = mode == DisplayMode.COMPACT,
                onClick = { viewModel.setDetailMode(DisplayMode.COMPACT) },
                enabled = canWrite,
                label = { Text(stringResource(R.string.settings_notifications_display_compact)) },
            )
        }
        HorizontalDivider()
        SwitchRow(stringResource(R.string.settings_notifications_quiet_hours), state.quietHoursEnabled, canWrite) {
            viewModel.setQuietHoursEnabled(it)
        }
        if (state.quietHoursEnabled) {
            TimeRow(stringResource(R.string.settings_notifications_quiet_start), state.quietHoursStartMinutes, canWrite) {
                viewModel.setQuietHoursStart(it)
            }
            TimeRow(stringResource(R.string.settings_notifications_quiet_end), state.quietHoursEndMinutes, canWrite) {
                viewModel.setQuietHoursEnd(it)
            }
            Text(stringResource(R.string.settings_notifications_exceptions), style = MaterialTheme.typography.titleSmall)
            Text(
                stringResource(R.string.settings_notifications_exceptions_summary, state.quietHoursExceptions.size),
                style = MaterialTheme.typography.bodySmall,
            )
            CategoryChips(state.quietHoursExceptions, canWrite) { viewModel.toggleQuietException(it) }
        }
        if (state.currentRouterKey != null) {
            HorizontalDivider()
            Text(stringResource(R.string.settings_monitoring_section), style = MaterialTheme.typography.titleSmall)
            state.currentRouterLabel?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            CategoryChips(state.systemNotificationCategories, canWrite) { viewModel.toggleRouterCategory(it) }
        }
        HorizontalDivider()
        // The router's alerts: one switch per event, on while the router holds it enabled.
        Text(stringResource(R.string.notif_settings_event_name), style = MaterialTheme.typography.titleSmall)
        val routerWritable = canWrite && !state.isDeploying && !state.isSyncingRouter && !state.isRouterOffline
        state.predefinedEvents.forEach { event ->
            val onToggle = remember(viewModel, event) { ToggleHandler(viewModel, event.key, 1) }
            SwitchRow(stringResource(eventLabel(event)), state.deployedStatesOnRouter[event] == true, routerWritable) {
                onToggle.invoke(it)
            }
        }
        if (state.isSyncingRouter) {
            Text(stringResource(R.string.notif_settings_syncing_router), style = MaterialTheme.typography.bodySmall)
        }
        if (state.isRouterOffline) {
            TextButton(onClick = { viewModel.startCollecting() }) {
                with(RetryConnectionText(MaterialTheme.colorScheme.error)) { invoke() }
            }
        }
        state.successMessage?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        HorizontalDivider()
        // Custom rules of the active router; a rule's Telegram switch puts its script and scheduler on the router.
        CustomNotificationSectionContent(state, viewModel)
        if (state.showCustomEditor) CustomRuleEditorCardContent(state, viewModel)
        HorizontalDivider()
        Text(stringResource(R.string.notif_settings_telegram_title), style = MaterialTheme.typography.titleSmall)
        Text(stringResource(R.string.notif_settings_telegram_subtitle), style = MaterialTheme.typography.bodySmall)
        OutlinedTextField(
            value = state.botToken,
            onValueChange = { viewModel.setTelegramToken(it) },
            label = { Text(stringResource(R.string.notif_settings_bot_token)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            enabled = canWrite,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = state.chatId,
            onValueChange = { viewModel.setTelegramChatId(it) },
            label = { Text(stringResource(R.string.notif_settings_chat_id)) },
            singleLine = true,
            enabled = canWrite,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = { viewModel.testTelegram() },
                enabled = canWrite && !state.isTelegramTesting && state.botToken.isNotBlank() && state.chatId.isNotBlank(),
            ) { Text(stringResource(R.string.notif_settings_test)) }
            // Only a token and chat id that passed the test are stored.
            Button(onClick = { viewModel.saveTelegram() }, enabled = canWrite && state.canSaveTelegram) {
                SaveTelegramButtonLambda.INSTANCE(this)
            }
        }
        when (state.telegramTestResult) {
            SaveResult.SUCCESS -> Text(stringResource(R.string.notif_settings_test_success), color = MaterialTheme.colorScheme.primary)
            SaveResult.FAILURE -> Text(
                stringResource(R.string.notif_settings_test_failure_with_reason, state.telegramTestError ?: ""),
                color = MaterialTheme.colorScheme.error,
            )
            null -> Unit
        }
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

/** Minutes after midnight, edited through the system time picker. */
@Composable
private fun TimeRow(label: String, minutes: Int, enabled: Boolean, onChange: (Int) -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) {
            TimePickerDialog(context, { _, hour, minute -> onChange(hour * 60 + minute) }, minutes / 60, minutes % 60, true).show()
        }.padding(vertical = 8.dp),
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Text(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60))
    }
}

@Composable
private fun CategoryChips(selected: Set<NotificationCategory>, enabled: Boolean, onToggle: (NotificationCategory) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        NotificationCategory.entries.forEach { category ->
            FilterChip(
                selected = category in selected,
                onClick = { onToggle(category) },
                enabled = enabled,
                label = { Text(stringResource(categoryLabel(category))) },
            )
        }
    }
}

private fun eventLabel(event: NotificationEvent): Int = when (event) {
    NotificationEvent.HIGH_CPU -> R.string.notif_event_high_cpu
    NotificationEvent.NEW_DHCP_LEASE -> R.string.notif_event_new_dhcp
    NotificationEvent.PPPOE_DISCONNECT -> R.string.notif_event_pppoe_drop
    NotificationEvent.INTERFACE_DOWN -> R.string.notif_event_interface_down
    NotificationEvent.WAN_CONNECTIVITY -> R.string.notif_event_wan_down
    NotificationEvent.HIGH_MEMORY -> R.string.notif_event_high_memory
    NotificationEvent.LOGIN_FAILURE -> R.string.notif_event_login_failure
    NotificationEvent.FIRMWARE_UPDATE -> R.string.notif_event_firmware
    NotificationEvent.DISK_SPACE_LOW -> R.string.notif_event_disk_low
    NotificationEvent.VPN_CHANGE -> R.string.notif_event_vpn_change
}

private fun categoryLabel(category: NotificationCategory): Int = when (category) {
    NotificationCategory.ROUTER_CONNECTIVITY -> R.string.notif_channel_router_status_name
    NotificationCategory.SUBSCRIPTIONS -> R.string.notif_channel_subscriptions_name
    NotificationCategory.HEALTH -> R.string.notif_channel_health_name
    NotificationCategory.SECURITY -> R.string.notif_channel_security_name
    NotificationCategory.INTERFACE -> R.string.notif_channel_interface_name
    NotificationCategory.ROGUE_DHCP -> R.string.notif_channel_rogue_dhcp_name
}
