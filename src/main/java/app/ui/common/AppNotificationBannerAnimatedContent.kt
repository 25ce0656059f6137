/*
 * Draws the notification banner's body from a shared state holder. It picks a style, an optional
 * title and the message text by checking the message, then lays out a rounded, shadowed row with
 * an icon and text. The row's vertical offset comes from offsetY, which is also handed to the
 * gesture handler, so dragging moves the same value the row draws with.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fendevia.GraphGestureHandler
import com.galnemex.mikrotik.R
import kotlinx.coroutines.CoroutineScope

/**
 * offsetY is read here for drawing and is also passed, with the scope and queue, to the gesture
 * handler.
 */
internal class AppNotificationBannerAnimatedContent(
    private val notificationState: MutableState<AppNotification?>,
    private val controller: CoroutineScope,
    private val callbacks: NotificationQueue,
    private val offsetY: MutableFloatState
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Nothing is drawn while the shared state is null, even if the enclosing
        // AnimatedVisibility is still showing.
        val notif = notificationState.value ?: return
        val isOffline = isConnectionError(notif.message)
        val isSessionExpired = isSessionError(notif.message)
        // Offline is checked first, so a message matching both checks gets the WARNING style and
        // the offline title; any other message uses its own type's style and gets no title.
        val style = when {
            isOffline -> bannerStyle(ToastType.WARNING)
            isSessionExpired -> bannerStyle(ToastType.ERROR)
            else -> bannerStyle(notif.type)
        }
        val title = when {
            isOffline -> stringResource(R.string.offline_banner_title)
            isSessionExpired -> stringResource(R.string.session_expired_title)
            else -> null
        }
        // Only the two recognised error cases go through friendlyError; all other text is shown as
        // it stands.
        val message = when {
            isOffline || isSessionExpired -> SharedUiComponents.friendlyError(notif.message)
            else -> notif.message
        }
        // Remembered so the same handler survives recomposition; it is rebuilt only when the scope
        // or queue instance changes.
        val gestureHandler = remember(controller, callbacks) {
            GraphGestureHandler(2, controller, offsetY, callbacks)
        }
        val shape = RoundedCornerShape(14.dp)
        // Reading the offset inside graphicsLayer redraws the layer without recomposing. The
        // shadow comes before clip so it falls outside the rounded shape, and padding comes after
        // pointerInput so the padded area still takes touches.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { translationY = offsetY.floatValue }
                .shadow(10.dp, shape, ambientColor = style.background, spotColor = style.background)
                .clip(shape)
                .background(style.background)
                .pointerInput(Unit, gestureHandler)
                .padding(horizontal = 16.dp, vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                style.icon,
                null,
                Modifier.size(22.dp),
                tint = style.contentColor
            )
            Spacer(Modifier.width(12.dp))
            // With a title, title and message stack in a column filling the remaining width;
            // without one, the message fills it alone in a larger semibold style.
            if (title != null) {
                Column(modifier = Modifier.weight(1f)) {
                    val typography = MaterialTheme.typography
                    Text(
                        title,
                        color = style.contentColor,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.titleSmall
                    )
                    Spacer(Modifier.width(0.dp))
                    Text(
                        message,
                        color = style.contentColor,
                        style = typography.bodySmall.copy(lineHeight = 19.sp)
                    )
                }
            } else {
                Text(
                    message,
                    modifier = Modifier.weight(1f),
                    color = style.contentColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
