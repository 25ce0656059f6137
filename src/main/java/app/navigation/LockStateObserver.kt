/*
 * Arms an app lock when the app stops and turns it into an unlock request when it starts again,
 * sharing three Compose state holders with the screens that read them. A lock type of "none" or
 * "__pending_lock_type__" counts as no lock at all.
 */
package app.navigation

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.update2.AppUpdateViewModel

class LockStateObserver(
    @JvmField val activity: Activity?,
    @JvmField val lockManager: AppUpdateViewModel,
    @JvmField val lockType: State<String>,
    @JvmField val lockActive: MutableState<Boolean>,
    @JvmField val unlockRequested: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event.ordinal) {
            // ON_STOP
            4 -> {
                if (lockType.value == "__pending_lock_type__" || lockType.value == "none") return
                // A rotation or similar recreation also stops the activity, so skipping it keeps
                // the lock from arming.
                if (activity?.isChangingConfigurations == true) return
                lockActive.value = true
            }
            // ON_START
            1 -> {
                lockManager.checkForUpdates()
                val isLockEnabled = lockType.value != "__pending_lock_type__" &&
                    lockType.value != "none"
                // Clearing lockActive means a later ON_START with no new stop in between does not
                // request unlock again.
                if (isLockEnabled && lockActive.value) {
                    unlockRequested.value = true
                    lockActive.value = false
                }
            }
        }
    }
}
