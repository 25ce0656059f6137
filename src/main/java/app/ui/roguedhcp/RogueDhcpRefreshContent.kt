/*
 * Builds the scrollable body of the rogue DHCP screen as a single column of cards. Every value is
 * read from the shared uiState, and every user action is passed to the view model through
 * callbacks. The detailed section appears only while the feature is enabled.
 */
package app.ui.roguedhcp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.SharedUiComponents

@Composable
internal fun BoxScope.RogueDhcpRefreshContent(viewModel: RogueDhcpViewModel, uiState: State<UiState>)
{
    // The column scrolls on its own state, so it can be taller than the pull-to-refresh box around
    // it. spacedBy puts 14dp between each pair of children.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        InfoBannerCard()

        // The error card is present only while error is non-null. Its retry action calls
        // clearError, which removes the card once the state updates. Each callback is remembered
        // against viewModel, so the same lambda is reused across recompositions until the view
        // model changes.
        uiState.value.error?.let { err ->
            SharedUiComponents.errorWithRetry(
                message = SharedUiComponents.friendlyError(err),
                onRetry = remember(viewModel) { { viewModel.clearError() } }
            )
        }

        StatusBanner(uiState.value)

        EnableCard(
            isEnabled = uiState.value.isEnabled,
            onToggle = remember(viewModel) { { viewModel.toggleRogueDhcp(it) } }
        )

        // Toggling isEnabled animates the detailed section open or closed instead of making it
        // appear or vanish at once.
        AnimatedVisibility(
            visible = uiState.value.isEnabled,
            enter = expandVertically(),
            exit = shrinkVertically()
        )
        {
            // The result of RogueDhcpContent is invoked with this AnimatedVisibility scope as its
            // argument.
            RogueDhcpContent(viewModel = viewModel, uiState = uiState)(this)
        }

        ActiveBlocksSection(
            rogueBlocks = uiState.value.rogueBlocks,
            isRemoving = uiState.value.isRemovingBlock,
            onRemove = remember(viewModel) { { viewModel.removeRogueBlock(it) } }
        )

        // Adds 32dp of empty space after the last section.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
