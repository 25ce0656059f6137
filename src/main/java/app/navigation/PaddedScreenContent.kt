/*
 * Fills a padded content slot with one of two template screens, picked by the variant, and passes
 * the nav controller, the shared TemplateEditorViewModel and the incoming padding straight
 * through.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import ui.cardgenerator.TemplateEditorViewModel
import ui.cardgenerator.TemplateGalleryScreen
import ui.cardgenerator.advancedTemplateEditorScreen

internal class PaddedScreenContent(
    private val variant: Int,
    private val navController: NavController,
    private val contentState: TemplateEditorViewModel
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override operator fun invoke(
        contentPadding: PaddingValues,
    ) {
        // Variant 0 shows the gallery, and every other value, not only 1, shows the advanced
        // editor.
        when (variant) {
            0 -> {
                // The isAllowedName result for the screen's own route name goes in as the last
                // argument, and the editor branch does the same with advanced_editor.
                val canNavigateBack = isAllowedName("template_gallery")
                TemplateGalleryScreen(
                    navController,
                    contentState,
                    contentPadding,
                    canNavigateBack
                )
            }
            else -> {
                val canNavigateBack2 = isAllowedName("advanced_editor")
                advancedTemplateEditorScreen(
                    navController,
                    contentState,
                    contentPadding,
                    canNavigateBack2
                )
            }
        }
    }
}
