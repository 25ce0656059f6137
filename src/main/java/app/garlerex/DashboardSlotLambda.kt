/*
 * Supplies two dashboard slots from one class. Slot 0 fills the top bar row with a compare-mode
 * toggle and a refresh button. Every other slot value fills a lazy list item with the comparison
 * card. Both read the shared UiState through the captured State, so they recompose when the fields
 * they read change. Callbacks are wrapped in remember, keyed on the view model (and on the state
 * where they capture it), so the same instances are handed down between recompositions.
 */
package app.garlerex

import androidx.compose.runtime.currentComposer
import firewall.ScreenContentLambda2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.common.SharedUiComponents

/** Slot lambda for the dashboard: top bar actions (compare mode toggle, refresh) and the comparison list item. */
internal class DashboardSlotLambda(
    private val slot: Int,
    private val state: State<*>,
    private val viewModel: GarleRexViewModel,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // The scope is cast by slot number, so passing a scope of the other kind throws
        // ClassCastException.
        when (slot) {
            0 -> with(scope as RowScope) { Slot() }
            else -> with(scope as LazyItemScope) { Slot() }
        }
    }

    @Composable
    fun RowScope.Slot() {
        // The bound method reference is remembered so the IconButton gets a stable onClick.
        val onToggle = remember(viewModel) { viewModel::toggleCompareMode }
        IconButton(
            onClick = onToggle,
        ) { ScreenContentLambda2(6, state).invoke() }
        // The transition runs for as long as this slot is composed, whether or not a refresh is in
        // progress.
        val refreshTransition = rememberInfiniteTransition(label = "refresh_spin")
        // The angle goes linearly from 0 to 360 in 1000 ms and then restarts, which is one full
        // turn per second.
        val refreshAngle = refreshTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        tween(durationMillis = 1000, delayMillis = 0, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "rotation",
        )
        val onRefresh =
            remember(viewModel) {
                RefreshDashboardAction(viewModel, 1)
            }
        // The click goes through a debounced wrapper, and the button is disabled while
        // isRefreshing is true.
        IconButton(
            onClick = SharedUiComponents.rememberDebouncedClick(onRefresh),
            enabled = !((state.value as UiState).isRefreshing),
        ) {
            // The icon content gets both the state and the animated angle value, so it can read
            // them itself.
            RefreshIconContent(state, refreshAngle).invoke(currentComposer, 0)
        }
    }

    @Composable
    fun LazyItemScope.Slot() {
        // These three reads each go through state.value, so a change to the routers or to either
        // comparison id recomposes the card.
        val routers = (state.value as UiState).routers
        val compareA = (state.value as UiState).compareIdA
        val compareB = (state.value as UiState).compareIdB
        val onSelectA = remember(viewModel) { viewModel::setCompareA }
        val onSelectB = remember(viewModel) { viewModel::setCompareB }
        // Kinds 1 and 2 call selectRouter with the A or B id, and kinds 3 and 4 call backupRouter.
        // They are passed to the card as its connect and terminal callbacks.
        val onSwapA = remember(state, viewModel) { CompareActionLambda(1, state, viewModel) }
        val onSwapB = remember(state, viewModel) { CompareActionLambda(2, state, viewModel) }
        val onBackupA = remember(state, viewModel) { CompareActionLambda(3, state, viewModel) }
        val onBackupB = remember(state, viewModel) { CompareActionLambda(4, state, viewModel) }
        RouterComparisonCard(
            list = routers,
            leftSelectedId = compareA,
            rightSelectedId = compareB,
            onSelectLeft = onSelectA,
            onSelectRight = onSelectB,
            onConnectLeft = onSwapA,
            onConnectRight = onSwapB,
            onTerminalLeft = onBackupA,
            onTerminalRight = onBackupB,
        )
    }
}
