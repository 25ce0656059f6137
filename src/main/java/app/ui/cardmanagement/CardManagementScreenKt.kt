package app.ui.cardmanagement

import app.ui.common.LocalNotificationText
import app.util.normalizeTime
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

// ═══════════════════════════════════════════════════════════════
//  1. الشاشة الرئيسية
// ═══════════════════════════════════════════════════════════════

@Composable
fun CardManagementScreen(
    navController: NavController,
    viewModel: CardManagementActions,
    parentPadding: PaddingValues,
    isRtl: Boolean
) {
    val state      by viewModel.state.collectAsState()
    val context    = LocalContext.current
    val notifyUser = LocalNotificationText.current

    var menuExpanded by remember { mutableStateOf(false) }
    var showAutoDeleteDialog by remember { mutableStateOf(false) }

    // Keying on sessionRevision reloads the options each time the session revision changes. It
    // also runs once on first composition.
    LaunchedEffect(state.sessionRevision) { viewModel.loadOptions() }

    // ── Toast من حالة UI ─────────────────────────────────────────
    LaunchedEffect(state.toastMessage) {
        info(notifyUser, viewModel, state.toastMessage)
    }

    if (showAutoDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showAutoDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.saveAutoDeleteSettings()
                    showAutoDeleteDialog = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showAutoDeleteDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.extra_settings_29)) },
            text = { Text(state.autoDeleteStatusText) }
        )
    }

    // Session expired: leave the screen
    if (state.sessionExpired) {
        AlertDialog(
            onDismissRequest = {
                viewModel.onSessionExpiredHandled()
                navController.popBackStack()
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.onSessionExpiredHandled()
                    navController.popBackStack()
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text("انتهت الجلسة") },
            text = { Text("يرجى تسجيل الدخول مرة أخرى") }
        )
    }

    // The Scaffold pads for the system bars itself. innerPadding and parentPadding are passed on
    // separately for the content to combine.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            CardManagementTopBar(
                isRtl = isRtl,
                navController = navController,
                menuExpanded = menuExpanded,
                onMenuExpandedChange = { menuExpanded = it },
                context = context,
                state = state,
                onShowAutoDeleteDialog = { showAutoDeleteDialog = true }
            )
        }
    ) { innerPadding ->
        CardManagementScreenContent(
            innerPadding = innerPadding,
            parentPadding = parentPadding,
            viewModel = viewModel,
            state = state
        )
    }

    // Copying confirmAction into a local lets the null check smart-cast it. A state property read
    // twice would not smart-cast.
    val confirmAction = state.confirmAction
    if (confirmAction != null) {
        // Only DELETE_EXPIRED opens a dialog here. Any other ConfirmAction value renders nothing.
        when (confirmAction) {
            ConfirmAction.DELETE_EXPIRED -> {
                // The count comes from the per-profile map only when the filter is active and a
                // profile is chosen. A profile missing from the map, or a null map, counts as 0.
                val expiredCount = if (state.isProfileFilterActive && state.selectedProfile != null) {
                    state.expiredCountByProfile?.get(state.selectedProfile) ?: 0
                } else {
                    state.expiredCount
                }
                // The dialog shows at most deleteBatchLimit. With 250 expired cards and a limit of
                // 100, it reports 100.
                val deleteCount = minOf(expiredCount, state.deleteBatchLimit)
                // The label falls back to the "all" string when no profile is selected, even when
                // the count came from expiredCount.
                val profileName = state.selectedProfile ?: stringResource(R.string.um_filter_all)

                AlertDialog(
                    onDismissRequest = { viewModel.dismissDialog() },
                    confirmButton = {
                        TextButton(onClick = { viewModel.confirmPendingAction() }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { viewModel.dismissDialog() }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(stringResource(R.string.extra_delete_expired_title)) },
                    text = { DeleteExpiredConfirmText(deleteCount, profileName, state) },
                    shape = RoundedCornerShape(20.dp)
                )
            }
        }
    }
}

@Composable
private fun DeleteExpiredCardsSection(
    state: CardManagementUiState,
    viewModel: CardManagementActions
) = SettingCard(
    icon        = AppIcons.expiredCardsIcon(),
    title       = stringResource(R.string.extra_delete_expired_title),
    description = stringResource(R.string.extra_delete_expired_desc),
    gradient    = listOf(
        MaterialTheme.colorScheme.error,
        MaterialTheme.colorScheme.errorContainer
    )
) {
    deleteExpiredLegacinCardsSectionContent(state, viewModel)
}

@Composable
private fun AutoDeleteSchedulerSection(
    isEnabled: Boolean,
    isLoading: Boolean,
    onStatusInfoClick: () -> Unit,
    statusText: String,
    scheduledTime: String,
    isScheduleVisible: Boolean,
    showCustomIntervalDialog: Boolean,
    saveEnabled: Boolean,
    options: CardManagementAutoDeleteOptions,
    onEnabledChange: (Boolean) -> Unit,
    onCustomIntervalDialogChange: (Boolean) -> Unit,
    onCustomIntervalConfirm: (String) -> Unit,
    onIntervalSelected: (String) -> Unit,
    onTimeSelected: (Int, Int) -> Unit
) {
    val context = LocalContext.current
    val normalizedTime = normalizeTime(scheduledTime)
    // Normalizing twice gives the same result only if normalizeTime is idempotent. The callee
    // still gets normalizedTime, so hour and minute are parsed from the same text it displays.
    val time = normalizeTime(normalizedTime)
    // time is "HH:mm"
    val hour = time.substring(0, 2).toInt()
    val minute = time.substring(3, 5).toInt()

    SettingCard(
        icon        = AppIcons.placeholderIcon(),
        title       = stringResource(R.string.extra_settings_29),
        description = stringResource(R.string.extra_settings_30),
        gradient    = listOf(
            MaterialTheme.colorScheme.secondary,
            MaterialTheme.colorScheme.secondaryContainer
        )
    ) {
        CardManagementAutoDeleteSchedulerSection(
            isScheduleVisible            = isScheduleVisible,
            isLoading                    = isLoading,
            onStatusInfoClick            = onStatusInfoClick,
            saveEnabled                  = saveEnabled,
            isEnabled                    = isEnabled,
            onEnabledChange              = onEnabledChange,
            statusText                   = statusText,
            scheduledTime                = normalizedTime,
            onCustomIntervalDialogChange = onCustomIntervalDialogChange,
            onCustomIntervalConfirm      = onCustomIntervalConfirm,
            context                      = context,
            onIntervalSelected           = onIntervalSelected,
            hour                         = hour,
            minute                       = minute,
            options                      = options,
            onTimeSelected               = onTimeSelected
        )
    }

    if (showCustomIntervalDialog) {
        // Fields are remembered only while the dialog is composed. Closing and reopening it starts
        // again with an empty value and unit "d".
        var customValue by remember { mutableStateOf("") }
        var customUnit by remember { mutableStateOf("d") }

        AlertDialog(
            onDismissRequest = { onCustomIntervalDialogChange(false) },
            confirmButton = {
                TextButton(onClick = {
                    onCustomIntervalConfirm(customValue + customUnit)
                    onCustomIntervalDialogChange(false)
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { onCustomIntervalDialogChange(false) }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.extra_settings_29)) },
            text = {
                CustomIntervalFields(
                    value = customValue,
                    onValueChange = { customValue = it },
                    unit = customUnit,
                    onUnitChange = { customUnit = it }
                )
            },
            shape = RoundedCornerShape(20.dp)
        )
    }
}

@Composable
private fun SettingCard(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    description: String,
    gradient: List<Color>,
    content: @Composable () -> Unit
) {
    // Every section card shares this shape, surface color and elevation. Only the icon, texts,
    // gradient and body differ between them.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = null
    ) {
        CardManagementDeviceExistsCardContent(
            icon,
            title,
            description,
            gradient,
            content
        )
    }
}
