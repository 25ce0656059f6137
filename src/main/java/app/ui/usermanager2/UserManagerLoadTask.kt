package app.ui.usermanager2

import kotlinx.coroutines.flow.updateAndGet

// `operator fun invoke()` dispatches on `caseIndex`, and `viewModel` carries
// the captured `repo` / `state` / `subscriptionGate`.
private class UserManagerLoadTask(
    private val caseIndex: Int,
    private val viewModel: UserManagerViewModel,
) {
    /**
     * Each case writes only its own field of the state, so the cases can run in any order without
     * overwriting each other.
     */
    suspend operator fun invoke() {
        when (caseIndex) {
            // fetchLimitations
            0 -> {
                val data = viewModel.repo.getLimitations()
                viewModel.state.updateAndGet { it.copy(limitations = data) }
            }
            // fetchUserProfiles
            1 -> {
                val data = viewModel.repo.getProfiles()
                // The chosen profile is kept by matching its id, or falls back to the first one;
                // an empty list clears the selection.
                viewModel.state.updateAndGet {
                    it.copy(
                        profiles = data,
                        selectedProfile = data.find { p -> p.id == it.selectedProfile?.id } ?: data.firstOrNull(),
                    )
                }
            }
            // fetchActiveSessions
            2 -> {
                val data = viewModel.repo.getSessions()
                viewModel.state.updateAndGet {
                    it.copy(sessions = data)
                }
            }
            else -> {
                // Any index other than 0 to 2 does not fetch anything and hands the view model to
                // the subscription gate instead.
                viewModel.subscriptionGate.readNewerSubscriber { viewModel.repo.getUsers() }
            }
        }
    }
}
