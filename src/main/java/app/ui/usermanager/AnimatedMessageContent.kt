/*
 * Renders the user manager's error banner as the body of an animated-visibility block, reading the
 * error from the observed UI state on each composition. Retry reloads users with a filter picked
 * from the selected tab at click time: tab 0 gives Active, any other tab gives All.
 */
package app.ui.usermanager

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.common.SharedUiComponents

class AnimatedMessageContent(
    val selectedTab: MutableIntState,
    val uiState: State<UiState>,
    val viewModel: UsersViewModel,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val error = uiState.value.error
        // With a null error nothing is emitted, so the animated block stays empty.
        if (error != null) {
            val message = SharedUiComponents.errorMessage(error)
            SharedUiComponents.ErrorBanner(
                message = message,
                onRetry = {
                    viewModel.fetchUsers(
                        if (selectedTab.intValue == 0) UserFilter.Active else UserFilter.All
                    )
                },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
