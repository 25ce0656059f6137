/*
 * Wraps the connection overview's inputs in an object whose invoke renders smartLoginHero. The
 * layout settings, callbacks and modifier pass straight through, and only the loading flag is
 * derived from the view state.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings2.SavedRouter

// Content of ConnectionOverviewSection: shows the hero card for the selected router.
class ConnectionOverviewLambda(
    private val host: SavedRouter?,
    private val viewState: LoginUiState,
    private val layoutMode: Int,
    private val visualVariant: Int,
    private val onConnect: () -> Unit,
    private val onDisconnect: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The card shows loading only for its own router. The host must be non-null, its id must
        // equal activeLoginRouterId, and the state must be loading. A login running for another
        // router leaves this card idle.
        val isConnected = host != null && viewState.activeLoginRouterId == host.id && viewState.isLoading
        smartLoginHero(
            host = host,
            layoutMode = layoutMode,
            visualVariant = visualVariant,
            isLoading = isConnected,
            onConnect = onConnect,
            onDisconnect = onDisconnect,
            modifier = modifier
        )
    }
}
