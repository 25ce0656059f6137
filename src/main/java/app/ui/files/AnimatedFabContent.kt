/*
 * Draws the two small floating action buttons that appear when the files bar is expanded, stacked
 * right-aligned 12dp apart and used as the AnimatedVisibility content in FilesFabBar. Both click
 * handlers receive the same expandedState, so either button can work with the state that shows or
 * hides this pair.
 */
package app.ui.files

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.SwitchLambda
import app.ui.PermissionLauncher

class AnimatedFabContent(
    private val expandedState: MutableState<Boolean>,
    private val actions: PermissionLauncher,
    private val viewModel: FilesViewModel
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.End) {
            // This remember is keyed only on viewModel, so a new expandedState paired with the
            // same viewModel keeps the lambda built earlier.
            FloatingActionButton(
                onClick = remember(viewModel) { SwitchLambda(24, viewModel, expandedState) },
                modifier = Modifier.size(48.dp),
                containerColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSecondary,
                content = FilesComposables.filesDownloadLambda
            )
            // Primary colours set this button apart from the secondary-coloured one above, and its
            // lambda is rebuilt only when actions changes.
            FloatingActionButton(
                onClick = remember(actions) { PickerLauncherAction(actions, expandedState, 0) },
                modifier = Modifier.size(48.dp),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                content = FilesComposables.filesIconLambda
            )
        }
    }
}
