package app.navigation

import androidx.navigation.NavController
import app.auth.AccountStatusReason
import com.galnemex.mikrotik.GalnemexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Variant 1 collects the account events of the token refresh interceptor (a revoked token or a
 * disabled account). No other source is emitted anywhere, so no other variant collects.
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
            1 -> application.container.apiClientFactory.accountEvents
                .collect(NavigationEventCollector(1, application, navController))
        }
    }
}

/**
 * Opens the account sign-in with the reason as its notice, once per event.
 */
internal class NavigationEventCollector(
    private val variant: Int,
    private val application: GalnemexApplication,
    private val navController: NavController
) : FlowCollector<AccountStatusReason> {
    override suspend fun emit(value: AccountStatusReason) {
        navController.navigate("account_login?notice=${value.name}") {
            launchSingleTop = true
        }
    }
}
