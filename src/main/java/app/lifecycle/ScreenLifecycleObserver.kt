/*
 * Forwards lifecycle events to one of two view models, chosen by the integer kind and reached
 * through an unchecked cast of viewModel.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.login.RouterLoginViewModel
import ui.accesspoints.ApDiscoveryViewModel

/**
 * Tells a screen's view model about its lifecycle; [kind] picks the view model. Kind 3: the login
 * screen is active while started. Kind 4: the access points screen reloads the current router's
 * data on resume when the router changed while it was away.
 */
class ScreenLifecycleObserver(private val viewModel: Any, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any kind other than 3 takes the ApDiscoveryViewModel branch. There, a viewModel of
        // another type throws ClassCastException at the first ON_RESUME.
        when (kind) {
            // targetState is the state an event leads to. ON_START, ON_RESUME and ON_PAUSE set
            // active to true; ON_CREATE, ON_STOP and ON_DESTROY set it to false.
            3 -> (viewModel as RouterLoginViewModel).active = event.targetState.isAtLeast(Lifecycle.State.STARTED)
            else -> if (event == Lifecycle.Event.ON_RESUME) (viewModel as ApDiscoveryViewModel).ensureRouterLoaded()
        }
    }
}
