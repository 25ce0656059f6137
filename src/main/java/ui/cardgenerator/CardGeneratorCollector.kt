package ui.cardgenerator

import kotlin.jvm.internal.Ref

/** Collects one of [host]'s flows, selected by [kind], into the collector that handles it. */
class CardGeneratorCollector(private val host: CardGeneratorViewModel, private val kind: Int) {
    /**
     * Suspends for as long as the selected flow keeps emitting, so it is meant to run in its own
     * coroutine for each kind.
     */
    suspend fun collect() {
        when (this.kind) {
            // Kind 0 follows stored credentials; 1 and 2 follow templates and template state.
            0 -> {
                this.host.credentialStore.credentials.collect(CredentialsCollector(this.host))
            }
            1 -> {
                this.host.templateStore.templates.collect(TemplatesCollector(this.host))
            }
            2 -> {
                this.host.templateStore.templateState.collect(TemplateStateCollector(this.host))
            }
            else -> {
                // Seeds the collector with the key of the current value before collecting updates.
                val lastId = Ref.ObjectRef<Any?>()
                // A null current state seeds the collector with null, so the first real emission
                // counts as a new key.
                lastId.element = this.host.batchService.stateFlow.value?.key
                // Any kind outside 0 to 2 collects batch state.
                this.host.batchService.stateFlow.collect(BatchStateCollector(lastId, this.host))
            }
        }
    }
}
