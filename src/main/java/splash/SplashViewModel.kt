/*
 * Holds the route the splash screen should leave for, as a flow that starts null.
 */
package splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.g1_2
import app.routes.Clipboard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The splash route's view model: its startup flow (androidx.room.g1_2 kind 8) picks the route the
 * splash leaves to, and the splash navigates once [destinationRoute] is set.
 */
class SplashViewModel : ViewModel() {
    private val mutableDestinationRoute = MutableStateFlow<String?>(null)
    val destinationRoute: StateFlow<String?> = mutableDestinationRoute.asStateFlow()

    init {
        // Starts the g1_2 block in viewModelScope at construction, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(block = g1_2(this, null, 8))
    }

    fun setDestinationRoute(route: String?) {
        // Overwrites whatever value is there, null included.
        mutableDestinationRoute.value = route
    }

    /**
     * The splash leaves for the router login (app.dashboard.RouterScanTask kind 10 sets the same
     * route); a route set before the flow ran is kept.
     */
    suspend fun runStartupFlow() {
        // compareAndSet makes the null check and the write one atomic step, so a concurrent
        // setDestinationRoute cannot be lost between them.
        mutableDestinationRoute.compareAndSet(null, Clipboard.buildRoute(null))
    }
}
