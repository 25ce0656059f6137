/*
 * Runs a script action through executeAction, together with a fixed message text, then sets
 * dialogState to null. The numbering is inverted: mode 0 builds ScriptTask with 1, and any other
 * mode builds ScriptTask with 0.
 */
package ui.automation

import androidx.compose.runtime.MutableState
import app.network2.Script

class ScriptActionCallback(
    private val viewModel: AutomationViewModel,
    private val script: Script,
    private val dialogState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.executeAction(
                    ScriptTask(viewModel, script, 1),
                    "أُرسل أمر التشغيل إلى الراوتر"
                )
                dialogState.value = null
            }

            else -> {
                viewModel.executeAction(
                    ScriptTask(viewModel, script, 0),
                    "حُذف السكربت"
                )
                dialogState.value = null
            }
        }
    }
}
