/*
 * Packs two unrelated callbacks into one Function0 by tagging them with a kind number. The public
 * constructors fix both the kind and the real types held in the Any fields, so the casts in invoke
 * match.
 */
package app.router

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.common.InvoiceState
import app.ui.common.SubscriptionJourneyStates

/**
 * kind 0: RadiusObservationTicket に対して guard を実行する。
 * kind 1: state が SubscriptionJourneyStates 以外のときだけ counter を 1 進める。
 */
internal class ServerRefreshAction private constructor(private val kind: Int, private val guardState: Any, private val counter: Any) : Function0<Unit> {
    /**
     * Kind 1 pairs an invoice state with the counter it may bump.
     */
    constructor(state: MutableState<InvoiceState>, counter: MutableIntState) : this(1, state, counter)

    /**
     * Kind 0 stores the coordinator and the ticket in the same two fields.
     */
    constructor(probe: NetworkJourneyFieldCoordinator, ticket: RadiusObservationTicket) : this(0, probe, ticket)

    override operator fun invoke() {
        // Only kind 0 is tested here; any other value falls through to the counter path.
        if (kind == 0) {
            (guardState as NetworkJourneyFieldCoordinator).guard(counter as RadiusObservationTicket)
            return
        }
        val state = guardState as MutableState<InvoiceState>

        val intCounter = counter as MutableIntState
        // Example: with the counter at 3, any other state gives 4, while SubscriptionJourneyStates
        // leaves it at 3.
        if (state.value != SubscriptionJourneyStates) {

            intCounter.intValue = intCounter.intValue + 1
        }
    }
}
