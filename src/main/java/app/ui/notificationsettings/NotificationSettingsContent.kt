package app.ui.notificationsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Scaffold content of the Notification Settings screen.
 * Fills the page, applies the captured padding and hands the scaffold's inner padding to the body.
 */
internal class NotificationSettingsContent(
    private val padding: PaddingValues,
    private val viewModel: NotificationSettingsViewModel,
    private val uiState: State<UiState>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Reading the state inside the composable makes this content recompose whenever the
        // screen's UI state changes.
        val ui = uiState.value
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // The outer Box takes the captured padding, while the body gets the scaffold's inner
            // padding, so both insets apply.
            notificationSettingsBody(state = ui, viewModel = viewModel, padding = innerPadding)
        }
    }
}
