/*
 * Builds the app's root composable: a full-screen Box holding the NavHost, which starts at
 * "dashboard", with overlays layered above it. The overlays, in draw order, are the notification
 * banner, the update dialog, the what's-new dialog and the lock screen. Four LaunchedEffect(Unit)
 * blocks start once when the Box enters composition and run side by side: a first-navigation
 * trace, ApplicationFlowCollector, session expiry and last-router restore. Dialog and lock
 * visibility come from caller-owned states. Neither dialog appears while loading is true.
 * homeNavGraph hands graph construction to DispatchingLambda.
 */
package app.navigation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import app.ui.DispatchingLambda
import app.backup.appLockScreen
import app.icons.AppIcons
import app.settings2.AppPreferences
import ui.accesspoints.ApDiscoveryViewModel
import app.ui.common.AppNotificationBanner
import app.ui.common.NotificationQueue
import app.update2.UpdateDialog
import app.settings2.BuildEditor
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.res.stringResource
import com.galnemex.mikrotik.R
import app.update2.AppUpdateUiState
import app.update2.AppUpdateViewModel
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.model.RouterUsageType

/**
 * Dialog and lock flags arrive as MutableState owned by the caller, so the writes made here, such
 * as dismissing a dialog or unlocking, reach the owner and trigger recomposition there too.
 */
@Composable
fun GalnemexAppContent(
    navController: NavHostController,
    app: GalnemexApplication,
    viewModelFactory: AppViewModelFactory,
    usageType: RouterUsageType,
    routerClient: ApDiscoveryViewModel,
    toolbarState: NotificationQueue,
    updateManager: AppUpdateViewModel,
    settings: AppPreferences,
    showErrorDialog: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    updateState: State<AppUpdateUiState>,
    lockType: State<String>
) {
    // Box stacks its children in declaration order, so later overlays draw above the NavHost. The
    // safe-drawing inset padding keeps every child, overlays included, clear of system bars and
    // cutouts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // Mark the first navigation away from the dashboard.
        LaunchedEffect(Unit) {
            // firstLogged lives in the coroutine, and the effect is keyed on Unit, so
            // recomposition does not reset it. If the back stack emits dashboard and then a route
            // such as settings, one trace "nav_to_settings" is recorded and every later entry is
            // ignored.
            var firstLogged = false
            navController.currentBackStackEntryFlow.collect { entry ->
                if (!firstLogged && entry.destination.route != "dashboard") {
                    firstLogged = true
                    app.perfTrace("nav_to_${entry.destination.route}")
                }
            }
        }

        LaunchedEffect(Unit) {
            // Runs the collector against this effect's coroutine scope, which ties its lifetime to
            // this composition.
            ApplicationFlowCollector(app, navController, 1)(this)
        }

        LaunchedEffect(Unit) {
            // A separate effect lets this suspend call run alongside the back stack collection
            // above instead of waiting for that collection to return.
            observeSessionExpiry(app, navController)
        }

        // Both states are remembered so their values survive recomposition, and they are passed as
        // MutableState so that restoreLastRouter can write them.
        val lastRouterId = remember { mutableStateOf<String?>(null) }
        val restoreAttempted = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            restoreLastRouter(app, navController, restoreAttempted, lastRouterId)
        }

        // Every route of the app is registered by the one graph builder below (app.ui.DispatchingLambda,
        // kind 5); each route string is unique in it.
        NavHost(
            navController = navController,
            startDestination = "dashboard",
            enterTransition = {
                fadeIn(tween(easing = FastOutSlowInEasing)) + scaleIn(initialScale = 0.95f)
            },
            exitTransition = {
                fadeOut(tween(easing = FastOutSlowInEasing)) + scaleOut(targetScale = 1.05f)
            },
            popEnterTransition = {
                fadeIn(tween(easing = FastOutSlowInEasing)) + scaleIn(initialScale = 0.92f)
            },
            popExitTransition = {
                fadeOut(tween(easing = FastOutSlowInEasing)) + scaleOut(targetScale = 0.92f)
            },
        ) {
            // The call runs with the NavHost builder as receiver, so every destination it adds
            // belongs to this host's graph.
            homeNavGraph(
                navController = navController,
                viewModelFactory = viewModelFactory,
                app = app,
                usageType = usageType,
                routerClient = routerClient,
            )
        }

        // ── Global notification area (top toolbar) ──────────────────────
        AppNotificationBanner(toolbarState)

        // Update Dialog - Show when update is available and ready to install
        if (!loading.value && !updateState.value.dialogDismissed && (updateState.value.updateAvailable || updateState.value.updateDownloaded || (updateState.value.mandatoryUpdate && updateState.value.updateDownloading))) {
            // The dialog shows only when loading is false and the dialog has not been dismissed,
            // and then when an update is available, is downloaded, or is mandatory and still
            // downloading. For example, mandatoryUpdate true with updateDownloading true shows it
            // even when updateAvailable is false. A non-mandatory download in progress alone keeps
            // it hidden. Each button delegates to updateManager, which is expected to update
            // updateState.
            UpdateDialog(
                updateState = updateState.value,
                onUpdateClick = { updateManager.startUpdateDownload() },
                onDismiss = { updateManager.dismissUpdateDialog() },
                onLaterClick = { updateManager.onLaterClicked() }
            )
        }

        // The "what's new" dialog is held back while the lock overlay is showing and appears once
        // loading turns false.
        if (showErrorDialog.value && !loading.value) {
            // The context is read once here and reused for the confirm button label and for
            // WhatsNewContent.
            val context = LocalContext.current
            // Keyed on Unit, this records this build as seen once each time the dialog enters
            // composition. The dialog itself stays until showErrorDialog is set false.
            LaunchedEffect(Unit) {
                (settings.dataStore as DataStore<Preferences>).edit(BuildEditor(2, null) as suspend (MutablePreferences) -> Unit)
            }

            // Both the outside dismiss and the button clear showErrorDialog. That removes the
            // dialog and its effect on the next recomposition, so showing it again later writes
            // the build record again.
            AlertDialog(
                onDismissRequest = { showErrorDialog.value = false },
                confirmButton = {
                    TextButton(onClick = { showErrorDialog.value = false }) {
                        Text(context.getString(R.string.whats_new_dismiss))
                    }
                },
                icon = {
                    // The app icon, decorative only.
                    Icon(AppIcons.galnemexAppIcon(), contentDescription = null)
                },
                title = {
                    Text(
                        text = stringResource(R.string.whats_new_title),
                        fontWeight = FontWeight.Bold
                    )
                },
                text = {
                    WhatsNewContent(context)
                }
            )
        }

        // App lock overlay, drawn last so it renders on top
        if (loading.value) {
            // The lock screen is drawn only for a real lock type. With the pending marker or
            // "none", this branch draws nothing and leaves loading unchanged. Inside this
            // composable, onUnlocked is the only place that sets loading to false.
            if (lockType.value != "__pending_lock_type__" && lockType.value != "none") {
                appLockScreen(
                    lockType = lockType.value,
                    prefs = settings,
                    onUnlocked = { loading.value = false }
                )
            }
        }
    }
}

/**
 * Registers every route of the app (the route lists of app.routes.ScreenGroups and RouteTable):
 * the graph itself is app.ui.DispatchingLambda, kind 5.
 */
fun NavGraphBuilder.homeNavGraph(
    navController: NavHostController,
    viewModelFactory: AppViewModelFactory,
    app: GalnemexApplication,
    usageType: RouterUsageType,
    routerClient: ApDiscoveryViewModel,
) {
    // The lambda is invoked with this NavGraphBuilder as its receiver, so the destinations it
    // registers join the graph being built by the NavHost.
    DispatchingLambda(navController, viewModelFactory, usageType, routerClient, app, 5).invoke(this)
}
