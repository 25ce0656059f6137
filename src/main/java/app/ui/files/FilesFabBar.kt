/*
 * Lays out a right-aligned column with the expandable pair of action buttons above a main button.
 * One visibleState drives both parts: AnimatedVisibility reads it to show or hide the pair, and
 * the main button's click action receives it.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.PermissionLauncher
import ui.diagnostics.ScreenLambda

class FilesFabBar(
    private val visibleState: MutableState<Boolean>,
    private val actions: PermissionLauncher,
    private val viewModel: FilesViewModel
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)
    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.End) {
            // Entering fades in while growing from the bottom edge and exiting shrinks back toward
            // it, so the pair unfolds upward from the main button.
            AnimatedVisibility(
                visible = visibleState.value,
                enter = fadeIn().plus(expandVertically(expandFrom = Alignment.Bottom)),
                exit = fadeOut().plus(shrinkVertically(shrinkTowards = Alignment.Bottom)),
                content = AnimatedFabContent(visibleState, actions, viewModel)
            )
            // This remember has no key, so the first click action is kept for the life of this
            // composition slot even if a different visibleState is passed later.
            FloatingActionButton(
                onClick = remember { StateToggleAction(visibleState, 0) },
                content = ScreenLambda(visibleState, 9)
            )
        }
    }
}
