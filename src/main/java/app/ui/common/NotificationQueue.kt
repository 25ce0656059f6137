/*
 * Holds at most one pending AppNotification in a StateFlow that the banner collects; each post
 * replaces the current value and clear() sets it to null. Connection and session messages first
 * pass a 6-second repeat filter keyed by type and trimmed text. The filter's two fields are plain
 * vars with no locking.
 */
package app.ui.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Simple queue-less notifier: keeps latest pending notification (auto-clear shortly after show). */
class NotificationQueue {
    private var lastMessage: String? = null
    private var lastTime: Long = 0L

    private val events = MutableStateFlow<AppNotification?>(null)
    val incoming = events.asStateFlow()

    fun post(message: String, type: ToastType = ToastType.INFO) {
        enqueue(AppNotification(message, type))
    }

    fun enqueue(n: AppNotification) {
        // Suppress repeated connection/session messages posted within 6 seconds.
        val msg = n.message
        // Only connection or session messages are filtered, and every other message is always
        // published.
        val isSpammy = isConnectionError(msg) || isSessionError(msg)
        if (isSpammy) {
            val now = System.currentTimeMillis()
            val key = n.type.toString() + ":" + msg.trim()
            // For example, the same ERROR text posted at 0 ms and 4000 ms is dropped the second
            // time but shown again at 7000 ms. The window runs from the last shown copy, because
            // the time is recorded only when a message is published.
            if (key == lastMessage && (now - lastTime) < 6000L) {
                return
            }
            lastMessage = key
            lastTime = now
        }
        events.value = n
    }

    fun clear() {
        events.value = null
    }
}
