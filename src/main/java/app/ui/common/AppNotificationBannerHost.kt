/*
 * Hosts the notification banner below the status bar and animates it in and out. Whether it is
 * visible follows notificationFlow, while the drawn content reads visibleState together with the
 * shared scope, queue and offset.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class AppNotificationBannerHost(
    private val notificationFlow: State<AppNotification?>,
    private val visibleState: MutableState<AppNotification?>,
    private val controller: CoroutineScope,
    private val callbacks: NotificationQueue,
    private val offsetY: MutableFloatState
) {
    @Composable
    operator fun invoke() {
        // Any non-null notification shows the banner; null starts the exit animation.
        val notif = notificationFlow.value
        val isVisible = notif != null
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(start = 12.dp, end = 12.dp, top = 6.dp, bottom = 0.dp)
        ) {
            // Enters by dropping from one full height above (a 120 px banner starts at -120) on a
            // bouncy spring with a 250 ms fade; exits by sliding one full width to the right over
            // 350 ms while fading over 300 ms.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    spring(dampingRatio = 0.5f, stiffness = 1500f),
                    { fullHeight -> -fullHeight }
                ) + fadeIn(tween(250)),
                exit = slideOutHorizontally(
                    tween(350),
                    { fullWidth -> fullWidth }
                ) + fadeOut(tween(300))
            ) {
                // A new content object is built each time this lambda runs; apply makes it the
                // receiver for invoke, and the AnimatedVisibilityScope receiver comes from this
                // lambda.
                AppNotificationBannerAnimatedContent(
                    visibleState,
                    controller,
                    callbacks,
                    offsetY
                ).apply { invoke() }
            }
        }
    }
}
