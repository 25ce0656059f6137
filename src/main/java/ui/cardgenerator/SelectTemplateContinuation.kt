/*
 * Finds a template by name among the built-ins and the stored ones, applies it and regenerates
 * cards. A newer selection cancels this one.
 */
package ui.cardgenerator

import com.galnemex.mikrotik.data.model.BuiltInTemplates
import kotlinx.coroutines.flow.first

internal suspend fun SelectTemplateContinuation(
    requestId: Long,
    templateName: String,
    viewModel: CardGeneratorViewModel,
) {
    // first() takes a single snapshot of the stored templates. Built-ins come first, so find
    // prefers them on duplicate names.
    val templates = BuiltInTemplates.all() + viewModel.templateStore.configFlow.first()
    val template = templates.find { it.name == templateName }
    // Check if another selection has occurred since this one started (token mismatch)
    if (requestId != viewModel.idCounter.get()) return
    if (template != null) {
        viewModel.applyTemplate(template, templateName)
    } else {
        // An unknown name falls back to the default built-in template with a null name.
        viewModel.applyTemplate(BuiltInTemplates.galnemexDefault(), null)
    }
    viewModel.generateCards()
}
