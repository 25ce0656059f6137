package app.dashboard

import android.net.Uri
import androidx.compose.runtime.State
import com.galnemex.mikrotik.data.db.CustomerProfile
import androidx.navigation.NavController

/**
 * The kind selects the destination. For kinds 0 to 8, state must hold a DashboardUiState. For kind 9
 * and above, it holds a nullable CustomerProfile.
 */
class DashboardNavigationAction(private val kind: Int, private val navController: NavController, private val state: State<*>) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                navController.navigate("hotspot_active_clients")
            }
            1 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                navController.navigate("neighbors")
            }
            2 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                // Respect current dashboard interface selection.
                val rawSelected = (state.value as DashboardUiState).trafficInterfaceName
                // Trimming makes a whitespace-only name count as blank, so it produces the bare
                // route with no query.
                val selected = rawSelected.trim()
                val route = if (selected.isBlank()) {
                // Avoid an empty value in the URL.
                "interface_graph"
                } else {
                "interface_graph?interface=${android.net.Uri.encode(selected)}"
                }
                // For example, "ether1" yields "interface_graph?interface=ether1", while "  "
                // yields "interface_graph".
                navController.navigate(route)
            }
            3 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                navController.navigate("alerts")
            }
            4 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                navController.navigate("notification_center")
            }
            5 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                navController.navigate("app_settings")
            }
            6 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
            navController.navigate("notification_center")
            }
            7 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
            navController.navigate("app_settings")
            }
            8 -> {
                // ✨ يمنع التنقل أثناء تبديل الراوتر
                if ((state.value as DashboardUiState).isSwitchingRouter) return
                // The addDevice=true query is passed as part of the route string.
                navController.navigate("customer_management?addDevice=true")
            }
            9 -> {
                // The profile must be non-null here, or the !! throws before any navigation
                // happens.
                val mac = (state.value as CustomerProfile?)!!.deviceMac
                // Uri.encode percent-encodes the colons in a MAC, so "aa:bb" becomes "aa%3Abb" in
                // the query.
                navController.navigate("network_diagnosis?mac=${Uri.encode(mac)}")
            }
            else -> {
            val mac = (state.value as CustomerProfile?)!!.deviceMac
            navController.navigate("network_diagnosis?mac=${Uri.encode(mac)}")
            }
        }
    }
}
