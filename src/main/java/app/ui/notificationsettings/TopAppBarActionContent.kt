/*
 * Builds the top app bar's action area from a UiState. A small spinner shows while a router sync
 * or a deployment runs, followed by an icon button that calls the supplied callback. The button is
 * enabled only when a router key is set and neither operation is running.
 */
package app.ui.notificationsettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.helpers.asSlot

class TopAppBarActionContent {
    val state: UiState
    val onNavigationClick: Function0<Unit>

    constructor(
        uiState: UiState,
        onNavigationClick: Function0<Unit>,
    ) : super() {
        this.state = uiState
        this.onNavigationClick = onNavigationClick
    }

    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // Spinner while the router is syncing or rules are being deployed.
        if (state.isSyncingRouter || state.isDeploying) {
            // The 8 dp end padding sits inside the 20 dp size, so the drawn ring is 12 dp wide.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp).padding(end = 8.dp),
                strokeWidth = 2.dp,
            )
        }
        // Example: a key is set but isDeploying is true, which gives false, so the button is
        // disabled while the spinner shows.
        val canNavigate: Boolean = state.currentRouterKey != null &&
            !state.isSyncingRouter &&
            !state.isDeploying
        IconButton(
            onClick = onNavigationClick,
            enabled = canNavigate,
            content = NotificationSettingsComposableSingletons.actionButtonIcon.asSlot(),
        )
    }
}
