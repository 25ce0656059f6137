package app.ui.notificationsettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.icons.AppIcons
import app.notification.DisplayMode
import app.notification.NotificationCategory
import com.galnemex.mikrotik.R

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
    val uiState = viewModel.stateFlow.collectAsState()
    LaunchedEffect(uiState.value.sessionExpired) { if (uiState.value.sessionExpired) viewModel.resetState() }
    CompositionLocalProvider(LocalSettingsWritable provides canWrite) {
        Scaffold(
            modifier = Modifier.padding(padding),
            topBar = {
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
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            // The route's padding is the Scaffold's; the content adds the top bar's.
            NotificationSettingsContent(PaddingValues(0.dp), viewModel, uiState).invoke(innerPadding)
        }
    }
}

/** The settings below the top bar; the screen provides canWrite through [LocalSettingsWritable]. */
@Composable
fun notificationSettingsBody(state: UiState, viewModel: NotificationSettingsViewModel, padding: PaddingValues) {
    val canWrite = LocalSettingsWritable.current
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SwitchRow(stringResource(R.string.settings_notifications), state.notifEnabled, canWrite) {
            viewModel.setNotificationsEnabled(it)
        }
        // The check interval while notifications are on; its slider has no read-only state, so it
        // shows only with canWrite.
        AnimatedVisibility(visible = state.notifEnabled && canWrite) { AppNotificationsIntervalContent(state, viewModel) }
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
        // Quiet hours' times and exceptions, shown while quiet hours are on.
        AnimatedVisibility(visible = state.quietHoursEnabled, content = AdvancedNotificationsContent(state, viewModel))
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
        // The set-up guide opens as a dialog; its button and a tap outside close it.
        OutlinedButton(onClick = { SettingsActionHandler(viewModel, 11).invoke() }, content = ButtonLambdas.outlinedActionContent)
        if (state.showTelegramGuide) {
            val context = LocalContext.current
            val close = { SettingsActionHandler(viewModel, 1).invoke(); Unit }
            Dialog(onDismissRequest = close, content = TelegramGuideDialogContent(context, close))
        }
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
                onClick = { SettingsActionHandler(viewModel, 12).invoke() },
                enabled = canWrite && !state.isTelegramTesting && state.botToken.isNotBlank() && state.chatId.isNotBlank(),
            ) { Text(stringResource(R.string.notif_settings_test)) }
            // Only a token and chat id that passed the test are stored (SettingsActionHandler checks it again).
            Button(onClick = { SettingsActionHandler(viewModel, 13).invoke() }, enabled = canWrite && state.canSaveTelegram) {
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

internal fun categoryLabel(category: NotificationCategory): Int = when (category) {
    NotificationCategory.ROUTER_CONNECTIVITY -> R.string.notif_channel_router_status_name
    NotificationCategory.SUBSCRIPTIONS -> R.string.notif_channel_subscriptions_name
    NotificationCategory.HEALTH -> R.string.notif_channel_health_name
    NotificationCategory.SECURITY -> R.string.notif_channel_security_name
    NotificationCategory.INTERFACE -> R.string.notif_channel_interface_name
    NotificationCategory.ROGUE_DHCP -> R.string.notif_channel_rogue_dhcp_name
}
