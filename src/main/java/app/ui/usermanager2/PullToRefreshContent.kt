/*
 * Draws the body of the user-manager tab picked by the shared phase index inside a full-size box,
 * and overlays an add button in the bottom-end corner. The view model and the current UI state
 * value go to each tab function. Phase is read during composition, so changing it elsewhere swaps
 * the tab shown.
 */
package app.ui.usermanager2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PullToRefreshContent(
    val state: UserManagerViewModel,
    val phase: MutableIntState,
    val uiState: State<UserManagerState>
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        Box(modifier = Modifier.fillMaxSize()) {
            // A phase outside 0 to 3 matches no branch, so the box shows no tab, and the
            // add-button check below also fails.
            when (phase.intValue) {
                0 -> usersTab(uiState.value, state)
                1 -> profilesTab(uiState.value, state)
                2 -> limitationsTab(uiState.value, state)
                3 -> sessionsTab(uiState.value, state)
            }
            // The add button is shown on every tab except sessions
            if (listOf(0, 1, 2).contains(phase.intValue)) {
                // The click handler is built from the view model, the phase state and the constant
                // 3. The icon comes from a shared singleton lambda.
                FloatingActionButton(
                    onClick = SelectionUpdateAction(
                        state,
                        phase,
                        3
                    ),
                    modifier = Modifier.align(Alignment.Companion.BottomEnd).padding(16.dp),
                    shape = RoundedCornerShape(16.dp),
                    containerColor = MaterialTheme.colorScheme.tertiary,
                    content = ComposableSingletons.signInIconLambda
                )
            }
        }
    }
}
