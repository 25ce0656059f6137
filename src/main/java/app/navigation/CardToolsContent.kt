/*
 * Renders the card generator's bottom action bar inside the given padding. It passes along the
 * navigation controller, the card view model and one flag taken from isAllowedName.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ui.cardgenerator.BottomActionBar
import ui.cardgenerator.HotspotCardViewModel

class CardToolsContent(
    private val navController: NavHostController,
    private val viewModel: HotspotCardViewModel,
    private val mode: Int,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Despite its name, this flag is the isAllowedName result for "card_generator"; no router
        // session is read here.
        val isConnected = isAllowedName("card_generator")
        BottomActionBar(navController, viewModel, padding, isConnected)
    }
}
