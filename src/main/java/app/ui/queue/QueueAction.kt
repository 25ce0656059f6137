/*
 * Runs one row action on the router's simple queues, removal or counter reset, through the view
 * model's API session. It then writes the outcome into the view model's state and reloads the
 * list. Only cancellation escapes; every other failure is caught.
 */
package app.ui.queue

import app.mikrotik.api.ApiException
import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

// action 0 removes the simple queue, any other value resets its counters
public suspend fun runQueueAction(view_model: QueueViewModel, action: Int, item_id: String): Unit {
    try {
        view_model . repo . api . runCommands ( RouterOsApiSession . buildCommand ( if ( action == 0 ) "/queue/simple/remove" else "/queue/simple/reset-counters" , mapOf ( ".id" to item_id ) ) )
    } catch ( e : Throwable ) {
        // Cancellation is rethrown so the launching coroutine stops instead of showing it as an
        // error.
        if ( e is CancellationException ) { throw e }
        // An API error counts as a lost session, so the error text is cleared and the expired flag
        // set instead.
        if ( e is ApiException ) {
            view_model . _state . update { currentState -> currentState . copy ( error = null , sessionExpired = true ) }
        } else {
            view_model . _state . update { currentState -> currentState . copy ( error = e . message ?: view_model . context . getString ( if ( action == 0 ) R . string . queue_error_delete else R . string . queue_error_reset_counters ) ) }
        }
        return
    }
    val toastMessage = view_model . context . getString ( if ( action == 0 ) R . string . queue_deleted else R . string . queue_counters_reset )
    view_model . _state . update { currentState -> if ( action == 0 ) currentState . copy ( toastMessage = toastMessage , pendingDeleteQueue = null ) else currentState . copy ( toastMessage = toastMessage ) }
    view_model . refresh ( )
}
