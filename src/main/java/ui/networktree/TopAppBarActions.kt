/*
 * Renders the action icons of a top app bar, picking one of two icon sets by an integer branch
 * fixed at construction. Both sets build their click handlers from the same mutable states, using
 * ToggleStateAction with different numeric codes, or StateUpdateAction.
 */
package ui.networktree

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.notifications.ComposableSingletons
import app.ui.notifications.FilterState
import app.ui.notifications.StateUpdateAction
import firewall.ScreenContentLambda2
import ui.networktools.ToggleStateAction

/**
 * Holds its states by reference, so the icons read state.value whenever they recompose, and invoke
 * lets an instance be called like a function with the row scope.
 */
private class TopAppBarActions(
    private val branch: Int,
    private val state: State<FilterState>,
    private val pendingState: MutableState<Any?>,
    private val onDismiss: MutableState<Any?>
) {
    // Branch 0 serves the network tree top bar, any other the notification center top bar.
    @Composable
    operator fun invoke(scope: RowScope) {
        when (branch) {
            0 -> {
                // Here the filter state goes to the icon content rather than to a click handler.
                IconButton(onClick = ToggleStateAction(onDismiss, 15), content = ScreenContentLambda2(8, state))
                IconButton(onClick = ToggleStateAction(pendingState, 16), content = ButtonLabels2.topBarToggleIcon)
            }
            else -> {
                // With no filter entries this branch draws no icons at all, so the bar shows no
                // actions.
                if (state.value.entries.isNotEmpty()) {
                    IconButton(onClick = ToggleStateAction(pendingState, 29), content = ComposableSingletons.toggleActionIcon)
                    // Unlike the toggle, this button writes onDismiss through StateUpdateAction
                    // with code 0.
                    IconButton(onClick = StateUpdateAction(onDismiss, 0), content = ComposableSingletons.updateActionIcon)
                }
            }
        }
    }
}
