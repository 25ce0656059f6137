/*
 * Draws the card management screen: the expired-card deletion section, the automatic deletion
 * scheduler, and the dialogs for confirmation, errors and session expiry. All data comes from the
 * view model's state flow, and every user action calls a CardManagementActions method. Dialogs are
 * drawn after the main column, so they depend only on the state fields, not on the layout. Each
 * scheduler callback calls its setter and then saveAutoDeleteSettings, in that order. The v7 entry
 * point reuses the same screen unchanged.
 */
@file:JvmName("CardManagementScreenKt")

package app.ui.cardmanagement

import android.widget.Toast
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R

// ═══════════════════════════════════════════════════════════════
//  1. الشاشة الرئيسية
// ═══════════════════════════════════════════════════════════════

/**
 * Card management: the expired cards, by profile or customer, with their deletion, and the
 * automatic deletion scheduler. Changes to the scheduler are written to the router at once.
 */
@Composable
fun CardManagementScreen(
    navController: NavController,
    viewModel: CardManagementActions,
    parentPadding: PaddingValues,
    isRtl: Boolean
) {
    // Each emission of the state flow recomposes the screen, and every section and dialog below
    // reads from this one snapshot.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current

    // The effect is keyed on the view model, so refresh runs once when the screen enters
    // composition and runs again only if a different view model instance is passed; ordinary
    // recompositions do not repeat it.
    LaunchedEffect(viewModel) { viewModel.refresh() }

    // ── Toast من حالة UI ─────────────────────────────────────────
    LaunchedEffect(state.toastMessage) {
        // The effect reruns whenever the message changes. Clearing it after the toast sets the key
        // back to null, so the same text is not shown twice, and a later identical message still
        // appears because the key goes from null to text.
        state.toastMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.clearMessage()
        }
    }

    // Parent padding is applied outside the scroll and the 16dp padding inside it, so the inner
    // margin scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(parentPadding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(AppIcons.backIcon(), contentDescription = null) }
            // A blank router label falls back to the section title string.
            Text(
                state.routerLabel.ifBlank { stringResource(R.string.extra_delete_expired_title) },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = viewModel::refresh) { Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh)) }
        }
        DeleteExpiredCardsSection(state, viewModel)
        AutoDeleteSettings(state, viewModel)
    }

    // Copying confirmAction into a local lets the null check smart-cast it.
    val confirmAction = state.confirmAction
    // Only DELETE_EXPIRED opens this dialog; any other confirmAction value draws nothing here.
    if (confirmAction == ConfirmAction.DELETE_EXPIRED) {
        // The count comes from the chosen profile, or all of them; the dialog shows at most
        // deleteBatchSize, so 250 expired cards with a limit of 100 report 100.
        val expiredCount = state.selectedDeleteProfile?.let { state.expiredByProfile?.get(it) ?: 0 } ?: state.expiredTotal
        val deleteCount = minOf(expiredCount, state.deleteBatchSize)
        AlertDialog(
            onDismissRequest = viewModel::dismissDialog,
            confirmButton = { TextButton(onClick = viewModel::confirmPendingAction) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = viewModel::dismissDialog) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.extra_delete_expired_title)) },
            text = { Text(stringResource(R.string.card_management_v6_delete_confirm, deleteCount)) },
            shape = RoundedCornerShape(20.dp),
        )
    }
    // A non-null error opens a plain dialog. Both dismissing it and pressing OK call clearMessage,
    // the same call used after the toast.
    state.error?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearMessage,
            confirmButton = { TextButton(onClick = viewModel::clearMessage) { Text(stringResource(android.R.string.ok)) } },
            text = { Text(message) },
        )
    }
    // Session expired: leave the screen
    if (state.sessionExpired) {
        // On both exits the dialog calls onSessionExpiredHandled and then popBackStack, so the
        // view model is notified before the screen is left.
        AlertDialog(
            onDismissRequest = {
                viewModel.onSessionExpiredHandled()
                navController.popBackStack()
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onSessionExpiredHandled()
                    navController.popBackStack()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            text = { Text(stringResource(R.string.w2_session_changed)) },
        )
    }
}

/** The v7 card management screen: the same screen over the RouterOS v7 view model. */
@Composable
fun CardManagementV7Screen(navController: NavController, viewModel: CardHistoryViewModel, contentPadding: PaddingValues, isRtl: Boolean) {
    // The v7 view model is passed as the CardManagementActions parameter, so all state and actions
    // come from it.
    CardManagementScreen(navController, viewModel, contentPadding, isRtl)
}

/** The expired cards: the total, a chip per profile to limit the deletion, and the button. */
@Composable
fun DeleteExpiredCardsSection(state: CardManagementUiState, viewModel: CardManagementActions) {
    CardSection(stringResource(R.string.extra_delete_expired_title), stringResource(R.string.extra_delete_expired_desc)) {
        // return@CardSection leaves only the content lambda. While loading, the card shows the
        // title, the description and the spinner, with no count, chips or button.
        if (state.expiredLoading) {
            CircularProgressIndicator()
            return@CardSection
        }
        // A total of zero shows the "none expired" text instead of the number 0.
        Text(
            if (state.expiredTotal == 0) stringResource(R.string.card_none_expired) else state.expiredTotal.toString(),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
        val byProfile = state.expiredByProfile.orEmpty()
        // The chip row appears only when there are two or more profiles; with one profile, its
        // chip would add nothing beyond "All".
        if (byProfile.size > 1) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The "All" chip is selected when no profile is chosen, and clicking it passes
                // null to setFilter.
                FilterChip(
                    selected = state.selectedDeleteProfile == null,
                    onClick = { viewModel.setFilter(null) },
                    label = { Text(stringResource(R.string.um_filter_all)) },
                )
                // Chips follow the map's iteration order. A blank profile name shows as a dash, so
                // an empty profile with 4 cards reads "— (4)".
                byProfile.forEach { (profile, count) ->
                    FilterChip(
                        selected = state.selectedDeleteProfile == profile,
                        onClick = { viewModel.setFilter(profile) },
                        label = { Text("${profile.ifBlank { "—" }} ($count)") },
                    )
                }
            }
        }
        // The button is enabled only while expired cards exist and no deletion is running. The
        // confirmation dialog above opens when state.confirmAction becomes DELETE_EXPIRED.
        Button(
            onClick = viewModel::confirmDelete,
            enabled = state.expiredTotal > 0 && !state.isDeleting,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
            shape = RoundedCornerShape(12.dp),
        ) {
            Text(stringResource(R.string.action_delete))
        }
    }
}

/** The automatic deletion scheduler, written to the router on each change. */
@Composable
fun AutoDeleteSettings(state: CardManagementUiState, viewModel: CardManagementActions) {
    // The context is passed down to AutoDeleteSchedulerSection.
    val context = LocalContext.current
    // The start time is "HH:mm:ss"; a value that does not parse shows as 03:00.
    val time = CardCleanupCommands.normalizeStartTime(state.autoDeleteStartTime) ?: "03:00:00"
    CardSection(stringResource(R.string.extra_settings_29), stringResource(R.string.extra_settings_30)) {
        // Each change callback runs its setter before saveAutoDeleteSettings. "Run now" only saves
        // the current settings, and refresh reloads everything. Hour and minute are read from
        // fixed positions, which relies on the HH:mm:ss form: "14:30:00" gives hour 14 and minute
        // 30, and the "03:00:00" fallback gives 3 and 0.
        AutoDeleteSchedulerSection(
            enabled = state.autoDeleteEnabled,
            nextRunLabel = time,
            isAvailable = state.autoDeleteAvailable,
            isChecking = state.autoDeleteLoading,
            selectedInterval = state.autoDeleteInterval,
            onIntervalChanged = { viewModel.setInterval(it); viewModel.saveAutoDeleteSettings() },
            onEnableClick = { viewModel.setAutoDelete(it); viewModel.saveAutoDeleteSettings() },
            onRunNowClick = { viewModel.saveAutoDeleteSettings() },
            onRefreshClick = viewModel::refresh,
            context = context,
            hour = time.substring(0, 2).toInt(),
            minute = time.substring(3, 5).toInt(),
            onTimeSelected = { viewModel.setStartTime(it); viewModel.saveAutoDeleteSettings() },
            stepOptions = state.autoDeleteOptions,
            onStepToggleChanged = { step, on -> viewModel.applyState(step, on); viewModel.saveAutoDeleteSettings() },
            showSteps = state.supportsAdvancedAutoDeleteOptions,
        )
    }
}

/** A titled section card. */
@Composable
fun CardSection(title: String, description: String, content: @Composable () -> Unit) {
    // Every section card shares this shape, surface color and elevation.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // Title, description and the caller's content are stacked 8dp apart inside the 16dp card
        // padding.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            content()
        }
    }
}
