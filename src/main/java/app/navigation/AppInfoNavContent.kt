package app.navigation

import app.compose.helpers.ComposableBridge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.galnemex.mikrotik.GalnemexApplication
import ui.about.AccountAboutCard
import ui.accountsecurity.AccountSecurityScreen

/**
 * Content of the about (0) and account_security routes inside the workspace shell.
 */
class AppInfoNavContent(
    private val index: Int,
    private val application: GalnemexApplication,
    private val navController: NavController,
) : @Composable (PaddingValues) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    @Composable
    override fun invoke(contentPadding: PaddingValues) {
    // Only index 0 shows the about card. Every other value, including negative or out-of-range
    // ones, falls through to the security screen.
    when (index) {
        // isRouteEnabled("about") is passed in as a flag rather than checked here, so this
        // composable always renders one of the two screens.
        0 -> AccountAboutCard(
            navController,
            contentPadding,
            isRouteEnabled("about"),
        )
        else -> AccountSecurityScreen(
            navController,
            contentPadding,
            isRouteEnabled("account_security"),
        )
    }
}
}
