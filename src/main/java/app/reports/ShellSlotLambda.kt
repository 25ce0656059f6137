/*
 * Each slot of the app shell and the access point list is a data class that captures its inputs
 * and exposes a composable invoke extension. Callers build the object, then call invoke inside the
 * matching Row or LazyItem scope. State values are read during composition, so state changes
 * recompose the affected controls.
 */
package app.reports

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.dashboard.ExpandToggle
import app.theme.ThemeColors
import ui.accesspoints.AccessPointComposables
import ui.accesspoints.AccessPointsUiState2
import ui.accesspoints.AccessPointsViewModel
import ui.accesspoints.StateSetterAction
import ui.main.PremiumShellItemLambda
import ui.main.ShellActionLambda
import androidx.navigation.NavController

/**
 * There is no shared abstract member, and each subclass defines its own invoke with its own
 * receiver scope.
 */
sealed class ShellSlotLambda {
    // Two trailing top app bar action buttons.
    data class TopBarActions(
        private val context: Context,
        private val onOpenVend: VendLauncher,
        private val canVend: Boolean,
        private val selected: UsageReportsViewModel,
        private val ui: State<UsageReportsUiState>,
    ) : ShellSlotLambda() {
        /**
         * Reading ui.value here means a change to the loading flag recomposes the refresh button.
         */
        @Composable
        fun RowScope.invoke() {
            // The vend button is enabled only when canVend is true, and its click handler is an
            // ExpandToggle built from the context and launcher.
            IconButton(onClick = ExpandToggle(12, context, onOpenVend), enabled = canVend, content = StatusThresholds.vendIcon)
            // The refresh button is disabled while the UI state reports isLoading.
            IconButton(onClick = selected::refresh, enabled = !ui.value.isLoading, content = StatusThresholds.refreshIcon)
        }
    }

    // Onboarding card item of the access points list.
    data class OnboardingItem(
        private val canManage: Boolean,
        private val viewModel: AccessPointsViewModel,
        private val ui: State<AccessPointsUiState2>,
        private val discoveryRunning: MutableState<Boolean>,
        private val enableResult: MutableState<Boolean?>,
    ) : ShellSlotLambda() {
        /**
         * Connections count as present when the accessPointConnections string is not blank. The
         * two MutableStates are passed on wrapped in StateSetterAction callbacks and are not read
         * here.
         */
        @Composable
        fun LazyItemScope.invoke() = AccessPointComposables.onboardingCard(
            hasConnections = ui.value.accessPointConnections.isNotBlank(),
            snmpReady = !canManage,
            onToggleEnableResult = StateSetterAction(discoveryRunning, 5),
            onShowEnableResultChange = StateSetterAction(enableResult, 6),
            onStartDiscovery = viewModel::startDiscovery,
        )
    }

    /**
     * visibleItems is the only public field, so callers can read which destinations the bar shows.
     */
    data class NavigationItems(
        private val currentRoute: String,
        val visibleItems: List<ui.main.WorkspaceDestination>,
        private val colors: ThemeColors,
        private val navController: NavController,
        private val compact: Boolean,
    ) : ShellSlotLambda() {
        /**
         * Emits one item per visible destination, in list order, as children of the caller's row.
         */
        @Composable
        fun RowScope.invoke() = visibleItems.forEach { destination ->
            val selected = destination.matchesRoute(currentRoute)
            val isExactRoute = currentRoute.split("?")[0] == destination.route
            // Selection comes from matchesRoute on the full current route. In compact mode the
            // label is null and alwaysShowLabel is false, so only icons appear. Selected items use
            // the accent color, with the indicator set to the accent at 0.14 alpha.
            NavigationBarItem(
                selected = selected,
                onClick = ShellActionLambda(destination, currentRoute, navController, 2),
                icon = PremiumShellItemLambda(destination, 3),
                label = if (compact) null else PremiumShellItemLambda(destination, 4),
                alwaysShowLabel = !compact,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = colors.accent,
                    selectedTextColor = colors.accent,
                    indicatorColor = colors.accent.copy(alpha = 0.14f),
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
            )
        }
    }
}
