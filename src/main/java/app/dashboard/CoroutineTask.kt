package app.dashboard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/**
 * One load of the dashboard for request [generation] of [viewModel] (its reload, HotspotState
 * variant 1, and every refresh). The results are written only while the generation is still the
 * view model's current one; when the load ends with the session gone, [onLoaded] runs (the reload
 * hands the way to the router login).
 */
class CoroutineTask(
    private val viewModel: DashboardViewModel,
    private val generation: Long,
    private val onLoaded: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.activeJob = scope.coroutineContext[Job]
        viewModel.requestTracker.add(generation)
        viewModel.busy.set(true)
        try {
            viewModel.load(generation)
        } finally {
            viewModel.requestTracker.remove(generation)
            if (viewModel.requestGeneration.isCurrent(generation)) viewModel.busy.set(false)
        }
        if (viewModel.requestGeneration.isCurrent(generation) && viewModel.uiState.value.sessionExpired) onLoaded()
    }
}
