/*
 * Reloads one router's limitation data and writes it into the view model's state, unless a newer
 * request or a lost scope has made the result stale.
 */
package app.ui.usermanager

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import app.network2.UserManagerLimitation

class RouterRefreshJob(val viewModel: UserManagerViewModel, val requestId: Long, val router: UserManagerLimitation, val config: LimitationForm, val forceRefresh: Boolean) {
    suspend fun run() {
        val state = viewModel.state
        try {
            val (scope, bundle) = viewModel.subscriberService.runTransaction(RouterFetchJob(viewModel, router, config, forceRefresh, null))
            val (router, users, inboundMap) = bundle
            // The result is applied only while requestId still equals requestCounter and the scope
            // is still held, so an older response cannot overwrite a newer one.
            if (requestId == viewModel.requestCounter && viewModel.subscriberService.hasScope(scope)) {
                viewModel.pendingAction = scope
                // When no router comes back, the current form is kept and only a blank password is
                // filled from buildFilterText.
                state.update { st -> st.editingLimitation?.let { current -> st.copy(editingLimitation = router?.let { UserManagerViewModel.toProfileModel(it) } ?: current.copy(password = current.password.ifBlank { UserManagerViewModel.buildFilterText(2, inboundMap, viewModel) }), users = users, inboundLimitations = inboundMap) } ?: st }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the handler below does not report it as an error.
            throw e
        } catch (e: Exception) {
            if (requestId == viewModel.requestCounter) state.update { it.copy(isLoading = false, error = UserManagerViewModel.translateError(viewModel, e.message), isError = true) }
        }
    }
}
