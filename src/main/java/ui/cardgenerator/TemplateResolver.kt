/*
 * Keeps the selected-template store in step with the template named by templateName, and does
 * nothing until didTryResolve is true. With no pending edit id, it selects the one template with
 * that name when enabled, or clears the selection when disabled and a name is given. With a
 * pending id and enabled, it selects only a uniquely named template carrying that id, then clears
 * the pending id so it is handled once.
 */
package ui.cardgenerator

import androidx.compose.runtime.MutableState
import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.flow.first
import app.settings2.PrintConfigStore
import app.settings2.SelectedTemplateStore

class TemplateResolver(
    private val enabled: Boolean,
    private val printConfigStore: PrintConfigStore,
    private val selectedTemplateStore: SelectedTemplateStore,
    private val templateName: String,
    private val didTryResolve: MutableState<Boolean>,
    private val pendingEditId: MutableState<String?>,
) {
    suspend fun resolve() {
        if (!didTryResolve.value) return
        val pendingId = pendingEditId.value
        if (pendingId == null) {
            if (enabled) {
                val templates = printConfigStore.configFlow.first()
                val matchedTemplate = templates.uniqueByName(templateName)
                // A missing or ambiguous name stores null, which clears the selection.
                selectedTemplateStore.setSelectedTemplate(matchedTemplate?.id)
            } else if (templateName.isNotBlank()) {
                selectedTemplateStore.setSelectedTemplate(null)
            }
            return
        }
        // When disabled, a pending id is kept untouched until a later call with enabled true.
        if (!enabled) return

        val templates = printConfigStore.configFlow.first()
        val matchedTemplate = templates.uniqueByName(templateName)
        // On a mismatch the pending id stays set, so a later call can try again.
        if (matchedTemplate != null && matchedTemplate.id == pendingId) {
            selectedTemplateStore.setSelectedTemplate(matchedTemplate.id)
            pendingEditId.value = null
        }
    }

    /**
     * Zero matches and several matches both give null; for example, two templates named "A"
     * resolve to no template.
     */
    private fun List<CardTemplate>.uniqueByName(name: String): CardTemplate? {
        val matches = filter { it.name == name }
        return if (matches.size == 1) matches.first() else null
    }
}
