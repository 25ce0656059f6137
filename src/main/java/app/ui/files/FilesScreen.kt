/*
 * Renders the files route from FilesViewModel's state flow and sends every user action back as a
 * view-model call. The screen itself keeps only transient flags: the search field shown, the sort
 * menu open, the settings panel open. On first show it loads the list if none is held, and it
 * shows each toast once in a snackbar before clearing it. Search, filter and sort are applied by
 * viewModel.visibleFiles on the current state. An expired session resets the view model and
 * navigates to the route from Clipboard.buildRoute(null) with the back stack cleared.
 */
package app.ui.files

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.routes.Clipboard
import app.ui.common.AppTopLoadingBar
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R

/**
 * The router's files: a breadcrumb over the folders, search, filter chips and sort, a card a file
 * (a folder opens, a file downloads), and a confirmed delete when [canWrite] allows changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilesScreen(
    navController: NavController,
    viewModel: FilesViewModel,
    contentPadding: PaddingValues,
    canWrite: Boolean,
) {
    // The State holder is kept alongside the delegated value because AnimatedPanelItem takes the
    // holder itself rather than a snapshot.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val context = LocalContext.current
    val snackbar = remember { SnackbarHostState() }
    // remember keeps these flags across recompositions but not across configuration changes or
    // leaving the screen, so they reset to closed.
    val searching = remember { mutableStateOf(false) }
    val sortOpen = remember { mutableStateOf(false) }
    val settingsOpen = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition. The empty check
    // avoids a reload when the view model already holds files; an empty result is fetched again.
    LaunchedEffect(Unit) { if (uiState.allFiles.isEmpty()) viewModel.refresh() }
    // clearToast runs only after showSnackbar returns, i.e. once the snackbar is gone. Clearing
    // the message lets an identical later message change the key and show again.
    LaunchedEffect(uiState.toastMessage) {
        uiState.toastMessage?.let {
            snackbar.showSnackbar(it)
            viewModel.clearToast()
        }
    }

    if (uiState.sessionExpired) {
        // onDismissRequest does nothing, so tapping outside or pressing Back cannot close this
        // dialog. OK is the only way out.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetState()
                    navController.navigate(Clipboard.buildRoute(null)) {
                        // popUpTo(0) with inclusive removes the whole back stack, so Back cannot
                        // return to a screen of the expired session. launchSingleTop prevents a
                        // second copy of the target.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_message)) },
        )
    }

    // The dialog stays up for as long as confirmDeleteFile is non-null in state. Dismissing and
    // Cancel both go through dismissDeleteConfirmation, and Delete passes this same file to
    // deleteFile.
    uiState.confirmDeleteFile?.let { file ->
        AlertDialog(
            onDismissRequest = viewModel::dismissDeleteConfirmation,
            confirmButton = {
                TextButton(onClick = { viewModel.deleteFile(file) }) {
                    Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = viewModel::dismissDeleteConfirmation) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(file.fileName) },
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.nav_files)) },
                navigationIcon = {
                    IconButton(onClick = { SharedUiComponents.safePop(navController) }) { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
                },
                actions = {
                    IconButton(onClick = { searching.value = !searching.value }) { Icon(AppIcons.searchIcon(), null) }
                    IconButton(onClick = { sortOpen.value = true }) { Icon(AppIcons.sortIcon(), null) }
                    DropdownMenu(expanded = sortOpen.value, onDismissRequest = { sortOpen.value = false }) {
                        // Each entry pairs a SortMode with its label. Tapping an entry closes the
                        // menu and sets that mode. Only the current mode gets SortDirectionIcon,
                        // whose click sets that same mode again.
                        for ((mode, label) in listOf(SortMode.NAME to R.string.files_25, SortMode.SIZE to R.string.files_10,
                            SortMode.TYPE to R.string.files_15, SortMode.DATE to R.string.files_26)) {
                            DropdownMenuItem(
                                text = { Text(stringResource(label)) },
                                trailingIcon = { if (uiState.sortMode == mode) SortDirectionIcon(uiState) { viewModel.setSortMode(mode) } },
                                onClick = { sortOpen.value = false; viewModel.setSortMode(mode) },
                            )
                        }
                    }
                    IconButton(onClick = { settingsOpen.value = !settingsOpen.value }) {
                        Icon(AppIcons.settingsIcon(), stringResource(R.string.bridge_hosts_11))
                    }
                    IconButton(onClick = viewModel::refresh) { Icon(AppIcons.refreshIcon(), stringResource(R.string.action_refresh)) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { innerPadding ->
        PullToRefreshBox(
            isRefreshing = uiState.isLoading,
            onRefresh = viewModel::refresh,
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(contentPadding),
        ) {
            Column(Modifier.fillMaxSize()) {
                AppTopLoadingBar(isLoading = uiState.isLoading)
                // Empty pieces are dropped, so "/a/b/" and "a/b" both give [a, b] and the root
                // gives no segments.
                BreadcrumbRow(onPathClick = viewModel::navigateTo, pathSegments = uiState.currentPath.split('/').filter { it.isNotEmpty() })
                // Hiding the field calls nothing on the view model, so searchQuery keeps its
                // value.
                if (searching.value) {
                    OutlinedTextField(
                        value = uiState.searchQuery,
                        onValueChange = viewModel::setSearchQuery,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                        singleLine = true,
                        leadingIcon = { Icon(AppIcons.searchIcon(), null) },
                        shape = RoundedCornerShape(12.dp),
                    )
                }
                Row(
                    Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // One chip per FilterMode in declaration order, labelled from the enum name
                    // itself: a constant FOO shows as "Foo", with no string resource.
                    for (mode in FilterMode.entries) {
                        FilterChip(
                            selected = uiState.filterMode == mode,
                            onClick = { viewModel.setFilterMode(mode) },
                            label = { Text(mode.name.lowercase().replaceFirstChar { it.uppercase() }) },
                        )
                    }
                }
                // The error row sits above the list rather than replacing it, so files already
                // loaded stay on screen next to the retry.
                uiState.error?.let {
                    SharedUiComponents.errorWithRetry(message = SharedUiComponents.friendlyError(it), onRetry = viewModel::refresh,
                        modifier = Modifier.padding(12.dp))
                }
                // Recomputed on every recomposition from the current state. It is not remembered.
                val files = viewModel.visibleFiles(uiState)
                LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The display settings (charts, auto refresh) open from the top bar's settings button.
                    item { AnimatedPanelItem(settingsOpen, viewModel, uiStateHolder)(this) }
                    // The charts read allFiles, not the visible list, so search and filter never
                    // change them.
                    if (uiState.showCharts && uiState.allFiles.isNotEmpty()) {
                        item {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                FilesComponents.storageByFolderDonutCard(uiState.allFiles, Modifier.weight(1f))
                                FilesComponents.fileTypeDonutCard(uiState.allFiles, Modifier.weight(1f))
                            }
                        }
                    }
                    // The empty card waits until loading ends, so a first load shows the loading
                    // bar rather than an empty message.
                    if (files.isEmpty() && !uiState.isLoading) {
                        item { SharedUiComponents.emptyStateCard(icon = AppIcons.fileIcon(), title = stringResource(R.string.files_20)) }
                    } else {
                        // Rows are keyed by id, falling back to name, so remembered row state such
                        // as the menu flag follows its file when the order changes.
                        items(files, key = { it.id ?: it.name }) { file ->
                            val menu = remember { mutableStateOf(false) }
                            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                                // A directory's card action runs FolderOpenAction kind 0. A file's
                                // card action downloads it using the composition's Context. The
                                // menu action always runs FolderOpenAction kind 1, and readOnly is
                                // the inverse of canWrite.
                                FileCard(
                                    readOnly = !canWrite,
                                    tint = if (file.isDirectory) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.tertiary,
                                    onActionClick = {
                                        if (file.isDirectory) FolderOpenAction(viewModel, file, 0).invoke() else viewModel.downloadFile(file, context)
                                    },
                                    icon = if (file.isDirectory) AppIcons.folder() else AppIcons.fileIcon(),
                                    file = file,
                                    menuExpanded = menu,
                                    onMenuAction = { FolderOpenAction(viewModel, file, 1).invoke() },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
