/*
 * Coroutine block that runs one command on a router. It opens a RouterOS API session with the
 * router's credentials, sends reboot or backup-save, and puts the result text into the view
 * model's snackbar message. The session is force-closed on every path.
 */
package app.garlerex

import app.mikrotik.api.RouterOsApiSession
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope

class RouterActionLambda(private val router: RouterStatus, private val viewModel: GarleRexViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.context
        // Kind 0 means reboot, and every other value means backup, so backupRouter's 1 selects
        // backup-save.
        val command = if (kind == 0) "/system/reboot" else "/system/backup/save"
        val successMessage = if (kind == 0) {
            ctx.getString(R.string.garlerex_reboot_sent)
        } else {
            ctx.getString(R.string.garlerex_backup_sent)
        }

        val session = RouterOsApiSession()
        try {
            session.connect(router.router.credentials)
            // Failures of the command itself are ignored
            runCatching { session.sendWord(command) }
            // Reached whenever connect succeeds. The success text shows even if sendWord failed.
            updateState { it.copy(snackbarMessage = successMessage) }
        } catch (exception: Exception) {
            // Only connect or getString failures land here. The exception message is preferred
            // over the generic text.
            val message = exception.message ?: ctx.getString(R.string.garlerex_metrics_error)
            updateState { it.copy(snackbarMessage = message) }
        } finally {
            // Close errors are discarded so they cannot replace the message already set.
            runCatching { session.forceClose() }
        }
    }

    /**
     * Same retry loop as the view model's private updateState, applied to its public _uiState.
     */
    private fun updateState(transform: (UiState) -> UiState) {
        val ref = viewModel._uiState
        while (true) {
            val current = ref.value
            if (ref.compareAndSet(current, transform(current))) {
                break
            }
        }
    }
}
