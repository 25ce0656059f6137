package app.navigation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppContainer
import app.ui.account.AccountSignInViewModel
import app.ui.account.AccountViewModel
import app.ui.alerts.AlertsViewModel
import app.importexport.BackupViewModel
import app.ui.bandwidth.BandwidthViewModel
import app.ui.cards.CardsViewModel
import app.ui.cloud.CloudSyncViewModel
import app.ui.dashboard.DashboardViewModel
import app.ui.dhcp.DhcpLeasesViewModel
import ui.diagnostics.DiagnosticsViewModel
import app.ui.home.HomeViewModel
import app.ui.hotspot.HotspotUsersViewModel
import app.ui.interfaces.InterfacesViewModel
import app.login.RouterLoginViewModel
import app.ui.logs.LogsViewModel
import app.ui.monitor.ContextUtils
import app.ui.monitor.NetworkMonitorViewModel
import app.ui.neighbors.NeighborsViewModel
import app.ui.notifications.CustomNotificationsViewModel
import onboarding.OnboardingViewModel
import app.ui.ping.PingViewModel
import app.ui.pppoe.PppoeViewModel
import app.ui.printer.PrinterViewModel
import app.ui.queues.QueuesViewModel
import app.ui.reports.ReportsViewModel
import app.ui.routers.RouterListViewModel
import app.ui.routes.RoutesViewModel
import app.ui.scheduler.SchedulerViewModel
import app.ui.scripts.ScriptsViewModel
import app.ui.secrets.SecretsViewModel
import app.ui.settings.AppearanceViewModel
import app.ui.settings.ConnectionSettingsViewModel
import app.ui.subscribers.SessionViewModel
import app.settings.SettingsViewModel
import app.ui.speedtest.SpeedTestViewModel
import app.ui.subscriber.SubscriberViewModel
import app.ui.subscribers.SubscriberListViewModel
import app.ui.sync.RouterSyncViewModel
import app.ui.sync.SubscriberSyncViewModel
import app.ui.terminal.TerminalViewModel
import app.ui.tools.ToolsViewModel
import app.ui.traffic.TrafficHistoryViewModel
import app.fendevia.TrafficViewModel
import app.ui.users.UserDetailsViewModel
import app.ui.users.UserEditorViewModel
import app.ui.users.UserProfilesViewModel
import app.ui.usermanager.UsersViewModel
import app.ui.vpn.VpnViewModel
import app.ui.vpnconfig.VpnConfigViewModel
import app.ui.wireless.WirelessClientsViewModel
import app.ui.wireless.WirelessViewModel

/**
 * Each branch builds a concrete view model whose class has already been matched to T, so the
 * single cast on the whole when result is sound.
 */
@Suppress("UNCHECKED_CAST")
class AppViewModelFactory(
    val appContainer: AppContainer,
) : ViewModelProvider.Factory {
    /**
     * Branches are tried top to bottom and the first whose class is assignable from modelClass
     * wins. A subtype must therefore be listed before any supertype it shares a branch with, or
     * the supertype branch would capture it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Wrapped context shared by the view models below
        val context = ContextUtils.wrap(appContainer.context)
        // Every branch must return exactly the requested class. Returning a sibling type would
        // pass the unchecked cast here and fail later, as a ClassCastException at the call site.
        return when {
            modelClass.isAssignableFrom(HotspotUsersViewModel::class.java) -> {
                HotspotUsersViewModel(
                    appContainer.appEventRepository,
                    appContainer.tunnelManager,
                    appContainer.hotspotUserRepository,
                    appContainer.hotspotProfileRepository,
                    appContainer.hotspotEventRepository,
                )
            }

            // The wrapped context is passed last. Argument order must match the constructor,
            // because several parameters share types such as repositories and stores.
            modelClass.isAssignableFrom(RouterLoginViewModel::class.java) -> {
                RouterLoginViewModel(
                    appContainer.authRepository,
                    appContainer.cloudRepository,
                    appContainer.accountRepository,
                    appContainer.credentialStore,
                    appContainer.relayClient,
                    appContainer.vpnApiClient,
                    appContainer.discoveryRepository,
                    appContainer.dataStoreHolder,
                    appContainer.wireGuardManager,
                    appContainer.vpnConfigStore,
                    context,
                )
            }

            modelClass.isAssignableFrom(CardsViewModel::class.java) -> {
                CardsViewModel(
                    appContainer.cardBatchDao,
                    appContainer.cardDao,
                    appContainer.cardTemplateDao,
                    appContainer.cardSaleDao,
                    appContainer.cardUserRepository,
                    appContainer.cardProfileDao,
                    appContainer.cardPrintDao,
                )
            }

            modelClass.isAssignableFrom(RouterListViewModel::class.java) -> {
                RouterListViewModel(appContainer.routerDao, appContainer.tunnelManager)
            }

            // This branch takes the largest set of dependencies. Context sits between
            // vpnConfigStore and alertRepository, so keep the position when adding parameters.
            modelClass.isAssignableFrom(DashboardViewModel::class.java) -> {
                DashboardViewModel(
                    appContainer.dashboardRepository,
                    appContainer.tunnelManager,
                    appContainer.authRepository,
                    appContainer.diagnosticsRepository,
                    appContainer.subscriberStore,
                    appContainer.logsPreferences,
                    appContainer.sessionStore,
                    appContainer.accountRepository,
                    appContainer.accountTask,
                    appContainer.relayClient,
                    appContainer.vpnApiClient,
                    appContainer.activeUsersRepository,
                    appContainer.trafficRepository,
                    appContainer.discoveryRepository,
                    appContainer.dataStoreHolder,
                    appContainer.dashboardCache,
                    appContainer.vpnConfigStore,
                    context,
                    appContainer.alertRepository,
                    appContainer.deepDiagnosisService,
                    appContainer.appEventRepository,
                )
            }

            // UserEditorViewModel and UsersViewModel receive the same arguments in the same order.
            // A change to one constructor is likely needed in the other.
            modelClass.isAssignableFrom(UserEditorViewModel::class.java) -> {
                UserEditorViewModel(
                    context,
                    appContainer.userManagerApi,
                    appContainer.accountTask,
                    appContainer.accountRepository,
                    appContainer.activeUsersRepository,
                    appContainer.sessionStore,
                    appContainer.diagnosticsRepository,
                )
            }

            modelClass.isAssignableFrom(UserProfilesViewModel::class.java) -> {
                UserProfilesViewModel(
                    appContainer.activeUsersRepository,
                    appContainer.userProfileRepository,
                    context,
                )
            }

            modelClass.isAssignableFrom(PppoeViewModel::class.java) -> {
                PppoeViewModel(
                    context,
                    appContainer.diagnosticsRepository,
                    appContainer.sessionStore,
                    appContainer.secretsPreferences,
                    appContainer.reportRepository,
                    appContainer.accountRepository,
                    appContainer.appEventRepository,
                )
            }

            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(
                    appContainer.sessionStore,
                    appContainer.accountTask,
                    context,
                    appContainer.accountRepository,
                    appContainer.appEventRepository,
                    appContainer.connectionMonitor,
                )
            }

            modelClass.isAssignableFrom(SessionViewModel::class.java) -> {
                SessionViewModel(appContainer.sessionStore)
            }

            modelClass.isAssignableFrom(AppearanceViewModel::class.java) -> {
                AppearanceViewModel(appContainer.sessionStore, context)
            }

            modelClass.isAssignableFrom(ConnectionSettingsViewModel::class.java) -> {
                ConnectionSettingsViewModel(
                    appContainer.sessionStore,
                    context,
                    appContainer.tunnelManager,
                    appContainer.connectionMonitor,
                )
            }

            modelClass.isAssignableFrom(BackupViewModel::class.java) -> {
                BackupViewModel(context, appContainer.backupPreferences)
            }

            modelClass.isAssignableFrom(SecretsViewModel::class.java) -> {
                SecretsViewModel(context, appContainer.secretsPreferences)
            }

            modelClass.isAssignableFrom(BandwidthViewModel::class.java) -> {
                BandwidthViewModel(
                    appContainer.bandwidthPreferences,
                    context,
                    appContainer.accountRepository,
                    appContainer.appEventRepository,
                )
            }

            modelClass.isAssignableFrom(LogsViewModel::class.java) -> {
                LogsViewModel(context, appContainer.logsPreferences)
            }

            modelClass.isAssignableFrom(InterfacesViewModel::class.java) -> {
                InterfacesViewModel(
                    appContainer.interfaceRepository,
                    appContainer.subscriptionClient,
                    context,
                )
            }

            modelClass.isAssignableFrom(DhcpLeasesViewModel::class.java) -> {
                DhcpLeasesViewModel(context, appContainer.dhcpLeaseRepository)
            }

            modelClass.isAssignableFrom(NeighborsViewModel::class.java) -> {
                NeighborsViewModel(appContainer.neighborRepository)
            }

            // primaryScanSettings and secondaryScanSettings are two separate instances passed in
            // that order. Swapping them would compile but mix up which settings each role reads.
            modelClass.isAssignableFrom(NetworkMonitorViewModel::class.java) -> {
                NetworkMonitorViewModel(
                    appContainer.monitorInterfaceRepository,
                    appContainer.networkScanner,
                    appContainer.routerMetricsProbe,
                    appContainer.subscriptionClient,
                    appContainer.rogueDhcpDiagnoser,
                    appContainer.rogueUndoStore,
                    appContainer.dhcpLeaseRepository,
                    appContainer.scanHistoryStore,
                    appContainer.scanResultStore,
                    appContainer.primaryScanSettings,
                    appContainer.secondaryScanSettings,
                    appContainer.vpnConfigStore,
                    context,
                    appContainer.tunnelManager,
                )
            }

            modelClass.isAssignableFrom(SubscriberListViewModel::class.java) -> {
                SubscriberListViewModel(
                    context,
                    appContainer.subscriberStore,
                    appContainer.accountRepository,
                    appContainer.appEventRepository,
                )
            }

            modelClass.isAssignableFrom(UserDetailsViewModel::class.java) -> {
                UserDetailsViewModel(
                    appContainer.subscriberStore,
                    appContainer.activeUsersRepository,
                    appContainer.accountRepository,
                    appContainer.accountTask,
                    context,
                    appContainer.userManagerApi,
                )
            }

            modelClass.isAssignableFrom(UsersViewModel::class.java) -> {
                UsersViewModel(
                    context,
                    appContainer.userManagerApi,
                    appContainer.accountTask,
                    appContainer.accountRepository,
                    appContainer.activeUsersRepository,
                    appContainer.sessionStore,
                    appContainer.diagnosticsRepository,
                )
            }

            modelClass.isAssignableFrom(TrafficViewModel::class.java) -> {
                TrafficViewModel(
                    context,
                    appContainer.sessionStore,
                    appContainer.diagnosticsRepository,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                )
            }

            modelClass.isAssignableFrom(TrafficHistoryViewModel::class.java) -> {
                TrafficHistoryViewModel(
                    appContainer.sessionStore,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                    context,
                )
            }

            // RouterSyncViewModel and SubscriberSyncViewModel differ only in the second argument:
            // diagnosticsRepository here, subscriberStore there.
            modelClass.isAssignableFrom(RouterSyncViewModel::class.java) -> {
                RouterSyncViewModel(
                    context,
                    appContainer.diagnosticsRepository,
                    appContainer.accountTask,
                    appContainer.secureStore,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                    appContainer.tunnelManager,
                )
            }

            modelClass.isAssignableFrom(SubscriberSyncViewModel::class.java) -> {
                SubscriberSyncViewModel(
                    context,
                    appContainer.subscriberStore,
                    appContainer.accountTask,
                    appContainer.secureStore,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                    appContainer.tunnelManager,
                )
            }

            modelClass.isAssignableFrom(ScriptsViewModel::class.java) -> {
                ScriptsViewModel(context, appContainer.scriptRepository)
            }

            modelClass.isAssignableFrom(SchedulerViewModel::class.java) -> {
                SchedulerViewModel(context, appContainer.schedulerPreferences)
            }

            modelClass.isAssignableFrom(QueuesViewModel::class.java) -> {
                QueuesViewModel(appContainer.queuePreferences, context, appContainer.accountRepository)
            }

            modelClass.isAssignableFrom(WirelessViewModel::class.java) -> {
                WirelessViewModel(context, appContainer.wirelessPreferences)
            }

            // This branch shares wirelessPreferences with WirelessViewModel, so both screens read
            // the same preference instance.
            modelClass.isAssignableFrom(WirelessClientsViewModel::class.java) -> {
                WirelessClientsViewModel(appContainer.wirelessPreferences)
            }

            modelClass.isAssignableFrom(RoutesViewModel::class.java) -> {
                RoutesViewModel(context, appContainer.routesPreferences)
            }

            modelClass.isAssignableFrom(VpnViewModel::class.java) -> {
                VpnViewModel(appContainer.vpnRepository, context)
            }

            modelClass.isAssignableFrom(CloudSyncViewModel::class.java) -> {
                // This branch receives the application context, not the wrapped one. The cast
                // assumes applicationContext is the Application instance, which Android guarantees
                // for a process-wide application context.
                val application = appContainer.context.applicationContext as Application
                CloudSyncViewModel(
                    appContainer.vpnConfigStore,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                    appContainer.cloudRepository,
                    appContainer.cloudSessionStore,
                    appContainer.tunnelManager,
                    application,
                )
            }

            modelClass.isAssignableFrom(ToolsViewModel::class.java) -> {
                ToolsViewModel(appContainer.accountRepository, context, appContainer.tunnelManager)
            }

            modelClass.isAssignableFrom(SubscriberViewModel::class.java) -> {
                SubscriberViewModel(
                    appContainer.diagnosticsRepository,
                    appContainer.subscriberStore,
                    appContainer.sessionStore,
                    appContainer.accountTask,
                    appContainer.secureStore,
                    appContainer.tunnelManager,
                    context,
                )
            }

            // The DiagnosticsViewModel import comes from the ui.diagnostics package, not app.ui,
            // so a move of that package changes this factory too.
            modelClass.isAssignableFrom(DiagnosticsViewModel::class.java) -> {
                DiagnosticsViewModel(
                    appContainer.accountRepository,
                    appContainer.routerMetricsProbe,
                    appContainer.rogueDhcpDiagnoser,
                    appContainer.rogueUndoStore,
                    appContainer.subscriptionClient,
                    appContainer.routerStateFlow,
                    appContainer.deepDiagnosisService,
                    appContainer.relayClient,
                    context,
                )
            }

            modelClass.isAssignableFrom(PingViewModel::class.java) -> {
                PingViewModel(context, appContainer.pingPreferences)
            }

            modelClass.isAssignableFrom(TerminalViewModel::class.java) -> {
                TerminalViewModel(context, appContainer.terminalRepository, appContainer.tunnelManager)
            }

            modelClass.isAssignableFrom(ReportsViewModel::class.java) -> {
                ReportsViewModel(appContainer.reportRepository, context)
            }

            modelClass.isAssignableFrom(AlertsViewModel::class.java) -> {
                AlertsViewModel(appContainer.alertRepository, context)
            }

            modelClass.isAssignableFrom(CustomNotificationsViewModel::class.java) -> {
                // This branch is built from the Application object rather than the wrapped
                // context, matching the CloudSyncViewModel branch.
                val application = appContainer.context.applicationContext as Application
                CustomNotificationsViewModel(
                    appContainer.notificationRepository,
                    appContainer.routerStateFlow,
                    appContainer.customNotificationDao,
                    appContainer.vpnConfigStore,
                    appContainer.accountRepository,
                    appContainer.trafficRepository,
                    appContainer.alertRepository,
                    application,
                )
            }

            modelClass.isAssignableFrom(SpeedTestViewModel::class.java) -> {
                SpeedTestViewModel(appContainer.speedTestRepository, context)
            }

            modelClass.isAssignableFrom(AccountViewModel::class.java) -> {
                AccountViewModel(
                    appContainer.context as Application,
                    appContainer.cloudRepository,
                    appContainer.accountRepository,
                    appContainer.cloudSessionStore,
                    appContainer.dataStoreHolder,
                    appContainer.relayClient,
                    appContainer.cloudSyncManager,
                )
            }

            modelClass.isAssignableFrom(AccountSignInViewModel::class.java) -> {
                // This branch casts appContainer.context directly to Application, the same
                // assumption as the AccountViewModel branch above.
                AccountSignInViewModel(
                    appContainer.context as Application,
                    appContainer.cloudRepository,
                    appContainer.cloudSessionStore,
                    appContainer.accountRepository,
                    appContainer.cloudSyncManager,
                )
            }

            modelClass.isAssignableFrom(PrinterViewModel::class.java) -> {
                PrinterViewModel(appContainer.printerManager)
            }

            // The OnboardingViewModel import is from the onboarding package, outside app.ui.
            modelClass.isAssignableFrom(OnboardingViewModel::class.java) -> {
                OnboardingViewModel(appContainer.onboardingStore)
            }

            modelClass.isAssignableFrom(VpnConfigViewModel::class.java) -> {
                VpnConfigViewModel(appContainer.vpnConfigStore)
            }

            // Requests for any class not listed above fall through to the IllegalArgumentException
            // below. Every new view model needs its own branch here.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(
                    appContainer.connectionMonitor,
                    appContainer.homeRepository,
                    appContainer.tunnelManager,
                    appContainer.appEventRepository,
                )
            }

            else -> throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
        } as T
    }
}
