/*
 * Builds the app's view models from one AppContainer, acting as the ViewModelProvider.Factory that
 * screens pass to the lifecycle library. ViewModelProvider calls create only when its store has no
 * instance for the requested class, so each call here builds a new object wired to the container's
 * stores, repositories and services. Each call first derives a locale-wrapped context and the
 * Application object. It then walks a when of isAssignableFrom checks in source order and returns
 * the first match, cast to the requested type. A class with no branch ends in an
 * IllegalArgumentException that names the class.
 */
package app.navigation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.ui.AutoBackupViewModel
import app.dashboard.DashboardViewModel
import app.di.AppContainer
import app.fendevia.TrafficViewModel
import app.garlerex.GarleRexViewModel
import app.importexport.ImportExportViewModel
import app.login.RouterLoginViewModel
import app.reports.UsageReportViewModel
import app.settings.SettingsViewModel
import app.subscription.MacLoginDiagnosisService
import app.subscription2.SubscriptionViewModel
import app.ui.bridge.BridgeHostsViewModel
import app.ui.cardmanagement.CardHistoryViewModel
import app.ui.cardmanagement.CardManagementViewModel
import app.ui.composables.ScanViewModel
import app.ui.customers.CustomerViewModel
import app.ui.extrasettings.ExtraSettingsV7ViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.files.FilesViewModel
import app.ui.logs.LogsViewModel
import app.ui.neighbors.NeighborsViewModel
import app.ui.notifications.NotificationCenterViewModel
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.queue.QueueViewModel
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.subscribers.SessionViewModel
import app.ui.usermanager.UsersViewModel
import app.ui.usermanager2.UserManagerViewModel
import app.update2.AppUpdateViewModel
import firewall.FirewallViewModel
import onboarding.OnboardingViewModel
import ui.accesspoints.ApDiscoveryViewModel
import ui.accesspoints.CoroutineUtils
import ui.alerts.AlertsViewModel
import ui.automation.AutomationViewModel
import ui.broadband.AddSecretViewModel
import ui.cardgenerator.CardGenViewModel
import ui.cardgenerator.CardGeneratorViewModel
import ui.cardgenerator.TemplateEditorViewModel
import ui.diagnostics.DiagnosticsViewModel
import ui.diagnostics.diagnosisEngines
import ui.dns.DnsSettingsViewModel
import ui.hotspot.ClientListViewModel
import ui.hotspot.HostsViewModel
import ui.hotspot.HostsViewModel2
import ui.hotspot.HotspotViewModel
import ui.ipbindings.IpBindingsViewModel
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import ui.registration.AccountLoginViewModel
import ui.registration.LoginViewModel
import ui.upgrade.UpgradeViewModel
import vlan.ui.VlanViewModel

/**
 * The suppression covers the single unchecked `as T` cast at the end of create. That cast holds
 * because a branch is entered only when modelClass is assignable from the class the branch
 * constructs.
 */
@Suppress("UNCHECKED_CAST")
class AppViewModelFactory(
    val appContainer: AppContainer,
) : ViewModelProvider.Factory {
    /**
     * Both context and application are computed on every call, before any branch is chosen, even
     * when the chosen branch uses neither, as with TrafficViewModel or AppUpdateViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Context in the chosen app language, shared by the view models below
        val context = CoroutineUtils.applyLocaleContext(appContainer.context)
        // The application object, for the AndroidViewModel subclasses. The cast assumes
        // applicationContext is the Application instance, which Android guarantees.
        val application = appContainer.context.applicationContext as Application
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // and the first true branch wins. A request for ViewModel::class.java would therefore
        // match the ApDiscoveryViewModel branch. Likewise, if one listed class extends another,
        // the branch placed higher decides which one is built, so a new branch must go where this
        // order still picks the right class.
        return when {
            // ── Start: app-wide view models made by GalnemexApp ─────────────────
            modelClass.isAssignableFrom(ApDiscoveryViewModel::class.java) -> {
                ApDiscoveryViewModel(
                    context,
                    appContainer.credentialsStore,
                    appContainer.apScanStore,
                    appContainer.routerDiscovery,
                    appContainer.api,
                    appContainer.sessionStore,
                    appContainer.manualTreeLinkRepository,
                )
            }

            modelClass.isAssignableFrom(AppUpdateViewModel::class.java) -> {
                // Needs only the update manager; neither context nor application is passed.
                AppUpdateViewModel(appContainer.appUpdateManager)
            }

            // ── Account and app screens ─────────────────────────────────────────
            modelClass.isAssignableFrom(OnboardingViewModel::class.java) -> {
                OnboardingViewModel(appContainer.appPreferences)
            }

            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                // Receives the raw application, not the locale-wrapped context built above. It is
                // the only account branch that also gets vpnClient and secureStore.
                LoginViewModel(
                    application,
                    appContainer.routerSessionProvider,
                    appContainer.routerStore,
                    appContainer.routerConnector,
                    appContainer.vpnClient,
                    appContainer.secureStore,
                    appContainer.authRepository,
                )
            }

            // The registration route's view model.
            modelClass.isAssignableFrom(AccountLoginViewModel::class.java) -> {
                // Takes the same first five dependencies as LoginViewModel, minus vpnClient and
                // secureStore, but with routerConnector placed before routerStore. Arguments are
                // positional, so each constructor's own order has to be kept.
                AccountLoginViewModel(
                    application,
                    appContainer.routerSessionProvider,
                    appContainer.routerConnector,
                    appContainer.routerStore,
                    appContainer.authRepository,
                )
            }

            modelClass.isAssignableFrom(RouterLoginViewModel::class.java) -> {
                // Eleven positional arguments with context last. appContainer.routerDiscovery is
                // also handed to ApDiscoveryViewModel.
                RouterLoginViewModel(
                    appContainer.connectionRepository,
                    appContainer.routerSessionProvider,
                    appContainer.routerStore,
                    appContainer.routerDiscovery,
                    appContainer.secureStore,
                    appContainer.routeRepository,
                    appContainer.reportExporter,
                    appContainer.vpnClient,
                    appContainer.connectivityMonitor,
                    appContainer.appPreferences,
                    context,
                )
            }

            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                // Takes application as its last argument, after the router, session and connector
                // dependencies.
                SettingsViewModel(
                    appContainer.appPreferences,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                    appContainer.routerSessionProvider,
                    appContainer.routerConnector,
                    appContainer.sessionStore,
                    application,
                )
            }

            modelClass.isAssignableFrom(ImportExportViewModel::class.java) -> {
                // Receives eight container stores and repositories, then context as the ninth
                // argument. Several of these, such as apScanStore and manualTreeLinkRepository,
                // are also passed to other branches.
                ImportExportViewModel(
                    appContainer.routerStore,
                    appContainer.credentialsStore,
                    appContainer.manualTreeLinkRepository,
                    appContainer.ipAddressRepository,
                    appContainer.apScanStore,
                    appContainer.draftStore,
                    appContainer.dashboardShortcutStore,
                    appContainer.secureStore,
                    context,
                )
            }

            modelClass.isAssignableFrom(AutoBackupViewModel::class.java) -> {
                AutoBackupViewModel(context, appContainer.backupService)
            }

            modelClass.isAssignableFrom(SubscriptionViewModel::class.java) -> {
                SubscriptionViewModel(appContainer.paymentDraftRepository)
            }

            // ── Dashboard ───────────────────────────────────────────────────────
            modelClass.isAssignableFrom(DashboardViewModel::class.java) -> {
                // The remote access hub reads the same view model (relay status over reportExporter).
                DashboardViewModel(
                    appContainer.treeRepository,
                    appContainer.routerStore,
                    appContainer.dashboardShortcutStore,
                    appContainer.api,
                    appContainer.reportExporter,
                    context,
                    appContainer.sessionStore,
                    appContainer.notificationDao.dao,
                    vpnClient = appContainer.vpnClient,
                    cloudCredentials = appContainer.secureStore,
                )
            }

            modelClass.isAssignableFrom(GarleRexViewModel::class.java) -> {
                GarleRexViewModel(appContainer.routerStore, context, appContainer.sessionStore)
            }

            // ── Card tools ──────────────────────────────────────────────────────
            modelClass.isAssignableFrom(CardGenViewModel::class.java) -> {
                // Gets both appContainer.userManager and appContainer.userManagerClient. The two
                // card management branches below each take only one of them.
                CardGenViewModel(
                    appContainer.userManager,
                    appContainer.printConfigStore,
                    appContainer.routerStore,
                    appContainer.subscriberRepository,
                    context,
                    appContainer.cardBatchRepository,
                    appContainer.userManagerClient,
                )
            }

            // The hotspot card generator screen's view model.
            modelClass.isAssignableFrom(CardGeneratorViewModel::class.java) -> {
                // Unlike CardGenViewModel, this view model reaches the router through hotspotApi
                // instead of userManager, and it takes context first.
                CardGeneratorViewModel(
                    context,
                    appContainer.cardBatchRepository,
                    appContainer.routerStore,
                    appContainer.printConfigStore,
                    appContainer.hotspotApi,
                    appContainer.userManagerClient,
                )
            }

            modelClass.isAssignableFrom(TemplateEditorViewModel::class.java) -> {
                TemplateEditorViewModel(appContainer.printConfigStore, appContainer.selectedTemplateStore, context)
            }

            // CardManagementViewModel (RouterOS v6) and CardHistoryViewModel (v7) receive the same
            // arguments but for the User Manager client of their version.
            modelClass.isAssignableFrom(CardManagementViewModel::class.java) -> {
                CardManagementViewModel(
                    context,
                    appContainer.userManagerClient,
                    appContainer.subscriberRepository,
                    appContainer.api,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                    appContainer.sessionStore,
                )
            }

            modelClass.isAssignableFrom(CardHistoryViewModel::class.java) -> {
                CardHistoryViewModel(
                    context,
                    appContainer.userManager,
                    appContainer.subscriberRepository,
                    appContainer.api,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                    appContainer.sessionStore,
                )
            }

            // ── Hotspot, subscribers, broadband ────────────────────────────────
            modelClass.isAssignableFrom(HotspotViewModel::class.java) -> {
                // customerDaoRepository is also passed to both hosts view models and to
                // CustomerViewModel.
                HotspotViewModel(
                    appContainer.hotspotApi,
                    appContainer.subscriberRepository,
                    context,
                    appContainer.routerStore,
                    appContainer.customerDaoRepository,
                )
            }

            modelClass.isAssignableFrom(HostsViewModel::class.java) -> {
                // Has the same argument list as HostsViewModel2 below. Which of the two classes is
                // built depends only on which one the caller requests.
                HostsViewModel(appContainer.hotspotApi, context, appContainer.sessionStore, appContainer.customerDaoRepository)
            }

            modelClass.isAssignableFrom(HostsViewModel2::class.java) -> {
                HostsViewModel2(appContainer.hotspotApi, context, appContainer.sessionStore, appContainer.customerDaoRepository)
            }

            modelClass.isAssignableFrom(ClientListViewModel::class.java) -> {
                ClientListViewModel(appContainer.hotspotApi, context)
            }

            // service and h1Field are the same subscriber repository.
            modelClass.isAssignableFrom(SessionViewModel::class.java) -> {
                SessionViewModel(
                    appContainer.subscriberService,
                    appContainer.sessionStore,
                    appContainer.accountTask,
                    appContainer.subscriberUndoStore,
                    appContainer.subscriberService,
                )
            }

            modelClass.isAssignableFrom(AddSecretViewModel::class.java) -> {
                // Built with dnsService, the same service DnsSettingsViewModel uses, even though
                // it sits in the broadband group.
                AddSecretViewModel(
                    appContainer.dnsService,
                    context,
                    appContainer.routerStore,
                )
            }

            // ── User Manager and customers ──────────────────────────────────────
            modelClass.isAssignableFrom(UsersViewModel::class.java) -> {
                // UsersViewModel is built on userManagerClient and UserManagerViewModel on
                // userManager. The other three arguments are the same in both.
                UsersViewModel(context, appContainer.userManagerClient, appContainer.routerStore, appContainer.subscriberService)
            }

            modelClass.isAssignableFrom(UserManagerViewModel::class.java) -> {
                UserManagerViewModel(context, appContainer.userManager, appContainer.routerStore, appContainer.subscriberService)
            }

            modelClass.isAssignableFrom(CustomerViewModel::class.java) -> {
                CustomerViewModel(appContainer.customerDaoRepository, appContainer.pollRepository, appContainer.routerStore, context)
            }

            // ── Network tools ───────────────────────────────────────────────────
            modelClass.isAssignableFrom(NetworkToolsViewModel2::class.java) -> {
                // NetworkToolsViewModel2 is checked before NetworkToolsViewModel, and both take
                // the same context and networkToolsService.
                NetworkToolsViewModel2(context, appContainer.networkToolsService)
            }

            modelClass.isAssignableFrom(NetworkToolsViewModel::class.java) -> {
                NetworkToolsViewModel(context, appContainer.networkToolsService)
            }

            modelClass.isAssignableFrom(ScanViewModel::class.java) -> {
                ScanViewModel(appContainer.profileRepository, appContainer.apScanStore, context)
            }

            modelClass.isAssignableFrom(NeighborsViewModel::class.java) -> {
                NeighborsViewModel(context, appContainer.neighborsService)
            }

            modelClass.isAssignableFrom(IpBindingsViewModel::class.java) -> {
                IpBindingsViewModel(context, appContainer.bindingService)
            }

            modelClass.isAssignableFrom(BridgeHostsViewModel::class.java) -> {
                BridgeHostsViewModel(context, appContainer.bridgeService)
            }

            modelClass.isAssignableFrom(DnsSettingsViewModel::class.java) -> {
                DnsSettingsViewModel(context, appContainer.dnsService)
            }

            // ── Router administration ───────────────────────────────────────────
            modelClass.isAssignableFrom(FirewallViewModel::class.java) -> {
                // Context is the second argument here, between the service and routerStore. The
                // tool view models above take it first.
                FirewallViewModel(appContainer.firewallService, context, appContainer.routerStore)
            }

            modelClass.isAssignableFrom(QueueViewModel::class.java) -> {
                QueueViewModel(context, appContainer.queueService)
            }

            modelClass.isAssignableFrom(VlanViewModel::class.java) -> {
                VlanViewModel(context, appContainer.interfaceRepository, appContainer.sessionStore)
            }

            modelClass.isAssignableFrom(ExtraSettingsViewModel::class.java) -> {
                // ExtraSettingsViewModel and ExtraSettingsV7ViewModel differ only in their third
                // argument: customerProfileSyncer here, userManager in the v7 branch.
                ExtraSettingsViewModel(
                    context,
                    appContainer.hotspotApi,
                    appContainer.customerProfileSyncer,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                )
            }

            modelClass.isAssignableFrom(ExtraSettingsV7ViewModel::class.java) -> {
                ExtraSettingsV7ViewModel(
                    context,
                    appContainer.hotspotApi,
                    appContainer.userManager,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                )
            }

            modelClass.isAssignableFrom(FilesViewModel::class.java) -> {
                FilesViewModel(context, appContainer.filesService)
            }

            modelClass.isAssignableFrom(LogsViewModel::class.java) -> {
                LogsViewModel(context, appContainer.logsService)
            }

            modelClass.isAssignableFrom(RogueDhcpViewModel::class.java) -> {
                RogueDhcpViewModel(context, appContainer.rogueDhcpService)
            }

            // ── Monitoring and reports ──────────────────────────────────────────
            // The DiagnosticsViewModel import comes from the ui.diagnostics package, not app.ui,
            // so a move of that package changes this factory too.
            modelClass.isAssignableFrom(DiagnosticsViewModel::class.java) -> {
                // Five of the nine positional arguments are null (the 2nd, 3rd, 5th, 6th and 7th),
                // so the constructor must accept null in those places. A new
                // MacLoginDiagnosisService and the result of diagnosisEngines(appContainer) are
                // built on each create call, not taken from the container.
                DiagnosticsViewModel(
                    appContainer.historyRepository,
                    null,
                    null,
                    appContainer.undoRepository,
                    null,
                    null,
                    null,
                    MacLoginDiagnosisService(appContainer.sessionStore, appContainer.api),
                    diagnosisEngines(appContainer),
                )
            }

            modelClass.isAssignableFrom(AlertsViewModel::class.java) -> {
                AlertsViewModel(appContainer.bridgeRepository, context)
            }

            modelClass.isAssignableFrom(AutomationViewModel::class.java) -> {
                AutomationViewModel(appContainer.schedulerManager, context)
            }

            modelClass.isAssignableFrom(NotificationSettingsViewModel::class.java) -> {
                // Takes appContainer.notificationDao itself, whereas the dashboard branch passes
                // its dao member. application comes last.
                NotificationSettingsViewModel(
                    appContainer.notifSettings,
                    appContainer.draftStore,
                    appContainer.customNotificationDao,
                    appContainer.appPreferences,
                    appContainer.routerStore,
                    appContainer.routerPrefsStore,
                    appContainer.notificationDao,
                    application,
                )
            }

            modelClass.isAssignableFrom(NotificationCenterViewModel::class.java) -> {
                // Shares the same notificationDao object with the settings branch above, and also
                // receives the raw application rather than the localized context.
                NotificationCenterViewModel(appContainer.notificationDao, appContainer.routerStore, application)
            }

            modelClass.isAssignableFrom(UsageReportViewModel::class.java) -> {
                // Takes both User Manager clients plus hotspotApi and the generic api. That
                // combines data sources the other branches use separately, with the session store
                // and context last.
                UsageReportViewModel(
                    appContainer.userManagerClient,
                    appContainer.userManager,
                    appContainer.hotspotApi,
                    appContainer.subscriberRepository,
                    appContainer.api,
                    appContainer.sessionStore,
                    context,
                )
            }

            modelClass.isAssignableFrom(TrafficViewModel::class.java) -> {
                // Like AppUpdateViewModel, needs neither context nor application.
                TrafficViewModel(appContainer.trafficRepository)
            }

            modelClass.isAssignableFrom(UpgradeViewModel::class.java) -> {
                // Last branch; a class not matched by this point falls through to the
                // IllegalArgumentException.
                UpgradeViewModel(context, appContainer.api)
            }

            else -> throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
        } as T
    }
}
