/*
 * Lifecycle observer whose behavior depends on kind, with context and state holding different
 * types in each case. Kind 0 tells a DashboardViewModel whether a lifecycle is at least RESUMED.
 * Kind 1 forwards every event to ObserverHost.handleStateChange. Any other kind refreshes a
 * boolean state on ON_RESUME with whether the app is exempt from battery optimizations.
 */
package app.dashboard;

import android.content.Context;
import android.os.PowerManager;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import host.ObserverHost;
import host.ObserverTarget;

public final class PowerSaverStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object context;
    public final Object state;

    public PowerSaverStateObserver(int kind, Object context, Object state) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ((DashboardViewModel) this.context).setScreenResumed(((Lifecycle) this.state).getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0);
                return;
            case 1:
                ObserverHost.handleStateChange((ObserverTarget) this.context, (ObserverHost) this.state, owner, event);
                return;
            default:
                Context context = (Context) this.context;
                MutableState<Boolean> mutableState = (MutableState) this.state;
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Looks up the service by its "power" name. Any result that is not a
                    // PowerManager is treated as null.
                    Object systemService = context.getSystemService("power");
                    if (!(systemService instanceof PowerManager)) {
                        systemService = null;
                    }
                    PowerManager powerManager = (PowerManager) systemService;
                    // Without a PowerManager the state defaults to true. Checking on each resume
                    // picks up a change made in system settings while the app was in the
                    // background; other events leave the state as it is.
                    mutableState.setValue(Boolean.valueOf(powerManager != null ? powerManager.isIgnoringBatteryOptimizations(context.getPackageName()) : true));
                }
                return;
        }
    }
}
