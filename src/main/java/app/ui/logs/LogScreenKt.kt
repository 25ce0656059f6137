/*
 * Renders the log viewer: LogScreen collects the view model's UI state, starts a load when no logs
 * are held, and builds a scaffold whose top bar, floating buttons and content are helper
 * composables sharing its state holder, list state and dialog flags. Four remembered booleans
 * decide which dialogs or menus show; the top bar gets the add-dialog flag and the content gets
 * the remove-dialog flag, so each opens a dialog drawn here. LogEntryCard picks colours from an
 * entry's topics and hands its body to another LogEntryCard overload inside a clickable card. A
 * failed API call shows a dialog that clears the state and resets navigation.
 */
@file:JvmName("LogScreenKt")

package app.ui.logs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galnemex.mikrotik.R
import ui.hotspot.ScreenContent
import androidx.compose.runtime.currentComposer
import app.theme.LocalExtColors
import app.network2.LogEntry
import app.routes.Clipboard

/**
 * Small label: clip comes before background so the fill is rounded, and padding comes after it so
 * the text sits inside the coloured area.
 */
@Composable
fun LogBadge(text: String) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

// ── Log Entry Card ─────────────────────────────────────────────────────────────

@Composable
fun LogEntryCard(entry: LogEntry, fontSize: Int, useArabic: Boolean, onClick: () -> Unit) {
    // Short aliases for the scheme and the extra colours, used by both topic lookups below.
    val p = MaterialTheme.colorScheme
    val ext = LocalExtColors.current
    // Lower-cased topics are matched in order and the first hit wins, so "hotspot,error" gets
    // p.error, not p.tertiary, and "system,info" gets p.primary because "info" is tested before
    // "system"; null topics fall back to onSurfaceVariant.
    val topicColor = entry.topics?.lowercase()?.let { t ->
        when {
            t.contains("error") || t.contains("critical") -> p.error
            t.contains("warning") -> ext.warning
            t.contains("info") -> p.primary
            t.contains("hotspot") -> p.tertiary
            t.contains("dhcp") -> p.secondary
            t.contains("firewall") -> p.error
            t.contains("wireless") -> p.primary
            t.contains("interface") -> p.tertiary
            t.contains("system") -> ext.info
            t.contains("script") -> p.onSurfaceVariant
            else -> p.onSurfaceVariant
        }
    } ?: p.onSurfaceVariant
    // Background uses its own order, so "system,info" resolves to secondaryContainer here while
    // its text colour above is primary; null topics give surfaceVariant.
    val topicBg = entry.topics?.lowercase()?.let { t ->
        when {
            t.contains("error") || t.contains("critical") -> p.errorContainer
            t.contains("warning") -> p.tertiaryContainer
            t.contains("info") -> p.secondaryContainer
            t.contains("system") -> p.primaryContainer
            t.contains("hotspot") -> p.primaryContainer
            t.contains("dhcp") -> p.tertiaryContainer
            t.contains("firewall") -> p.errorContainer
            t.contains("wireless") -> p.secondaryContainer
            t.contains("interface") -> p.primaryContainer
            t.contains("script") -> p.surfaceVariant
            else -> p.surfaceVariant
        }
    } ?: p.surfaceVariant

    // The whole full-width card is the click target, tinted with topicBg, while topicColor goes to
    // the inner overload for the text.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = topicBg),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp)
    ) {
        // Argument order differs from this function's own signature (useArabic before fontSize);
        // keep it matched to the ColumnScope.LogEntryCard overload.
        LogEntryCard(entry, useArabic, fontSize, topicColor)
    }
}

/**
 * The state holder itself, not just its value, is passed to the child composables so each reads
 * the current state on its own.
 */
@Composable
fun LogScreen(
    navController: NavController,
    viewModel: LogsViewModel,
    padding: PaddingValues,
    useArabic: Boolean
) {
    // collectAsState keeps the view model's state flow observed while this composable is in the
    // composition.
    val logStateHolder = viewModel.uiState.collectAsState()
    val logState by logStateHolder
    val context = LocalContext.current

    // These flags are kept with remember, so they last across recompositions but not across a
    // configuration change.
    val showClearConfirm = remember { mutableStateOf(false) }
    val showMenu         = remember { mutableStateOf(false) }
    val showAddDialog    = remember { mutableStateOf(false) }
    val showRemoveDialog = remember { mutableStateOf(false) }

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // pixel.
    val showScrollToTop = remember {
        derivedStateOf { listState.firstVisibleItemIndex > 0 }
    }
    val showScrollToBottom = remember {
        derivedStateOf {
            // With an empty list lastVisible is 0 and total is 0, so 0 < -1 is false and no button
            // shows; with 50 items and index 19 last visible, 19 < 49 gives true.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val total = listState.layoutInfo.totalItemsCount
            lastVisible < total - 1
        }
    }

    // Keyed on Unit, so this runs once per entry into the composition; the load starts only when
    // no logs are held yet, which avoids reloading after recomposition.
    LaunchedEffect(Unit) {
        // Reads the flow's current value directly rather than the delegated logState.
        if (viewModel.uiState.value.logs.isEmpty()) {
            viewModel.refresh()
        }
    }

    // Auto-scroll
    LaunchedEffect(logState.logs.size, logState.liveRefresh) {
        // Restarts whenever the log count or the live flag changes, but acts only while live
        // refresh is on and the list already shows its last item.
        if (logState.liveRefresh && !showScrollToBottom.value) LazyScrollEffect(0, listState)
    }

    // ── Session expired dialog ─────────────────────────────────────────────────
    if (logState.apiFailed) {
        AlertDialog(
            onDismissRequest = {
                viewModel.resetState()
                navController.navigate(Clipboard.buildRoute(null)) {
                    // Clears the whole back stack, so Back cannot return to this screen after the
                    // session ends.
                    popUpTo(0) { inclusive = true }
                    // Stops a second copy of the target route if it is already on top.
                    launchSingleTop = true
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetState()
                    navController.navigate(Clipboard.buildRoute(null)) {
                        // Same reset as onDismissRequest, so OK and tapping outside end up on the
                        // same screen.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }) {
                    Text("OK")
                }
            },
            title = { Text("Session Expired") },
            text  = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(
                        text  = "Your session has expired. This can happen due to inactivity or RouterOS session timeout.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Text(
                        text  = "You have been returned to the login screen. Please log in again to continue.",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.error
                    )
                }
            },
            shape = RoundedCornerShape(20.dp)
        )
    }

    // ── Add dialog ──────────────────────────────────────────────────────────────
    if (showAddDialog.value) {
        // The add dialog shows the font size panel and the remove dialog the refresh interval
        // panel (LogScreenBody); Close and outside taps both just hide the dialog.
        AlertDialog(
            onDismissRequest = { showAddDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showAddDialog.value = false }) {
                    Text("Close")
                }
            },
            title = { Text(stringResource(id = R.string.page_logs_title)) },
            text  = { LogScreenContent(viewModel, logStateHolder)() },
            shape = RoundedCornerShape(20.dp)
        )
    }

    // ── Remove dialog ───────────────────────────────────────────────────────────
    if (showRemoveDialog.value) {
        // Opened through showRemoveDialog, which only the scaffold content receives.
        AlertDialog(
            onDismissRequest = { showRemoveDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showRemoveDialog.value = false }) {
                    Text("Close")
                }
            },
            title = { Text(stringResource(id = R.string.btn_remove)) },
            text  = { LogScreenBody(viewModel, logStateHolder) },
            shape = RoundedCornerShape(20.dp)
        )
    }

    // The FAB gets an "at bottom" flag, the negation of showScrollToBottom, plus showScrollToTop;
    // the content gets the remove, clear and menu flags.
    Scaffold(
        topBar = { ScreenContent(useArabic, navController, viewModel, context, showClearConfirm, showMenu, showAddDialog, logStateHolder).invoke(currentComposer, 0) },
        floatingActionButton = { LogFabContent(coroutineScope, listState, logStateHolder, remember { derivedStateOf { !showScrollToBottom.value } }, showScrollToTop) },
        content = LogScaffoldContent(viewModel, padding, logStateHolder, listState, context, showRemoveDialog, showClearConfirm, showMenu)
    )
}
