/*
 * Watches a stream of nullable session scopes. When the key differs from the last one seen, it
 * cancels the view model's current job and empties the profiles, servers, generated users and card
 * batch. lastToken is a shared mutable box that keeps the previous key between emissions.
 */
package ui.cardgenerator

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.router2.RouterSessionScope

/** Cancels the running job and resets part of the state whenever the session key changes. */
internal class StateCollector(val lastToken: Ref.ObjectRef<Any?>, val viewModel: CardGeneratorViewModel) : FlowCollector<RouterSessionScope?> {
    override suspend fun emit(value: RouterSessionScope?) {
        // A null scope counts as a null key. Keys A then A cause no reset, while A then B, or A
        // then null, do reset.
        if (lastToken.element != value?.key) {
            viewModel.currentJob?.cancel()
            // update applies the copy atomically to the current value and retries if another
            // writer changes it in the meantime.
            viewModel.state.update {
                          it.copy(
                            profiles = kotlin.collections.emptyList(),
                            servers = kotlin.collections.emptyList(),
                            generatedUsers = kotlin.collections.emptyList(),
                            cardBatch = null,
                        )
                          }
        }
        // The key is stored on every emission, after any reset, so the next comparison always uses
        // the newest key.
        lastToken.element = value?.key
    }
}
