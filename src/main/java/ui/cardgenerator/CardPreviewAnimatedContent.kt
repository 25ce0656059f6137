/*
 * Renders the card preview inside an animated-visibility block. It reads the generator UI state
 * and hands each optional text field to SingleCardPreview only when that field is meant to be
 * shown.
 */
package ui.cardgenerator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

private class CardPreviewAnimatedContent(
    private val uiState: State<CardGeneratorUiState>,
    private val viewModel: CardGeneratorViewModel,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The state is read once, so every argument below comes from the same snapshot. The sample
        // user is the first preview user, or the view model's settings when that list is empty. A
        // hidden field reaches SingleCardPreview as null, because takeIf returns null when its
        // condition is false.
        val state = uiState.value
        // In advanced mode every value is passed on; otherwise only the enabled ones
        SingleCardPreview(
            isAdvancedMode = state.isAdvancedMode,
            template = state.selectedAdvancedTemplate,
            printConfig = viewModel.getPrintConfig(),
            sampleUser = state.previewUsers.firstOrNull() ?: viewModel.getSettings(),
            showNetworkName = state.networkName.takeIf { state.isAdvancedMode || state.showNetworkName },
            showDuration = state.duration.takeIf { state.isAdvancedMode || state.showDuration },
            showPrice = state.price.takeIf { state.isAdvancedMode || state.showPrice },
            showDataLimit = state.dataLimit.takeIf { state.isAdvancedMode || state.showDataLimit },
            showExtra1 = state.extra1.takeIf { state.isAdvancedMode || state.showExtra1 },
            showExtra2 = state.extra2.takeIf { state.isAdvancedMode || state.showExtra2 },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
