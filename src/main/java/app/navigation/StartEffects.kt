/*
 * Start-up and session-watch routines for the navigation host, both suspending on the application
 * container's stores. restoreLastRouter runs once, guarded by a flag the caller holds, and either
 * reconnects the saved router or opens onboarding or the login. observeSessionExpiry collects
 * session health for as long as it runs and sends the user to the login when a healthy session
 * turns unhealthy. Both navigate through openClearingBackStack, so no earlier screen stays on the
 * stack.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.network2.Failure
import app.routes.Clipboard
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.flow.first

/**
 * Once per start: reconnects the saved active router through the container's connection code and
 * keeps its id in [lastRouterId]. With no router saved the router login opens, after onboarding for
 * a user who has not finished it; when the connection fails the login opens with its reason.
 */
suspend fun restoreLastRouter(
    app: GalnemexApplication,
    navController: NavController,
    restoreAttempted: MutableState<Boolean>,
    lastRouterId: MutableState<String?>,
) {
    // The flag is set before the first suspension, so a second launch while the first is still
    // running returns at once.
    if (restoreAttempted.value) return
    restoreAttempted.value = true
    val container = app.container
    val router = container.routerStore.activeRouter.first()
    if (router == null) {
        val onboardingDone = container.appPreferences.onboardingDone.first() as Boolean
        openClearingBackStack(navController, if (onboardingDone) Clipboard.buildRoute(null) else "onboarding")
        return
    }
    // The dashboard may have opened the session to this router already.
    if (container.api.credentials != router.credentials) {
        // On Failure, its message becomes the login route's argument, so the login can show why
        // the reconnect failed.
        val result = container.connectionRepository.login(router.credentials, false, router.label)
        if (result is Failure) {
            openClearingBackStack(navController, Clipboard.buildRoute(result.message))
            return
        }
    }
    // Reached only when a router is saved and a session to it either already matched or was just
    // opened.
    lastRouterId.value = router.id
}

/**
 * Opens the router login each time the open router session ends (the session store goes from a
 * router to none), unless the login is already showing.
 */
suspend fun observeSessionExpiry(app: GalnemexApplication, navController: NavController) {
    // open starts false, so an initial unhealthy value is ignored; only a true followed by a false
    // navigates. For example, false, true, false navigates once.
    var open = false
    app.container.sessionStore.health.collect { healthy ->
        if (healthy) {
            open = true
        } else if (open) {
            open = false
            // Comparing with != true also navigates when the destination or its route is null.
            if (navController.currentDestination?.route?.startsWith("login") != true) {
                openClearingBackStack(navController, Clipboard.buildRoute(null))
            }
        }
    }
}

// Clears the back stack, as the screens do when their session expired, so Back cannot return to a
// screen of no router.
private fun openClearingBackStack(navController: NavController, route: String) {
    navController.navigate(route) {
        // popUpTo(0) with inclusive set targets the graph root, removing every back stack entry.
        popUpTo(0) { inclusive = true }
        launchSingleTop = true
    }
}
