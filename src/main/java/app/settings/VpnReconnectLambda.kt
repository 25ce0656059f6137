/*
 * A composable function object that draws the reconnect toggle row from the view model, action
 * callback and UI state it was built with. The two-argument invoke hands off to ComposableBridge;
 * the no-argument invoke draws the row.
 */
package app.settings

import app.compose.helpers.ComposableBridge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Written in this project: the content of SettingsItemsLambda's VPN reconnect card, whose class the
 * first commit names but does not hold. Its body is the first commit's SettingsToggleRow.
 */
class VpnReconnectLambda(
    private val viewModel: SettingsViewModel,
    private val onAction: () -> Unit,
    private val uiState: State<UiState>,
) : @Composable () -> Unit {
    /** Function2's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?): Any? = ComposableBridge.invoke(this, p1, p2)

    @Composable
    override fun invoke() {
        // All three constructor values pass through unchanged on every call.
        SettingsToggleRow(viewModel, onAction, uiState)
    }
}
