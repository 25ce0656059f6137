/*
 * Hosts the whole Compose UI in one activity and passes a router ID from a notification tap into
 * the navigation graph. Both onCreate and onNewIntent read that ID from the intent into a
 * StateFlow, which GalnemexApp observes. The theme is rebuilt whenever the stored theme mode or
 * accent colour emits a new value. The Compose view is attached by hand, so the activity makes
 * sure the decor view carries the lifecycle, ViewModel-store and saved-state owners that Compose
 * looks up through the view tree.
 */
package com.galnemex.mikrotik

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import app.support.SupportAlertScheduler
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.GalnemexApp
import app.theme.GalnemexTheme
import ui.accesspoints.CoroutineUtils

class MainActivity : FragmentActivity() {

    /**
     * A StateFlow only emits when its value changes, so tapping two notifications for the same
     * router in a row sends the route once.
     */
    private val _notificationRouter = MutableStateFlow<String?>(null)

    override fun attachBaseContext(newBase: Context) {
        // The context returned by applyLocaleContext becomes the base context, so resource lookups
        // in this activity resolve through it.
        val localizedContext = CoroutineUtils.applyLocaleContext(newBase)
        super.attachBaseContext(localizedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Schedule alert checker job
        SupportAlertScheduler.scheduleAlertJob(this)

        // ── Edge-to-edge: draw behind transparent system bars ──────────────
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // ── Handle deep link from notification intent ───────────────────────
        handleNotificationIntent(intent)

        // ── Set Compose content as the activity content view ────────────────
        val appPreferences = (application as GalnemexApplication).container.appPreferences
        val content: @Composable () -> Unit = {
            // "system" (the default) follows the device; "amoled" is the dark theme on pure black.
            val themeMode by appPreferences.themeMode.collectAsState(initial = "system")
            val accent by appPreferences.accentColor.collectAsState(initial = "")
            val darkTheme = when (themeMode) {
                "dark", "amoled" -> true
                "light" -> false
                else -> isSystemInDarkTheme()
            }
            GalnemexTheme(darkTheme, themeMode == "amoled", accent as String) {
                GalnemexApp(notificationRouteFlow = _notificationRouter)
            }
        }

        // Reuse an existing ComposeView if the content view already holds one
        val existing = window.decorView
            .findViewById<ViewGroup>(android.R.id.content)
            .getChildAt(0) as? ComposeView
        // An existing ComposeView only gets the new content; the early return skips setContentView
        // and the owner setup below.
        if (existing != null) {
            // Clearing the parent context makes the composition use the recomposer found from the
            // window's view tree.
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }

        val composeView = ComposeView(this).apply {
            setParentCompositionContext(null)
            setContent(content)
        }

        // Set lifecycle owner on the DecorView so Compose can find it via the view tree
        val decorView = window.decorView
        // Each owner is set only where none is found, so one already installed is not replaced.
        // Without them, ComposeView throws when it is attached and cannot find its owners.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setTag(androidx.lifecycle.viewmodel.R.id.view_tree_view_model_store_owner, this)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, this)
        }

        setContentView(composeView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a notification tapped while this activity is already running move the UI to that
        // router.
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(intent: Intent?) {
        // A null intent or a missing extra returns at once, and a blank ID is ignored, so the
        // previously routed value is kept in both cases.
        val routerId = intent?.getStringExtra("notif_router_id") ?: return
        if (routerId.isNotBlank()) {
            _notificationRouter.value = routerId
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The application is expected to be GalnemexApplication
        application as GalnemexApplication
        System.currentTimeMillis()
    }
}
