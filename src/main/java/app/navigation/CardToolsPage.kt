/*
 * Renders one of two template sub-screens inside the premium workspace shell and gives both a
 * TemplateEditorViewModel scoped to the "templates" back stack entry. When that entry is missing,
 * it launches NavSetupCoroutine once and draws nothing.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ui.cardgenerator.TemplateEditorViewModel
import ui.main.PremiumWorkspaceShell
import kotlinx.coroutines.CoroutineScope

internal class CardToolsPage(
    private val mode: Int,
    private val parentEntry: NavBackStackEntry,
    private val navController: NavController,
    private val viewModelFactory: AppViewModelFactory,
    private val animatedContentScope: AnimatedContentScope,
) {
    /** Resolves the templates -> editor scope, then renders the requested sub-screen. */
    @Composable
    operator fun invoke() {
        // Only mode 0 selects the gallery; any other value, negative included, falls through to
        // the editor.
        when (mode) {
            0 -> Page(galleryKey = "template_gallery", index = 1)
            else -> Page(galleryKey = "advanced_editor", index = 2)
        }
    }

    @Composable
    private fun Page(galleryKey: String, index: Int) {
        // The view model is scoped to the "templates" back stack entry, which may be absent.
        val scopeOwner = remember(parentEntry) {
            // getBackStackEntry throws when no matching entry is on the back stack, so runCatching
            // turns that case into null; keying remember on parentEntry repeats the lookup only
            // when that entry changes.
            runCatching { navController.getBackStackEntry("templates") }.getOrNull()
        }
        if (scopeOwner == null) {
            val launchEffect = remember(navController) { NavSetupCoroutine(navController, null, index) }
            // Keyed on Unit, the effect starts once while this branch stays composed, not on every
            // recomposition.
            LaunchedEffect(Unit, launchEffect as suspend CoroutineScope.() -> Unit)
        } else {
            val vm = viewModel<TemplateEditorViewModel>(
                viewModelStoreOwner = scopeOwner,
                factory = viewModelFactory,
            )
            PremiumWorkspaceShell(
                navController = navController,
                currentRoute = galleryKey,
                content = PaddedScreenContent(index - 1, navController, vm),
            )
        }
    }
}
