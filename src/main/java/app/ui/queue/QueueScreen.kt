/*
 * Draws the router's simple queues and routes every user action back to QueueViewModel.
 * QueueScreen collects the view model state once and derives everything from it: the filtered
 * list, the top bar counts, and which dialog or sheet is shown, each keyed on its own state field.
 * Two pieces of state stay local: the queue awaiting single-delete confirmation and whether the
 * advanced form section is open. The smaller composables draw the top bar, cards, stats and form
 * fields, while toCsv and formatBytes are plain functions for export and display. JVM callers see
 * these top-level functions as static members of QueueComposablesKt.
 */
@file:JvmName("QueueComposablesKt")

package app.ui.queue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import app.mikrotik.api.MikroTikService
import app.network2.SimpleQueue
import app.ui.common.LocalNotificationText
import app.ui.common.SharedUiComponents
import com.galnemex.mikrotik.R
import ui.accesspoints.ClipboardUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The simple queue screen: the searchable, sortable queue list with selection and bulk delete, the
 * add sheet, the edit dialog, the detail sheet and the delete confirmation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QueueScreen(
    navController: NavController,
    viewModel: QueueViewModel,
    paddingValues: PaddingValues,
    canWrite: Boolean,
) {
    // collectAsState turns the view model's state into Compose State, and every uiState.value read
    // below makes that part recompose on each new emission.
    val uiState = viewModel.state.collectAsState()
    val context = LocalContext.current
    // Null means no single-delete dialog is shown. The detail sheet and the list content both
    // receive this holder, so either can request a confirmation without going through the view
    // model.
    val pendingDelete = remember { mutableStateOf<SimpleQueue?>(null) }
    // A single flag shared by the add and edit dialogs, so an advanced section left open in one
    // form is still open in the other. Being plain remember state, it resets when the screen
    // leaves composition.
    val advancedOpen = remember { mutableStateOf(false) }
    // Reading uiState.value inside derivedStateOf recomputes the filtered and sorted list on every
    // state emission. Code reading items recomposes only when the resulting list differs from the
    // previous one.
    val items by remember { derivedStateOf { viewModel.visibleQueues(uiState.value) } }
    // Selecting even one queue switches the screen to bulk mode, which hides the add button below.
    val bulkMode = uiState.value.selectedQueueIds.isNotEmpty()
    // A pending message or error goes to the app's notification banner and is cleared from the state.
    val notifications = LocalNotificationText.current
    // Each effect restarts only when its own key changes. The two calls share QueueMessageClearer
    // and differ only in the key and the final argument.
    LaunchedEffect(uiState.value.toastMessage, block = QueueMessageClearer(uiState, notifications, viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(uiState.value.error, block = QueueMessageClearer(uiState, notifications, viewModel, null, 1) as suspend CoroutineScope.() -> Unit)

    // The title count compares items with all queues, so a filter that keeps 3 of 10 shows "3 /
    // 10". Both CSV actions get items, so exports contain only the visible queues, in their
    // current order. The body lambda from QueueScreenContent2 is invoked right away with the
    // scaffold's inner padding.
    Scaffold(
        topBar = {
            QueueTopBar(
                count = items.size,
                total = uiState.value.queues.size,
                onBack = { SharedUiComponents.safePop(navController) },
                loading = uiState.value.isLoading,
                searchQuery = uiState.value.searchQuery,
                onSearch = viewModel::onSearch,
                sortMode = uiState.value.sortMode,
                onSort = viewModel::onSort,
                onExportCsv = QueueCsvAction(context, items, 0),
                onShareCsv = QueueCsvAction(context, items, 1),
            )
        },
        floatingActionButton = {
            if (canWrite && !bulkMode) {
                // Shown only to users with write access and only while nothing is selected.
                ExtendedFloatingActionButton(onClick = viewModel::openAddSheet) { AddQueueFabLabel() }
            }
        },
    ) { innerPadding ->
        QueueScreenContent2(viewModel, paddingValues, uiState, items, bulkMode, pendingDelete)
            .invoke(innerPadding)
    }

    // A session that ended on the router sends the user back to the login screen.
    if (uiState.value.sessionExpired) {
        // Dismissing the dialog and pressing OK both go through LoadAction, differing only in the
        // final argument.
        AlertDialog(
            onDismissRequest = LoadAction(viewModel, navController, 1),
            confirmButton = { TextButton(onClick = LoadAction(viewModel, navController, 0)) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.session_expired_title)) },
            text = { Text(stringResource(R.string.session_expired_message)) },
        )
    }

    // The sheet exists only while detailQueue is non-null. Dismissing it clears detailQueue
    // through showDetails(null).
    uiState.value.detailQueue?.let { queue ->
        ModalBottomSheet(onDismissRequest = { viewModel.showDetails(null) }) {
            // Each combined limit or counter field is split into two parts, which are destructured
            // in the up-then-down order the names give.
            val (maxUp, maxDown) = SimpleQueue.splitOnSlash(queue.maxLimit)
            val (atUp, atDown) = SimpleQueue.splitOnSlash(queue.limitAt)
            val (burstUp, burstDown) = SimpleQueue.splitOnSlash(queue.burstLimit)
            val (thresholdUp, thresholdDown) = SimpleQueue.splitOnSlash(queue.burstThreshold)
            // Byte counters go through formatBytes. Rates are parsed to Long first, and
            // toLongOrNull gives null for text that is not a number.
            val (bytesUp, bytesDown) = SimpleQueue.splitOnSlash(queue.bytes)
            val (rateUp, rateDown) = SimpleQueue.splitOnSlash(queue.rate)
            // The result is a ColumnScope content lambda, invoked with the sheet's own scope.
            // Edit, toggle and delete close the sheet before acting, so the edit dialog or the
            // delete confirmation is not stacked under the sheet. Reset counters leaves the sheet
            // open. The graph keys reuse the same formatted rate strings.
            QueueDetailSheetContent(
                maxUp, maxDown, atUp, atDown, burstUp, burstDown, thresholdUp, thresholdDown,
                formatBytes(bytesUp), formatBytes(bytesDown),
                MikroTikService.formatBitrate(rateUp.toLongOrNull()), MikroTikService.formatBitrate(rateDown.toLongOrNull()),
                queue,
                onEditClick = { viewModel.showDetails(null); viewModel.loadItem(queue) },
                iconTint = MaterialTheme.colorScheme.onPrimary,
                graphUploadKey = MikroTikService.formatBitrate(rateUp.toLongOrNull()),
                graphDownloadKey = MikroTikService.formatBitrate(rateDown.toLongOrNull()),
                onPrimaryOutlinedClick = { viewModel.showDetails(null); viewModel.toggleQueueEnabled(queue) },
                onSecondaryOutlinedClick = QueueActionCallback(viewModel, queue, 3),
                onPrimaryClick = { viewModel.resetCounters(queue) },
                onDangerClick = { viewModel.showDetails(null); pendingDelete.value = queue },
            ).invoke(this)
        }
    }

    // Shown while pendingDelete holds a queue, and dismissing it sets the holder back to null. A
    // queue with a null name gives an empty name in the title.
    pendingDelete.value?.let { queue ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = {
                TextButton(onClick = { ResetItemAction(viewModel, queue, pendingDelete).invoke() }) {
                    // The error colour marks the destructive choice, matching the bulk delete
                    // dialog below.
                    Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = { pendingDelete.value = null }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.queue_2, queue.name.orEmpty())) },
        )
    }

    // Unlike the single delete, this confirmation is driven by a view model flag. Dismissing it
    // and pressing cancel both call cancelBulkDeleteQueues, and the title receives the number of
    // selected queue ids.
    if (uiState.value.bulkDeletePending) {
        AlertDialog(
            onDismissRequest = viewModel::cancelBulkDeleteQueues,
            confirmButton = {
                TextButton(onClick = viewModel::confirmBulkDeleteQueues) {
                    Text(stringResource(R.string.bulk_delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = viewModel::cancelBulkDeleteQueues) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.bulk_delete_confirm_title, uiState.value.selectedQueueIds.size)) },
            text = { Text(stringResource(R.string.bulk_delete_confirm_msg)) },
        )
    }

    // One snapshot of the state feeds both form dialogs below, so every field shows the same
    // emission.
    val s = uiState.value
    // Saving the add form needs both a non-blank name and a non-blank target. For example, name
    // "guest" with a blank target keeps Save disabled. Cancelling calls resetFormDefaults.
    if (s.showAddSheet) {
        QueueFormDialog(
            title = stringResource(R.string.queue_1),
            saving = s.isAdding,
            canSave = s.addName.isNotBlank() && s.addTarget.isNotBlank(),
            onSave = viewModel::addQueue,
            onDismiss = viewModel::resetFormDefaults,
        ) {
            // Each field comes as its value plus an updater that copies the state with only that
            // field changed. The remembered holder keeps a stable identity while its lambda is
            // replaced on every composition. The arrow angle it passes derives from advancedOpen:
            // 180 while the section is open, 0 otherwise.
            QueueFormDialogContent(
                s.addName, { v -> viewModel.updateAddForm { it.copy(addName = v) } },
                s.addTarget, { v -> viewModel.updateAddForm { it.copy(addTarget = v) } },
                s.addUpload, { v -> viewModel.updateAddForm { it.copy(addUpload = v) } },
                s.addDownload, { v -> viewModel.updateAddForm { it.copy(addDownload = v) } },
                advancedOpen, remember { mutableStateOf<@Composable () -> Unit>({}) }.also { it.value = { QueueFormRowContent(remember { derivedStateOf { if (advancedOpen.value) 180f else 0f } }) } },
                s.addPriority, { v -> viewModel.updateAddForm { it.copy(addPriority = v) } },
                s.addParent, { v -> viewModel.updateAddForm { it.copy(addParent = v) } },
                s.addComment, { v -> viewModel.updateAddForm { it.copy(addComment = v) } },
                s.addLimitAtUp, { v -> viewModel.updateAddForm { it.copy(addLimitAtUp = v) } },
                s.addLimitAtDown, { v -> viewModel.updateAddForm { it.copy(addLimitAtDown = v) } },
                s.addBurstUpload, { v -> viewModel.updateAddForm { it.copy(addBurstUpload = v) } },
                s.addBurstDownload, { v -> viewModel.updateAddForm { it.copy(addBurstDownload = v) } },
                s.addBurstTimeUp, { v -> viewModel.updateAddForm { it.copy(addBurstTimeUp = v) } },
                s.addBurstTimeDown, { v -> viewModel.updateAddForm { it.copy(addBurstTimeDown = v) } },
                s.addBurstThresholdUp, { v -> viewModel.updateAddForm { it.copy(addBurstThresholdUp = v) } },
                s.addBurstThresholdDown, { v -> viewModel.updateAddForm { it.copy(addBurstThresholdDown = v) } },
            ).invoke()
        }
    }
    // Shown while editingQueue is non-null, with the queue's name as the title. Unlike the add
    // form, only the target must be non-blank to save. Cancelling calls cancelEdit.
    if (s.editingQueue != null) {
        QueueFormDialog(
            title = s.editingQueue.name.orEmpty(),
            saving = s.isEditing,
            canSave = s.editTarget.isNotBlank(),
            onSave = viewModel::saveEdit,
            onDismiss = viewModel::cancelEdit,
        ) {
            // The edit fields use the same updateAddForm updater, copying the edit fields of the
            // state instead of the add fields.
            QueueFormDialogContent(
                s.editName, { v -> viewModel.updateAddForm { it.copy(editName = v) } },
                s.editTarget, { v -> viewModel.updateAddForm { it.copy(editTarget = v) } },
                s.editUpload, { v -> viewModel.updateAddForm { it.copy(editUpload = v) } },
                s.editDownload, { v -> viewModel.updateAddForm { it.copy(editDownload = v) } },
                advancedOpen, remember { mutableStateOf<@Composable () -> Unit>({}) }.also { it.value = { QueueFormRowContent(remember { derivedStateOf { if (advancedOpen.value) 180f else 0f } }) } },
                s.editPriority, { v -> viewModel.updateAddForm { it.copy(editPriority = v) } },
                s.editParent, { v -> viewModel.updateAddForm { it.copy(editParent = v) } },
                s.editComment, { v -> viewModel.updateAddForm { it.copy(editComment = v) } },
                s.editLimitAtUp, { v -> viewModel.updateAddForm { it.copy(editLimitAtUp = v) } },
                s.editLimitAtDown, { v -> viewModel.updateAddForm { it.copy(editLimitAtDown = v) } },
                s.editBurstUpload, { v -> viewModel.updateAddForm { it.copy(editBurstUpload = v) } },
                s.editBurstDownload, { v -> viewModel.updateAddForm { it.copy(editBurstDownload = v) } },
                s.editBurstTimeUp, { v -> viewModel.updateAddForm { it.copy(editBurstTimeUp = v) } },
                s.editBurstTimeDown, { v -> viewModel.updateAddForm { it.copy(editBurstTimeDown = v) } },
                s.editBurstThresholdUp, { v -> viewModel.updateAddForm { it.copy(editBurstThresholdUp = v) } },
                s.editBurstThresholdDown, { v -> viewModel.updateAddForm { it.copy(editBurstThresholdDown = v) } },
            ).invoke()
        }
    }
}

/** The add and edit dialog frame: a title, the form, and save (busy while saving) and cancel. */
@Composable
private fun QueueFormDialog(
    title: String,
    saving: Boolean,
    canSave: Boolean,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Save is enabled only while the form can be saved and no save is running, so a second tap
    // cannot submit again during a request. SaveButtonContent gets the saving flag, and
    // QueueTitleRow returns a composable that is invoked right away.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { Button(onClick = onSave, enabled = canSave && !saving, content = SaveButtonContent(saving)) },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { QueueTitleRow(title)() },
        text = content,
    )
}

/** The top bar: back, the title with the shown/total count, search, sort and the CSV menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QueueTopBar(
    count: Int,
    total: Int,
    onBack: () -> Unit,
    loading: Boolean,
    searchQuery: String,
    onSearch: (String) -> Unit,
    sortMode: QueueSortField,
    onSort: (QueueSortField) -> Unit,
    onExportCsv: () -> Unit,
    onShareCsv: () -> Unit,
) {
    // Starts open when a query already exists, so coming back to a filtered list shows the field
    // that explains the filter. remember runs this initialiser only once. Later query changes do
    // not toggle it, and hiding the field leaves the query in place.
    val searching = remember { mutableStateOf(searchQuery.isNotBlank()) }
    // The sort menu and the overflow menu have separate flags, so each opens and closes on its
    // own.
    val sortOpen = remember { mutableStateOf(false) }
    val menuOpen = remember { mutableStateOf(false) }
    Column {
        TopAppBar(
            title = {
                Column {
                    Text(stringResource(R.string.queue_13), fontWeight = FontWeight.Bold)
                    // Shows only the total while nothing is filtered out, for example "10", and "3
                    // / 10" while the search hides 7 of 10 queues.
                    Text(if (count == total) "$total" else "$count / $total", style = MaterialTheme.typography.labelSmall)
                }
            },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(AppIcons.backIcon(), stringResource(R.string.action_back)) }
            },
            actions = {
                IconButton(onClick = { searching.value = !searching.value }) { Icon(AppIcons.searchIcon(), null) }
                IconButton(onClick = { sortOpen.value = true }, enabled = !loading) { Icon(AppIcons.sortIcon(), null) }
                DropdownMenu(expanded = sortOpen.value, onDismissRequest = { sortOpen.value = false }) {
                    // Every choice closes the menu after applying its order. The rate choices
                    // share one label, told apart by ↓ for descending and ↑ for ascending. The
                    // sort button above is disabled while loading.
                    SortFieldSelector(stringResource(R.string.label_name), QueueSortField.NAME, sortMode, onSort) { sortOpen.value = false }
                    SortFieldSelector(stringResource(R.string.queue_32), QueueSortField.TARGET, sortMode, onSort) { sortOpen.value = false }
                    SortFieldSelector(stringResource(R.string.queue_20) + " ↓", QueueSortField.RATE_DESC, sortMode, onSort) { sortOpen.value = false }
                    SortFieldSelector(stringResource(R.string.queue_20) + " ↑", QueueSortField.RATE_ASC, sortMode, onSort) { sortOpen.value = false }
                }
                IconButton(onClick = { menuOpen.value = true }) { Icon(AppIcons.moreIcon(), null) }
                DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    // Closes the menu before starting the export, so the menu is not left open
                    // behind whatever the action shows.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.queue_export_csv)) },
                        leadingIcon = { Icon(AppIcons.exportCsvIcon(), null) },
                        onClick = { menuOpen.value = false; onExportCsv() },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.queue_share_csv)) },
                        leadingIcon = { Icon(AppIcons.shareIcon(), null) },
                        onClick = { menuOpen.value = false; onShareCsv() },
                    )
                }
            },
        )
        // The field keeps no text of its own: it shows searchQuery from the state, and every
        // keystroke goes straight to onSearch.
        AnimatedVisibility(visible = searching.value) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = onSearch,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                singleLine = true,
                leadingIcon = { Icon(AppIcons.searchIcon(), null) },
                shape = RoundedCornerShape(12.dp),
            )
        }
    }
}

/** One sort choice of the sort menu, checked while it is the current order. */
@Composable
fun SortFieldSelector(
    label: String,
    field: QueueSortField,
    current: QueueSortField,
    onSelect: (QueueSortField) -> Unit,
    onDismiss: () -> Unit,
) {
    // Calls onSelect before onDismiss, so the new order is applied before the menu closes. The
    // current choice is marked both by bold text and by a check icon.
    DropdownMenuItem(
        text = { Text(label, fontWeight = if (field == current) FontWeight.Bold else FontWeight.Normal) },
        trailingIcon = { if (field == current) Icon(AppIcons.checkIcon(), null) },
        onClick = {
            onSelect(field)
            onDismiss()
        },
    )
}

/**
 * One queue card. A disabled queue is drawn dimmed; the stats show the current rate against the
 * max limit for each direction.
 */
@Composable
fun QueueItemCard(
    queue: SimpleQueue,
    onDetails: () -> Unit,
    onToggle: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    // Local to each card and starts collapsed. QueueCardContent2 receives the holder together with
    // the edit, delete and toggle actions.
    val expanded = remember { mutableStateOf(false) }
    // Rates are parsed to Long before formatting, and text that is not a number becomes null.
    val (rateUp, rateDown) = SimpleQueue.splitOnSlash(queue.rate)
    val (maxUp, maxDown) = SimpleQueue.splitOnSlash(queue.maxLimit)
    // Tapping anywhere on the card opens the details. A disabled queue passes alpha 0.5 to its
    // content, and a blank max-limit part is shown as "∞", meaning no limit is set for that
    // direction.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onDetails),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        content = QueueCardContent2(
            queue, if (queue.disabled) 0.5f else 1f, expanded, onEdit, onDelete, onToggle,
            MikroTikService.formatBitrate(rateUp.toLongOrNull()), maxUp.ifBlank { "∞" },
            MikroTikService.formatBitrate(rateDown.toLongOrNull()), maxDown.ifBlank { "∞" },
        ),
    )
}

/** One direction's statistic on a queue card: icon, label, current value and limit. */
@Composable
fun QueueStat(label: String, value: String, limit: String, color: Color, icon: ImageVector, modifier: Modifier, alpha: Float) {
    // Every colour is multiplied by alpha, so a stat dims together with its card. At alpha 0.5 the
    // background tint drops from 0.08 to 0.04.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color.copy(alpha = 0.08f * alpha))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Icon(icon, null, Modifier.size(16.dp), tint = color.copy(alpha = alpha))
        Column {
            Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha))
            Text(value, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, color = color.copy(alpha = alpha))
            // Kept to one line and ellipsized, so a long limit text cannot grow the stat's height.
            Text("/ $limit", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Shown in place of the list: no queue matches the search, or the router has none. */
@Composable
fun QueueEmptyState(hasQuery: Boolean) {
    // With a query, the card shows the no-match title and no message. Without one, it shows the
    // queue title and a message using the add-queue text.
    SharedUiComponents.emptyStateCard(
        icon = AppIcons.queueIcon(),
        title = stringResource(if (hasQuery) R.string.access_points_36 else R.string.queue_13),
        message = if (hasQuery) null else stringResource(R.string.queue_1),
    )
}

/** A small section title inside the forms. */
@Composable
fun QueueSectionHeader(title: String) {
    Text(title, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
}

/** A section title inside the detail sheet. */
@Composable
fun SectionHeader(title: String) {
    Text(
        title,
        modifier = Modifier.padding(bottom = 6.dp),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.Bold,
    )
}

/** Label and value rows inside a tinted card. */
@Composable
fun DetailRows(rows: Array<Pair<String, String>>) {
    // The label column takes the remaining width through weight(1f), which keeps each value at the
    // right edge. Rows appear in array order, and an empty array leaves an empty padded card.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((label, value) in rows) {
                Row(Modifier.fillMaxWidth()) {
                    Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(value, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/** The current rate of one direction in the detail sheet, tinted with the direction's colour. */
@Composable
fun TrafficGraphCard(modifier: Modifier, label: String, lineColor: Color, seriesKey: String) {
    // Draws no chart: it shows the label in lineColor and seriesKey as large text, on a 10% tint
    // of that colour.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = lineColor.copy(alpha = 0.1f)),
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(label, style = MaterialTheme.typography.labelSmall, color = lineColor)
            Spacer(Modifier.height(4.dp))
            Text(seriesKey, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
    }
}

/** A full-width text field of the form, with a leading icon; rows above 1 make it multi-line. */
@Composable
fun QueueFormRow(label: String, value: String, rows: Int, icon: ImageVector, onValueChange: (String) -> Unit) {
    // rows of 1 or less gives a single-line field. rows 3 gives a multi-line field at least three
    // lines tall, and 0 or negative values behave like 1.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = { Icon(icon, null, Modifier.size(18.dp)) },
        singleLine = rows <= 1,
        minLines = if (rows > 1) rows else 1,
        shape = RoundedCornerShape(10.dp),
    )
}

/** A half-width rate field, its label tinted with [accent]. */
@Composable
fun QueueFormValueRow(modifier: Modifier, label: String, value: String, accent: Color, onValueChange: (String) -> Unit) {
    // Width comes only from the caller's modifier. The field has no icon, and only its label
    // carries the accent colour.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label, color = accent) },
        singleLine = true,
        shape = RoundedCornerShape(10.dp),
    )
}

/** A half-width field of the advanced section; the value callback takes the new text. */
@Composable
fun QueueValueRow(label: String, value: String, valueVal: (Any?) -> Unit, accent: Color, modifier: Modifier) {
    // Adapts the form row's String callback to the (Any?) -> Unit callback this function receives,
    // passing the new text through unchanged.
    QueueFormValueRow(modifier, label, value, accent) { valueVal(it) }
}

/** The priority field of the advanced section (1 is the highest, 8 the lowest). */
@Composable
fun QueueSection(value: String, onValueChange: (Any?) -> Unit) {
    // Keeps only the first digit typed: pasting "12" stores "1", "x7" stores "7", and text with no
    // digit stores an empty string.
    OutlinedTextField(
        value = value,
        onValueChange = { text -> onValueChange(text.filter { it.isDigit() }.take(1)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.queue_28)) },
        singleLine = true,
        shape = RoundedCornerShape(10.dp),
    )
}

/** A full-width field with an icon, for the parent and the comment. */
@Composable
fun QueueIconRow(label: String, value: String, onValueChange: (Any?) -> Unit, icon: ImageVector, rows: Int) {
    // Forwards the new text from the String callback to the (Any?) -> Unit callback unchanged.
    QueueFormRow(label, value, rows, icon) { onValueChange(it) }
}

/** The queues as CSV: a header line, then one line a queue, fields quoted where needed. */
fun toCsv(queues: List<SimpleQueue>): String {
    // A null value becomes an empty, unquoted field. Double quotes are doubled, and the field is
    // wrapped in quotes when it contains a comma, quote, CR or LF. For example, a"b becomes "a""b"
    // and a,b becomes "a,b". Because a quote always triggers wrapping, the doubling only ever
    // shows up inside quoted fields.
    fun field(v: String?): String {
        val text = v.orEmpty()
        val escaped = text.replace("\"", "\"\"")
        return if (text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"$escaped\"" else escaped
    }
    // The header lists 11 columns, and their order must match the value list built for each queue
    // below.
    val header = "name,target,max-limit,limit-at,burst-limit,burst-threshold,burst-time,priority,parent,disabled,comment"
    // Lines are joined with "\n" and no trailing newline, so an empty list yields the header
    // alone. The disabled flag is written as yes or no.
    return (listOf(header) + queues.map { q ->
        listOf(q.name, q.target, q.maxLimit, q.limitAt, q.burstLimit, q.burstThreshold, q.burstTime, q.priority, q.parent,
            if (q.disabled) "yes" else "no", q.comment).joinToString(",") { field(it) }
    }).joinToString("\n")
}

/** A byte count as B, KB, MB or GB with one decimal; text that is not a number stays as it is. */
internal fun formatBytes(value: String): String {
    // Blank text gives "0", and other non-numeric text such as "abc" is returned as it is. A
    // negative count such as -5 never enters the loop and gives "-5 B".
    val bytes = value.toLongOrNull() ?: return value.ifBlank { "0" }
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var v = bytes.toDouble()
    var i = 0
    // Divides by 1024 until the value drops below 1024 or the last unit is reached. For example,
    // 1536 gives 1.5 KB and 1048576 gives 1.0 MB. Counts past the TB range keep growing in TB.
    while (v >= 1024 && i < units.size - 1) { v /= 1024; i++ }
    // Plain bytes print without a decimal, so 1023 gives "1023 B". Locale.ROOT keeps a dot as the
    // decimal separator whatever the device locale is.
    return if (i == 0) "$bytes B" else String.format(java.util.Locale.ROOT, "%.1f %s", v, units[i])
}
