package ui.main

import androidx.compose.runtime.Composable
import app.dashboard.DashboardViewModel
import app.dashboard.DashboardScreen
import com.galnemex.mikrotik.data.model.RouterUsageType
import ui.hotspot.HostsViewModel2
import androidx.navigation.NavController

/**
 * الشاشة الرئيسية داخل غلاف مساحة العمل بمسار "dashboard".
 */
@Composable
fun MainScreen(
    navController: NavController,
    dashboardViewModel: DashboardViewModel,
    hotspotServersViewModel: HostsViewModel2,
    type: RouterUsageType?
) {
    // The route string must match the dashboard destination so the shell highlights the right rail
    // item; mainCont is the shell's content padding.
    PremiumWorkspaceShell(navController = navController, currentRoute = "dashboard") { mainCont ->
        DashboardScreen(navController, dashboardViewModel, mainCont, type)
    }
}
