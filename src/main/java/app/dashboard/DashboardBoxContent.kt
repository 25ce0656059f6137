/*
 * Builds the scrollable dashboard column for one router from a single DashboardUiState snapshot,
 * deriving display flags and then stacking the header, banners, quick actions, usage summary,
 * alerts, main content, maintenance notice and network tools in a fixed top-to-bottom order. User
 * actions leave through lambdas that go either to DashboardViewModel (refreshes, dismissals,
 * loads) or to navigation calls on the NavController. UI toggles such as expansion and hide flags
 * live in MutableState holders owned by the caller, so their values survive this function's
 * recompositions. Flags are computed from `state`, read once per composition, while click lambdas
 * reread uiState.value so they use the router id current at click time.
 */
package app.dashboard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnemex.mikrotik.R
import com.galnemex.mikrotik.data.model.FeatureVisibility
import com.galnemex.mikrotik.data.model.RouterOsCapabilities
import com.galnemex.mikrotik.data.model.RouterUsageType
import common.AuthErrorBanner
import common.isNoSessionError
import common.localizedErrorMessage
import kotlinx.coroutines.delay
import androidx.navigation.NavController
import permissions.RouterPermissionsState

/**
 * Reads maxWidth and maxHeight from the BoxWithConstraints scope to choose the layout, so a
 * 600x900 dp box is narrow while a 600x400 dp box is wide because its width exceeds its height. It
 * writes to errorDismissed, detailsExpanded, cardGeneratorExpanded, networkTreeExpanded,
 * accessPointsExpanded and isHidden, so the caller sees those changes.
 */
@Composable
internal fun BoxWithConstraintsScope.DashboardBoxContent(
    scrollState: androidx.compose.foundation.ScrollState,
    capabilities: RouterOsCapabilities,
    viewModel: DashboardViewModel,
    callbacks: NavController,
    errorDismissed: MutableState<Boolean>,
    uiState: State<DashboardUiState>,
    detailsExpanded: MutableState<Boolean>,
    isDependentUser: Boolean,
    isConnectedDevicesAccessEnabled: Boolean,
    usageType: RouterUsageType,
    cardGeneratorExpanded: MutableState<Boolean>,
    networkTreeExpanded: MutableState<Boolean>,
    accessPointsExpanded: MutableState<Boolean>,
    selectedRouterId: MutableState<String?>,
    permissionState: State<RouterPermissionsState>,
    isHidden: MutableState<Boolean>
) {
    // Wide layout when the box is at least 700dp wide or in landscape
    val isTabletOrDesktop = maxWidth >= 700.dp || maxWidth > maxHeight
    // Only the horizontal padding depends on layout width; the vertical padding stays at 12dp.
    val contentPadding = if (isTabletOrDesktop) 20.dp else 12.dp
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = contentPadding, vertical = 12.dp)
            .verticalScroll(scrollState)
    ) {
        // Keyed on capabilities, so the set of supported keys is rebuilt only when capabilities
        // change, not on every state update.
        val responseItems = remember(capabilities) {
            resolveResponseKeysForDashboardAppItems(capabilities).map { it.key }.toSet()
        }
        val state = uiState.value
        // Each slot becomes its resolved key only if that key is in responseItems; otherwise it
        // becomes null, so the list keeps the same length and slot positions as dashboardItemIds.
        val visibleDashboardItems: List<String?> = state.dashboardItemIds.map { itemId ->
            itemId?.let { resolveDashboardAppItemKey(it, capabilities) }?.takeIf { it in responseItems }
        }
        val themeMode = state.themeMode
        // Any themeMode other than "dark" or "light", including null, follows the system setting.
        val darkTheme = when (themeMode) {
            "dark" -> true
            "light" -> false
            else -> isSystemInDarkTheme()
        }
        // A null or whitespace-only title falls back to the localized default, so "  " shows the
        // default title.
        val dashboardTitle = state.title?.trim().orEmpty().ifBlank { stringResource(R.string.dashboard_title) }
        // Board name "X" and version "7.1" give the subtitle "X • RouterOS v7.1"; if both are
        // blank, the subtitle is an empty string.
        val runOsList = buildList {
            state.boardName?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
            state.routerOsVersion?.trim()?.takeIf { it.isNotEmpty() }?.let { add("RouterOS v$it") }
        }
        // Needs a non-blank title, an error that is not a no-session error, and no earlier
        // dismissal; no-session errors go to AuthErrorBanner instead.
        val showOfflineBanner = !state.title.isNullOrBlank() && state.errorMessage != null &&
            !isNoSessionError(state.errorMessage) && !errorDismissed.value

        // Disconnects before opening the router list; the header and the content section share
        // this lambda.
        val onSwitchRouter: () -> Unit = {
            viewModel.disconnect()
            callbacks.openRouterList()
        }

        // Expanding details sets detailsExpanded to true and starts loadDetails; the content
        // section's collapse action below sets it back to false.
        DashboardHeaderCard(
            title = dashboardTitle,
            subtitle = runOsList.joinToString(" • "),
            isOffline = showOfflineBanner,
            collapseToken = state.collapseToken,
            darkTheme = darkTheme,
            loadState = state.isLoading,
            onOfflineDismiss = { errorDismissed.value = true },
            onHeaderAlertsClick = { callbacks.openAlerts(uiState.value.routerId) },
            onRefresh = { viewModel.refresh() },
            onFamilyControlsClick = { callbacks.openFamilyControls(uiState.value.routerId) },
            onToggleDetails = {
                detailsExpanded.value = true
                viewModel.loadDetails()
            },
            onSwitchRouter = onSwitchRouter,
            routerStatus = state.routerStatus,
            routerStatusContext = state.routerId,
            networkAlertsMuted = state.networkAlertsMuted,
            onHeaderAlertsLongPress = { viewModel.dismissNetworkAlert(it) },
            tunnelBytesSaved = state.tunnelBytesSaved,
            familyControlsSummary = state.familyControlsSummary,
            screenTimeSummary = state.screenTimeSummary,
            isTabletLandscape = isTabletOrDesktop
        )

        // This is the counterpart of showOfflineBanner, because a no-session error shows only this
        // banner and never the offline flag.
        val showAuthErrorBanner = isNoSessionError(state.errorMessage) && !state.authBannerDismissed
        AuthErrorBanner(
            visible = showAuthErrorBanner,
            onClickLogin = { viewModel.reconnect() }
        )

        // CPU or memory load warning, unless snoozed
        val showResourceWarning = System.currentTimeMillis() > state.resourceWarningSnoozedUntil &&
            ((state.cpuUsagePercent ?: 0) >= 85 || (state.memoryUsagePercent ?: 0) >= 90)
        // Null means no expiry is known and counts as not expiring; 7 days shows the content
        // section, while 8 days alone does not.
        val daysRemaining = state.daysRemaining
        val isExpiringSoon = daysRemaining != null && daysRemaining <= 7
        // True for any non-empty slot list, even when every slot resolved to null.
        val hasSnapshot = visibleDashboardItems.isNotEmpty()
        val showCachedBanner = state.showCachedBanner
        // Requires both the dependent-user flag and the card_generator feature being visible for
        // this usage type.
        val showDependentCardGenerator = isDependentUser && FeatureVisibility.isFeatureVisible("card_generator", usageType)

        DashboardQuickActions(
            cardGeneratorEnabled = isDependentUser,
            accessPointsEnabled = isConnectedDevicesAccessEnabled,
            showDependentUserGate = showCachedBanner,
            showDependentCardGenerator = showDependentCardGenerator,
            onToggleCardGeneratorExpanded = { cardGeneratorExpanded.value = !cardGeneratorExpanded.value },
            onOpenVpnManager = { callbacks.openVpnManager(uiState.value.routerId) },
            onToggleNetworkTree = {
                if (uiState.value.routerId != null) {
                    // Toggling is ignored while no router id is known, so the tree never opens
                    // without a router.
                    networkTreeExpanded.value = !networkTreeExpanded.value
                }
            },
            onOpenCardGenerator = { callbacks.openCardGenerator() },
            onOpenDependentRouter = null
        )

        // The warning belongs only to the selected router; when both ids are null they also count
        // as equal.
        if (selectedRouterId.value == state.routerId) {
            val permissions = permissionState.value
            // Shown only when permissions are loaded and every one of them is granted
            val shouldShowRouterLimitWarning =
                permissions.isLoaded && permissions.items.isNotEmpty() && permissions.items.all { it.granted }
            // It is also hidden once the user dismisses it, which sets the shared isHidden flag,
            // or while network alerts are muted.
            if (shouldShowRouterLimitWarning && !isHidden.value && !state.networkAlertsMuted) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    MyRouterHiddenMessage(
                        onReadDocumentation = { callbacks.openDocumentation() },
                        onDismiss = { isHidden.value = true }
                    )
                }
            }
        }

        // Refresh lambdas go to the view model, and open lambdas go to navigation without a router
        // id.
        UsageSummarySection(
            state = state,
            isTabletLandscape = isTabletOrDesktop,
            onRefreshInterfaces = { viewModel.refreshInterfaces() },
            onRefreshResources = { viewModel.refreshResources() },
            onRefreshClients = { viewModel.refreshClients() },
            onOpenInterfaces = { callbacks.openInterfaces() },
            onOpenResources = { callbacks.openResources() },
            onOpenClients = { callbacks.openClients() }
        )

        // Keyed on the error value, so each new error restarts the 10-second timer and cancels the
        // previous one; when the error is cleared to null, the effect relaunches and does nothing.
        LaunchedEffect(state.transientError) {
            if (uiState.value.transientError != null) {
                delay(10_000)
                viewModel.clearTransientError()
            }
        }
        val transientError = state.transientError
        if (transientError != null) {
            // The 10000 ms tween matches the 10_000 ms delay above, and the State is passed as-is
            // so TransientErrorContent reads its progress.
            val countdown = animateFloatAsState(
                targetValue = if (uiState.value.transientError != null) 0f else 1f,
                animationSpec = tween(durationMillis = 10000),
                label = "error-dismiss-countdown"
            )
            // This card uses the same errorContainer styling as the router-limit card.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                )
            ) {
                // Manual dismissal clears the error at once, which changes the effect key and
                // cancels the pending timer.
                TransientErrorContent(
                    countdown = countdown,
                    message = transientError,
                    onDismiss = { viewModel.clearTransientError() }
                )
            }
        }

        // Hotspot addition sets accessPointsExpanded to true before loadAccessPoints, as with the
        // details expansion above.
        DashboardAlertsSection(
            state = uiState.value,
            onSOSClick = { callbacks.openSos(uiState.value.routerId) },
            onAddHotspotClick = {
                accessPointsExpanded.value = true
                viewModel.loadAccessPoints()
            },
            onManageDevicesCheckClick = { callbacks.openDevices(uiState.value.routerId) },
            onOpenHotspots = { callbacks.openHotspots(uiState.value.routerId) }
        )

        // A null CPU or memory value counts as 0, so CPU at 85 triggers the warning while memory
        // at 89 does not. The snooze time is compared in epoch milliseconds during composition, so
        // an expired snooze shows only on a later recomposition.
        if (showResourceWarning) {
            ResourceWarningCard(
                cpuUsagePercent = state.cpuUsagePercent,
                memoryUsagePercent = state.memoryUsagePercent,
                onOpenResources = { callbacks.openSystemResources(uiState.value.routerId) },
                onSnooze = { viewModel.snoozeResourceWarning() }
            )
        }

        // All three conditions must hold, and "learn more" dismisses the banner through the view
        // model.
        if (state.showCoveredDevicesBanner && state.coveredDeviceNames.isNotEmpty() && !state.coveredDevicesBannerDismissed) {
            CoveredDevicesBanner(
                coveredDeviceNames = state.coveredDeviceNames,
                onLearnMore = { viewModel.dismissCoveredDevicesBanner() }
            )
        }

        // This section shows when expiry is near or any dashboard slot exists; collapsing details
        // resets detailsExpanded and calls collapseDetails.
        if (isExpiringSoon || hasSnapshot) {
            DashboardContentSection(
                state = uiState.value,
                onSwitchRouter = onSwitchRouter,
                onToggleDashboardDetails = {
                    detailsExpanded.value = false
                    viewModel.collapseDetails()
                },
                showDocumentGenerator = uiState.value.isLoading,
                daysRemaining = daysRemaining,
                aggregationResult = uiState.value.routerStatus,
                alertIds = uiState.value.summaryText(),
                horresult = uiState.value.networkAlertsMuted,
                onDismissHealthAlert = { viewModel.dismissHealthAlert(it) },
                dashboardItems = visibleDashboardItems,
                onQueueClick = { callbacks.openDashboardItem(it, capabilities, uiState.value.routerId) },
                onToggleQueue = { viewModel.toggleQueue(it) },
                onTogglePCQQueue = { viewModel.togglePCQQueue(it) },
                darkTheme = darkTheme,
                onRefresh = { viewModel.refresh() },
                onSpeedTestClick = { callbacks.openSpeedTest(uiState.value.routerId) },
                onOpenActiveAlerts = { callbacks.openActiveAlerts(uiState.value.routerId) },
                onDismissError = { errorDismissed.value = true },
                collapseToken = uiState.value.collapseToken,
                isTabletLandscape = isTabletOrDesktop,
                onOpenSettings = { callbacks.openSettings() }
            )
        }

        // The notice text only decides whether the card appears, and the card itself receives just
        // the derived flags.
        val maintenanceNotice = uiState.value.maintenanceNotice
        if (!maintenanceNotice.isNullOrBlank()) {
            // Either a scheduled or a running maintenance sets the scheduled flag, and either a
            // pending reboot or a pending upgrade sets the pending flag.
            val showScheduledMaintenance = uiState.value.isMaintenanceScheduled || uiState.value.isMaintenanceRunning
            val isPending = uiState.value.isRebootPending || uiState.value.isUpgradePending
            // isUrgent == true treats a null urgency as not urgent.
            UpdateNoticeCard(
                showScheduledMaintenance = showScheduledMaintenance,
                isPending = isPending,
                isUrgent = uiState.value.isUrgent == true,
                onOpenUpdates = { callbacks.openUpdates() }
            )
        }

        // No-session errors are dropped here because AuthErrorBanner already reports them.
        val effectiveError = uiState.value.errorMessage
            ?.takeUnless { isNoSessionError(it) }
        val mainError = effectiveError?.let { localizedErrorMessage(it) }
        val throughputError = uiState.value.secondaryError?.let { localizedErrorMessage(it) }
        // Feature visibility depends only on usage type, and the result is passed as the section's
        // accessPointsExpanded argument.
        val isAccessPointsFeatureVisible = FeatureVisibility.isFeatureVisible(
            featureKey = "access_points",
            usageType = usageType
        )
        // This is checked the same way for network_tree and passed as networkTreeExpanded.
        val isNetworkTreeFeatureVisible = FeatureVisibility.isFeatureVisible(
            featureKey = "network_tree",
            usageType = usageType
        )
        // Missing errors are dropped, so the list holds zero to two localized messages, with the
        // main error first.
        val inlineContentItems = listOfNotNull(mainError, throughputError)

        NetworkToolsSection(
            inlineErrorMessage = inlineContentItems,
            onRetry = { viewModel.retry() },
            accessPointsExpanded = isAccessPointsFeatureVisible,
            onManageAccessPoints = { callbacks.openAccessPoints() },
            networkTreeExpanded = isNetworkTreeFeatureVisible,
            onOpenNetworkTree = { callbacks.openNetworkTree() },
            isTabletLandscape = isTabletOrDesktop
        )

        // Adds 16dp of space after the last section, on top of the 10dp arranged spacing and the
        // 12dp vertical padding.
        Spacer(Modifier.height(16.dp))
    }
}
