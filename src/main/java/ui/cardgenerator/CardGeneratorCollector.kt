package ui.cardgenerator

import kotlinx.coroutines.flow.update

/** Collects one of [host]'s flows, selected by [kind], into the collector that handles it. */
class CardGeneratorCollector(private val host: CardGeneratorViewModel, private val kind: Int) {
    /**
     * Suspends for as long as the selected flow keeps emitting, so it is meant to run in its own
     * coroutine for each kind.
     */
    suspend fun collect() {
        when (this.kind) {
            // Kind 0 follows the plan tier; 1 follows the saved templates and 2 the stored template
            // choice.
            0 -> {
                this.host.credentialStore.planFlow.collect(CardNameCollector(this.host))
            }
            1 -> {
                this.host.templateStore.configFlow.collect { templates ->
                    this.host.state.update { it.copy(advancedTemplateNames = templates.map { t -> t.name }) }
                }
            }
            2 -> {
                this.host.templateStore.cardTemplateFlow.collect { template -> if (template != null) this.host.applyTemplate(template, template.name) }
            }
            else -> {
                // Any kind outside 0 to 2 follows the router session.
                this.host.observeSession()
            }
        }
    }
}
