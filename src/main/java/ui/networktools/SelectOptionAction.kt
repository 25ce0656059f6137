/*
 * Click handler for dropdown items. Kind 0 sends the option to setBwTestProtocol, any other kind
 * sends it to setBwTestDirection, and in both cases menuOpen is set to false afterwards.
 */
package ui.networktools

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

class SelectOptionAction(
    private val viewModel: NetworkToolsViewModel2,
    private val option: String,
    private val menuOpen: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    // Stores the chosen option, then closes the menu
    override fun invoke() =
        when (kind) {
            0 -> viewModel.setBwTestProtocol(option)
            else -> viewModel.setBwTestDirection(option)
        }.also { menuOpen.value = false }
}
