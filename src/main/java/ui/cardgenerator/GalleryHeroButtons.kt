package ui.cardgenerator

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Two buttons for a FlowRow; equal weight 1f gives each half of the row while they share a line.
 */
class GalleryHeroButtons(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        Button(
            onClick = onPrimaryClick,
            modifier = with(flowRowScope) { Modifier.weight(1f) },
            content = TemplateGalleryScreenLambdas.primaryButtonContent,
        )
        OutlinedButton(
            onClick = onSecondaryClick,
            modifier = with(flowRowScope) { Modifier.weight(1f) },
            content = TemplateGalleryScreenLambdas.secondaryButtonContent
        )
    }
}
