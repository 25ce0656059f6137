/*
 * Holds the card template editor's state and edit history, and stores templates through the print
 * config store. Edits go through updateTemplate, addElementToTemplate or removeElementById, which
 * push the earlier template onto a bounded undo stack and mark the state dirty. Loading or
 * creating a template resets both stacks and the pending-change fields. Saves, imports and
 * duplicates run in viewModelScope and report back through toast fields in EditorState. Names are
 * trimmed, replaced with a default when blank and capped at 120 characters before they are stored.
 */
package ui.cardgenerator

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.PrintConfigStore
import app.settings2.SelectedTemplateStore
import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.BuiltInTemplates
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardTemplate
import com.galnemex.mikrotik.data.model.CardTemplateSerializer
import com.galnemex.mikrotik.data.model.ColorTheme
import com.galnemex.mikrotik.data.model.TemplateCategory
import com.galnemex.mikrotik.data.model.coerceInsideCanvas
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TemplateEditorViewModel(
    internal val templateStore: PrintConfigStore,
    internal val templateSelectionStore: SelectedTemplateStore,
    internal val context: Context
) : ViewModel() {

    internal val _editorState = MutableStateFlow(EditorState())
    val editorState = _editorState.asStateFlow()

    /**
     * Starts collecting the stored templates when the first subscriber arrives, and shows an empty
     * list until the store emits.
     */
    val allTemplates: StateFlow<List<CardTemplate>> = templateStore.configFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Collected eagerly so the selection is current as soon as the model exists; it reads null
     * until the store emits.
     */
    val selectedTemplateId = templateSelectionStore.selectedTemplateFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val MAX_UNDO_STACK_SIZE = 20
    /**
     * Oldest snapshots sit at the front and the newest at the back, so removeFirst drops the
     * oldest once the cap is passed.
     */
    internal val undoStack = ArrayDeque<CardTemplate>(MAX_UNDO_STACK_SIZE)
    internal val redoStack = ArrayDeque<CardTemplate>(MAX_UNDO_STACK_SIZE)

    // Template as it was before an ongoing change; pushed to the undo stack once the change is committed.
    var stateBeforeChange: CardTemplate? = null

    // Save in progress, if any.
    var saveTemplateJob: Job? = null

    /**
     * Reads a single value of the selection flow, and sets the selection to null only when it
     * equals templateId.
     */
    internal suspend fun clearSelectedTemplateIfMatches(templateId: String) {
        if (templateSelectionStore.selectedTemplateFlow.first() == templateId) {
            templateSelectionStore.setSelectedTemplate(null)
        }
    }

    fun dismissDeleteConfirm() {
        _editorState.update { it.copy(showDeleteConfirm = false) }
    }

    fun dismissColorThemePicker() {
        _editorState.update { it.copy(showColorThemePicker = false) }
    }

    /**
     * A built-in name always conflicts, even for excludeId, and yields a conflict with no
     * template. A stored template conflicts only when its id differs from excludeId, so a template
     * can keep its own name. Names are compared trimmed and case-insensitively, so " Promo "
     * matches "promo".
     */
    internal suspend fun findTemplateByName(
        proposedName: String,
        excludeId: String
    ): DuplicateConflict? {
        val normalizedName = proposedName.trim()
        for (template in BuiltInTemplates.all()) {
            if (template.name.trim().equals(normalizedName, ignoreCase = true)) return DuplicateConflict(proposedName, null)
        }
        val existing = templateStore.configFlow.first()
        val conflict = existing.find {
            it.name.trim().equals(normalizedName, ignoreCase = true) && it.id != excludeId
        } ?: return null
        return DuplicateConflict(proposedName, conflict)
    }

    /**
     * Does nothing when no conflict is recorded. A built-in conflict loads nothing but still
     * clears the conflict and the save job.
     */
    fun applyPendingAction() {
        val conflict = _editorState.value.duplicateConflict ?: return
        conflict.conflictingTemplate?.let { loadTemplateForEditing(it) }
        resetPendingJob()
    }

    /**
     * The image with the lowest zIndex wins; the result is null when the template has no image
     * elements.
     */
    fun findLowestImageElement(template: CardTemplate): CardElement.ImageElement? {
        return template.elements.filterIsInstance<CardElement.ImageElement>().minByOrNull { it.zIndex }
    }

    /**
     * A blank name becomes the localized new-template name; a longer name keeps only its first 120
     * characters.
     */
    fun sanitizeTemplateName(name: String) = name.trim().ifBlank { context.getString(R.string.template_new_name) }.take(120)

    /**
     * Selecting any id opens the properties sheet, and null closes it.
     */
    fun setSelectedId(id: String?) = _editorState.update { it.copy(selectedElementId = id, showPropertiesSheet = id != null) }

    /**
     * A pending change is committed first so it gets its own undo entry ahead of the removal's
     * snapshot. The selection and the properties sheet are cleared only when the removed element
     * was the selected one.
     */
    fun removeElementById(elementId: String) {
        commitPendingTemplate()
        pushUndoState(_editorState.value.template)
        _editorState.update { state ->
            val updatedTemplate = state.template.removeElement(elementId)
            state.copy(
                template = updatedTemplate,
                selectedElementId = state.selectedElementId?.takeIf { it != elementId },
                isDirty = true,
                showPropertiesSheet = state.selectedElementId != elementId && state.showPropertiesSheet
            )
        }
    }

    /**
     * Skips a snapshot equal to the newest one, so repeated commits add no empty undo steps. With
     * the cap at 20, the 21st push drops the oldest snapshot. Any new snapshot discards the redo
     * history.
     */
    private fun pushUndoState(state: CardTemplate) {
        if (undoStack.lastOrNull() == state) return
        undoStack.addLast(state)
        if (undoStack.size > MAX_UNDO_STACK_SIZE) undoStack.removeFirst()
        redoStack.clear()
    }

    /**
     * Every element is clamped into the canvas and isBuiltIn is cleared, so editing a built-in
     * works on an editable copy. The whole state is replaced, marked persisted and not dirty.
     */
    fun loadTemplateForEditing(template: CardTemplate) {
        undoStack.clear()
        redoStack.clear()
        stateBeforeChange = null
        saveTemplateJob = null
        val clampedElements = template.elements.map { element -> element.coerceInsideCanvas() }
        val clampedTemplate = template.copy(elements = clampedElements, isBuiltIn = false)
        _editorState.value = EditorState(template = clampedTemplate, isPersisted = true)
    }

    fun resetPendingJob() {
        saveTemplateJob = null
        _editorState.update { it.copy(duplicateConflict = null) }
    }

    /**
     * The new template gets a random UUID as its id. It starts dirty and not persisted, since
     * nothing has been stored yet.
     */
    fun createNewTemplate() {
        undoStack.clear()
        redoStack.clear()
        stateBeforeChange = null
        saveTemplateJob = null
        val newTemplate = CardTemplate(
            id = UUID.randomUUID().toString(),
            name = sanitizeTemplateName(context.getString(R.string.template_new_name)),
            category = TemplateCategory.MINIMAL,
            colorTheme = ColorTheme.corporateBlue,
            isBuiltIn = false
        )
        _editorState.value = EditorState(template = newTemplate, isDirty = true)
    }

    /**
     * Launches the save and returns at once, with no completion callback.
     */
    fun saveTemplateAsync(template: CardTemplate) {
        viewModelScope.launch {
            saveTemplate(template, null)
        }
    }

    /**
     * Returns early when the transform yields an equal template, so no undo entry or dirty flag
     * appears. While stateBeforeChange is set, the snapshot waits for commitPendingTemplate, so a
     * run of changes forms a single undo step.
     */
    fun updateTemplate(transform: CardTemplate.() -> CardTemplate) {
        val newTemplate = _editorState.value.template.transform()
        val oldTemplate = _editorState.value.template

        if (newTemplate == oldTemplate) return

        if (stateBeforeChange == null) {
            pushUndoState(oldTemplate)
        }

        _editorState.update { it.copy(template = newTemplate, isDirty = true) }
    }

    /**
     * The selection moves to the element that ends the updated list, and the element picker
     * closes.
     */
    fun addElementToTemplate(element: CardElement) {
        commitPendingTemplate()
        pushUndoState(_editorState.value.template)
        _editorState.update { state ->
            val updated = state.template.addElement(element.coerceInsideCanvas())
            state.copy(
                template = updated,
                selectedElementId = updated.elements.last().id,
                isDirty = true,
                showElementPicker = false
            )
        }
    }

    /**
     * isDirty stays set only if the editor's template differs from the saved one, for example when
     * it was edited while the save ran. isPersisted becomes true when the saved id matches the
     * template being edited. If the store call throws, the job is not cleared and onSaved does not
     * run.
     */
    internal suspend fun saveTemplate(template: CardTemplate, onSaved: (() -> Unit)?) {
        templateStore.saveTemplate(template)
        _editorState.update {
            it.copy(
                template = it.template,
                isDirty = it.isDirty && it.template != template,
                toastMessage = context.getString(R.string.toast_saved),
                toastType = ToastType.SUCCESS,
                duplicateConflict = null,
                isPersisted = it.isPersisted || it.template.id == template.id
            )
        }
        saveTemplateJob = null
        onSaved?.invoke()
    }

    /**
     * Takes and clears the pending snapshot before pushing it, and pushes it only if the template
     * changed after the snapshot was taken.
     */
    fun commitPendingTemplate() {
        stateBeforeChange?.let {
            stateBeforeChange = null
            if (it != _editorState.value.template) pushUndoState(it)
        }
    }

    fun clearSelection() = _editorState.update { it.copy(toastMessage = null) }

    /**
     * Returns false only when deserialization gives null. Stored names are read once, and if that
     * read fails only the built-in names are checked.
     */
    suspend fun importTemplate(jsonString: String): Boolean {
        val imported = CardTemplateSerializer.deserialize(jsonString) ?: return false

        val existingNamesLower = (runCatching { templateStore.configFlow.first().map { it.name } }.getOrElse { emptyList<String>() } + BuiltInTemplates.all().map { it.name }).map { it.trim().lowercase() }.toSet()
        val safeName = sanitizeTemplateName(imported.name)
        // If "Promo" and "Promo (2)" both exist, the loop tries (2), then (3), and takes "Promo
        // (3)". That result is cut to 120 characters again.
        val uniqueName = if (safeName.lowercase() in existingNamesLower) {
            sequence { var i = 2; while (true) { val c = "$safeName ($i)"; if (c.lowercase() !in existingNamesLower) yield(c); i++ } }.first().take(120)
        } else { safeName }

        // A fresh id means an import never overwrites a stored template.
        val newId = UUID.randomUUID().toString()
        // Clamp imported elements so nothing lands off-canvas.
        val sanitized = imported.copy(id = newId, name = uniqueName, elements = imported.elements.map { it.coerceInsideCanvas() }, isBuiltIn = false)

        // The imported template is stored but not loaded into the editor.
        templateStore.saveTemplate(sanitized)

        _editorState.update {
            it.copy(toastMessage = context.getString(R.string.template_import_success, sanitized.name), toastType = ToastType.SUCCESS)
        }
        return true
    }

    fun clearSuccessState() = clearSelection()

    fun clearErrorState() = clearSelection()

    /** Renames the template being edited. */
    fun onTextChange(text: String?) = updateTemplate { copy(name = text.orEmpty()) }

    fun bringToFront(elementId: String) = updateTemplate { bringToFront(elementId) }

    fun sendToBack(elementId: String) = updateTemplate { sendToBack(elementId) }

    /** Adds a copy of the element, moved a little so both stay visible. */
    fun duplicateElement(elementId: String) {
        val element = _editorState.value.template.elementById(elementId) ?: return
        addElementToTemplate(element.duplicated())
    }

    fun deleteElement(elementId: String) = removeElementById(elementId)

    /** Stores the template being edited. */
    fun saveCurrentTemplate() = saveTemplateAsync(_editorState.value.template)

    /** Removes a saved template; the selection is cleared when it pointed at it. */
    fun deleteTemplate(template: CardTemplate) {
        viewModelScope.launch { TemplateSelectionWorker(this@TemplateEditorViewModel).deleteTemplate(template) }
    }

    /** Makes the template the one the card generators print with. */
    fun selectTemplate(template: CardTemplate) {
        viewModelScope.launch { TemplateSelectionWorker(this@TemplateEditorViewModel).selectTemplate(template) }
    }

    /** Stores the template under a new name, trimmed and capped like every template name. */
    suspend fun renameTemplate(template: CardTemplate, name: String) = saveTemplate(template.copy(name = sanitizeTemplateName(name)), null)

    /** Saves an editable copy of a template under a new id and a free name. */
    fun duplicateTemplate(template: CardTemplate) {
        viewModelScope.launch {
            // The clone's name is always the source name with " (2)" appended, sanitized. It also
            // gets a new id and is no longer built-in.
            val base = sanitizeTemplateName(template.name + " (2)")
            val clone = template.copy(id = UUID.randomUUID().toString(), name = base, isBuiltIn = false)
            CloneTemplateContinuation(this@TemplateEditorViewModel, clone, 0)
        }
    }
}

/** A copy with a new id, moved 0.03 right and down and kept inside the canvas. */
private fun CardElement.duplicated(): CardElement {
    val id = UUID.randomUUID().toString()
    // The value is capped at 1 - width first and then held at 0 or more, so an element wider than
    // the canvas ends at 0. For x 0.9 and width 0.2, 0.93 is capped to 0.8.
    val nx = (x + 0.03f).coerceAtMost(1f - width).coerceAtLeast(0f)
    val ny = (y + 0.03f).coerceAtMost(1f - height).coerceAtLeast(0f)
    // Every CardElement subtype has a branch, so the when is exhaustive and each subtype keeps its
    // own copy.
    return when (this) {
        is CardElement.ShapeElement -> copy(id = id, x = nx, y = ny)
        is CardElement.TextElement -> copy(id = id, x = nx, y = ny)
        is CardElement.IconElement -> copy(id = id, x = nx, y = ny)
        is CardElement.FieldBoxElement -> copy(id = id, x = nx, y = ny)
        is CardElement.BadgeElement -> copy(id = id, x = nx, y = ny)
        is CardElement.ImageElement -> copy(id = id, x = nx, y = ny)
        is CardElement.QrCodeElement -> copy(id = id, x = nx, y = ny)
        is CardElement.DecorativeLineElement -> copy(id = id, x = nx, y = ny)
    }
}
