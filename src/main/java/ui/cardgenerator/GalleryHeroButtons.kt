/*
 * Lays out two equal-width buttons inside a flow row: a filled one wired to onPrimaryClick and an
 * outlined one wired to onSecondaryClick, each taking its content lambda from
 * TemplateGalleryScreenLambdas.
 */
package ui.cardgenerator

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class GalleryHeroButtons(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) : @Composable (FlowRowScope) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        // weight is an extension on the row scope, so with(flowRowScope) brings it into reach;
        // giving both buttons 1f splits the line's width evenly between them.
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
