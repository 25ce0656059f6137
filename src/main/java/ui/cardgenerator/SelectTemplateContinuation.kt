package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BuiltInTemplates
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun SelectTemplateContinuation(
    requestId: Long,
    templateName: String,
    viewModel: CardGeneratorViewModel,
) {
    val templates = viewModel.templateStore.templateFlow.first()
    val template = templates.find { it.name == templateName }
    // Check if another selection has occurred since this one started (token mismatch)
    if (requestId != viewModel.idCounter.get()) return
    if (template != null) {
        viewModel.state.update {
            it.copy(
                selectedTemplateName = template.name,
                selectedTemplate = template,
                bulkPrefixError = null,
            )
        }
    } else {
        viewModel.applyTemplate(BuiltInTemplates.galnemexDefault(), null)
    }
    viewModel.generateCards()
}
