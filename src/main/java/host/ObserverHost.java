/*
 * Relays one lifecycle event to a target, passing the host and owner along unchanged.
 */
package host;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Owner of a lifecycle observation whose events go to a target (kind 1 of
 * app.dashboard.PowerSaverStateObserver).
 */
public class ObserverHost {
    /** Hands one lifecycle event of owner to target, naming this host as its source. */
    public static void handleStateChange(ObserverTarget target, ObserverHost host, LifecycleOwner owner, Lifecycle.Event event) {
        // There are no null checks, so a null target throws NullPointerException here.
        target.onStateChanged(host, owner, event);
    }
}
