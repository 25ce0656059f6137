/*
 * Draws the RouterOS v6 extra settings screen from the view model's uiState and sends every button
 * tap back to view model calls. On first composition it starts both load groups. A keyed effect
 * posts each toast once and clears it. Session expiry and a pending confirm action raise dialogs.
 * Four section cards each show a spinner while their own loading flag is set. JvmName makes Java
 * see these top-level functions under the class ExtraSettingsComponents.
 */
@file:JvmName("ExtraSettingsComponents")

package app.ui.extrasettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.ui.common.LocalNotificationText
import com.galnemex.mikrotik.R

/**
 * The extra settings screen of RouterOS v6 (route "extra_settings"): hotspot server count, database
 * info and rebuild, User Manager customers and router users, each section with its own loading flag.
 */
@Composable
fun ExtraSettingsScreen(navController: NavController, viewModel: ExtraSettingsViewModel, paddingValues: PaddingValues, canNavigateBack: Boolean) {
    // collectAsState recomposes the screen on every uiState emission, so each read of state below
    // sees the latest value.
    val state by viewModel.uiState.collectAsState()
    // The poster comes from a composition local, so a provider must sit above this screen in the
    // tree.
    val notifications = LocalNotificationText.current
    // Servers and database info load together, customers and router users together.
    LaunchedEffect(Unit) {
        // A Unit key runs this block once when the screen enters composition, not on
        // recomposition. startLoading goes first and startRefresh second, the same order the
        // refresh button uses.
        viewModel.startLoading()
        viewModel.startRefresh()
    }
    // The effect is keyed on the message, so it restarts only when the message changes. A null
    // message returns at once. Clearing after posting keeps one message from being posted again.
    LaunchedEffect(state.toastMessage) {
        val message = state.toastMessage ?: return@LaunchedEffect
        notifications.post(message, state.toastType)
        viewModel.clearMessage()
    }
    // Dismissing passes 1 and the OK button passes 0 to ShowMessageAction, which decides what each
    // code does.
    if (state.sessionExpired) {
        AlertDialog(
            onDismissRequest = { ShowMessageAction(viewModel, navController, 1).invoke() },
            confirmButton = { TextButton(onClick = { ShowMessageAction(viewModel, navController, 0).invoke() }) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_login)) }
        )
    }
    // Toggling every server and rebuilding the database wait for the user's confirmation.
    state.confirmAction?.let { action ->
        val title = if (action == ConfirmAction.REBUILD_DATABASE) stringResource(R.string.extra_rebuild_title)
            else if (state.allServersDisabled) stringResource(R.string.extra_settings_16) else stringResource(R.string.extra_settings_18)
        // Title and message are chosen together. Rebuild gets its own pair. A toggle gets one pair
        // when allServersDisabled is true and another pair when it is false.
        val message = if (action == ConfirmAction.REBUILD_DATABASE) stringResource(R.string.extra_rebuild_desc)
            else if (state.allServersDisabled) stringResource(R.string.extra_settings_15) else stringResource(R.string.extra_settings_17)
        // Dismissing and Cancel both call dismissConfirmDialog; only the confirm button runs the
        // action.
        AlertDialog(
            onDismissRequest = { viewModel.dismissConfirmDialog() },
            confirmButton = { Button(onClick = { viewModel.runConfirmedAction() }) { Text(stringResource(R.string.action_confirm)) } },
            dismissButton = { TextButton(onClick = { viewModel.dismissConfirmDialog() }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(title) },
            text = { Text(message) }
        )
    }
    // The outer column applies the scaffold padding once. The inner scrolling column adds its own
    // 16 dp on top.
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The back button appears only when the caller says there is something to pop.
            if (canNavigateBack) {
                IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.arrowBack(), contentDescription = stringResource(R.string.action_back)) }
            }
            Text(stringResource(R.string.nav_extra_settings), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // Refresh repeats the first-load calls in the same order, reloading all four sections.
            IconButton(onClick = { viewModel.startLoading(); viewModel.startRefresh() }) { Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh)) }
        }
        // verticalScroll comes before padding in the chain, so the 16 dp padding scrolls along
        // with the cards.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // ── Hotspot servers ──
            ExtraSettingsSection(stringResource(R.string.extra_toggle_servers_title), state.serversLoading) {
                // Feeds the summary. For example, 5 servers with 2 disabled pass 3 and 5 to the
                // format string.
                val disabledCount = state.servers.count { it.disabled }
                Text(stringResource(R.string.extra_settings_2, state.servers.size - disabledCount, state.servers.size))
                // With every server disabled the button enables them all; otherwise it disables them all.
                Button(onClick = { viewModel.requestToggleServers() }, enabled = state.servers.isNotEmpty()) {
                    // The label reads allServersDisabled from state rather than the local count,
                    // and the button stays disabled while the list is empty.
                    Text(if (state.allServersDisabled) stringResource(R.string.extra_enable_all) else stringResource(R.string.extra_disable_all))
                }
            }
            // ── Database ──
            ExtraSettingsSection(stringResource(R.string.extra_rebuild_title), state.dbInfoLoading || state.isRebuilding) {
                // The card stays busy while info loads or a rebuild runs. Without info only the
                // button shows, and a null path or size prints as a dash.
                state.dbInfo?.let { info ->
                    Text(stringResource(R.string.extra_db_path_label) + ": " + (info.databasePath ?: "-"))
                    Text(stringResource(R.string.extra_db_size_label) + ": " + (info.databaseSize ?: "-"))
                }
                // The tap only calls requestRebuild. The confirm dialog above appears when the
                // view model sets confirmAction.
                Button(
                    onClick = { viewModel.requestRebuild() },
                    enabled = !state.isRebuilding
                ) { Text(stringResource(R.string.extra_rebuild_title)) }
            }
            // ── User Manager customers ──
            ExtraSettingsSection(stringResource(R.string.extra_customers_title), state.customersLoading) {
                // An empty list shows one hint line; otherwise each customer adds one bold login
                // line.
                if (state.customers.isEmpty()) Text(stringResource(R.string.extra_customers_empty))
                state.customers.forEach { customer -> Text(customer.login, fontWeight = FontWeight.SemiBold) }
            }
            // ── Router users ──
            ExtraSettingsSection(stringResource(R.string.extra_sysuser_title), state.systemUsersLoading) {
                if (state.systemUsers.isEmpty()) Text(stringResource(R.string.extra_sysuser_empty))
                // A user with a group shows as name (group), for example admin (full). A user
                // without a group shows only the name.
                state.systemUsers.forEach { user -> Text(user.name + (user.group?.let { " ($it)" } ?: ""), fontWeight = FontWeight.SemiBold) }
            }
            // The error card shows only for a non-blank message.
            state.error?.takeIf { it.isNotBlank() }?.let { error ->
                Card(shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
                    Text(error, color = MaterialTheme.colorScheme.onErrorContainer, modifier = Modifier.padding(12.dp))
                }
            }
            // The spacer leaves 32 dp of space after the last card when the list is scrolled to
            // its end.
            Spacer(Modifier.height(32.dp))
        }
    }
}

/** A titled card that shows a progress indicator in place of its body while loading. */
@Composable
private fun ExtraSettingsSection(title: String, loading: Boolean, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp)) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The title stays visible while loading. The body is not composed at all in that case,
            // so its state reads and effects are skipped until loading ends.
            if (loading) CircularProgressIndicator() else content()
        }
    }
}

/** One labelled line of the database card: emoji, label, value. */
@Composable
fun InfoRow(icon: String, label: String, value: String) {
    // The label gets a trailing colon. For example, icon 📁, label Size and value 12 MB render as
    // three texts spaced 6 dp apart: 📁, Size: and 12 MB.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(icon)
        Text("$label:", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold)
    }
}
