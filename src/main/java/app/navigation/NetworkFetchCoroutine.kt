/*
 * Runs one of two suspend jobs, chosen by which constructor built the object. Mode 0 reads a
 * subscription plan from a State. If the plan is known but is not trial, pro or lifetime, it
 * retries authentication. When the requested route, with its query stripped, is in
 * RouteTable.routeNames, it then navigates to "subscription", popping up to the current
 * destination with single-top. Mode 1 sends a list of command strings through a RouterOsApiSession
 * while holding the session's mutex, with a longer socket read timeout that is restored
 * afterwards. The fields source, target and source2 hold different types per mode and are cast
 * back in the matching method.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.mikrotik.api.RouterOsApiSession
import app.mikrotik.operation.DispatcherKeyElement
import app.routes.RouteTable
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class NetworkFetchCoroutine : suspend (CoroutineScope) -> Any {
    private val mode: Int
    private var application: GalnemexApplication? = null
    private var input: String? = null
    private val source: Any
    private val target: Any
    private var source2: Any? = null

    constructor(
        application: GalnemexApplication,
        input: String?,
        navController: NavHostController,
        state: State<String?>,
        state2: State<NavBackStackEntry?>,
    ) {
        mode = 0
        this.application = application
        this.input = input
        source = navController
        target = state
        source2 = state2
    }

    constructor(
        list: List<*>,
        session: RouterOsApiSession,
    ) {
        mode = 1
        source = list
        target = session
    }

    override suspend fun invoke(scope: CoroutineScope): Any =
        if (mode == 0) invokeFirst() else invokeSecond(scope)

    private suspend fun invokeFirst(): Any {
        val app = application!!
        // A null plan means it is not known yet, so nothing happens; a value such as "basic"
        // passes this line and fails the check below.
        val planValue = (target as State<String?>).value ?: return Unit
        val paidSubscriptionActive = planValue == "trial" ||
            planValue == "pro" ||
            planValue == "lifetime"
        if (!paidSubscriptionActive) {
            // Verify the account again, which stores the plan the server reports now.
            runCatching { app.container.routerConnector.refreshAuth() }
            // Premium routes redirect to the subscription screen
            if (RouteTable.routeNames.contains(input?.substringBefore('?'))) {
                // The current destination id becomes the popUpTo target, so that screen leaves the
                // stack when the subscription screen opens.
                val destinationId = (source2 as State<NavBackStackEntry?>).value?.destination?.id
                if (destinationId != null) {
                    (source as NavHostController).navigate("subscription") { CardTemplateTransform(destinationId, 0)(this) }
                }
            }
        }
        return Unit
    }

    private suspend fun invokeSecond(scope: CoroutineScope): Any {
        val requests = source as List<*>
        // An empty list returns at once, without locking or connecting.
        if (requests.isEmpty()) return emptyList<Any?>()
        val session = target as RouterOsApiSession
        // Holding the mutex keeps other users of this session off the socket while its timeout is
        // raised.
        session.mutex.withLock {
            scope.coroutineContext[DispatcherKeyElement.Key]?.dispatcher?.invoke()
            session.ensureConnected()
            val socket = session.socket
            val initialTimeout = socket?.soTimeout ?: 15000
            // Long-running commands get an extended read timeout; the previous one is restored afterwards
            try {
                socket?.soTimeout = 120000
                return session.runCommands(requests as List<String>)
            } finally {
                if (socket != null) {
                    // runCatching keeps a failure while restoring the timeout from replacing the
                    // command result or its exception.
                    runCatching { socket.soTimeout = initialTimeout }
                }
            }
        }
    }
}
