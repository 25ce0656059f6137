/*
 * Runs one of four router operations chosen by a numeric stage, all through the shared
 * RouterLoginViewModel and its stores. Callers build it with a stage and a router name, then await
 * execute(). The result is Unit for every stage except 2, which yields the trial task's result, or
 * null.
 */
package app.login

import app.auth.ActivateTrialTask
import com.galnemex.mikrotik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SyncRouterAction(
    private val stage: Int,
    private val viewModel: RouterLoginViewModel,
    private val routerName: String,
) {
    suspend fun execute(): Any? = when (stage) {
        0 -> {
            viewModel.credentialStore.setDefaultRouter(routerName)
            viewModel.credentialStore.clearSession()
            // After the session is cleared, host is blanked and isLoggedIn is reset. The toast
            // falls back to a fixed string when context is null.
            viewModel.updateState {
                it.copy(
                    toastMessage = viewModel.context?.getString(R.string.login_success_router_deleted) ?: "تم حذف الراوتر",
                    host = "",
                    isLoggedIn = false,
                )
            }
            Unit
        }
        1 -> {
            // Takes only the first emission of the cloud router list. A missing router ends up in
            // deleteRouter.
            val router = viewModel.cloudCredentialStore.routers.first().firstOrNull { it.id == routerName }
            // Routers registered through the VPN manager carry a "vpnmgr:" id prefix
            if (router?.id?.startsWith("vpnmgr:") == true) viewModel.connectRouter(router) else viewModel.deleteRouter(routerName)
            Unit
        }
        // Returns null without running anything when apiRepository is null. Otherwise the task
        // runs on the IO dispatcher.
        2 -> viewModel.apiRepository?.let { r ->
            withContext(Dispatchers.IO) {
                ActivateTrialTask(routerName, r).run()
            }
        }
        else -> {
            viewModel.credentialStore.removeRouterPassword(routerName)
            Unit
        }
    }
}
