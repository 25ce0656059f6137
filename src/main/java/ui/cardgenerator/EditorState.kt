package ui.cardgenerator

import app.ui.common.ToastType
import com.galnemex.mikrotik.data.model.CardTemplate

/**
 * State of the card template editor.
 */
data class EditorState(
    val template: CardTemplate = CardTemplate(),
    val selectedElementId: String? = null,
    val isDirty: Boolean = false,
    val toastMessage: String? = null,
    val toastType: ToastType = ToastType.INFO,
    val showElementPicker: Boolean = false,
    val showPropertiesSheet: Boolean = false,
    val showDeleteConfirm: Boolean = false,
    val showColorThemePicker: Boolean = false,
    val showIconPicker: Boolean = false,
    val duplicateConflict: DuplicateConflict? = null,
    val isNewCopyOfBuiltIn: Boolean = false,
    val isPersisted: Boolean = false,
)
