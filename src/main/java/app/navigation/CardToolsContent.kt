package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ui.cardgenerator.BottomActionBar
import ui.cardgenerator.HotspotCardViewModel

class CardToolsContent(
    private val navController: NavHostController,
    private val viewModel: HotspotCardViewModel,
    private val mode: Int,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The result of isAllowedName("card_generator") is passed to the bar as its connection
        // flag.
        val isConnected = isAllowedName("card_generator")
        BottomActionBar(navController, viewModel, padding, isConnected)
    }
}
