/*
 * Runs a scheduler action through the view model's executeAction, together with a fixed message
 * text, then sets dialogState to null. Mode 0 deletes the scheduler; any other mode toggles its
 * enabled state. Both go through scheduleRunCoroutine, which receives the same mode number.
 */
package ui.automation

import androidx.compose.runtime.MutableState
import app.network2.Scheduler

class ScheduleActionCallback(
    private val viewModel: AutomationViewModel,
    private val scheduler: Scheduler,
    private val dialogState: MutableState<Any?>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.executeAction(
                    { scheduleRunCoroutine(viewModel, scheduler, 0) },
                    "حُذف الجدول"
                )
                dialogState.value = null
            }

            else -> {
                viewModel.executeAction(
                    { scheduleRunCoroutine(viewModel, scheduler, 1) },
                    "تحدثت حالة الجدول"
                )
                dialogState.value = null
            }
        }
    }
}
