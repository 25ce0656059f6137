/*
 * Routes one-argument callbacks by an integer id to one of several receivers. Ids 0 to 13 call
 * setters on CardGeneratorPresenter, 14 applies generation progress to CardGenViewModel, and 15
 * starts a template selection. Ids 16 to 22 update CustomerViewModel, and every other id updates a
 * QueueViewModel state field. Both the receiver and the argument are cast unchecked for the chosen
 * id, so a mismatch throws ClassCastException only when the callback is invoked.
 */
package ui.cardgenerator

import androidx.lifecycle.viewModelScope
import app.ui.customers.LedgerFilter
import app.ui.customers.CustomerViewModel
import app.ui.customers.DeviceMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network2.ConnectionMode
import app.ui.queue.QueueViewModel

/**
 * Single-argument callback that forwards its value to the method of [receiver]
 * selected by [callbackId].
 */
class EditorCallbackAdapter(private val callbackId: Int, private val receiver: Any) : (Any?) -> Unit {
    /**
     * The id is chosen at construction, so one instance always calls the same method on the same
     * receiver.
     */
    override fun invoke(p1: Any?) {
        when (callbackId)
        {
            0 -> (receiver as CardGeneratorPresenter).setVisible(p1 as Boolean)
            1 -> (receiver as CardGeneratorPresenter).setPassword(p1 as String)
            2 -> (receiver as CardGeneratorPresenter).showWarning(p1 as String)
            3 -> (receiver as CardGeneratorPresenter).setUser(p1 as String)
            4 -> (receiver as CardGeneratorPresenter).setQuery(p1 as String)
            5 -> (receiver as CardGeneratorPresenter).setHost(p1 as String)
            6 -> (receiver as CardGeneratorPresenter).setTitle(p1 as String)
            7 -> (receiver as CardGeneratorPresenter).setSubtitle(p1 as String)
            8 -> (receiver as CardGeneratorPresenter).setName(p1 as String)
            9 -> (receiver as CardGeneratorPresenter).setExpanded(p1 as Boolean)
            10 -> (receiver as CardGeneratorPresenter).setSelected(p1 as Boolean)
            11 -> (receiver as CardGeneratorPresenter).setChecked(p1 as Boolean)
            12 -> (receiver as CardGeneratorPresenter).setDescription(p1 as String)
            13 -> (receiver as CardGeneratorPresenter).showError(p1 as String)
            14 -> CardGenViewModel.applyResult(receiver as CardGenViewModel,p1 as CardGenerationProgress)
            15 ->
            {
                val query = p1 as String
                val vm = receiver as CardGeneratorViewModel
                // The request id is taken before the coroutine launches, so ids follow the order
                // of the calls even if the coroutines run later. The work runs in viewModelScope
                // and is cancelled when that view model is cleared.
                val requestId = vm.idCounter.incrementAndGet()
                vm.viewModelScope.launch { vm.selectTemplate(requestId, query) }
            }
            16 -> (receiver as CustomerViewModel).setSearchQuery(p1 as String)
            17 -> (receiver as CustomerViewModel).setFilter(p1 as LedgerFilter)
            18 -> (receiver as CustomerViewModel).setTab(p1 as DeviceMode)
            19 -> (receiver as CustomerViewModel).setSearchQuery(p1 as String)
            20 -> (receiver as CustomerViewModel).setFilter(p1 as LedgerFilter)
            21 -> (receiver as CustomerViewModel).setTab(p1 as DeviceMode)
            22 ->
            {
                val router = p1 as ConnectionMode
                val vm = receiver as CustomerViewModel
                // Selecting a router also clears the connected session id list in the same atomic
                // update. refreshSession then starts from an empty session list for the new
                // router.
                vm._uiState.update{
                    it.copy(selectedRouter = router, connectedRouterSessionId = emptyList())
                }
                vm.refreshSession()
            }
            23 ->
            {
                val vm = receiver as QueueViewModel
                // update retries the copy against the latest state, so concurrent writers to other
                // fields are not lost.
                vm._state.update { it.copy(searchQuery = p1 as String) }
            }
            24 ->
            {
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(statusFilter = p1 as String) }
            }
            25 ->
            {
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(typeFilter = p1 as String) }
            }
            26 ->
            {
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(methodFilter = p1 as String) }
            }
            27 ->
            {
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(priorityFilter = p1 as String) }
            }
            28 ->
            {
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(selectedRouter = p1 as String) }
            }

            else ->
            {
                // Any id not matched above, including 29 or higher and negative ids, lands here
                // and sets the session timeout option.
                val vm = receiver as QueueViewModel
                vm._state.update { it.copy(selectedSessionTimeoutOption = p1 as String) }
            }
        }
    }
}
