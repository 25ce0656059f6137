package ui.main

import androidx.compose.runtime.Composable
import app.dashboard.RemoteAccessViewModel
import app.ui.files.ComposeMenuLambda
import com.galnemex.mikrotik.data.model.RouterUsageType
import ui.hotspot.HostsViewModel2
import androidx.navigation.NavController

/**
 * الشاشة الرئيسية داخل غلاف مساحة العمل بمسار "dashboard".
 */
@Composable
fun MainScreen(
    navController: NavController,
    dashboardViewModel: RemoteAccessViewModel,
    hotspotServersViewModel: HostsViewModel2,
    type: RouterUsageType?
) {
    // The route string must match the dashboard destination so the shell highlights the right rail
    // item; the content lambda ignores mainCont.
    PremiumWorkspaceShell(navController = navController, currentRoute = "dashboard") { mainCont ->
        ComposeMenuLambda(navController, dashboardViewModel, hotspotServersViewModel, type)
    }
}
