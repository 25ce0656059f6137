package ui.cardgenerator

import kotlin.jvm.internal.Ref

/**
 * Runs one of four collectors chosen by caseIndex 0 to 3; any index above 2 falls to the batch
 * state collector, so a new case must be added before else.
 */
internal class FlowCollectLambda(private val caseIndex: Int, private val viewModel: CardGenViewModel) {
    suspend fun run() {
        when (caseIndex) {
            0 -> viewModel.credentialStore.flow.collect(CardEditorNameCollector(viewModel = viewModel))
            1 -> viewModel.templateStore.filterFlow.collect(PrintConfigCollector(viewModel = viewModel))
            2 -> viewModel.templateStore.bridge.collect(TemplateListCollector2(viewModel = viewModel))
            else -> { val prevKey = Ref.ObjectRef<String?>().apply { element = viewModel.batchService.stateFlow.flow.value?.key }
        viewModel.batchService.stateFlow.flow.collect(ConfigChangeCollector(prevKey = prevKey, viewModel = viewModel)) }
        }
    }
}
