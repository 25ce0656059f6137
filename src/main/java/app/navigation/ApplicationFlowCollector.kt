package app.navigation

import androidx.navigation.NavController
import app.mikrotik.api.ApiEvents
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0, the default of the secondary constructor, collects ApiEvents.events; 1 collects
 * connection manager events; any other value collects router repository updates.
 */
internal class ApplicationFlowCollector(
    private val application: GalnemexApplication,
    private val navController: NavController,
    private val variant: Int
) {
    constructor(
        navController: NavController,
        application: GalnemexApplication
    ) : this(application, navController, 0)

    /**
     * Each collect call suspends until its flow completes, so this returns only then or when the
     * calling coroutine is cancelled. The scope parameter is not read.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            // The same number is passed to NavigationEventCollector, keeping each collector
            // matched to its source flow.
            0 -> ApiEvents.events.collect(NavigationEventCollector(0, application, navController))
            1 -> application.appContainer.connectionManager.events
                .collect(NavigationEventCollector(1, application, navController))
            else -> application.appContainer.routerRepository.updates
                .collect(NavigationEventCollector(2, application, navController))
        }
    }
}
