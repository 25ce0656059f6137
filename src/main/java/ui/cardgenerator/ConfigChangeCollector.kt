package ui.cardgenerator

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.router2.RouterSessionScope

internal class ConfigChangeCollector(
    private val lastId: Ref.ObjectRef<Any?>,
    private val viewModel: CardGenViewModel
) : FlowCollector<RouterSessionScope?> {
    /**
     * A null session counts as its own key, so switching to or from no session also clears the
     * list.
     */
    override suspend fun emit(value: RouterSessionScope?) {
        val session = value
        // Another session: stop the running job and clear the list from the previous one
        if (lastId.element != session?.key) {
            viewModel.generationJob?.cancel(null)
            viewModel.stateFlow.update { it.copy(generatedUsers = emptyList(), cardBatch = null) }
        }
        // Updated on every emission, including repeats, so the comparison always uses the most
        // recent key.
        lastId.element = session?.key
    }
}
