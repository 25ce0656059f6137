/*
 * Lays out the rogue DHCP settings as a column of cards and buttons spaced 14 dp apart, reading
 * the current UI state on each composition and wiring each control back to the view model. Field
 * edits go through RogueDhcpCallbacks with a fixed kind, while the test, preview and apply buttons
 * call view model actions through debounced click handlers.
 */
package app.ui.roguedhcp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import kotlinx.coroutines.flow.update

/**
 * The main content of the rogue DHCP screen, shown inside an animated visibility block.
 */
internal fun RogueDhcpContent(
    viewModel: RogueDhcpViewModel,
    uiState: State<UiState>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Kind 2 stores the selected interface as monitoredInterface.
        InterfaceCard(uiState.value.interfaces, uiState.value.monitoredInterface, RogueDhcpCallbacks(viewModel, 2))
        // Kind 3 replaces blockMode with the chosen list item.
        BlockModeCard(uiState.value.blockMode, RogueDhcpCallbacks(viewModel, 3))
        // Kinds 4, 5 and 6 map to enableTelegram, botToken and chatId, in the same order as the
        // values passed before them.
        TelegramCard(
            uiState.value.enableTelegram,
            uiState.value.botToken,
            uiState.value.chatId,
            uiState.value.isTesting,
            RogueDhcpCallbacks(viewModel, 4),
            RogueDhcpCallbacks(viewModel, 5),
            RogueDhcpCallbacks(viewModel, 6),
            rememberDebouncedClick { viewModel.testTelegramBot() },
        )
        // The preview only builds the script from the settings; nothing is sent to the router.
        OutlinedButton(
            onClick = rememberDebouncedClick {
                viewModel.previewScript(true)
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            content = RogueDhcpOutlinedButtonContent,
        )
        ApplyButton(
            isDeploying = uiState.value.isDeploying,
            isEnabled = uiState.value.isEnabled,
            onEnabledToggle = rememberDebouncedClick {
                // Reads isEnabled from the view model's state at click time, so one button both
                // turns protection off when it is on and on when it is off.
                if (viewModel.state.value.isEnabled) viewModel.disableProtection() else viewModel.enableProtection()
            },
        )
    }
}
