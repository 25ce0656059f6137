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
    private val templateStore: PrintConfigStore,
    private val templateSelectionStore: SelectedTemplateStore,
    private val context: Context
) : ViewModel() {

    private val _editorState = MutableStateFlow(EditorState())
    val editorState = _editorState.asStateFlow()

    /**
     * Starts collecting on first subscriber and stays empty until the store emits.
     */
    val allTemplates: StateFlow<List<CardTemplate>> = templateStore.configFlow
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    val selectedTemplateId = templateSelectionStore.selectedTemplateFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val MAX_UNDO_STACK_SIZE = 20
    private val undoStack = ArrayDeque<CardTemplate>(MAX_UNDO_STACK_SIZE)
    private val redoStack = ArrayDeque<CardTemplate>(MAX_UNDO_STACK_SIZE)

    // Template as it was before an ongoing change; pushed to the undo stack once the change is committed.
    var stateBeforeChange: CardTemplate? = null

    // Save in progress, if any.
    var saveTemplateJob: Job? = null

    private suspend fun clearSelectedTemplateIfMatches(templateId: String) {
        // The selection is cleared only when it points at this id.
        if (templateSelectionStore.selectedTemplateFlow.first() == templateId) {
            templateSelectionStore.setSelectedTemplateId(null)
        }
    }

    fun dismissDeleteConfirm() {
        _editorState.update { it.copy(showDeleteConfirm = false) }
    }

    fun dismissColorThemePicker() {
        _editorState.update { it.copy(showColorThemePicker = false) }
    }

    private suspend fun findTemplateByName(
        proposedName: String,
        excludeId: String
    ): DuplicateConflict? {
        val normalizedName = proposedName.trim()
        for (template in BuiltInTemplates.all()) {
            // Built-in names clash whatever excludeId is; the conflict then carries no template.
            if (template.name.trim().equals(normalizedName, ignoreCase = true)) return DuplicateConflict(null, proposedName)
        }
        val existing = templateStore.configFlow.first()
        val conflict = existing.find {
            it.name.trim().equals(normalizedName, ignoreCase = true) && it.id != excludeId
        } ?: return null
        return DuplicateConflict(conflict, proposedName)
    }

    fun applyPendingAction() {
        val conflict = _editorState.value.duplicateConflict ?: return
        // A clash with a built-in has no template to open, so only the pending state is reset.
        conflict.conflictingTemplate?.let { loadTemplateForEditing(it) }
        resetPendingJob()
    }

    fun findLowestImageElement(template: CardTemplate): CardElement.ImageElement? {
        return template.elements.filterIsInstance<CardElement.ImageElement>().minByOrNull { it.zIndex }
    }

    /**
     * A blank name falls back to the default name; the result is capped at 120 characters.
     */
    fun sanitizeTemplateName(name: String) = name.trim().ifBlank { context.getString(R.string.template_new_name) }.take(120)

    fun setSelectedId(id: String?) = _editorState.update { it.copy(selectedElementId = id, showPropertiesSheet = id != null) }

    fun removeElementById(elementId: String) {
        // The pending snapshot goes onto the stack before the current template, keeping the undo
        // order.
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

    private fun pushUndoState(state: CardTemplate) {
        // Skips a snapshot equal to the top entry, so repeated commits of the same state take only
        // one undo step.
        if (undoStack.lastOrNull() == state) return
        undoStack.addLast(state)
        // Past 20 entries the oldest is dropped. Any new edit clears the redo history.
        if (undoStack.size > MAX_UNDO_STACK_SIZE) undoStack.removeFirst()
        redoStack.clear()
    }

    fun loadTemplateForEditing(template: CardTemplate) {
        undoStack.clear()
        redoStack.clear()
        stateBeforeChange = null
        saveTemplateJob = null
        val clampedElements = template.elements.map { element -> coerceInsideCanvas(element) }
        // Elements are pulled back inside the canvas, and isBuiltIn is cleared so the loaded copy
        // can be saved as a user template.
        val clampedTemplate = template.copy(elements = clampedElements, isBuiltIn = false)
        // A fresh state drops any selection, open sheet or conflict from the previous template.
        _editorState.value = EditorState(template = clampedTemplate, isSaved = true)
    }

    fun resetPendingJob() {
        saveTemplateJob = null
        _editorState.update { it.copy(duplicateConflict = null) }
    }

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
        // A new template starts dirty because it has not been stored yet.
        _editorState.value = EditorState(template = newTemplate, isDirty = true)
    }

    fun saveTemplateAsync(template: CardTemplate) {
        viewModelScope.launch {
            saveTemplate(template, null)
        }
    }

    fun updateTemplate(transform: CardTemplate.() -> CardTemplate) {
        val newTemplate = _editorState.value.template.transform()
        val oldTemplate = _editorState.value.template

        // A transform that changes nothing adds no undo step and does not mark the template dirty.
        if (newTemplate == oldTemplate) return

        // While a change is in progress the snapshot in stateBeforeChange is pushed later by
        // commitPendingTemplate, so pushing here too would leave two undo steps.
        if (stateBeforeChange == null) {
            pushUndoState(oldTemplate)
        }

        _editorState.update { it.copy(template = newTemplate, isDirty = true) }
    }

    fun addElementToTemplate(element: CardElement) {
        commitPendingTemplate()
        pushUndoState(_editorState.value.template)
        _editorState.update { state ->
            val updated = state.template.addElement(coerceInsideCanvas(element))
            state.copy(
                template = updated,
                selectedElementId = updated.elements.last().id,
                isDirty = true,
                showElementPicker = false
            )
        }
    }

    private suspend fun saveTemplate(template: CardTemplate, onSaved: (() -> Unit)?) {
        // The state is updated only after the store accepts the template; if saving throws, the
        // job and state stay as they were.
        templateStore.saveTemplate(template)
        _editorState.update {
            it.copy(
                template = template,
                isDirty = false,
                toastMessage = context.getString(R.string.toast_saved),
                toastType = ToastType.SUCCESS,
                duplicateConflict = null,
                isSaved = true
            )
        }
        saveTemplateJob = null
        onSaved?.invoke()
    }

    fun commitPendingTemplate() {
        // Cleared before the compare, so a second call pushes nothing. An unchanged snapshot is
        // dropped.
        stateBeforeChange?.let {
            stateBeforeChange = null
            if (it != _editorState.value.template) pushUndoState(it)
        }
    }

    fun clearSelection() = _editorState.update { it.copy(toastMessage = null) }

    suspend fun importTemplate(jsonString: String): Boolean {
        val imported = CardTemplateSerializer.deserialize(jsonString) ?: return false

        // If the stored names cannot be read, only built-in names are checked for clashes. Names
        // are trimmed and lowercased so the check ignores case and surrounding spaces.
        val existingNamesLower = (runCatching { templateStore.templateNamesFlow.first() }.getOrElse { emptySet<String>() } + BuiltInTemplates.all().map { it.name }).map { it.trim().lowercase() }.toSet()
        val safeName = sanitizeTemplateName(imported.name)
        val uniqueName = if (safeName.lowercase() in existingNamesLower) {
            // Appends " (2)", " (3)" and so on until the lowercased candidate is free; the
            // sequence never ends, so first() always returns. The cut to 120 characters can drop
            // the suffix again.
            sequence { var i = 2; while (true) { val c = "$safeName ($i)"; if (c.lowercase() !in existingNamesLower) yield(c); i++ } }.first().take(120)
        } else { safeName }

        // A fresh id keeps an import from replacing a stored template that has the same id.
        val newId = UUID.randomUUID().toString()
        // Clamp imported elements so nothing lands off-canvas.
        val sanitized = imported.copy(id = newId, name = uniqueName, elements = imported.elements.map { coerceInsideCanvas(it) }, isBuiltIn = false)

        templateStore.saveTemplate(sanitized)

        _editorState.update {
            it.copy(toastMessage = context.getString(R.string.template_import_success, sanitized.name), toastType = ToastType.SUCCESS)
        }
        return true
    }
}
