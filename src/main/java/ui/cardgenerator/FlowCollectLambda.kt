/*
 * Runs one of several long-lived flow collections for CardGenViewModel, chosen by caseIndex,
 * inside the caller's coroutine.
 */
package ui.cardgenerator

import kotlin.jvm.internal.Ref

internal class FlowCollectLambda(private val caseIndex: Int, private val viewModel: CardGenViewModel) {
    suspend fun run() {
        // Each branch suspends in collect, so run returns only when that flow completes or the
        // coroutine is cancelled.
        when (caseIndex) {
            0 -> viewModel.credentialStore.planFlow.collect(CardEditorNameCollector(viewModel))
            // Null emissions are skipped, and each template is applied under its own name.
            1 -> viewModel.templateStore.cardTemplateFlow.collect { template -> if (template != null) viewModel.applyTemplate(template, template.name) }
            // Any other index first stores the current router's key in a mutable holder, or null
            // when no router is active, and passes it to ConfigChangeCollector as lastId.
            2 -> viewModel.templateStore.configFlow.collect(TemplateListCollector2(viewModel = viewModel))
            else -> { val prevKey = Ref.ObjectRef<Any?>().apply { element = viewModel.batchService.scopeRegistry.activeRouter.value?.key }
        viewModel.batchService.scopeRegistry.activeRouter.collect(ConfigChangeCollector(lastId = prevKey, viewModel = viewModel)) }
        }
    }
}
