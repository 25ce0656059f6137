/*
 * Shows an error row in the list with a retry action. The raw error text is turned into a friendly
 * message, and retry goes to a callback built on the view model.
 */
package app.ui.bridge

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents

@Composable
fun LazyItemScope.MessageAction(errorMsg: String, viewModel: BridgeHostsViewModel) {
    // The retry callback is remembered per view model, so recomposition reuses the same object
    // until the view model changes.
    SharedUiComponents.errorWithRetry(
        message = SharedUiComponents.friendlyError(errorMsg),
        onRetry = remember(viewModel) { NavigationCallback(viewModel, 3) },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}
