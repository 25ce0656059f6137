/*
 * Renders the extra settings screen: a top bar over a scrolling column with two cards, one for
 * hotspot servers and one for system monitoring, all driven by the uiState flow of
 * ExtraSettingsV7ViewModel. Card actions go back to the view model, which updates that state and
 * so triggers recomposition. Toast messages, the expired-session flag and the pending confirmation
 * are one-shot values in the state: the screen reacts to each, then asks the view model to clear
 * it. Both cards share SettingCardV7, which draws a gradient-icon header above content supplied by
 * the caller.
 */
package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalExtColors
import app.ui.common.LocalNotificationText
import com.galnemex.mikrotik.R
import androidx.navigation.NavController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.icons.AppIcons

/**
 * Reads uiState as one Compose State, so every change in the view model's flow recomposes the
 * whole screen, including both dialogs.
 */
@Composable
fun ExtraSettingsV7Screen(navController: NavController, viewModel: ExtraSettingsV7ViewModel, paddingValues: PaddingValues, canNavigateBack: Boolean) {
    val uiState = viewModel.uiState.collectAsState()
    val notifier = LocalNotificationText.current
    val configuration = LocalConfiguration.current
    // Orientation is judged by comparing dp sizes, so a square window counts as portrait;
    // landscape tightens the padding and spacing from 16 dp to 8 dp and drops the trailing spacer.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // Keyed on Unit, so the server list loads once when the screen enters composition, not on every
    // recomposition or state change.
    LaunchedEffect(Unit) { viewModel.refreshServers() }
    // Keyed on the message itself: a non-null message is posted with its type and then cleared,
    // which resets the key to null so the relaunched effect does nothing; because of that reset,
    // the same text sent twice is still shown twice.
    LaunchedEffect(uiState.value.toastMessage) { uiState.value.toastMessage?.let { notifier.post(it, uiState.value.toastType); viewModel.clearToast() } }
    // Both dismissing and confirming the expired-session dialog clear the flag first and then
    // navigate to the sign-in, so the dialog cannot reappear on the next recomposition.
    if (uiState.value.sessionExpired) {
        // popUpTo(0) with inclusive = true clears the whole back stack, so "login" becomes the
        // only destination and Back cannot return to this screen.
        AlertDialog(onDismissRequest = { viewModel.clearSessionExpired(); navController.navigate("login") { popUpTo(0) { inclusive = true } } },
            confirmButton = { TextButton(onClick = { viewModel.clearSessionExpired(); navController.navigate("login") { popUpTo(0) { inclusive = true } } }) {} },
            title = {}, text = {})
    }
    // The system-bar insets are applied on the Scaffold, while the inner column pads with the
    // caller's paddingValues in addition to the Scaffold's innerPadding.
    Scaffold(modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = { ExtraSettingsV7TopBar(canNavigateBack, navController) },
        content = { innerPadding ->
            Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(paddingValues),
                horizontalAlignment = Alignment.CenterHorizontally) {
                // Only this inner column scrolls, so the top bar stays fixed while the two cards
                // scroll beneath it.
                Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = if (isLandscape) 8.dp else 16.dp),
                    verticalArrangement = Arrangement.spacedBy(if (isLandscape) 8.dp else 16.dp)) {

                    // ═══════════════════════════════════════════════════════════
                    // 1. Hotspot Servers Management Card (Enable/Disable)
                    // ═══════════════════════════════════════════════════════════
                    HotspotServersSettingsCard(isLoadingServers = uiState.value.serversLoading, hotspotServers = uiState.value.serversCount,
                        activeServers = uiState.value.servers.count { !it.disabled }, totalServers = uiState.value.servers.size,
                        allServersDisabled = uiState.value.allServersDisabled, onToggle = { viewModel.requestToggleServers() },
                        onRefresh = { viewModel.refreshServers() }, modifier = Modifier.fillMaxWidth())

                    // ═══════════════════════════════════════════════════════════
                    // 2. System User Monitoring Card
                    // ═══════════════════════════════════════════════════════════
                    SystemMonitoringSettingsCard(enabled = uiState.value.monitoringEnabled, enabledCategories = uiState.value.monitoringTopics,
                        onToggleMonitoring = { viewModel.toggleMonitoring(it) }, onToggleCategory = { viewModel.toggleMonitoringTopic(it) },
                        modifier = Modifier.fillMaxWidth())

                    // Extra bottom room only in portrait, added on top of the 16 dp arrangement
                    // spacing after the last card.
                    if (!isLandscape) Spacer(Modifier.height(8.dp))
                }
            }
        }
    )
    // The dialog is driven only by confirmAction in the state, so it appears whenever the view
    // model sets TOGGLE_SERVERS, for example after requestToggleServers from the servers card.
    val action = uiState.value.confirmAction
    if (action == ConfirmAction.TOGGLE_SERVERS) {
        // The four dialog values are unpacked in order: title, message, confirm label and confirm
        // button colour.
        val (title, msg, confirmText, confirmColor) = when (action) {
            else -> if (uiState.value.allServersDisabled)
                // When every server is disabled the dialog offers to enable them with the success
                // colour; otherwise it offers to disable them with the error colour.
                ConfirmDataV7(stringResource(R.string.extra_settings_16), stringResource(R.string.extra_settings_15), stringResource(R.string.action_enable),
                    LocalExtColors.current.success)
            else
                ConfirmDataV7(stringResource(R.string.extra_settings_18), stringResource(R.string.extra_settings_17), stringResource(R.string.action_disable),
                    MaterialTheme.colorScheme.error)
        }
        // Confirming first dismisses the dialog and then runs the toggle, while tapping outside or
        // pressing the dismiss button only clears the pending action.
        AlertDialog(onDismissRequest = { viewModel.dismissConfirmDialog() },
            confirmButton = {
                Button(onClick = {
                    viewModel.dismissConfirmDialog(); if (action == ConfirmAction.TOGGLE_SERVERS)
                        viewModel.executeToggleAllServers()
                }, colors = ButtonDefaults.buttonColors(containerColor = confirmColor),
                    shape = RoundedCornerShape(12.dp)) { Text(confirmText) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissConfirmDialog() }) {}
            },
            title = { Text(title) },
            text = { Text(msg) },
            shape = RoundedCornerShape(20.dp))
    }

}

/**
 * hotspotServers is nullable and is passed through unchanged, while the active count is derived by
 * the caller from servers whose disabled flag is false.
 */
@Composable
fun HotspotServersSettingsCard(isLoadingServers: Boolean, hotspotServers: Int?, activeServers: Int, totalServers: Int,
                               allServersDisabled: Boolean, onToggle: () -> Unit, onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    // Uses the primary colour gradient; note the content call takes onToggle before
    // allServersDisabled, unlike this function's own parameter order.
    SettingCardV7("\uD83D\uDCE1", stringResource(R.string.extra_settings_v7_1), stringResource(R.string.extra_settings_v7_2),
        listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.primaryContainer), modifier) { HotspotServersCardContent(isLoadingServers, hotspotServers, activeServers, totalServers, onToggle, allServersDisabled, onRefresh) }
}

/**
 * Categories are identified by fixed string keys; toggling one passes its key to onToggleCategory,
 * and enabledCategories holds the keys currently switched on.
 */
@Composable
fun SystemMonitoringSettingsCard(enabled: Boolean, enabledCategories: Set<String>, onToggleMonitoring: (Boolean) -> Unit,
                                 onToggleCategory: (String) -> Unit, modifier: Modifier = Modifier) {
    // Pairs each stable key with its localized label, so the label can change with the locale
    // while the key sent to the view model stays the same.
    val sysUserCategories = listOf(
        "critical" to stringResource(R.string.extra_settings_44),
        "error" to stringResource(R.string.extra_settings_45),
        "warning" to stringResource(R.string.extra_settings_46),
        "system" to stringResource(R.string.extra_settings_47),
        "disk" to stringResource(R.string.extra_settings_48),
        "login" to stringResource(R.string.extra_settings_49),
        "interface" to stringResource(R.string.extra_settings_50)
    )
    // SystemMonitoringSettingsCardV7Content is called here, not wrapped in a lambda, so its return
    // value is itself the composable content lambda that SettingCardV7 invokes below the header.
    SettingCardV7("\uD83D\uDD14", stringResource(R.string.extra_settings_51), stringResource(R.string.extra_settings_52),
        listOf(LocalExtColors.current.danger, MaterialTheme.colorScheme.errorContainer), modifier, SystemMonitoringSettingsCardV7Content(enabled, sysUserCategories, onToggleMonitoring, enabledCategories, onToggleCategory))
}

/**
 * Shared card frame for both settings cards; the caller's modifier is applied first and
 * fillMaxWidth is then added on top of it.
 */
@Composable
fun SettingCardV7(icon: String, title: String, subtitle: String, gradColors: List<Color>, modifier: Modifier, content: @Composable () -> Unit) {
    // The surface container colour and 2 dp elevation are fixed here, so the caller's gradient
    // only colours the icon tile.
    Card(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
        Column(modifier = Modifier.padding(20.dp)) {
            // Header with gradient icon
            SettingCardV7Content(title, gradColors, icon, subtitle)
            // The 16 dp gap separates the header from the caller's content, which is drawn inside
            // the same 20 dp padded column.
            Spacer(Modifier.height(16.dp)); content()
        }
    }
}

/** The top bar of the v7 screen: back button (when the screen may go back) and title. */
@Composable
private fun ExtraSettingsV7TopBar(canNavigateBack: Boolean, navController: NavController) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The back button is omitted when the screen is a root destination, leaving only the
        // title.
        if (canNavigateBack) {
            // Pops the back stack directly through the NavController, without going through the
            // view model.
            IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = stringResource(R.string.action_back)) }
        }
        Text(stringResource(R.string.nav_extra_settings), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    }
}

/** Header of a settings card: the icon on a gradient tile, then title and subtitle. */
@Composable
internal fun SettingCardV7Content(title: String, gradColors: List<Color>, icon: String, subtitle: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The gradient fills a fixed 44 dp tile with 12 dp corners; Brush.linearGradient with no
        // offsets runs diagonally from the top-left corner to the bottom-right.
        Box(modifier = Modifier.size(44.dp).background(Brush.linearGradient(gradColors), RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            // The icon is drawn as text at 22 sp, so any character string passed as icon is
            // centred on the tile.
            Text(icon, fontSize = 22.sp)
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The subtitle uses onSurfaceVariant so it reads as secondary to the bold title above
            // it.
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
