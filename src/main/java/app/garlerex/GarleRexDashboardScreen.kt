/*
 * Draws a dashboard of saved routers from the view model's UI state: a top bar, an add button, a
 * scaffold body, and delete and reboot confirmation dialogs that appear only while the state holds
 * a pending router id. State flows one way, from viewModel.uiState into the composables. User
 * actions go back through view model calls or small action objects built from the view model or
 * the NavController. Router cards colour a status dot by CheckStatus and show CPU and RAM through
 * MetricRow, which picks an error, tertiary or primary colour against a warning threshold.
 * RouterMetricsColumn lets the user pick one router by id and shows that router's metrics and two
 * quick actions. A pending snackbar message is posted to the notification queue and then cleared
 * through the view model.
 */
package app.garlerex

import app.icons.AppIcons
import androidx.navigation.NavController
import app.navigation.NavigationActions
import app.ui.common.SharedUiComponents
import app.ui.common.NotificationQueue
import app.theme.LocalExtColors
import app.ui.common.AppTopLoadingBar
import app.ui.common.LocalNotificationText
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import app.settings2.SavedRouter
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnemex.mikrotik.R

// ─────────────────────────────────────────────────────────────────────────────
// Empty state
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun EmptyRouterList(modifier: Modifier, onClick: () -> Unit) {
    // Centres an icon, two lines of text and one button; the button only calls onClick, so the
    // caller decides what pressing it does.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement   = Arrangement.spacedBy(12.dp),
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            // The icon has no content description and is dimmed to 40% alpha, so the two texts
            // below carry the meaning.
            Icon(
                imageVector        = AppIcons.Router,
                contentDescription = null,
                modifier           = Modifier.size(64.dp),
                tint               = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f)
            )
            Text(
                stringResource(R.string.multi_router_dashboard_10),
                color      = MaterialTheme.colorScheme.onSurfaceVariant,
                style      = MaterialTheme.typography.bodyLarge
            )
            // The second line is dimmed to 60% alpha, one step further than the first line, to
            // rank it below it.
            Text(
                stringResource(R.string.multi_router_dashboard_11),
                color      = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                style      = MaterialTheme.typography.bodyMedium
            )
            Button(onClick = onClick) {
                Icon(
                    AppIcons.Add,
                    contentDescription = null,
                    modifier           = Modifier.size(18.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.multi_router_dashboard_13))
            }
        }
    }
}

/**
 * Draws a label and value on one line, plus a thin bar when percent is given. percent is treated
 * as a 0 to 1 fraction because it goes straight to LinearProgressIndicator as progress, so callers
 * divide whole percentages by 100.
 */
@Composable
fun MetricRow(
    label:         String,
    valueText:     String,
    percent:       Float?,          // null → no progress bar (active users)
    warningThresh: Float?
) {
    // One colour is chosen here and shared by the value text and the bar. Example with
    // warningThresh 0.85: 0.90 gives error, 0.80 is at least 0.85 × 0.85 = 0.7225 and gives
    // tertiary, and 0.50 gives primary. If percent or warningThresh is null, the colour is always
    // primary.
    val barColor = when {
        percent != null && warningThresh != null && percent >= warningThresh ->
            MaterialTheme.colorScheme.error
        // This branch is reached only when the first one failed, so the tertiary band is from 85%
        // of the threshold up to, but not including, the threshold.
        percent != null && warningThresh != null && percent >= warningThresh * 0.85f ->
            MaterialTheme.colorScheme.tertiary
        else -> MaterialTheme.colorScheme.primary
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Label + value on the same line
        Row(
            modifier              = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment     = Alignment.Top
        ) {
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                valueText,
                color       = barColor,
                fontWeight  = FontWeight.Bold,
                style       = MaterialTheme.typography.labelSmall
            )
        }
        // Progress bar below (only for CPU / RAM rows)
        if (percent != null) {
            // Uses the overload whose progress is a () -> Float lambda, which here just returns
            // the captured fraction.
            LinearProgressIndicator(
                progress   = { percent },
                modifier   = Modifier.fillMaxWidth().height(4.dp),
                color      = barColor
            )
        }
    }
}



/**
 * Screen entry point: collects the view model state, wires the scaffold slots, and adds the two
 * confirmation dialogs after the Scaffold so they draw over it.
 */
@Composable
fun GarleRexDashboardScreen(
    navController: NavController,
    viewModel: GarleRexViewModel,
    onConnectRouter: (String) -> Unit,
    outerPadding: PaddingValues?,
    isLandscape: Boolean
) {

    // Keeps the State holder as well as the delegated value. state is read in this function, while
    // the holder itself goes to the body so the body can read the current value on its own.
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState

    val notifier = LocalNotificationText.current
    // Keyed on the message, so every change restarts the effect, including a change back to null,
    // which ExtraSettingsEffect ignores at its null check.
    LaunchedEffect(state.snackbarMessage) {
        ExtraSettingsEffect(state, notifier, viewModel)
    }

    // outerPadding falls back to zero padding when null, and the body gets both it and the
    // scaffold's innerPadding. The row callback casts its argument to RouterStatus and passes its
    // router id to onConnectRouter, so the body must hand it RouterStatus values or the cast
    // throws ClassCastException.
    Scaffold(

        topBar = {
            DashboardTopAppBar(isLandscape, navController, viewModel, state)
        },

        floatingActionButton = {
            DashboardAddRouterButton(navController)
        },

        content = { innerPadding ->
            DashboardBodyLambda(
                outerPadding ?: PaddingValues(),
                navController,
                uiState,
                viewModel,
                { onConnectRouter((it as RouterStatus).router.id) }
            ).invoke(innerPadding)
        }
    )

    // The dialog is composed only while deleteConfirmId is non-null, so clearing that id in the
    // view model removes it. The reboot check below is separate, so if both ids were set, both
    // dialogs would be composed.
    if (state.deleteConfirmId != null) {
        // Looked up again on each recomposition; the result is null if the router has left the
        // list, which DeleteRouterText handles.
        val router = state.routers.firstOrNull { it.router.id == state.deleteConfirmId }
        // The dismiss lambda is remembered per viewModel, so the dialog gets the same instance on
        // every recomposition; tapping outside or pressing back calls clearSelection.
        AlertDialog(
            onDismissRequest = remember(viewModel) {{ viewModel.clearSelection() }},
            confirmButton    = { DeleteConfirmButton(state, viewModel) },
            dismissButton    = { DeleteDismissButton(viewModel) },
            title            = { DeleteRouterTitle() },
            text             = { DeleteRouterText(router) }
        )
    }

    if (state.rebootConfirmId != null) {
        val router = state.routers.firstOrNull { it.router.id == state.rebootConfirmId }
        // Dismissing this dialog calls cancelReboot, the same call as its Cancel button.
        AlertDialog(
            onDismissRequest = remember(viewModel) {viewModel::cancelReboot},
            confirmButton    = { RebootConfirmButton(state, viewModel) },
            dismissButton    = { RebootDismissButton(viewModel) },
            title            = { RebootRouterTitle() },
            text             = { RebootRouterText(router) }
        )
    }

}


/**
 * Wraps the comparison content in a rounded card tinted with surfaceVariant and outlined with a
 * faint primary border.
 */
@Composable
fun RouterComparisonCard(
    list: List<RouterStatus>,
    leftSelectedId: String?,
    rightSelectedId: String?,
    onSelectLeft: (String) -> Unit,
    onSelectRight: (String) -> Unit,
    onConnectLeft: () -> Unit,
    onConnectRight: () -> Unit,
    onTerminalLeft: () -> Unit,
    onTerminalRight: () -> Unit
) {
    Card(
        modifier  = Modifier.fillMaxWidth(),
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
        ),
        border    = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
    ) {

        // Arguments are grouped by side, first the left list, id, select, connect and terminal,
        // then the right ones, which is not this function's parameter order. They are positional
        // and several share a type, so reordering either signature without the other would
        // silently swap callbacks. The constructed object is then invoked inside with, so its
        // content is emitted in the Card.
        with(RouterComparisonCardContent(
            list,
            leftSelectedId,
            onSelectLeft,
            onConnectLeft,
            onTerminalLeft,
            rightSelectedId,
            onSelectRight,
            onConnectRight,
            onTerminalRight
        )) { invoke() }
    }
}

/**
 * The caller owns the selection: a pick is reported through onSelectRouter, and the new id comes
 * back as selectedId on the next composition.
 */
@Composable
fun RouterMetricsColumn(
    modifier:        Modifier,
    list:    List<RouterStatus>,
    selectedId: String?,
    onSelectRouter: (String) -> Unit,
    onConnect:    () -> Unit,
    onTerminal:       () -> Unit,
) {
    // Menu open state is local to this column and not keyed, so it survives changes of selectedId.
    var dropdownExpanded by remember { mutableStateOf(false) }
    // Null when selectedId is null or no longer in list. Then only the selector, labelled "Select
    // Router", is shown, and the metrics and quick actions are left out.
    val selectedEntry    = list.firstOrNull { it.router.id == selectedId }
    val metrics          = selectedEntry?.metrics

    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
        modifier            = modifier
    ) {
            // ── Router selector dropdown ──────────────────────────────────────
        Box {
            OutlinedButton(
                onClick  = { dropdownExpanded = true },
                modifier = Modifier.fillMaxWidth(),
                shape    = RoundedCornerShape(10.dp)
            ) {
                Icon(
                    AppIcons.Router,
                    contentDescription = null,
                    modifier           = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    selectedEntry?.router?.label ?: "Select Router",
                    style    = MaterialTheme.typography.labelMedium,

                    maxLines = 1
                )
            }
            // Lists every entry of list in order; picking one reports its id and closes the menu.
            // An empty list gives an empty menu.
            DropdownMenu(
                expanded          = dropdownExpanded,
                onDismissRequest  = { dropdownExpanded = false },
            ) {
                list.forEach { entry ->
                    DropdownMenuItem(
                        text    = { Text(entry.router.label, maxLines = 1) },
                        onClick = {
                            onSelectRouter(entry.router.id)
                            dropdownExpanded = false
                        },
                        leadingIcon = {
                            val dotColor = when (entry.status) {
                                // These four branches have no else, so the when must cover every
                                // CheckStatus value and adding one breaks compilation until it
                                // gets a colour. This menu uses colorScheme colours only, unlike
                                // RouterStatusCard, which takes ONLINE and UNREACHABLE colours
                                // from LocalExtColors.
                                CheckStatus.ONLINE      -> MaterialTheme.colorScheme.primary
                                CheckStatus.OFFLINE     -> MaterialTheme.colorScheme.error
                                CheckStatus.UNREACHABLE -> MaterialTheme.colorScheme.tertiary
                                CheckStatus.CHECKING    -> MaterialTheme.colorScheme.onSurfaceVariant
                            }
                            Text(
                                "⚫",
                                color = dotColor,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    )
                }
            }
        }

        // The metrics and the quick actions are both drawn only for a router found in the list.
        if (selectedEntry != null) {
            // Branch order is null, loading, error, then data, so error is only shown once loading
            // is false. The null and loading cases look nearly the same, and only the null case
            // tints its text onSurfaceVariant.
            if (metrics == null) {
                // No metrics fetched yet
                Text(
                    stringResource(R.string.garlerex_metrics_loading),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                AppTopLoadingBar(true, Modifier)
            } else if (metrics.isLoading) {
                // ── Loading ───────────────────────────────────────────────────
                Text(
                    stringResource(R.string.garlerex_metrics_loading),
                    style = MaterialTheme.typography.bodySmall
                )
                AppTopLoadingBar(true, Modifier)
            } else if (metrics.error) {
                // ── Error state ───────────────────────────────────────────────
                Text(
                    stringResource(R.string.garlerex_metrics_error),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            } else {
                // ── Live metric rows ──────────────────────────────────────────
                val cpu = metrics.cpuLoadPct
                // Example: cpuLoadPct 42 gives "42%" and a fraction of 0.42, below 0.7225, so the
                // row is primary. A null value gives a dash and no bar.
                val ram = metrics.ramUsedPct
                val cpuValueText = when {
                    cpu == null -> "—"
                    else -> "$cpu%"
                }
                MetricRow(
                    label         = stringResource(R.string.garlerex_cpu),
                    valueText     = cpuValueText,
                    percent       = cpu?.let { it / 100f },
                    warningThresh = 0.85f
                )

                val ramValueText = when {
                    ram == null -> "—"
                    else -> "$ram%"
                }
                // RAM uses the higher threshold 0.90, so its warning band starts at 0.765. For
                // example, 80 is tertiary and 92 is error.
                MetricRow(
                    label         = stringResource(R.string.garlerex_ram),
                    valueText     = ramValueText,
                    percent       = ram?.let { it / 100f },
                    warningThresh = 0.90f
                )

                // Active users show as a plain number or a dash. percent is null, so there is no
                // bar and the colour stays primary.
                val usersValueText = metrics.activeUsers?.toString() ?: "—"
                MetricRow(
                    label         = stringResource(R.string.garlerex_active_users),
                    valueText     = usersValueText,
                    percent       = null,   // no meaningful 0-100 range for user count
                    warningThresh = null
                )
            }

            // ── Quick actions ─────────────────────────────────────────────────
            Text(
                stringResource(R.string.garlerex_quick_actions),
                modifier = Modifier.padding(top = 4.dp),
                color    = MaterialTheme.colorScheme.onSurfaceVariant,
                style    = MaterialTheme.typography.labelSmall
            )
            // Each button has weight 1f, so the two split the row evenly. Their callbacks carry no
            // id, so the caller must already know which router is selected.
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                OutlinedButton(
                    onClick         = onConnect,
                    modifier        = Modifier.weight(1f),
                    shape           = RoundedCornerShape(8.dp),
                    contentPadding  = PaddingValues(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    Icon(AppIcons.PlugIn, contentDescription = null, modifier = Modifier.size(12.dp))
                    Spacer(Modifier.width(2.dp))
                    Text(stringResource(R.string.garlerex_connect),
                        fontSize    = 9.sp)
                }
                OutlinedButton(
                    onClick         = onTerminal,
                    modifier        = Modifier.weight(1f),
                    shape           = RoundedCornerShape(8.dp),
                    contentPadding  = PaddingValues(horizontal = 4.dp, vertical = 4.dp)
                ) {
                    Icon(AppIcons.Terminal, contentDescription = null, modifier = Modifier.size(12.dp))
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text       = stringResource(R.string.garlerex_terminal),
                        fontSize   = 9.sp
                    )
                }
            }
        }
    }
}

/**
 * Card for one router. Selection only changes styling here, and clicks are passed to the caller's
 * onClick and onMore.
 */
@Composable
fun RouterStatusCard(
    status:     RouterStatus,
    isSelected: Boolean,
    onClick:    () -> Unit,
    onMore:     () -> Unit
) {
    val router = status.router
    val checkStatus = status.status

    // Keyed on router.id, so a card reused for a different router starts again from false.
    val hovered = remember(router.id) { mutableStateOf(false) }

    // Accent colour for the router's reachability
    val statusColor = when (checkStatus) {
        // Every CheckStatus value is covered. ONLINE and UNREACHABLE take their colours from
        // LocalExtColors, while OFFLINE and CHECKING take theirs from colorScheme.
        CheckStatus.ONLINE      -> LocalExtColors.current.success
        CheckStatus.UNREACHABLE -> LocalExtColors.current.warning
        CheckStatus.OFFLINE     -> MaterialTheme.colorScheme.error
        CheckStatus.CHECKING    -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    // A selected card gets a 2dp primary border, a light primaryContainer tint and 3dp elevation.
    // An unselected card gets a 1dp faint outline on the plain surface and stays flat.
    val borderColor = if (isSelected)
        MaterialTheme.colorScheme.primary
    else
        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.40f)

    val borderWidth = if (isSelected) 2.dp else 1.dp

    // A tap anywhere on the card calls onClick. The more IconButton inside handles its own click,
    // so that tap goes to onMore instead.
    val modifier = Modifier.fillMaxWidth().clickable { onClick() }

    val bgColor = if (isSelected)
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.25f)
    else
        MaterialTheme.colorScheme.surface

    Card(
        modifier  = modifier,
        shape     = RoundedCornerShape(16.dp),
        colors    = CardDefaults.cardColors(containerColor = bgColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 3.dp else 0.dp),
        border    = BorderStroke(borderWidth, borderColor)
    ) {

        RouterStatusCardContent(isSelected, statusColor, router, checkStatus, hovered, onClick, onMore, status)

    }
}

/** Hands a pending snackbar message to the notification queue once, then clears it. */
private fun ExtraSettingsEffect(
    state: UiState,
    notificationQueue: NotificationQueue,
    viewModel: GarleRexViewModel
) {
    // Returns at once when there is no message, so a restart caused by the message turning null
    // posts nothing. clearFeedback is called only after the message has been posted with its
    // snackbarType.
    val message = state.snackbarMessage ?: return
    notificationQueue.post(message, state.snackbarType)
    viewModel.clearFeedback()
}

/** Top bar of the multi-router dashboard: back, title, compare-mode toggle and refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DashboardTopAppBar(
    isLandscape: Boolean,
    navController: NavController,
    viewModel: GarleRexViewModel,
    state: UiState
) {
    // Both actions are built once per navController and viewModel and reused across
    // recompositions; their numeric arguments are passed through unchanged.
    val onBack = remember(navController) { NavigationActions(navController, 28) }
    val onRefresh = remember(viewModel) { RefreshDashboardAction(viewModel, 1) }
    TopAppBar(
        title = {
            Text(
                stringResource(R.string.w5_routers),
                style = if (isLandscape) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge
            )
        },
        navigationIcon = {
            val back = SharedUiComponents.rememberDebouncedClick { onBack() }
            IconButton(onClick = back) {
                Icon(AppIcons.backIcon(), contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = remember(viewModel) { viewModel::toggleCompareMode }) {
                // The compare icon is tinted primary while compareMode is on, so the toggle shows
                // its current state.
                Icon(
                    AppIcons.compareIcon(),
                    contentDescription = stringResource(R.string.garlerex_compare),
                    tint = if (state.compareMode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            IconButton(
                onClick = SharedUiComponents.rememberDebouncedClick { onRefresh.invoke() },
                enabled = !state.isRefreshing
            ) {
                // The refresh button is disabled while isRefreshing is true, so another refresh
                // cannot be started from it meanwhile.
                Icon(AppIcons.refreshIcon(), contentDescription = stringResource(R.string.action_refresh))
            }
        }
    )
}

/** Floating button that opens the screen for adding a router. */
@Composable
private fun DashboardAddRouterButton(navController: NavController) {
    // Built once per navController, so the button's click handler keeps a stable action across
    // recompositions.
    val onAdd = remember(navController) { NavigationActions(navController, 29) }
    FloatingActionButton(
        onClick = SharedUiComponents.rememberDebouncedClick { onAdd() },
        containerColor = MaterialTheme.colorScheme.primary
    ) {
        Icon(AppIcons.addIcon(), contentDescription = null)
    }
}

/** Confirms deleting the router whose id is in [UiState.deleteConfirmId]. */
@Composable
private fun DeleteConfirmButton(state: UiState, viewModel: GarleRexViewModel) {
    // rememberUpdatedState lets the action, which is remembered only by viewModel, read the latest
    // state when clicked rather than the state from its first composition.
    val current = rememberUpdatedState(state)
    val onConfirm = remember(viewModel) { CompareActionLambda(5, current, viewModel) }
    TextButton(onClick = SharedUiComponents.rememberDebouncedClick(onConfirm)) {
        Text(stringResource(R.string.delete))
    }
}

@Composable
private fun DeleteDismissButton(viewModel: GarleRexViewModel) {
    // Cancel goes through RefreshDashboardAction, while dismissing the dialog from outside calls
    // clearSelection directly.
    val onDismiss = remember(viewModel) { RefreshDashboardAction(viewModel, 3) }
    TextButton(onClick = SharedUiComponents.rememberDebouncedClick { onDismiss.invoke() }) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
private fun DeleteRouterTitle() {
    Text(stringResource(R.string.delete))
}

@Composable
private fun DeleteRouterText(router: RouterStatus?) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The router may have left the list while the dialog is open; then only the warning shows.
        if (router != null) {
            Text(router.router.label, fontWeight = FontWeight.Bold)
        }
        // This warning always shows, even when the router label above is missing.
        Text(stringResource(R.string.bulk_delete_confirm_msg))
    }
}

/** Confirms rebooting the router whose id is in [UiState.rebootConfirmId]. */
@Composable
private fun RebootConfirmButton(state: UiState, viewModel: GarleRexViewModel) {
    // Same reason as in DeleteConfirmButton: the remembered action reads the state current at
    // click time.
    val current = rememberUpdatedState(state)
    val onConfirm = remember(viewModel) { CompareActionLambda(0, current, viewModel) }
    // The confirm action is a filled button in the error colour, while deleting confirms with a
    // plain TextButton.
    Button(
        onClick = SharedUiComponents.rememberDebouncedClick(onConfirm),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
    ) {
        Text(stringResource(R.string.garlerex_reboot))
    }
}

@Composable
private fun RebootDismissButton(viewModel: GarleRexViewModel) {
    // Calls cancelReboot, the same method the dialog uses when it is dismissed.
    TextButton(onClick = remember(viewModel) { viewModel::cancelReboot }) {
        Text(stringResource(R.string.cancel))
    }
}

@Composable
private fun RebootRouterTitle() {
    Text(stringResource(R.string.garlerex_reboot))
}

@Composable
private fun RebootRouterText(router: RouterStatus?) {
    // The label is shown only while the router is still in the list; otherwise the dialog has no
    // body text.
    if (router != null) {
        Text(router.router.label)
    }
}

/** Inside of [RouterStatusCard]: status dot, name and host, the more button and the live metrics. */
@Composable
private fun RouterStatusCardContent(
    isSelected: Boolean,
    statusColor: Color,
    router: SavedRouter,
    checkStatus: CheckStatus,
    hovered: MutableState<Boolean>,
    onClick: () -> Unit,
    onMore: () -> Unit,
    status: RouterStatus
) {
    // Lays out a header row of dot, names and more button, followed by optional CPU and RAM rows.
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(statusColor, CircleShape)
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the name and host the rest of the row's width, which keeps the more
            // button at the far end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    router.label,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    router.credentials.host,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            IconButton(onClick = onMore) {
                Icon(AppIcons.more(), contentDescription = null)
            }
        }
        val metrics = status.metrics
        // Rows appear only for an ONLINE router whose metrics are loaded without error, and each
        // row only when its value is non-null; there is no active users row here. Example: ONLINE
        // with CPU 90 and RAM null shows only the CPU row, coloured error because 0.90 ≥ 0.85.
        if (checkStatus == CheckStatus.ONLINE && metrics != null && !metrics.isLoading && !metrics.error) {
            metrics.cpuLoadPct?.let {
                MetricRow(stringResource(R.string.garlerex_cpu), "$it%", it / 100f, 0.85f)
            }
            metrics.ramUsedPct?.let {
                MetricRow(stringResource(R.string.garlerex_ram), "$it%", it / 100f, 0.90f)
            }
        }
    }
}
