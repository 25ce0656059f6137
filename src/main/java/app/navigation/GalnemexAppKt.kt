@file:JvmName("GalnemexAppKt")

package app.navigation

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.icons.AppIcons
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.routes.RouteTable
import app.ui.common.LocalNotificationText
import app.ui.common.NotificationQueue
import app.ui.common.SharedUiComponents
import app.update2.AppUpdateViewModel
import ui.accesspoints.ApDiscoveryViewModel
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.GalnemexApplication
import com.galnemex.mikrotik.data.model.FeatureVisibility
import com.galnemex.mikrotik.data.model.RouterUsageType

@Composable
fun RestrictedRouteNotice(
    usageType: RouterUsageType,
    onGoToDashboard: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            SharedUiComponents.emptyStateCard(
                icon = AppIcons.blockedRouteIcon(),
                title = stringResource(R.string.route_access_blocked_title),
                message = stringResource(
                    R.string.route_access_blocked_message,
                    stringResource(usageType.labelRes)
                )
            )
            Text(
                text = stringResource(R.string.route_access_change_hint),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onGoToDashboard,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.route_access_go_dashboard),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
fun RestrictedUsageTypeRoute(
    route: String?,
    usageType: RouterUsageType,
    navController: NavController,
    content: @Composable () -> Unit
) {
    // Routes without a feature key are always shown.
    val featureKey = RouteTable.routeMap[route]
    // A route missing from RouteTable.routeMap, including a null route, has no feature key and is
    // always shown.
    if (featureKey == null || FeatureVisibility.isFeatureVisible(featureKey, usageType)) {
        content()
        return
    }

    // Remembered per controller and route so the notice gets a stable callback and does not
    // recompose just because a new lambda was made.
    val onGoToDashboard = remember(navController, route) {
        { navigateToDashboard(navController, route) }
    }
    RestrictedRouteNotice(usageType = usageType, onGoToDashboard = onGoToDashboard)
}

@Composable
fun GalnemexApp(notificationRouteFlow: StateFlow<String?>? = null) {
    val navController = rememberNavController()
    // A notification tap hands on its router id (MainActivity): it opens the notification center,
    // where the saved alerts are listed.
    LaunchedEffect(notificationRouteFlow) {
        notificationRouteFlow?.filterNotNull()?.collect { navController.navigate("notification_center") }
    }
    val context = LocalContext.current
    val application = context.applicationContext as GalnemexApplication
    // Remembered so every viewModel call across recompositions shares one factory tied to the same
    // container.
    val viewModelFactory = remember { AppViewModelFactory(application.container) }

    // The view models below are scoped to this owner; composing outside an owner fails fast here
    // instead of creating view models with no scope.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val accessPointsViewModel: ApDiscoveryViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = viewModelFactory)

    val appUpdateViewModel: AppUpdateViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = viewModelFactory)
    val updateUiState = appUpdateViewModel.uiState.collectAsState()

    val appPreferences = application.container.appPreferences
    val appLanguage by appPreferences.appLanguage.collectAsState(initial = "ar")
    // The build whose "what's new" notes the user last saw; 42 is this build.
    val lastSeenBuild by appPreferences.lastSeenBuild.collectAsState(initial = 42)

    // Saved across recreation so the notes are shown once per saved state rather than again
    // after every rotation.
    val whatsNewVisible = rememberSaveable { mutableStateOf(false) }
    // Restarts whenever the stored build changes; until the stored value is read, 42 is the
    // build passed in, which shows nothing.
    LaunchedEffect(lastSeenBuild) {
        if ((lastSeenBuild as Int) < 42) whatsNewVisible.value = true
    }

    // The chosen app language overrides the system layout direction.
    val currentLanguage = appLanguage
    // Languages other than "en" and "ar" keep the inherited direction; "ar" is the default before
    // the preference loads, so the first frame is right-to-left.
    val layoutDirection = when (currentLanguage) {
        "en" -> LayoutDirection.Ltr
        "ar" -> LayoutDirection.Rtl
        else -> LocalLayoutDirection.current
    }

    val savedRouter by application.container.routerStore.activeRouter.collectAsState(initial = null)
    // The plan tier ("free", "trial", "pro", "lifetime"); null until the store has been read.
    val subscriptionPlan = application.container.routerStore.planFlow.collectAsState(initial = null)
    val currentBackStackEntryState = navController.currentBackStackEntryAsState()
    val currentBackStackEntry by currentBackStackEntryState
    val currentRoute = currentBackStackEntry?.destination?.route
    // With no saved router, DEFAULT decides which routes are restricted.
    val currentUsageType = savedRouter?.usageType ?: RouterUsageType.DEFAULT

    // Runs again when either the route or the plan changes, so a premium route opened on a plan
    // that does not include it is sent to the subscription screen.
    LaunchedEffect(currentRoute, subscriptionPlan.value) {
        NetworkFetchCoroutine(application, currentRoute, navController, subscriptionPlan, currentBackStackEntryState)(this)
    }

    // The placeholder initial value lets updateAppLock tell "preference not yet read" apart from a
    // real lock type, so the lock state is not decided before the stored value arrives.
    val lockType = appPreferences.lockType.collectAsState(initial = "__pending_lock_type__") as State<String>

    // Walk the ContextWrapper chain to find the hosting Activity, if any.
    val activity = remember(context) {
        var current = context
        var found: Activity? = null
        while (current is ContextWrapper) {
            if (current is Activity) {
                found = current
                break
            }
            current = current.baseContext
        }
        found
    }

    // Both flags use rememberSaveable so lock state survives configuration changes and process
    // recreation instead of resetting to unlocked and unresolved.
    val isAppLocked = rememberSaveable { mutableStateOf(false) }
    val isLockResolved = rememberSaveable { mutableStateOf(false) }
    // Set when the app leaves the foreground with a lock set; the next start then asks for unlock.
    val wentToBackground = rememberSaveable { mutableStateOf(false) }
    // The process lifecycle, not the activity's, is observed, so events follow the whole app
    // moving between foreground and background.
    val lifecycleOwner = remember { ProcessLifecycleOwner.get() }

    // Keying on lockType re-registers the observer whenever the lock type changes, so the callback
    // never holds a stale lockType; onDispose removes the old observer first, keeping at most one
    // attached.
    DisposableEffect(lifecycleOwner, lockType.value, activity, appUpdateViewModel) {
        val observer = LockStateObserver(activity, appUpdateViewModel, lockType, wentToBackground, isAppLocked)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // A cold start with a lock set opens locked; the pending placeholder decides nothing yet.
    LaunchedEffect(lockType.value) {
        if (lockType.value != "__pending_lock_type__" && !isLockResolved.value) {
            isLockResolved.value = true
            isAppLocked.value = lockType.value != "none"
        }
    }

    // One queue for the whole app, provided through LocalNotificationText so any screen can post
    // to it.
    val notificationQueue = remember { NotificationQueue() }

    CompositionLocalProvider(
        LocalLayoutDirection provides layoutDirection,
        LocalNotificationText provides notificationQueue
    ) {
        GalnemexAppContent(
            navController = navController,
            app = application,
            viewModelFactory = viewModelFactory,
            usageType = currentUsageType,
            routerClient = accessPointsViewModel,
            toolbarState = notificationQueue,
            updateManager = appUpdateViewModel,
            settings = appPreferences,
            showErrorDialog = whatsNewVisible,
            loading = isAppLocked,
            updateState = updateUiState,
            lockType = lockType
        )
    }
}

// Back to the start route, dropping the restricted destination from the back stack.
private fun navigateToDashboard(navController: NavController, route: String?) {
    navController.navigate("dashboard") {
        if (route != null) popUpTo(route) { inclusive = true }
        launchSingleTop = true
    }
}
