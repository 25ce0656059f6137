/*
 * Renders one of many dashboard composables from a single callable object. invoke switches on
 * index and casts owner, state and, for screen routes, the scope argument to the types that branch
 * expects. Short branches build small widgets in place: filter chips, dropdown items, settings
 * panels, refresh buttons and the diagnostics rows. Longer ones call private render helpers or
 * full screens that take a NavController and a view model. The only state shared across branches
 * is the cached trend-up vector in AppIcons. If the types stored in owner and state don't match
 * the index, the cast throws a ClassCastException.
 */
package app.dashboard

import app.compose.helpers.ComposableBridge

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.ui.graphics.vector.PathBuilder
import app.icons.AppIcons
import app.importexport.ImportExportViewModel
import app.importexport.ImportExportScreen
import app.navigation.NavigationActions
import app.navigation.isAllowedName
import app.network2.DiagnosticReport
import app.reports.InsightRow
import app.reports.ReportEvent
import app.reports.ReportProfile
import app.reports.ReportService
import app.reports.ReportsSingletons
import app.reports.SectionCard
import app.reports.ServiceData
import app.reports.UiState
import app.reports.UsageSectionCardContent
import app.reports.UsageReportViewModel
import app.settings.SettingsViewModel
import app.settings.appSettingsScreen
import app.support.SupportState
import app.support.SupportViewModel
import app.theme.LocalExtColors
import app.ui.bridge.BridgeHostsScreen
import app.ui.bridge.BridgeHostsViewModel
import ui.cardgenerator.CardGeneratorViewModel
import ui.cardgenerator.HotspotCardGeneratorScreen
import app.ui.cardmanagement.CardHistoryViewModel
import app.ui.cardmanagement.CardManagementScreen
import app.ui.cardmanagement.CardManagementV7Screen
import app.ui.cardmanagement.CardManagementViewModel
import app.ui.common.SharedUiComponents.emptyStateCard
import app.ui.common.SharedUiComponents.errorWithRetry
import app.ui.common.SharedUiComponents.friendlyError
import app.ui.common.SharedUiComponents.rememberDebouncedClick
import app.ui.composables.ScanAction
import app.ui.composables.ScanViewModel
import ui.dns.DnsSettingsViewModel
import ui.dns.dnsSettingsScreen
import app.ui.files.FilesSettingsPanelContent
import app.ui.files.FilesViewModel
import app.ui.files.StateToggleAction
import app.ui.files.UiState as FilesUiState
import ui.hotspot.ClientListUiState
import ui.hotspot.ClientListViewModel
import ui.hotspot.HostsSettingsPanel
import ui.hotspot.HostsViewModel
import ui.hotspot.HostsViewModel2
import ui.hotspot.HostsUiState
import ui.hotspot.UiState3
import ui.ipbindings.IpBindingsUiState
import ui.ipbindings.IpBindingsViewModel
import ui.ipbindings.SettingsPanel
import ui.ipbindings.SortOptionClick
import app.ui.neighbors.NeighborsViewModel
import app.ui.neighbors.neighborsScreen
import ui.networktools.NetworkToolsScreen
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import ui.networktools.PingScreen
import app.ui.pdf.PdfArchiveScreen
import app.ui.roguedhcp.RogueDhcpScreen
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.usermanager.UserFilter
import app.ui.usermanager.UsersViewModel
import vlan.ui.VlanViewModel
import vlan.ui.vlanScreen
import com.galnemex.mikrotik.R
import firewall.FirewallActionLambda
import firewall.FirewallViewModel

// Groups several composable lambda bodies; index picks the body, owner and state are its captured values.
internal class ScreenLambda(
    val index: Int,
    val owner: Any?,
    val state: Any?,
) : @Composable (Any?) -> Unit {
    /** Function3's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3)
    /**
     * Error view for the IP bindings list. Here state holds the view model and owner holds the raw
     * error text. friendlyError turns that text into the shown message, and errorWithRetry pairs
     * it with a retry that calls the view model's refresh.
     */
    @Composable
    private fun renderRefreshItem() {
        val viewModel = state as IpBindingsViewModel
        val friendlyError = friendlyError(owner as String)
        val refreshAction = viewModel::refresh
        errorWithRetry(friendlyError, refreshAction)
    }

    @Composable
    private fun addMenuItems() {
        // Here state is the dropdown's expanded flag and owner is the view model. This is the
        // reverse of renderRefreshItem, where state is the view model.
        val menuExpanded = state as MutableState<Boolean>
        val viewModel = owner as IpBindingsViewModel
        // Each of the five sort entries builds a SortOptionClick over the same view model and
        // expanded flag. They differ only in the constant, 0 to 4, passed last. The click object
        // is remembered keyed on the view model, so a new view model gives new handlers, and
        // rememberDebouncedClick wraps it before it reaches the menu.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.ip_bindings_sort_asc)) },
            onClick = rememberDebouncedClick(remember(viewModel) { SortOptionClick(viewModel, menuExpanded, 0) as () -> Unit })
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.ip_bindings_sort_desc)) },
            onClick = rememberDebouncedClick(remember(viewModel) { SortOptionClick(viewModel, menuExpanded, 1) as () -> Unit })
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.ip_bindings_sort_mac_short)) },
            onClick = rememberDebouncedClick(remember(viewModel) { SortOptionClick(viewModel, menuExpanded, 2) as () -> Unit })
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.ip_bindings_sort_server)) },
            onClick = rememberDebouncedClick(remember(viewModel) { SortOptionClick(viewModel, menuExpanded, 3) as () -> Unit })
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.ip_bindings_sort_type)) },
            onClick = rememberDebouncedClick(remember(viewModel) { SortOptionClick(viewModel, menuExpanded, 4) as () -> Unit })
        )
    }

    /**
     * Empty-state card that offers to start an IP scan. Its action is a ScanAction over the view
     * model and the scan load state with constant 1. That action is remembered until either key
     * changes.
     */
    @Composable
    private fun renderScanPrompt() {
        val viewModel = owner as ScanViewModel
        val scanLoadState = state as State<*>
        emptyStateCard(
            icon = AppIcons.ipScanIcon(),
            title = stringResource(R.string.ip_scan_1),
            onAction = remember(viewModel, scanLoadState) {
                ScanAction(viewModel, scanLoadState, 1) as () -> Unit
            },
            message = stringResource(R.string.ip_scan_2),
            actionLabel = stringResource(R.string.ipscan_start)
        )
    }

    /**
     * Helpers for invoke indexes 17 to 27 share a shape. owner is the NavController, state is the
     * screen's view model (renderPdfArchive takes a mode string instead), and the padding arrives
     * through invoke's scope. Most also pass isAllowedName, called with the route's own name
     * string, into a flag parameter of the screen.
     */
    @Composable
    private fun renderAppSettings(contentPadding: PaddingValues) {
        appSettingsScreen(
            navController = owner as NavController,
            viewModel = state as SettingsViewModel,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("app_settings")
        )
    }

    @Composable
    private fun renderImportExport(contentPadding: PaddingValues) {
        ImportExportScreen(
            navController = owner as NavController,
            viewModel = state as ImportExportViewModel,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("import_export")
        )
    }

    /**
     * Here state is an optional String forwarded as mode. A null state is accepted, unlike the
     * non-null view-model casts in the other helpers.
     */
    @Composable
    private fun renderPdfArchive(contentPadding: PaddingValues) {
        PdfArchiveScreen(
            navController = owner as NavController,
            paddingValues = contentPadding,
            showBack = isAllowedName("pdf_archive"),
            mode = state as String?
        )
    }

    @Composable
    private fun renderCardManagement(contentPadding: PaddingValues) {
        CardManagementScreen(
            navController = owner as NavController,
            viewModel = state as CardManagementViewModel,
            parentPadding = contentPadding,
            isRtl = isAllowedName("card_management")
        )
    }

    @Composable
    private fun renderCardManagementV7(contentPadding: PaddingValues) {
        CardManagementV7Screen(
            navController = owner as NavController,
            viewModel = state as CardHistoryViewModel,
            contentPadding = contentPadding,
            isRtl = isAllowedName("card_management_v7")
        )
    }

    /**
     * Positional call: the generator screen receives the NavController, view model and padding,
     * with no route flag.
     */
    @Composable
    private fun renderCardTools(contentPadding: PaddingValues) {
        HotspotCardGeneratorScreen(
            owner as NavController,
            state as CardGeneratorViewModel,
            contentPadding
        )
    }

    @Composable
    private fun renderNetworkTools(contentPadding: PaddingValues) {
        NetworkToolsScreen(
            navController = owner as NavController,
            viewModel = state as NetworkToolsViewModel2,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("network_tools")
        )
    }

    /**
     * Uses a different network tools view model type than renderNetworkTools, and passes no route
     * flag.
     */
    @Composable
    private fun renderNetworkDiagnostics(contentPadding: PaddingValues) {
        PingScreen(
            navController = owner as NavController,
            viewModel = state as NetworkToolsViewModel,
            contentPadding = contentPadding
        )
    }

    @Composable
    private fun renderBridgeHosts(contentPadding: PaddingValues) {
        BridgeHostsScreen(
            navController = owner as NavController,
            viewModel = state as BridgeHostsViewModel,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("bridge_hosts")
        )
    }

    @Composable
    private fun renderRogueDhcp(contentPadding: PaddingValues) {
        RogueDhcpScreen(
            navController = owner as NavController,
            viewModel = state as RogueDhcpViewModel,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("rogue_dhcp")
        )
    }

    @Composable
    private fun renderVlanManagement(contentPadding: PaddingValues) {
        vlanScreen(
            navController = owner as NavController,
            viewModel = state as VlanViewModel,
            contentPadding = contentPadding,
            dashboardRoute = isAllowedName("vlan_management")
        )
    }

    /**
     * Index 28 swaps the roles used by the helpers above. state carries the NavController and
     * owner carries the DNS settings view model, so the constructor must supply them in that
     * order.
     */
    @Composable
    private fun renderNetworkPadding(contentPadding: PaddingValues) {
        val navController = state as NavController
        val viewModel = owner as DnsSettingsViewModel
        // The back action is a NavigationActions built with constant 3. It is remembered per
        // NavController, so recompositions reuse one lambda until the controller changes.
        val onSettingsNavigation = remember(navController) { NavigationActions(navController, 3) as () -> Unit }
        dnsSettingsScreen(
            vm = viewModel,
            padding = contentPadding,
            onBack = onSettingsNavigation
        )
    }

    /**
     * Entry point called by Compose. Only the screen branches (17 to 28 and the fallback) read
     * scope, as PaddingValues; the widget branches ignore it. Any index not matched below,
     * including negative ones, falls through to the neighbors screen.
     */
    @Composable
    override fun invoke(scope: Any?) {
        when (index) {
            7 -> {
                // Reading uiState.value here subscribes this branch to the client list state, so
                // the panel recomposes when that state changes.
                val uiState = state as State<ClientListUiState>
                val clientListUiState = uiState.value
                val viewModel = owner as ClientListViewModel
                val onToggleCharts = viewModel::toggleCharts
                val onToggleAutoRefresh = viewModel::toggleAutoRefresh
                val onToggleDetailedCards = viewModel::toggleDetailedCards
                val onViewModeChange = viewModel::toggleViewMode
                // The panel receives the snapshot read above, not the State itself, together with
                // four toggles passed as bound method references on the view model.
                ui.hotspot.SettingsPanel(
                    clientListUiState,
                    onToggleCharts,
                    onToggleAutoRefresh,
                    onToggleDetailedCards,
                    onViewModeChange
                )
            }

            8 -> {
                // Same error-and-retry shape as renderRefreshItem, but for the client list.
                // Remembering the refresh reference keyed on the view model keeps the retry lambda
                // stable across recompositions.
                val viewModel = state as ClientListViewModel
                errorWithRetry(
                    friendlyError(owner as String),
                    remember(viewModel) { viewModel::refresh }
                )
            }

            // Toolbar pair for the firewall screen: a filter button that toggles the shared
            // MutableState, and a debounced refresh button.
            6 -> {
                val mutableState = state as MutableState<Any>
                val firewallViewModel = owner as FirewallViewModel
                IconButton(
                    onClick = remember {
                        StateToggleAction(
                            mutableState,
                            14
                        ) as () -> Unit
                    },
                    content = { Icon(AppIcons.filterIcon(), contentDescription = null) }
                )
                IconButton(
                    onClick = rememberDebouncedClick(
                        remember(firewallViewModel) {
                            // FirewallActionLambda with constant 2 is rebuilt only when the
                            // firewall view model changes. It is then debounced before it reaches
                            // the button.
                            FirewallActionLambda(
                                firewallViewModel,
                                2
                            )
                        }
                    ),
                    content = { Icon(AppIcons.refreshIcon(), contentDescription = null) }
                )
            }

            3 -> {
                // One chip is emitted per ReportService entry, in declaration order, each labelled
                // by a ChipLabelLambda over that service.
                val services = ReportService.entries
                val usageReportViewModel = owner as UsageReportViewModel
                val uiState = state as State<UiState>
                for (service in services) {
                    // Selection and the leading check icon are both derived from the same service
                    // comparison, so exactly one chip carries the icon at a time.
                    val selected = uiState.value.service == service
                    // Keying the remembered click on the view model and the service keeps one
                    // stable handler per chip across recompositions.
                    val action = remember(usageReportViewModel, service) {
                        SwitchLambda(
                            14,
                            usageReportViewModel,
                            service
                        ) as () -> Unit
                    }
                    FilterChip(
                        selected = selected,
                        onClick = action,
                        label = ChipLabelLambda(service, 4),
                        leadingIcon = if (uiState.value.service != service) {
                            null
                        } else {
                            ReportsSingletons.selectedIcon
                        }
                    )
                }
            }

            // The refresh button is disabled while the hosts state reports loading. This stops
            // repeat refreshes from the toolbar during a load.
            10 -> {
                val viewModel = owner as HostsViewModel2
                IconButton(
                    onClick = viewModel::refresh,
                    enabled = !(state as State<UiState3>).value.loading,
                    content = { Icon(AppIcons.refreshIcon(), contentDescription = null) }
                )
            }

            // Hosts settings panel: it gets the current hosts state and only the charts and
            // auto-refresh toggles.
            9 -> {
                val uiState = state as State<HostsUiState>
                val hostsUiState = uiState.value
                val viewModel = owner as HostsViewModel
                val onToggleCharts = viewModel::toggleCharts
                val onToggleAutoRefresh = viewModel::toggleAutoRefresh
                HostsSettingsPanel(hostsUiState, onToggleCharts, onToggleAutoRefresh)
            }

            // Label for a notes list. While showingAll is true it shows one fixed text; otherwise
            // it shows a text with the count of notes beyond the first five. For example, 8 notes
            // give (3).
            1 -> {
                val showingAll = state as MutableState<Boolean>
                val notes = owner as List<*>
                Text(
                    text = if (showingAll.value) {
                        "\u0639\u0631\u0636 \u0623\u0647\u0645 \u062e\u0645\u0633 \u0645\u0644\u0627\u062d\u0638\u0627\u062a"
                    } else {
                        "\u0639\u0631\u0636 \u0628\u0642\u064a\u0629 \u0627\u0644\u0645\u0644\u0627\u062d\u0638\u0627\u062a (${notes.size - 5})"
                    }
                )
            }

            // Loads older entries through the view model. The button is disabled while
            // loadingOlder is true, so a second request cannot start mid-load.
            12 -> {
                val viewModel = owner as SupportViewModel
                TextButton(
                    onClick = viewModel::older,
                    enabled = !(state as State<SupportState>).value.loadingOlder,
                    content = { Text(stringResource(R.string.guide_expand)) }
                )
            }

            11 -> {
                // One dropdown item per UserFilter entry. Each click object is a MenuItemClick
                // over the view model, the filter, the expanded flag and constant 24. It is
                // remembered per view model and filter.
                val filters = UserFilter.entries
                val menuExpanded = state as MutableState<Boolean>
                val usersViewModel = owner as UsersViewModel
                for (element in filters) {
                    DropdownMenuItem(
                        text = ChipLabelLambda(element, 21),
                        onClick = remember(usersViewModel, element) {
                            MenuItemClick(
                                usersViewModel,
                                element,
                                menuExpanded,
                                24
                            )
                        }
                    )
                }
            }

            // Unlike the other settings panels, this one receives the two flags read out of the
            // state, not the whole state object.
            13 -> {
                val uiState = state as State<IpBindingsUiState>
                val viewModel = owner as IpBindingsViewModel
                SettingsPanel(
                    chartsVisible = uiState.value.showCharts,
                    autoRefresh = uiState.value.autoRefresh,
                    onToggleCharts = viewModel::toggleCharts,
                    onToggleAutoRefresh = viewModel::toggleAutoRefresh
                )
            }

            5 -> {
                val uiState = state as State<FilesUiState>
                val filesUiState = uiState.value
                val viewModel = owner as FilesViewModel
                val onToggleCharts = viewModel::toggleCharts
                val onToggleAutoRefresh = viewModel::toggleAutoRefresh
                FilesSettingsPanelContent(filesUiState, onToggleCharts, onToggleAutoRefresh)
            }

            // Live section card. owner is the ServiceData and state is the report UI state; both
            // go to UsageSectionCardContent, which is invoked inside the card's content slot.
            4 -> {
                val serviceData = owner as ServiceData
                SectionCard(
                    title = stringResource(R.string.report_live_title),
                    icon = AppIcons.liveIcon(),
                    content = { with(UsageSectionCardContent(serviceData, state as State<UiState>)) { invoke() } }
                )
            }

            // Two optional insight rows. owner and state may each be null, and a null one just
            // skips its row, so this branch can render zero, one or two rows.
            2 -> {
                val reportProfile = owner as ReportProfile?
                if (reportProfile != null) {
                    // The trend-up vector is built once and stored in AppIcons.trendUpCache, so later
                    // compositions reuse it instead of rebuilding the path on every recomposition.
                    var trendUpIcon = AppIcons.trendUpCache
                    if (trendUpIcon == null) {
                        // The icon is 24 dp while its path is drawn in a 256 by 256 viewport. Each
                        // coordinate below is therefore scaled by 24/256 when drawn.
                        val iconSize = 24.0f
                        val builder = ImageVector.Builder(
                            name = "TrendUp",
                            defaultWidth = iconSize.dp,
                            defaultHeight = iconSize.dp,
                            viewportWidth = 256.0f,
                            viewportHeight = 256.0f
                        )
                        val color = SolidColor(Color(4278190080L))
                        val capButt = StrokeCap.Butt
                        val joinMiter = StrokeJoin.Miter
                        val fillNonZero = PathFillType.NonZero
                        val pathBuilder = PathBuilder().apply {
                            // Outline of the arrow in viewport units. Arcs of radius 6 round the
                            // ends and inner corners of the filled shape.
                            moveTo(238.0f, 56.0f)
                            verticalLineToRelative(64.0f)
                            arcToRelative(6.0f, 6.0f, 0.0f, false, true, -12.0f, 0.0f)
                            verticalLineTo(70.48f)
                            lineToRelative(-85.76f, 85.76f)
                            arcToRelative(6.0f, 6.0f, 0.0f, false, true, -8.48f, 0.0f)
                            lineTo(96.0f, 120.49f)
                            lineTo(28.24f, 188.24f)
                            arcToRelative(6.0f, 6.0f, 0.0f, false, true, -8.48f, -8.48f)
                            lineToRelative(72.0f, -72.0f)
                            arcToRelative(6.0f, 6.0f, 0.0f, false, true, 8.48f, 0.0f)
                            lineTo(136.0f, 143.51f)
                            lineTo(217.52f, 62.0f)
                            horizontalLineTo(168.0f)
                            arcToRelative(6.0f, 6.0f, 0.0f, false, true, 0.0f, -12.0f)
                            horizontalLineToRelative(64.0f)
                            arcTo(6.0f, 6.0f, 0.0f, false, true, 238.0f, 56.0f)
                            close()
                        }
                        // The vector has a single filled path with no stroke brush, so the stroke
                        // width, cap, join and miter values have no visible effect.
                        val pathAdded = builder.addPath(
                            pathData = pathBuilder.nodes,
                            pathFillType = fillNonZero,
                            name = "",
                            fill = color,
                            fillAlpha = 1.0f,
                            stroke = null,
                            strokeAlpha = 1.0f,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = capButt,
                            strokeLineJoin = joinMiter,
                            strokeLineMiter = 4.0f
                        )
                        trendUpIcon = pathAdded.build()
                        AppIcons.trendUpCache = trendUpIcon
                    }
                    // A blank profile name falls back to the unspecified label. The subtitle
                    // passes the generated count and the sum of deleted and unverifiedDeleted. For
                    // example, 10, 3 and 2 give the values 10 and 5.
                    InsightRow(
                        icon = trendUpIcon,
                        heading = stringResource(R.string.report_top_profile),
                        value = reportProfile.name.ifBlank {
                            stringResource(R.string.label_unspecified)
                        },
                        subtitle = stringResource(R.string.report_top_profile_value, reportProfile.generated, reportProfile.deleted + reportProfile.unverifiedDeleted)
                    )
                }
                val reportEvent = state as ReportEvent?
                if (reportEvent != null) {
                    val entry = reportEvent.entry
                    // The deleted flag picks both the icon and the value text, so the two always
                    // agree.
                    val imageVector = if (!reportEvent.deleted) {
                        AppIcons.generatedIcon()
                    } else {
                        AppIcons.deletedIcon()
                    }
                    // The subtitle joins the entry's profile, or the unspecified label when that
                    // is blank, with the entry date using a fixed separator.
                    InsightRow(
                        icon = imageVector,
                        heading = stringResource(R.string.report_latest_activity),
                        value = stringResource(
                            if (!reportEvent.deleted) {
                                R.string.report_generated
                            } else {
                                R.string.report_deleted
                            }
                        ),
                        subtitle = "${entry.profile.ifBlank {
                            stringResource(R.string.label_unspecified)
                        }} \u00b7 ${entry.date}"
                    )
                }
            }

            // Diagnostics summary: state supplies a Context for formatPingStats, and owner
            // supplies the DiagnosticReport. The default route row appears only when at least one
            // active default route is counted; otherwise an alert row takes its place.
            0 -> {
                val applicationContext = state as Context
                val diagnosticReport = owner as DiagnosticReport
                if (diagnosticReport.activeDefaultRouteCount > 0) {
                    // A missing gateway shows a fixed placeholder. A distance, when present, is
                    // converted with toInt and appended; for example, a distance of 1 appends
                    // (dist 1). Without a distance nothing is appended.
                    val routeCount = diagnosticReport.defaultRouteGateway ?: "\u2014"
                    val routeDistance = diagnosticReport.defaultRouteDistance
                    val distanceSuffix = if (routeDistance != null) {
                        " (dist ".plus(routeDistance.toInt()).plus(")")
                    } else {
                        ""
                    }
                    val routeLabel = stringResource(R.string.dashboard_diag_default_route)
                    val routeCountDisplay = "$routeCount$distanceSuffix"
                    DiagRow(routeLabel, routeCountDisplay)
                } else {
                    DiagAlert(stringResource(R.string.dashboard_diag_default_route_none))
                }
                val wanInterfaceLabel = stringResource(R.string.dashboard_diag_wan_interface)
                // The WAN interface row is always shown, with the same placeholder when no primary
                // interface is known.
                val wanInterface = diagnosticReport.primaryWanInterface ?: "\u2014"
                DiagRow(wanInterfaceLabel, wanInterface)
                val trafficLabel = stringResource(R.string.dashboard_diag_wan_traffic)
                // Receive and transmit rates each go through formatBandwidth and are joined into
                // one row with fixed markers.
                val rxTx = "\u2b07 ${formatBandwidth(diagnosticReport.wanRxBitsPerSecond)} | \u2b06 ${formatBandwidth(diagnosticReport.wanTxBitsPerSecond)}"
                DiagRow(trafficLabel, rxTx)
                // The gateway and internet pings each add a row only when their result is present.
                // The row colour follows reachable: the theme's error colour when unreachable, the
                // extended success colour otherwise.
                val pingResult1 = diagnosticReport.gatewayPing
                if (pingResult1 != null) {
                    val pingGateway = stringResource(R.string.dashboard_diag_ping_gateway)
                    val pingStats1 = formatPingStats(applicationContext, pingResult1)
                    val pingColor1 = if (!pingResult1.reachable) {
                        MaterialTheme.colorScheme.error
                    } else {
                        LocalExtColors.current.success
                    }
                    DiagRow(pingGateway, pingStats1, pingColor1)
                }
                val pingResult2 = diagnosticReport.internetPing
                if (pingResult2 != null) {
                    val pingInternet = stringResource(R.string.dashboard_diag_ping_internet)
                    val pingStats2 = formatPingStats(applicationContext, pingResult2)
                    val pingColor2 = if (!pingResult2.reachable) {
                        MaterialTheme.colorScheme.error
                    } else {
                        LocalExtColors.current.success
                    }
                    DiagRow(pingInternet, pingStats2, pingColor2)
                }
                val dnsProbe = diagnosticReport.dnsResolveProbe
                // The DNS row appears only when a probe is present. Success shows the reachable
                // label with the resolved address, or the placeholder. Failure shows the
                // unreachable label, followed by the error text when one exists.
                if (dnsProbe != null) {
                    val dnsSuccess = dnsProbe.success
                    val dnsDetail = if (dnsSuccess) {
                        val reachableLabel = stringResource(R.string.dashboard_diag_reachable)
                        val address = dnsProbe.resolvedAddress ?: "\u2014"
                        "$reachableLabel ($address)"
                    } else {
                        val unreachableLabel = stringResource(R.string.dashboard_diag_unreachable)
                        val error = dnsProbe.error
                        val errorDetail = error?.let { " \u2022 $error" } ?: ""
                        "$unreachableLabel$errorDetail"
                    }
                    val dnsResolve = stringResource(R.string.dashboard_diag_dns_resolve)
                    // The colour is chosen from success here, the same rule as the ping rows with
                    // the branches in the other order.
                    val dnsColor = if (dnsSuccess) {
                        LocalExtColors.current.success
                    } else {
                        MaterialTheme.colorScheme.error
                    }
                    DiagRow(dnsResolve, dnsDetail, dnsColor)
                }
            }

            // Indexes 14 to 16 read no scope; owner and state must hold the types their helpers
            // cast to.
            14 -> addMenuItems()

            15 -> renderRefreshItem()

            16 -> renderScanPrompt()

            // From index 17 on, scope must be PaddingValues, or the cast throws.
            17 -> renderAppSettings(scope as PaddingValues)

            18 -> renderImportExport(scope as PaddingValues)

            19 -> renderPdfArchive(scope as PaddingValues)

            20 -> renderCardManagement(scope as PaddingValues)

            21 -> renderCardManagementV7(scope as PaddingValues)

            22 -> renderCardTools(scope as PaddingValues)

            23 -> renderNetworkTools(scope as PaddingValues)

            24 -> renderNetworkDiagnostics(scope as PaddingValues)

            25 -> renderBridgeHosts(scope as PaddingValues)

            26 -> renderRogueDhcp(scope as PaddingValues)

            27 -> renderVlanManagement(scope as PaddingValues)

            28 -> renderNetworkPadding(scope as PaddingValues)

            else -> {
                // Fallback for every unmatched index: the neighbors screen, with owner as the
                // NavController, state as its view model and scope as the padding.
                neighborsScreen(
                    navController = owner as NavController,
                    viewModel = state as NeighborsViewModel,
                    contentPadding = scope as PaddingValues,
                    dashboardRoute = isAllowedName("neighbors")
                )
            }
        }
    }
}
