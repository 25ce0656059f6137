package ui.automation

import app.network2.Scheduler

// Mode 0 deletes the scheduler; any other mode flips its enabled state.
suspend fun scheduleRunCoroutine(viewModel: AutomationViewModel, scheduler: Scheduler, mode: Int) {
    // Uses only the scheduler's id and its disabled flag as they were when this call was made.
    when (mode) {
        0 -> viewModel.repo.removeScheduler(scheduler.id)
        else -> viewModel.repo.setSchedulerDisabled(scheduler.id, !scheduler.disabled)
    }
}
