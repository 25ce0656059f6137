/*
 * Registers a nested navigation graph under the route "card_tools" that starts at
 * "card_generator". Its two destinations render the same CardGeneratorScreen inside
 * PremiumWorkspaceShell and differ only in the route reported to the shell. Each destination
 * obtains CardGenViewModel through the shared factory with no explicit owner. The view model is
 * therefore scoped to that destination's back stack entry, so the two routes hold separate
 * instances.
 */
package app.navigation

import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import ui.cardgenerator.CardGenViewModel
import ui.cardgenerator.CardGeneratorScreen
import ui.main.PremiumWorkspaceShell

fun NavGraphBuilder.cardToolsNavGraph(navController: NavHostController, viewModelFactory: AppViewModelFactory) {
    navigation(startDestination = "card_generator", route = "card_tools") {
        composable("card_generator") {
            val cardGenViewModel: CardGenViewModel = viewModel(factory = viewModelFactory)
            // The shell supplies contentPadding to this lambda, and the screen receives it as
            // paddingValues so its content lays out inside the shell's chrome.
            PremiumWorkspaceShell(
                navController = navController,
                currentRoute = "card_generator"
            ) { contentPadding ->
                CardGeneratorScreen(
                    navController = navController,
                    presenter = cardGenViewModel,
                    paddingValues = contentPadding,
                    showBack = false
                )
            }
        }
        // This is the same screen as "card_generator" under a second route. Its view model is a
        // different instance, so state does not carry over between the two routes.
        composable("card_designer") {
            val cardGenViewModel: CardGenViewModel = viewModel(factory = viewModelFactory)
            PremiumWorkspaceShell(
                navController = navController,
                currentRoute = "card_designer"
            ) { contentPadding ->
                CardGeneratorScreen(
                    navController = navController,
                    presenter = cardGenViewModel,
                    paddingValues = contentPadding,
                    showBack = false
                )
            }
        }
    }
}
