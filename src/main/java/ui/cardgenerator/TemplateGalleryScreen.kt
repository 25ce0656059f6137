/*
 * Renders the template gallery and routes every action through TemplateEditorViewModel and the
 * NavController. TemplateGalleryScreen collects the view model's flows and keeps the search text,
 * the category and the pending delete or export in remembered state. On each recomposition the
 * grid runs the saved and built-in lists through one matches predicate. Editing a tile loads the
 * template before navigating to the "advanced_editor" route. Import and export use Storage Access
 * Framework pickers, do their file I/O on Dispatchers.IO and report the outcome with a toast.
 */
@file:JvmName("TemplateGalleryScreenKt")

package ui.cardgenerator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import com.galnemex.mikrotik.data.model.TemplateCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The card template gallery: the ready-made templates and the saved ones, filtered by name and
 * category. A template opens in the advanced editor; the menu selects it for printing,
 * duplicates, shares, exports or deletes it; new templates are created or imported from a file.
 */
@Composable
fun TemplateGalleryScreen(navController: NavController, viewModel: TemplateEditorViewModel, contentPadding: PaddingValues, canGoBack: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each collectAsState subscription recomposes the screen when the view model emits, and the by
    // delegates always read the latest value.
    val saved by viewModel.allTemplates.collectAsState()
    val selectedId by viewModel.selectedTemplateId.collectAsState()
    val editorState by viewModel.editorState.collectAsState()
    // Search text and category live only in this composition: plain remember does not keep them
    // across activity recreation.
    val query = remember { mutableStateOf("") }
    val category = remember { mutableStateOf<TemplateCategory?>(null) }
    // A non-null pendingDelete is what shows the confirmation dialog below, and setting it back to
    // null closes it.
    val pendingDelete = remember { mutableStateOf<CardTemplate?>(null) }
    // The export picker's callback receives only a Uri, so the template to write waits here
    // between the launch and the result.
    val pendingExport = remember { mutableStateOf<CardTemplate?>(null) }

    // OpenDocument delivers null when the picker is cancelled, which ends the flow quietly with no
    // toast.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            // rememberCoroutineScope ties the read to this composition, so leaving the gallery
            // cancels an import still in progress.
            scope.launch {
                val text = withContext(Dispatchers.IO) {
                    // The whole file is read into memory and decoded as UTF-8; any exception, or a
                    // null stream from openInputStream, yields null.
                    runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } }.getOrNull()
                }
                // One error toast covers both an unreadable file and importTemplate returning
                // false; a successful import shows nothing here.
                if (text == null || !viewModel.importTemplate(text)) {
                    Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        val template = pendingExport.value
        // Cleared before the Uri is checked, so a cancelled picker leaves no stale template for
        // the next export.
        pendingExport.value = null
        if (uri != null && template != null) {
            launchExportTemplate(context, scope, uri, template)
        }
    }

    // LaunchedEffect keyed on the message shows each distinct message once: recompositions with
    // the same message do not repeat the toast, and a different message restarts the effect.
    editorState.toastMessage?.let { message ->
        LaunchedEffect(message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearSelection()
        }
    }

    // remember keeps one BuiltInTemplates.all() result for the life of this composition instead of
    // rebuilding it on every recomposition.
    val builtIns = remember { BuiltInTemplates.all() }
    // Both tests must pass, and a null category or a blank query accepts everything; the query is
    // trimmed, then matched case-insensitively anywhere in the name, so " wifi " matches "Hotspot
    // WiFi Card".
    fun matches(template: CardTemplate) =
        (category.value == null || template.category == category.value) &&
            (query.value.isBlank() || template.name.contains(query.value.trim(), ignoreCase = true))

    // One card of the grid; saved templates pass their delete action, built-ins none.
    val templateCard: @Composable (CardTemplate, (() -> Unit)?) -> Unit = { template, onDelete ->
        GalleryTemplateCard(
            template = template,
            selected = template.id == selectedId,
            onClick = { onTemplateClicked(viewModel, navController, template) },
            onUse = { viewModel.selectTemplate(template) },
            onEdit = { onTemplateClicked(viewModel, navController, template) },
            onDuplicate = { viewModel.duplicateTemplate(template) },
            onShare = { shareTemplate(context, template) },
            onExport = {
                pendingExport.value = template
                exportLauncher.launch(template.name + ".json")
            },
            onDelete = onDelete,
        )
    }

    Column(Modifier.fillMaxSize().padding(contentPadding)) {
        // createNewTemplate runs before navigate, the same order onTemplateClicked keeps for
        // editing; the import picker offers JSON, plain text and any other type, and
        // importTemplate decides whether the content is accepted.
        TemplateGalleryTopBar(
            canGoBack,
            onBack = { navController.popBackStack() },
            onCreate = {
                viewModel.createNewTemplate()
                navController.navigate("advanced_editor")
            },
            onImport = { importLauncher.launch(arrayOf("application/json", "text/plain", "*/*")) },
        )
        GalleryFilters(query.value, { query.value = it }, category.value, { category.value = it })
        // Adaptive(160.dp) fits as many columns as leave at least 160 dp each: a 360 dp screen
        // minus 24 dp of padding leaves 336 dp, and (336 + 10) / (160 + 10) gives 2 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Filtering inside the grid's content reads query and category, so typing or picking a
            // chip rebuilds both lists; saved templates always come first.
            val mine = saved.filter(::matches)
            // A section and its title appear only when something in it matches; with no matches at
            // all the grid stays empty.
            if (mine.isNotEmpty()) {
                // maxLineSpan makes the title fill a whole row, whatever the column count.
                item(span = { GridItemSpan(maxLineSpan) }) { SectionTitle(stringResource(R.string.template_gallery_5)) }
                // Item keys come from template ids and must be unique across the whole grid, saved
                // and built-in items alike, because both lists feed the same LazyVerticalGrid.
                items(mine, key = { it.id }) { template ->
                    templateCard(template) { pendingDelete.value = template }
                }
            }
            val ready = builtIns.filter(::matches)
            if (ready.isNotEmpty()) {
                item(span = { GridItemSpan(maxLineSpan) }) { SectionTitle(stringResource(R.string.template_gallery_4)) }
                items(ready, key = { it.id }) { template ->
                    // A built-in template is opened as an editable copy.
                    templateCard(template, null)
                }
            }
        }
    }

    // Dismissing, cancelling and confirming all clear pendingDelete; only confirm calls
    // deleteTemplate, and it does so before the dialog closes.
    pendingDelete.value?.let { template ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteTemplate(template)
                    pendingDelete.value = null
                }) { Text(stringResource(R.string.template_gallery_v3_delete)) }
            },
            dismissButton = { TextButton(onClick = { pendingDelete.value = null }) { Text(stringResource(R.string.action_cancel)) } },
            title = { Text(stringResource(R.string.templates_delete_confirm_title)) },
            text = { Text(template.name) },
        )
    }
    // Shown while the editor state carries a conflict: opening the existing template runs
    // applyPendingAction before navigating, and dismissing calls resetPendingJob.
    editorState.duplicateConflict?.let { conflict ->
        DuplicateNameConflictDialog(
            conflict,
            onOpenExisting = {
                viewModel.applyPendingAction()
                navController.navigate("advanced_editor")
            },
            onDismiss = { viewModel.resetPendingJob() },
        )
    }
}

/** Back, title, new template and import. */
@Composable
fun TemplateGalleryTopBar(canGoBack: Boolean, onBack: () -> Unit, onCreate: () -> Unit, onImport: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (canGoBack) {
            IconButton(onClick = onBack) { Icon(AppIcons.backIcon(), contentDescription = null) }
        }
        // weight(1f) gives the titles all the width left over, which pushes the import and create
        // buttons to the end of the row.
        Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.template_gallery_v3_hero_title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.template_gallery_v3_subtitle), style = MaterialTheme.typography.bodySmall)
        }
        TextButton(onClick = onImport) { Text(stringResource(R.string.template_import)) }
        TextButton(onClick = onCreate) { Text(stringResource(R.string.template_gallery_v3_create)) }
    }
}

/** Search by name and one chip per category; tapping the chosen category again shows all. */
@Composable
fun GalleryFilters(query: String, onQueryChange: (String) -> Unit, category: TemplateCategory?, onCategoryChange: (TemplateCategory?) -> Unit) {
    Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The field is controlled: it shows only the query the caller passes back after
        // onQueryChange, so a caller that ignores the change freezes the text.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.w2_search)) },
            leadingIcon = { Icon(AppIcons.searchIcon(), contentDescription = null) },
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // One chip per TemplateCategory entry, in declaration order; tapping the chosen chip
            // sends null and clears the filter, while tapping another chip sends that entry.
            TemplateCategory.entries.forEach { entry ->
                FilterChip(
                    selected = category == entry,
                    onClick = { onCategoryChange(if (category == entry) null else entry) },
                    label = { Text(categoryLabel(entry)) },
                )
            }
        }
    }
}

@Composable
fun SectionTitle(title: String) {
    Text(
        title,
        modifier = Modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.primary,
    )
}

/** One template tile: the preview, name, facts and the actions menu. */
@Composable
fun GalleryTemplateCard(
    template: CardTemplate,
    selected: Boolean,
    onClick: () -> Unit,
    onUse: () -> Unit,
    onEdit: () -> Unit,
    onDuplicate: () -> Unit,
    onShare: () -> Unit,
    onExport: () -> Unit,
    onDelete: (() -> Unit)?,
) {
    // The menu's open state is remembered per tile; lazy items are keyed by id, so the state stays
    // with its template when the list order changes.
    val menuExpanded = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface,
        ),
    ) {
        // onDelete ?: {} passes a no-op in place of null, and the Boolean argument selected ||
        // onDelete == null is true for every built-in tile and for the selected one, so only an
        // unselected saved tile gives false.
        with(
            GalleryTemplateCardContent(
                template, onClick, selected || onDelete == null, onUse, onShare, onEdit, onExport, onDuplicate,
                onDelete ?: {}, menuExpanded,
            ),
        ) { invoke() }
    }
}

/** The overflow menu of a template tile; remove is left out for ready-made templates. */
@Composable
fun TemplateActionsMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    isDefault: Boolean,
    onPreview: () -> Unit,
    onEdit: () -> Unit,
    onRename: () -> Unit,
    onDuplicate: () -> Unit,
    onRemove: () -> Unit,
) {
    // Every item calls onDismiss before its action, so the menu is already closed if the action
    // navigates away or opens another window.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(text = { Text(stringResource(R.string.template_share)) }, onClick = { onDismiss(); onPreview() })
        DropdownMenuItem(text = { Text(stringResource(R.string.template_gallery_v3_edit)) }, onClick = { onDismiss(); onEdit() })
        DropdownMenuItem(text = { Text(stringResource(R.string.template_export)) }, onClick = { onDismiss(); onRename() })
        DropdownMenuItem(text = { Text(stringResource(R.string.template_gallery_v3_duplicate)) }, onClick = { onDismiss(); onDuplicate() })
        // isDefault hides only the delete item; the other four items are always present.
        if (!isDefault) {
            DropdownMenuItem(text = { Text(stringResource(R.string.template_gallery_v3_delete)) }, onClick = { onDismiss(); onRemove() })
        }
    }
}

/** Layout facts of a template: columns × rows and cards per page, and its element count. */
@Composable
fun TemplateFacts(template: CardTemplate) {
    // Columns and rows are passed as strings and their product as an Int, so the format string
    // must take two string placeholders and then a number: 3 columns by 4 rows gives "3", "4" and
    // 12.
    Column {
        Text(
            stringResource(
                R.string.template_gallery_v3_layout_details,
                template.columns.toString(),
                template.rows.toString(),
                template.columns * template.rows,
            ),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            stringResource(R.string.template_editor_v3_elements, template.elements.size),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** A saved template already has the name being saved: open that one, or keep editing. */
@Composable
fun DuplicateNameConflictDialog(conflict: DuplicateConflict, onOpenExisting: () -> Unit, onDismiss: () -> Unit) {
    // Without a conflictingTemplate the confirm slot stays empty and only cancel remains, since
    // there is nothing to open.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (conflict.conflictingTemplate != null) {
                TextButton(onClick = onOpenExisting) { Text(stringResource(R.string.template_gallery_v3_edit)) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { Text(stringResource(R.string.template_name)) },
        text = { Text(conflict.conflictingName) },
    )
}

/** Opens the template in the advanced editor; ready-made templates open as an editable copy. */
fun onTemplateClicked(viewModel: TemplateEditorViewModel, navController: NavController, template: CardTemplate) {
    // The template is loaded into the view model before navigation, so the editor screen finds it
    // in place when it first composes.
    viewModel.loadTemplateForEditing(template)
    navController.navigate("advanced_editor")
}

/** The same from a template's menu: the menu closes before the editor opens. */
fun onTemplateClicked(viewModel: TemplateEditorViewModel, navController: NavController, menuOpen: androidx.compose.runtime.MutableState<Boolean>, template: CardTemplate) {
    menuOpen.value = false
    onTemplateClicked(viewModel, navController, template)
}

/** Writes the template as JSON to the chosen document. */
fun launchExportTemplate(context: Context, scope: CoroutineScope, uri: Uri, template: CardTemplate) {
    // The write runs in the caller's scope; from the gallery that is the composition's scope, so
    // leaving the screen cancels a write still pending.
    scope.launch {
        val written = withContext(Dispatchers.IO) {
            // Any exception while opening the stream, serializing or writing makes written false,
            // which selects the export error message.
            runCatching {
                // The serialized JSON is encoded as UTF-8 bytes, and use closes the stream even
                // when the write throws.
                context.contentResolver.openOutputStream(uri)?.use { it.write(CardTemplateSerializer.serialize(template).encodeToByteArray()) }
            }.isSuccess
        }
        // The toast runs after withContext returns, back on the scope's own dispatcher rather than
        // the IO pool.
        Toast.makeText(
            context,
            context.getString(if (written) R.string.template_editor_v3_saved else R.string.template_export_error),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/** Shares the template JSON as text, so it can be imported on another device. */
fun shareTemplate(context: Context, template: CardTemplate) {
    // The JSON travels as EXTRA_TEXT with the template name as subject, so receiving apps get the
    // text itself rather than a file.
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/json"
        putExtra(Intent.EXTRA_SUBJECT, template.name)
        putExtra(Intent.EXTRA_TEXT, CardTemplateSerializer.serialize(template))
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, and the
    // chooser is titled with the template name.
    context.startActivity(Intent.createChooser(intent, template.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
