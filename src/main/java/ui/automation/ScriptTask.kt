/*
 * Wraps one of two router operations on a script as a suspend lambda, which matches the action
 * parameter of AutomationViewModel.executeAction. Mode 0 removes the script, and any other mode
 * runs it through the RouterOS API by its id.
 */
package ui.automation

import app.mikrotik.api.RouterOsApiSession
import app.network2.Script
import app.ui.common.referencesScript

class ScriptTask(
    val viewModel: AutomationViewModel,
    val item: Script,
    val mode: Int // 0 remove, 1 run
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (mode) {
            0 -> {
                // A script that a scheduler still calls must not be removed
                if (viewModel._uiState.value.schedulers.any { referencesScript(it.onEvent, item.name) }) {
                    // The check uses the schedulers from the last refresh. Throwing here skips
                    // removeScript, and the message becomes an error toast.
                    throw IllegalArgumentException("\u0647\u0630\u0627 \u0627\u0644\u0633\u0643\u0631\u0628\u062a \u0645\u0631\u062a\u0628\u0637 \u0628\u062c\u062f\u0648\u0644. \u0627\u062d\u0630\u0641 \u0627\u0644\u062c\u062f\u0648\u0644 \u0623\u0648 \u063a\u064a\u0651\u0631 \u0623\u0645\u0631\u0647 \u0623\u0648\u0644\u064b\u0627")
                }
                viewModel.repo.removeScript(item.id)
            }
            else -> {
                viewModel.repo.api.execute(
                    RouterOsApiSession.command("/system/script/run", mapOf("number" to item.id))
                )
            }
        }
    }
}
