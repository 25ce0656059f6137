/*
 * Builds the advanced card template editor as a Compose screen over a TemplateEditorViewModel
 * whose editorState flow is the single source of what is drawn. The top-level screen collects that
 * state once and passes the template and the selected element down to a meta bar, the canvas, an
 * add-element toolbar, a page layout bar and an inspector pane. Every edit goes back through view
 * model calls, mostly updateTemplate with a receiver lambda on the current template. Continuous
 * edits such as drags and sheet edits share one protocol: stateBeforeChange is set on the first
 * begin and commitPendingTemplate runs on the end. A local confirmExit flag decides whether the
 * unsaved-changes dialog is shown.
 */
@file:JvmName("AdvancedTemplateEditorScreenKt")

package ui.cardgenerator

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.icons.AppIcons
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * The advanced template editor: name and save bar, the card canvas (tap to select, drag to move),
 * the element toolbar, the page layout, and the properties of the selected element. Leaving with
 * unsaved changes asks first.
 */
@Composable
fun advancedTemplateEditorScreen(navController: NavController, viewModel: TemplateEditorViewModel, paddingValues: PaddingValues, hasSubscriptionBanner: Boolean) {
    val context = LocalContext.current
    // Collecting the flow makes each new editor state recompose this screen, and everything below
    // reads from this one snapshot.
    val state by viewModel.editorState.collectAsState()
    val template = state.template
    // Selection is stored as an id and resolved against the current template, so selected is null
    // when nothing is selected or the id no longer matches an element.
    val selected = state.selectedElementId?.let { template.elementById(it) }
    val confirmExit = remember { mutableStateOf(false) }
    // Back (the bar's arrow) asks first while there are unsaved edits: the shared back handler's case 0.
    val currentState = rememberUpdatedState(state)
    // Keyed only on navController, so the handler object survives recompositions; it reads the
    // latest state through currentState rather than a captured copy.
    val backAction = remember(navController) { ToggleActionHandler(navController, currentState, confirmExit, 0) }

    // GetContent hands back a null uri when the picker is cancelled, which adds nothing; a chosen
    // picture is stored as the uri's string form in a new image element.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.addElementToTemplate(CardElement.ImageElement(uri = uri.toString()))
        }
    }

    // The effect is keyed on the message text, so it runs once for each distinct message; the same
    // text arriving again while unchanged does not show a second toast.
    state.toastMessage?.let { message ->
        LaunchedEffect(message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // clearSelection is called only after the toast has been shown.
            viewModel.clearSelection()
        }
    }
    // The system back gesture is intercepted only while edits are unsaved; otherwise the default
    // back navigation runs without asking.
    BackHandler(enabled = state.isDirty) { confirmExit.value = true }

    // The extra 56dp bottom padding applies only when a subscription banner is shown, keeping the
    // inspector clear of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(bottom = if (hasSubscriptionBanner) 56.dp else 0.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        templateMetaBar(
            template = template,
            isDirty = state.isDirty,
            viewModel = viewModel,
            onBack = { backAction.invoke() },
        )
        CanvasEditorComposable(
            template = template,
            elementId = state.selectedElementId,
            onElementSelected = viewModel::setSelectedId,
            onElementMoved = { id, x, y ->
                viewModel.updateTemplate {
                    val element = elementById(id)
                    // If the element was removed while being dragged, the lambda returns the
                    // template unchanged instead of failing.
                    if (element == null) this else updateElement(element.moveTo(x, y))
                }
            },
            // A drag is one undo step: the template before it is kept until the drag ends.
            onDragStart = { if (viewModel.stateBeforeChange == null) viewModel.stateBeforeChange = viewModel.editorState.value.template },
            onDragEnd = { viewModel.commitPendingTemplate() },
            modifier = Modifier,
        )
        // The image chip only opens the picker; the element is added in the launcher callback once
        // a uri arrives.
        addElementToolbar(viewModel) { imagePicker.launch("image/*") }
        cardLayoutBar(template, viewModel)
        // The inspector takes the rest of the height and scrolls on its own.
        elementInspectorPane(selected, viewModel, Modifier.weight(1f).padding(horizontal = 12.dp))
    }

    if (confirmExit.value) {
        // Tapping outside only closes the dialog and stays on the screen; confirm saves before
        // popping, and the dismiss button pops and drops the edits.
        AlertDialog(
            onDismissRequest = { confirmExit.value = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmExit.value = false
                    viewModel.saveCurrentTemplate()
                    navController.popBackStack()
                }) { Text(stringResource(R.string.advanced_template_editor_5)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    confirmExit.value = false
                    navController.popBackStack()
                }) { Text(stringResource(R.string.advanced_template_editor_6)) }
            },
            text = { Text(stringResource(R.string.template_editor_v3_unsaved)) },
        )
    }
}

/** Back, the template name, undo and redo, and save. */
@Composable
fun templateMetaBar(template: CardTemplate, isDirty: Boolean, viewModel: TemplateEditorViewModel, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) { Icon(AppIcons.backIcon(), contentDescription = null) }
        // Each keystroke in the name field goes to onTextChange, and the supporting text switches
        // between the saved and unsaved labels with isDirty.
        OutlinedTextField(
            value = template.name,
            onValueChange = viewModel::onTextChange,
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.template_name)) },
            supportingText = {
                Text(stringResource(if (isDirty) R.string.template_editor_v3_unsaved else R.string.template_editor_v3_saved))
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        // Undo, redo and save each pass the view model and a case number to the shared
        // EditorActionHandler, which picks the action by that number.
        TextButton(onClick = EditorActionHandler(viewModel, 3)) { Text(stringResource(R.string.advanced_template_editor_2)) }
        TextButton(onClick = EditorActionHandler(viewModel, 4)) { Text(stringResource(R.string.advanced_template_editor_3)) }
        // Save is disabled while there is nothing unsaved.
        TextButton(onClick = EditorActionHandler(viewModel, 5), enabled = isDirty) { Text(stringResource(R.string.advanced_template_editor_5)) }
    }
}

/** One chip per kind of element that can be added; an image asks for a picture first. */
@Composable
fun addElementToolbar(viewModel: TemplateEditorViewModel, onPickImage: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The primary colour is read from the view model's current value, not the collected state,
        // and is captured by the password chip's lambda for the icon and label colours.
        val primary = viewModel.editorState.value.template.colorTheme.primary
        // New text elements start with the literal placeholder "Text" until edited in the
        // inspector.
        AssistChip(onClick = { viewModel.addElementToTemplate(CardElement.TextElement(staticText = "Text")) }, label = { Text(stringResource(R.string.advanced_template_editor_15)) })
        // This chip and the one below dispatch through the shared handler with cases 1 and 0.
        AssistChip(onClick = EditorActionHandler(viewModel, 1), label = { Text(stringResource(R.string.advanced_template_editor_14)) })
        AssistChip(
            onClick = { viewModel.addElementToTemplate(CardElement.FieldBoxElement(boundField = BoundField.PASSWORD, y = 0.45f, iconColor = primary, labelColor = primary)) },
            label = { Text(stringResource(R.string.label_password)) },
        )
        AssistChip(onClick = EditorActionHandler(viewModel, 0), label = { Text(stringResource(R.string.advanced_template_editor_16)) })
        AssistChip(onClick = { viewModel.addElementToTemplate(CardElement.ShapeElement()) }, label = { Text(stringResource(R.string.element_properties_sheet_43)) })
        AssistChip(onClick = { viewModel.addElementToTemplate(CardElement.BadgeElement()) }, label = { Text(stringResource(R.string.advanced_template_editor_18)) })
        AssistChip(onClick = { viewModel.addElementToTemplate(CardElement.DecorativeLineElement()) }, label = { Text(stringResource(R.string.advanced_template_editor_19)) })
        AssistChip(onClick = { viewModel.addElementToTemplate(CardElement.QrCodeElement()) }, label = { Text(stringResource(R.string.template_editor_v3_qr)) })
        AssistChip(onClick = onPickImage, label = { Text(stringResource(R.string.advanced_template_editor_17)) })
    }
}

/** Columns and rows of the printed page, 1 to 5 columns and 1 to 30 rows. */
@Composable
fun cardLayoutBar(template: CardTemplate, viewModel: TemplateEditorViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(R.string.template_editor_v3_page_layout), modifier = Modifier.weight(1f), fontWeight = FontWeight.Medium)
        // Each button steps by one and clamps, so minus at 1 column stays at 1 and plus at 5
        // columns gives 6, coerced back to 5.
        TextButton(onClick = { viewModel.updateTemplate { copy(columns = (columns - 1).coerceAtLeast(1)) } }) { Text("−") }
        Text(template.columns.toString())
        TextButton(onClick = { viewModel.updateTemplate { copy(columns = (columns + 1).coerceAtMost(5)) } }) { Text("+") }
        Text("×")
        // Rows use the same clamping with an upper bound of 30: plus at 30 stays at 30.
        TextButton(onClick = { viewModel.updateTemplate { copy(rows = (rows - 1).coerceAtLeast(1)) } }) { Text("−") }
        Text(template.rows.toString())
        TextButton(onClick = { viewModel.updateTemplate { copy(rows = (rows + 1).coerceAtMost(30)) } }) { Text("+") }
    }
    // The cards-per-page figure is columns times rows, for example 3 columns and 10 rows give 30,
    // passed as a string into the format resource.
    Text(
        stringResource(R.string.advanced_template_editor_13, (template.columns * template.rows).toString()),
        modifier = Modifier.padding(horizontal = 12.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** The properties of the selected element, or a hint to select one. */
@Composable
fun elementInspectorPane(element: CardElement?, viewModel: TemplateEditorViewModel, modifier: Modifier) {
    // The caller's modifier carries the weight, so the card fills whatever height is left in the
    // column.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        if (element == null) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.template_editor_v3_select_element_title), fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.template_editor_v3_select_element_body), style = MaterialTheme.typography.bodySmall)
            }
        } else {
            // Sheet edits replace the element through updateTemplate; onEditBegin and onEditEnd
            // use the same snapshot-and-commit pattern as a canvas drag, so one continuous edit
            // becomes one undo step.
            ElementPropertiesSheet(
                element = element,
                onUpdate = { updated -> viewModel.updateTemplate { updateElement(updated) } },
                onDuplicate = { viewModel.duplicateElement(element.id) },
                onDelete = { viewModel.deleteElement(element.id) },
                onBringToFront = { viewModel.bringToFront(element.id) },
                onSendToBack = { viewModel.sendToBack(element.id) },
                onEditBegin = { if (viewModel.stateBeforeChange == null) viewModel.stateBeforeChange = viewModel.editorState.value.template },
                onEditEnd = { viewModel.commitPendingTemplate() },
            )
        }
    }
}

/** Writes a dialog flag of the editor; the Java click actions of the editor call it by this name. */
fun updateFlagState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    // Writing the state's value makes every composable that reads the flag recompose, which is how
    // the dialog appears or disappears.
    state.value = value
}
