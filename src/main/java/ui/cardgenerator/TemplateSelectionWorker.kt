package ui.cardgenerator

import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.flow.update

// Job bodies for duplicate resolution, deletion and selection of templates,
// run on behalf of TemplateEditorViewModel.
internal class TemplateSelectionWorker(
    private val viewModel: TemplateEditorViewModel
) {

    suspend fun resolveDuplicateKeepExisting() {
        // Without a pending conflict that names a conflicting template, nothing is stored and the
        // pending job is left as it is.
        val pending = viewModel._editorState.value.duplicateConflict ?: return
        pending.conflictingTemplate ?: return
        // The pending save is cleared once the conflict is resolved.
        viewModel.resetPendingJob()
    }

    suspend fun deleteTemplate(template: CardTemplate) {
        viewModel.templateStore.deleteTemplate(template.id)
        // The selection is reset only when the deleted template is the selected one.
        viewModel.clearSelectedTemplateIfMatches(template.id)
        viewModel._editorState.update {
            it.copy(
                toastMessage = viewModel.context.getString(R.string.template_gallery_v3_deleted, template.name),
                toastType = ToastType.SUCCESS
            )
        }
    }

    suspend fun selectTemplate(template: CardTemplate) {
        // Persists the chosen template, then confirms it to the user.
        viewModel.templateSelectionStore.setSelectedTemplate(template.id)
        viewModel._editorState.update {
            it.copy(
                toastMessage = viewModel.context.getString(R.string.template_gallery_v3_selected, template.name),
                toastType = ToastType.SUCCESS
            )
        }
    }

}
