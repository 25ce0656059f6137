/*
 * Maps an integer action code to one template-editor operation on the view model, so that a single
 * callable can be handed to UI controls. Codes 0 and 1 add a preset icon or field box coloured
 * with the theme's primary colour. Codes 3 and 4 swap the current template with the view model's
 * undo and redo deques. Code 5 saves, code 2 clears the success state, and any other code clears
 * the error state.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BoundField
import com.galnemex.mikrotik.data.model.CardElement
import com.galnemex.mikrotik.data.model.CardIconType
import kotlinx.coroutines.flow.update

// Template editor actions, chosen by [action]; undo and redo keep at most 20 states each.
class EditorActionHandler(val viewModel: TemplateEditorViewModel, val action: Int) : () -> Unit {
    /**
     * Runs once per click, and each call reads the latest editor state, so the element colours
     * follow the current theme.
     */
    override fun invoke() {
        when (action) {
            0 -> viewModel.addElementToTemplate(
                CardElement.IconElement(
                    x = 0.40f, y = 0.10f, width = 0.12f, height = 0.15f,
                    iconType = CardIconType.WIFI,
                    color = viewModel.editorState.value.template.colorTheme.primary
                )
            )
            1 -> {
                // Fixed to USERNAME, so the PASSWORD check below always picks the USER icon here.
                val fieldBinding = BoundField.USERNAME
                viewModel.addElementToTemplate(
                    CardElement.FieldBoxElement(
                        x = 0.10f, y = 0.30f, width = 0.70f, height = 0.13f,
                        boundField = fieldBinding,
                        icon = if (fieldBinding == BoundField.PASSWORD) CardIconType.LOCK else CardIconType.USER,
                        iconColor = viewModel.editorState.value.template.colorTheme.primary,
                        labelColor = viewModel.editorState.value.template.colorTheme.primary
                    )
                )
            }
            2 -> viewModel.clearSuccessState()
            // Undo commits pending edits first, then pops the newest undo entry. If the undo deque
            // is empty, nothing changes and nothing is pushed to redo.
            3 -> {
                val currentState = viewModel._editorState
                val redoStack = viewModel.redoStack
                viewModel.commitPendingTemplate()
                val undoStack = viewModel.undoStack
                val tmpl = undoStack.removeLastOrNull()
                if (tmpl != null) {
                    // The template pushed here is read after commitPendingTemplate has run. The
                    // redo deque is then trimmed from its oldest end: a 21st entry drops the first
                    // one.
                    redoStack.addLast(currentState.value.template)
                    if (redoStack.size > 20) redoStack.removeFirst()
                    currentState.update { current -> current.copy(template = tmpl, isDirty = true) }
                }
            }
            // Redo mirrors undo with the two deques swapped. Both paths set isDirty to true.
            4 -> {
                val currentState = viewModel._editorState
                val undoStack = viewModel.undoStack
                viewModel.commitPendingTemplate()
                val redoStack = viewModel.redoStack
                val tmpl = redoStack.removeLastOrNull()
                if (tmpl != null) {
                    undoStack.addLast(currentState.value.template)
                    if (undoStack.size > 20) undoStack.removeFirst()
                    currentState.update { current -> current.copy(template = tmpl, isDirty = true) }
                }
            }
            5 -> viewModel.saveCurrentTemplate()
            else -> viewModel.clearErrorState()
        }
    }
}
