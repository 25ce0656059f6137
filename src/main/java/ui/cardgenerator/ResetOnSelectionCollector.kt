/*
 * Collects the selected router session and compares each session's key with the key seen last,
 * which is kept in a shared Ref between emissions; on a change it cancels the view model's active
 * job and clears the removal batch fields and the observed prefix in the UI state.
 */
package ui.cardgenerator

import app.router2.RouterSessionScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Cancels the running job and resets part of the card state whenever the
 * selected router key changes.
 */
internal class ResetOnSelectionCollector(
    @JvmField val lastSelection: Ref.ObjectRef<Any?>,
    @JvmField val viewModel: HotspotCardViewModel,
) : FlowCollector<RouterSessionScope?> {
    override suspend fun emit(sel: RouterSessionScope?) {
        val key = sel?.key
        // A null selection gives a null key, so going from a session to no session also resets.
        if (lastSelection.element != key) {
            viewModel.activeJob?.cancel()
            viewModel.uiState.update {
                it.copy(
                    removeCandidates = emptyList(),
                    removeBatchActive = false,
                    removeEffectCompleted = false,
                    observedPrefix = null,
                )
            }
        }
        // Stored on every emission, so the next one compares with this key.
        lastSelection.element = key
    }
}
