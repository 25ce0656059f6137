/*
 * Renders one lazy-list row from a path string, which kind turns into either a breadcrumb bar or
 * an error message with retry.
 */
package app.ui.files

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.common.SharedUiComponents

internal class NavigationItem(
    private val path: String,
    private val viewModel: FilesViewModel,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                // Keyed on viewModel, so breadcrumb taps call navigateToPath through one stable
                // reference.
                val onNavigate = remember(viewModel) { viewModel::navigateToPath }
                FilesComponents.breadcrumbBar(path, onNavigate)
            }

            else -> {
                // For any kind other than 0, path holds error text, which is turned into a
                // friendly message, and retry goes to ActionHolder built with kind 5.
                val error = path
                val message = SharedUiComponents.friendlyError(error)
                val onRetry = remember(viewModel) { ActionHolder(viewModel, 5) }
                SharedUiComponents.errorWithRetry(message, onRetry)
            }
        }
    }
}
