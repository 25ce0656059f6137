/*
 * Callback that an ObserverHost calls for each lifecycle event it forwards.
 */
package host;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Receives the lifecycle events an {@link ObserverHost} forwards to it. */
public interface ObserverTarget {
    void onStateChanged(ObserverHost host, LifecycleOwner owner, Lifecycle.Event event);
}
