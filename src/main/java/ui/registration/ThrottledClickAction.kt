package ui.registration

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState

/**
 * Click handler that runs [onClick] only when at least 500 ms have passed since the last accepted
 * click; [lastClickTime] holds that time (elapsed-realtime millis, 0 before the first click) and
 * lives in the caller's composition so the window survives recomposition.
 */
class ThrottledClickAction(
    private val onClick: () -> Unit,
    private val lastClickTime: MutableLongState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime.longValue >= 500L) {
            lastClickTime.longValue = now
            onClick()
        }
    }
}
