/*
 * Renders one navigation destination per instance, with kind choosing which one: the privacy
 * policy or terms screen inside the workspace shell, the splash route, the forgot-password screen,
 * one of two launched setup coroutines, or the support portal. Each callback or coroutine handed
 * down is built inside remember keyed on navController, so recompositions reuse it and a new
 * controller gets a new one.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.BooleanLookup
import app.dashboard.ScreenTrackingAction
import app.subscription2.NavigationAction
import app.support.SupportUi
import ui.main.PremiumWorkspaceShell
import splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import ui.about.privacyPolicyScreen
import ui.dialogs.termsOfServiceScreen
import ui.registration.ForgotPasswordScreen

class NavGraphContentLambda(
    @JvmField val navController: NavController,
    @JvmField val kind: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)
    @Composable
    override operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // Any kind above 5 falls to the else branch, which shows the support portal with
        // "suggestion" and closes through NavigationActions(navController, 9).
        when (kind) {
            // The shell gets the route as currentRoute and hands the screen its content padding;
            // the screen also gets isAllowedName's result for the same route string.
            0 -> PremiumWorkspaceShell(
                navController = navController,
                currentRoute = "privacy_policy"
            ) { contentPadding ->
                privacyPolicyScreen(navController, contentPadding, isAllowedName("privacy_policy"))
            }
            1 -> PremiumWorkspaceShell(
                navController = navController,
                currentRoute = "terms_of_service"
            ) { contentPadding ->
                termsOfServiceScreen(
                    navController,
                    contentPadding,
                    isAllowedName("terms_of_service")
                )
            }
            2 -> {
                val owner = LocalViewModelStoreOwner.current
                // When the owner offers a default factory, its default creation extras go to
                // viewModel so that factory has its arguments; otherwise empty extras are used.
                val splashViewModel = if (owner is HasDefaultViewModelProviderFactory) {
                    viewModel(
                        modelClass = SplashViewModel::class,
                        viewModelStoreOwner = owner,
                        key = null,
                        factory = null,
                        extras = owner.defaultViewModelCreationExtras
                    )
                } else {
                    // A missing LocalViewModelStoreOwner throws here rather than creating the view
                    // model anywhere else.
                    viewModel(
                        modelClass = SplashViewModel::class,
                        viewModelStoreOwner = owner ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
                        key = null,
                        factory = null,
                        extras = CreationExtras.Empty
                    )
                }
                val sender = remember(navController) { NavigationAction(navController, 1) }
                BooleanLookup.splashRoute(sender, splashViewModel)
            }
            3 -> {
                val onNavigate = remember(navController) {
                    ScreenTrackingAction(navController, 29)
                }
                // The cast requires ScreenTrackingAction to be a () -> Unit; if it is not,
                // composition fails with ClassCastException.
                ForgotPasswordScreen(onNavigate as () -> Unit)
            }
            // Keyed on Unit, the effect starts once when this destination enters composition and
            // is not restarted on recomposition, even if remember yields a new block for a new
            // navController.
            4 -> LaunchedEffect(Unit, remember(navController) { NavSetupCoroutine(navController, null, 0) } as suspend CoroutineScope.() -> Unit)
            5 -> LaunchedEffect(Unit, remember(navController) { NavSetupCoroutine(navController, null, 3) } as suspend CoroutineScope.() -> Unit)
            else -> SupportUi.supportPortal("suggestion", remember(navController) { NavigationActions(navController, 9) }.let { close -> { close(); Unit } })
        }
    }
}
