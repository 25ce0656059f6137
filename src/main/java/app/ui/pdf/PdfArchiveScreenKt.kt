/*
 * Lists the PDF files in an archive directory from PdfStorage and lets the user search, open,
 * share and delete them. PdfArchiveScreen holds all the screen state. loadFiles fills the file
 * list when the screen starts, when the mode changes and after each deletion, and it also prunes
 * the selection. A search query filters the list, and each row is drawn by PdfFileCard. Tapping a
 * row opens a viewer route with a FileProvider URI from getFileUri, sharePdf passes the same kind
 * of URI to the system chooser, and a long press starts the multi-select that HeroHeader and a
 * bulk delete dialog act on.
 */
@file:JvmName("PdfArchiveScreenKt")

package app.ui.pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import app.export.PdfStorage
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shown when the archive has no PDFs at all, whatever the search query. The icon and hint are
 * drawn at 40% and 70% alpha so they look dimmer than the title.
 */
@Composable
fun EmptyState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                AppIcons.emptyStateIcon(),
                null,
                modifier = Modifier.size(64.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
            )
            Text(
                stringResource(R.string.pdf_archive_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.pdf_archive_empty_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The archive header; [selectedCount] is null outside selection mode, which tells normal mode
 * from selection mode even when nothing is selected.
 */
@Composable
fun HeroHeader(
    totalCount: Int,
    selectedCount: Int?,
    mode: String?,
    showBack: Boolean,
    onBack: () -> Unit,
    onSelectAll: () -> Unit,
    onCancelSelection: () -> Unit,
    onDelete: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button also appears in selection mode even when showBack is false, because
            // there it is the only way to leave selection. In that mode it cancels the selection
            // instead of popping the back stack.
            if (showBack || selectedCount != null) {
                IconButton(onClick = if (selectedCount != null) onCancelSelection else onBack) {
                    Icon(AppIcons.backIcon(), contentDescription = null)
                }
            }
            Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                // The mode is lowercased with Locale.US, so "Hotspot" and "HOTSPOT" both match. A
                // null mode, a blank mode or any other value falls back to the general archive
                // title.
                Text(
                    text = when (mode?.lowercase(Locale.US)) {
                        "hotspot" -> stringResource(R.string.label_hotspot_mode)
                        "usermanager" -> stringResource(R.string.label_usermanager)
                        else -> stringResource(R.string.card_action_pdf_archive)
                    },
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                // In selection mode this reads like "3 / 12": the selected count over all loaded
                // files, not only the ones the search leaves visible.
                Text(
                    text = if (selectedCount != null) "$selectedCount / $totalCount" else stringResource(R.string.pdf_archive_file_count, totalCount),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if (selectedCount != null) {
                TextButton(onClick = onSelectAll) { Text(stringResource(R.string.action_select_all)) }
                // Delete is disabled at zero selected. This can happen after Select all on an
                // empty filter, or in the moment before a deselect ends selection mode.
                IconButton(onClick = onDelete, enabled = selectedCount > 0) {
                    Icon(AppIcons.bulkDeleteIcon(), contentDescription = stringResource(R.string.action_delete))
                }
            }
        }
    }
}

/**
 * The saved card PDFs of [mode] ("hotspot", "usermanager", or all when blank): a search field for
 * longer lists, tap to open, long press to select several for deletion.
 */
@Composable
fun PdfArchiveScreen(navController: NavController, paddingValues: PaddingValues, showBack: Boolean, mode: String?) {
    val context = LocalContext.current
    // The storage is created once per composition of this screen and is not recreated when the
    // context changes.
    val storage = remember { PdfStorage(context) }
    // The list starts empty until the LaunchedEffect below loads it, so the first frame shows
    // EmptyState.
    val files = remember { mutableStateOf(emptyList<File>()) }
    val pendingFile = remember { mutableStateOf<File?>(null) }
    // The search query uses rememberSaveable so it survives configuration changes, unlike the other
    // states here.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    // The selection states use plain remember, so a configuration change drops the selection and
    // any open bulk dialog. The search query is kept.
    val selectionMode = remember { mutableStateOf(false) }
    val selectedPaths = remember { mutableStateOf(emptySet<String>()) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    // Keyed on mode, so the list reloads when the screen is shown for a different mode. Deletions
    // call loadFiles directly instead.
    LaunchedEffect(mode) { loadFiles(storage, mode, files, selectedPaths, selectionMode) }

    // The filter runs again only when the file list or the query changes. The query is trimmed and
    // matched case-insensitively against the full file name, extension included. For example, "
    // Batch " matches "hotspot_batch.pdf", and a blank query returns every file.
    val filtered = remember(files.value, searchQuery.value) {
        if (searchQuery.value.isBlank()) files.value else files.value.filter { it.name.contains(searchQuery.value.trim(), true) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .windowInsetsPadding(WindowInsets.systemBars)
            .padding(paddingValues),
    ) {
        HeroHeader(
            totalCount = files.value.size,
            selectedCount = if (selectionMode.value) selectedPaths.value.size else null,
            mode = mode,
            showBack = showBack,
            onBack = { navController.popBackStack() },
            onSelectAll = { selectedPaths.value = filtered.map { it.absolutePath }.toSet() },
            onCancelSelection = {
                selectedPaths.value = emptySet()
                setSelectionMode(selectionMode, false)
            },
            onDelete = { if (selectedPaths.value.isNotEmpty()) showDeleteDialog.value = true },
        )
        // The search field only shows for longer lists or while a query is active.
        if (files.value.size >= 5 || !searchQuery.value.isBlank()) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text(stringResource(R.string.w2_search)) },
                leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
            )
        }
        when {
            // The order matters. An empty archive shows EmptyState even with a query. Files that
            // exist but match nothing fall through to the "no results" text in the last branch.
            files.value.isEmpty() -> EmptyState()
            filtered.isNotEmpty() -> LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Rows are keyed by absolute path, which is the same key the selection set uses.
                // This keeps each row's state tied to its file when the list is re-sorted or
                // filtered.
                items(filtered, key = { it.absolutePath }) { file ->
                    val selected = file.absolutePath in selectedPaths.value
                    PdfFileCard(
                        file = file,
                        selectionMode = selectionMode.value,
                        selected = selected,
                        onClick = {
                            if (selectionMode.value) {
                                // The selected flag is read when the row is composed, and each
                                // click toggles this file's path into or out of the set.
                                selectedPaths.value = if (selected) selectedPaths.value - file.absolutePath else selectedPaths.value + file.absolutePath
                                // Deselecting the last file leaves selection mode. Without this
                                // the header would stay in selection mode with a count of 0.
                                if (selectedPaths.value.isEmpty()) setSelectionMode(selectionMode, false)
                            } else {
                                val uri = getFileUri(context, file)
                                // Both the URI and the name are encoded so that characters such as
                                // "&" or "?" in a file name cannot break the route's query string.
                                // For example, "a&b.pdf" becomes "a%26b.pdf".
                                navController.navigate("pdf_viewer?uri=${Uri.encode(uri)}&name=${Uri.encode(file.name)}")
                            }
                        },
                        onLongClick = {
                            setSelectionMode(selectionMode, true)
                            selectedPaths.value = selectedPaths.value + file.absolutePath
                        },
                        onShare = { sharePdf(context, file) },
                        onDelete = { pendingFile.value = file },
                    )
                }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    stringResource(R.string.pdf_archive_search_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }

    // The bulk dialog works on a copy of the selected paths taken when it is composed. The confirm
    // step clears the selection first and then reloads, and the result of storage.delete is passed
    // into the toast text.
    if (showDeleteDialog.value) {
        val selectedList = selectedPaths.value.toList()
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    val deleted = storage.delete(selectedList.map { File(it) })
                    showDeleteDialog.value = false
                    selectedPaths.value = emptySet()
                    setSelectionMode(selectionMode, false)
                    loadFiles(storage, mode, files, selectedPaths, selectionMode)
                    Toast.makeText(context, context.getString(R.string.pdf_archive_bulk_deleted, deleted), Toast.LENGTH_SHORT).show()
                }) { Text(stringResource(R.string.action_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) { Text(stringResource(R.string.action_cancel)) }
            },
            title = { BulkDeleteTitleLambda() },
            text = { Text(selectedList.joinToString("\n") { File(it).name }) },
            shape = RoundedCornerShape(20.dp),
        )
    }
    // A non-null pending file opens the delete confirmation; dismissing it sets the state back to
    // null.
    val pending = pendingFile.value
    // Single-file delete does not touch the selection itself. The following loadFiles drops the
    // deleted path from selectedPaths, and it ends selection mode if nothing is left.
    if (pending != null) {
        AlertDialog(
            onDismissRequest = { pendingFile.value = null },
            confirmButton = {
                TextButton(onClick = {
                    storage.delete(listOf(pending))
                    pendingFile.value = null
                    loadFiles(storage, mode, files, selectedPaths, selectionMode)
                    Toast.makeText(context, context.getString(R.string.pdf_archive_deleted), Toast.LENGTH_SHORT).show()
                }) { DeleteIconText() }
            },
            dismissButton = {
                TextButton(onClick = { pendingFile.value = null }) { Text(stringResource(R.string.action_cancel)) }
            },
            text = { Text(pending.name) },
            shape = RoundedCornerShape(20.dp),
        )
    }
}

/**
 * All entries into and exits from selection mode in this file go through this setter.
 */
fun setSelectionMode(state: MutableState<Boolean>, selectionMode: Boolean) {
    state.value = selectionMode
}

/**
 * A row for one PDF. Tap and long press are both handled by combinedClickable on the whole card,
 * and the remaining actions are passed through to PdfFileCardContent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PdfFileCard(
    file: File,
    selectionMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
) {
    val context = LocalContext.current
    // This reads the file's length from disk on each composition. The short format gives rounded
    // text such as "1.2 MB".
    val size = Formatter.formatShortFileSize(context, file.length())
    // The pattern has two spaces between date and time, for example "2024-03-05  14:07".
    val date = SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.getDefault()).format(Date(file.lastModified()))
    // Only the text after the last dot is stripped, so "report.v2.pdf" becomes "report.v2"; a name
    // without a dot is kept whole. Underscores become spaces and only the first character is
    // title-cased, so "hotspot_cards_batch.pdf" shows as "Hotspot cards batch".
    val title = file.name.substringBeforeLast(".")
        .replace("_", " ")
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    // The label comes from the name of the file's parent folder. Files sitting directly in the
    // archive root, or in folders with other names, get a null label.
    val modeLabel = when (file.parentFile?.name?.lowercase(Locale.US)) {
        "hotspot" -> stringResource(R.string.label_hotspot_mode)
        "usermanager" -> stringResource(R.string.label_usermanager)
        else -> null
    }
    // A selected row uses the primary container color and a higher elevation (4dp instead of 1dp)
    // so it stands out from the surface-colored rows.
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = onLongClick, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = if (selected) 4.dp else 1.dp),
    ) {
        PdfFileCardContent(selectionMode, selected, onClick, onShare, onDelete, title, modeLabel, size, date)
    }
}

/**
 * This fills files, then fits selectedPaths to the new list and clears selectionMode when nothing
 * stays selected. It is called from the LaunchedEffect and after each confirmed deletion.
 */
fun loadFiles(storage: PdfStorage, mode: String?, files: MutableState<List<File>>, selectedPaths: MutableState<Set<String>>, selectionMode: MutableState<Boolean>) {
    val dir = storage.archiveDir(mode)
    // A missing archive directory yields an empty list instead of an error, which the screen shows
    // as the empty state. A single mode folder is read flat; the root also descends into the mode
    // folders. Newest files come first.
    val found = if (!dir.exists()) {
        emptyList()
    } else {
        // maxDepth counts the directory itself as depth 0. With a mode, depth 1 reaches only the
        // mode folder's direct children. With no mode, depth 2 also reaches files such as
        // root/hotspot/a.pdf.
        val depth = if (mode != null && !mode.isBlank()) 1 else 2
        // The extension check ignores case, so "Cards.PDF" is listed.
        dir.walkTopDown().maxDepth(depth)
            .filter { it.isFile && it.extension.equals("pdf", ignoreCase = true) }
            .sortedByDescending { it.lastModified() }
            .toList()
    }
    files.value = found
    // The paths are collected from the new list so the selection can be checked against them.
    val paths = files.value.map { it.absolutePath }.toSet()
    // drop selections whose files are gone
    selectedPaths.value = selectedPaths.value.intersect(paths)
    // An emptied selection turns selection mode off, so a deletion or reload never leaves the
    // header showing "0 / n".
    if (selectedPaths.value.isEmpty()) {
        setSelectionMode(selectionMode, false)
    }
}

fun getFileUri(context: Context, file: File): String {
    // The authority is the package name plus ".fileprovider", and it must match the provider
    // declared for the app. The returned content URI string is used both for the viewer route and
    // for sharing.
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file).toString()
}

/** Shares the PDF through the system chooser. */
fun sharePdf(context: Context, file: File) {
    // The stream extra carries the content URI, and the read-grant flag lets the receiving app
    // open it.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, Uri.parse(getFileUri(context, file)))
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        // The chooser is titled with the file name. FLAG_ACTIVITY_NEW_TASK is added because the
        // context passed in may not be an Activity.
        context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // If no activity can handle the chooser, the exception is caught and a short toast is
        // shown instead of crashing.
        Toast.makeText(context, context.getString(R.string.pdf_external_app_unavailable), Toast.LENGTH_SHORT).show()
    }
}
