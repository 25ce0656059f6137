/*
 * Shows the most recent notification from a NotificationQueue as a swipeable banner in a
 * top-centred popup. The queue's incoming StateFlow is collected into state, and a local copy of
 * it decides whether the Popup exists at all. The incoming value itself drives the slide-and-fade
 * AnimatedVisibility. A timer keyed by the notification id clears the queue after a delay chosen
 * by type. The banner can also be closed by dragging it vertically past a threshold or by tapping
 * its OK button, and each of these paths calls queue.clear(). bannerStyle supplies the colours and
 * icon for each ToastType from the theme.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.icons.AppIcons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import app.theme.extColors
import com.galnemex.mikrotik.R
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AppNotificationBanner(queue: NotificationQueue) {
    // Recomposes whenever the queue posts a notification or is cleared to null.
    val incoming by queue.incoming.collectAsState()
    // The popup exists only while this copy is non-null; it is written by the effect below and set
    // straight to null by the swipe and OK paths.
    val visibleState = remember { mutableStateOf<AppNotification?>(null) }

    // Restarts on every change of incoming, including the change to null, so the copy follows
    // posts and clears.
    LaunchedEffect(incoming) {
        // Mirror the queue: show the latest notification, hide once it is cleared.
        visibleState.value = incoming
    }

    // Keyed by id, so a new notification cancels the running timer and starts a fresh one, and
    // clearing to a null id cancels it without scheduling anything.
    LaunchedEffect(incoming?.id) {
        val target = incoming ?: return@LaunchedEffect
        // Errors stay longest, for example an ERROR clears after 6000 ms and a SUCCESS after 2500
        // ms.
        val delayMs = when (target.type) {
            ToastType.ERROR -> 6000L
            ToastType.WARNING -> 4500L
            ToastType.INFO -> 3000L
            ToastType.SUCCESS -> 2500L
        }

        // Auto-dismiss after a few seconds (latest wins if a new one is posted).
        delay(delayMs)
        // Clears only if the same notification is still current, so a later post is never wiped by
        // an older timer.
        if (incoming?.id == target.id) {
            queue.clear()
        }
    }

    // Vertical drag offset in pixels, shared by the drag handler, the snap-back animation and the
    // offset modifier.
    val swipeOffsetY = remember { mutableFloatStateOf(0f) }
    // Scope tied to this composition, so post-drag work outlives the pointer-input coroutine that
    // launched it.
    val scope = rememberCoroutineScope()

    // Resets the offset for each new notification, so it never inherits a drag left over from the
    // previous one.
    LaunchedEffect(incoming?.id) {
        swipeOffsetY.floatValue = 0f
    }

    if (visibleState.value != null) {
        Popup(
            alignment = Alignment.TopCenter,
            properties = PopupProperties(
                focusable = false
            )
        ) {
            // Read again inside the popup content, which may run after the copy has been set to
            // null.
            val current = visibleState.value ?: return@Popup
            // Destructures BannerStyle in declaration order: background, content colour, icon.
            val (containerColor, contentColor, leadingIcon) = bannerStyle(current.type)

            // Visibility follows incoming rather than the copy, so clearing the queue plays the
            // exit, which slides the banner up by its full height while fading.
            AnimatedVisibility(
                visible = incoming != null,
                enter = slideInVertically { fullHeight -> -fullHeight } + fadeIn(),
                exit = slideOutVertically { fullHeight -> -fullHeight } + fadeOut()
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .offset { IntOffset(x = 0, y = swipeOffsetY.floatValue.roundToInt()) }
                        .pointerInput(current.id) {
                            // Converts 120 dp using the screen density, so at density 2 the
                            // threshold is 240 px in either direction.
                            val dismissThresholdPx = 120.dp.toPx()
                            // Each drag step adds dragAmount to the offset; when the drag ends,
                            // the absolute offset is compared with the threshold.
                            detectVerticalDragGestures(
                                onDragEnd = {
                                    if (kotlin.math.abs(swipeOffsetY.floatValue) >= dismissThresholdPx) {
                                        // Past the threshold: slide out and clear
                                        swipeOffsetY.floatValue = -swipeOffsetY.floatValue.coerceAtLeast(kotlin.math.abs(swipeOffsetY.floatValue))

                                        // Just before this, the offset was set to minus its
                                        // absolute value, so a 150 px downward drag becomes -150
                                        // and the banner jumps upward. After 120 ms the queue and
                                        // the copy are cleared.
                                        scope.launch {
                                            delay(120)
                                            queue.clear()
                                            visibleState.value = null
                                            // The reset happens after hiding, so the next banner
                                            // starts at rest.
                                            swipeOffsetY.floatValue = 0f
                                        }
                                    } else {
                                        // Snap back
                                        scope.launch {
                                            // Starts a fresh Animatable at the current offset and
                                            // animates it to zero with its default spec. Every
                                            // frame's value is copied back into the offset state.
                                            androidx.compose.animation.core.Animatable(swipeOffsetY.floatValue).animateTo(0f) {
                                                swipeOffsetY.floatValue = value
                                            }
                                        }
                                    }
                                }
                            ) { change, dragAmount ->
                                change.consume()
                                // Allow moving both up (drag up) and down (drag down)
                                swipeOffsetY.floatValue = (swipeOffsetY.floatValue + dragAmount)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                    content = {
                        Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .widthIn(max = 720.dp)
                            .shadow(3.dp, RoundedCornerShape(14.dp)),
                        colors = CardDefaults.cardColors(
                            containerColor = containerColor,
                            contentColor = contentColor
                        ),
                        shape = RoundedCornerShape(14.dp)
                    ) {
                        Row(
                            modifier = Modifier.padding(12.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The icon is decorative, so it has no content description; the
                            // message text carries the meaning.
                            Icon(
                                imageVector = leadingIcon,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp).padding(top = 2.dp)
                            )
                            // weight(1f) gives the text the width the icon and the button leave
                            // over, so a long message wraps instead of pushing the button out;
                            // text beyond six lines is cut.
                            Text(
                                text = current.message,
                                style = MaterialTheme.typography.bodyMedium,
                                maxLines = 6,
                                modifier = Modifier.weight(1f)
                            )

                            // Clears the queue and hides the popup at once, without waiting for
                            // the timer.
                            TextButton(
                                onClick = {
                                    queue.clear()
                                    visibleState.value = null
                                }
                            ) {
                                // One string serves as the button label, the tooltip and the
                                // content description.
                                val cd = stringResource(R.string.ok)
                                AppTooltipBox(tooltip = cd, modifier = Modifier.testTag("dialog_ok_tip")) {
                                    Text(
                                        cd,
                                        modifier = Modifier
                                            .semantics {
                                                contentDescription = cd
                                            }
                                            .testTag("dialog_ok")
                                    )
                                }
                            }
                        }
                    }
                }

                )}
            }
    }
}

/** Colours and icon of a banner: container, content on it, leading icon. */
internal data class BannerStyle(val background: Color, val contentColor: Color, val icon: ImageVector)

/**
 * ERROR takes its colours from the standard Material colour scheme, while SUCCESS, WARNING and
 * INFO use the extended theme colours.
 */
@Composable
internal fun bannerStyle(type: ToastType): BannerStyle {
    val ext = MaterialTheme.extColors
    val scheme = MaterialTheme.colorScheme

    return when (type) {
        ToastType.SUCCESS -> BannerStyle(ext.successContainer, ext.success, AppIcons.successIcon())
        ToastType.ERROR -> BannerStyle(scheme.errorContainer, scheme.onErrorContainer, AppIcons.errorIcon())
        ToastType.WARNING -> BannerStyle(ext.warningContainer, ext.warning, AppIcons.warningIcon())
        ToastType.INFO -> BannerStyle(ext.infoContainer, ext.info, AppIcons.infoIcon())
    }
}
