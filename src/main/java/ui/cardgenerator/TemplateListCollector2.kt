package ui.cardgenerator

import com.galnemex.mikrotik.data.model.CardTemplate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects template lists, refreshing names and the selection, then picking the active template.
 */
internal class TemplateListCollector2(
    private val viewModel: CardGenViewModel,
) : FlowCollector<List<CardTemplate>> {

    override suspend fun emit(templates: List<CardTemplate>) {
        val names = templates.map { it.name }

        // Update the available advanced-template names list
        viewModel.stateFlow.update {
            val currentSelection = it.selectedAdvancedTemplate
            val currentName = it.selectedTemplateName
            val wasAdvanced = it.isAdvancedTemplate

            // Find the refreshed version of the currently-selected template by id
            val refreshed = currentSelection
                ?.let { sel -> templates.firstOrNull { tmpl -> tmpl.id == sel.id } }
                ?: currentSelection

            it.copy(
                advancedTemplateNames = names,
                // For advanced templates use the refreshed template name; fallback to existing
                selectedTemplateName = when {
                    // The name is refreshed only for an advanced selection.
                    wasAdvanced && refreshed != null -> refreshed.name
                    else -> currentName
                },
                selectedAdvancedTemplate = refreshed,
                missingTemplateName = when {
                    wasAdvanced && refreshed != null -> refreshed.name
                    else -> it.missingTemplateName
                },
            )
        }

        // After refreshing names, resolve the template that should be active
        val savedName = viewModel.stateFlow.value.expectedTemplateName
        // The saved name must be non-blank and present in the new list before it is re-applied;
        // otherwise nothing changes here.
        if (savedName != null && !savedName.isBlank() && names.contains(savedName)) {
            val match = templates.firstOrNull { it.name == savedName }
            if (match != null) viewModel.applyTemplate(match, savedName)
        }

        // If no advanced template is active, apply the built-in default
        if (!viewModel.stateFlow.value.isAdvancedTemplate) {
            // If the built-in default is absent from the list, no template is applied at all.
            val builtIn = templates.firstOrNull { it.id == "builtin_galnemex_default" }
            if (builtIn != null) viewModel.applyTemplate(builtIn, null)
        }
    }
}
