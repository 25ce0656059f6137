/*
 * Finishes a template clone: index 0 stores the clone directly and posts a success toast, while
 * any other index goes through the view model's own save path.
 */
package ui.cardgenerator

import app.ui.common.ToastType
import com.galnemex.mikrotik.R
import kotlinx.coroutines.flow.update

internal suspend fun CloneTemplateContinuation(
    viewModel: TemplateEditorViewModel,
    clone: com.galnemex.mikrotik.data.model.CardTemplate,
    idx: Int,
) {
    when (idx) {
        0 -> {
            viewModel.templateStore.saveTemplate(clone)
            // update applies the copy atomically, so concurrent state changes are not overwritten.
            viewModel._editorState.update {
                it.copy(
                    toastMessage = viewModel.context.getString(R.string.toast_template_cloned),
                    toastType = ToastType.SUCCESS,
                )
            }
        }
        else -> {
            viewModel.saveTemplate(clone, null)
        }
    }
}
