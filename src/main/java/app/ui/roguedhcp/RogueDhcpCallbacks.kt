/*
 * Routes one untyped value from a screen control into the view model, by the kind fixed at
 * construction: kind 1 starts monitoring, the others replace one state field through an atomic
 * update.
 */
package app.ui.roguedhcp

import kotlinx.coroutines.flow.update

/**
 * Single-value callback into the view model; [kind] selects which state field or action it drives.
 */
internal class RogueDhcpCallbacks(
    private val viewModel: RogueDhcpViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any kind other than 0 to 5 sets chatId, and a value of the wrong type throws at its
        // cast.
        when (kind) {
            0 -> viewModel.state.update { it.copy(isEnabled = value as Boolean) }
            1 -> viewModel.enableMonitoring(value as String)
            2 -> viewModel.state.update { it.copy(monitoredInterface = value as String) }
            3 -> viewModel.state.update { it.copy(blockMode = value as ListItemData) }
            4 -> viewModel.state.update { it.copy(enableTelegram = value as Boolean) }
            5 -> viewModel.state.update { it.copy(botToken = value as String) }
            else -> viewModel.state.update { it.copy(chatId = value as String) }
        }
    }
}
