package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.backup.ui.AutoBackupViewModel
import app.dashboard.DashboardViewModel
import app.dashboard.ScreenLambda
import app.dashboard.WarningAction
import app.importexport.BackupViewModel
import app.fendevia.TrafficViewModel
import app.login.RouterLoginViewModel
import app.login.loginScreen
import app.garlerex.GarleRexViewModel
import app.reports.UsageReportViewModel
import app.settings.SettingsViewModel
import app.ui.composables.ScanViewModel
import app.ui.extrasettings.ComposableScreenLambda
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.extrasettings.HotspotViewModel
import app.ui.files.FilesViewModel
import app.ui.neighbors.NeighborsViewModel
import app.ui.notifications.NotificationCenterViewModel
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.subscribers.AuthNavigation
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import onboarding.OnboardingScreen
import ui.alerts.RouterViewModel
import ui.automation.AutomationViewModel
import ui.cardgenerator.CardGeneratorViewModel
import ui.diagnostics.DiagnosticsViewModel
import ui.dialogs.authDialogHost
import ui.dialogs.viewModelFor
import ui.dns.DnsSettingsViewModel
import ui.ipbindings.IpBindingsViewModel
import ui.main.PremiumWorkspaceShell
import ui.registration.LoginViewModel
import ui.registration.AuditEntry
import ui.registration.registrationScreen
import ui.upgrade.UpgradeViewModel
import vlan.ui.VlanViewModel
import androidx.navigation.NavController

/**
 * One composable for many navigation destinations: the same class is instantiated per route with a
 * different index, and invoke dispatches on that index. The pair of numbers passed to
 * ScreenLambda, NavScreenLambda and ComposableScreenLambda selects which screen body runs, so
 * changing an index here without matching the target class renders a different screen.
 */
internal class AppNavComposable(@JvmField val koinScope: DashboardLambdaGroup08, @JvmField val builder: NavController, @JvmField val index: Int)
    : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Secondary constructor with the first two parameters swapped; it only reorders arguments into
     * the primary constructor, so both orders build the same instance.
     */
    constructor(builder: NavController, koinScope: DashboardLambdaGroup08, index: Int) : this(koinScope, builder, index)

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any index outside 0 through 28, including negative values, falls through to the backup
        // route rather than failing, so a wrong index still renders a screen.
        when (index) {
            0 -> { appSettingsRoute(scope, entry); }
            1 -> {
            // Every route resolves its owner from the composition local; error() throws
            // IllegalStateException when no owner is provided, so these destinations must be
            // hosted inside a NavHost or another provider of LocalViewModelStoreOwner.
            val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners without a default factory get empty extras, so a view model that reads a
            // SavedStateHandle or navigation arguments from extras only receives them when the
            // owner implements HasDefaultViewModelProviderFactory, as a back stack entry does.
            val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val vm: BackupViewModel = viewModelFor(
                BackupViewModel::class,
                owner,
                null,
                koinScope,
                osext
            )
            // The string passed to PremiumWorkspaceShell identifies the workspace section; each
            // route uses a distinct key.
            PremiumWorkspaceShell(builder, "import_export", ScreenLambda(18, builder, vm))
        }
            // Onboarding takes no view model here; it receives the navigation builder and the
            // scope object directly.
            2 -> { run { val navController: NavController = builder; OnboardingScreen(navController, koinScope) } }
            3 -> { authLoginRoute(entry); }
            4 -> { registrationRoute(entry, scope); }
            5 -> { cardGeneratorRoute(scope, entry); }
            6 -> { fendeViaRoute(scope, entry); }
            7 -> { networkToolsRoute(scope, entry); }
            8 -> { networkPingRoute(scope, entry); }
            9 -> { rogueDhcpRoute(scope, entry); }
            10 -> { vlanRoute(scope, entry); }
            11 -> { networkDiagnosisRoute(scope, entry); }
            12 -> { dnsSettingsRoute(scope, entry); }
            13 -> { neighborsRoute(scope, entry); }
            14 -> { ipScanRoute(scope, entry); }
            15 -> { ipBindingsRoute(scope, entry); }
            16 -> { notificationCenterRoute(scope, entry); }
            17 -> { notificationSettingsRoute(scope, entry); }
            18 -> { automationRoute(scope, entry); }
            19 -> { customerManagementRoute(scope, entry); }
            20 -> { remoteAccessRoute(scope, entry); }
            21 -> { garleRexRoute(scope, entry); }
            22 -> { routerLoginRoute(entry, scope, builder); }
            23 -> { upgradeRoute(scope, entry); }
            24 -> { alertsRoute(scope, entry); }
            25 -> { usageReportsRoute(scope, entry); }
            26 -> { extraSettingsRoute(scope, entry); }
            27 -> { extraSettingsV7Route(scope, entry); }
            28 -> { filesRoute(scope, entry); }
            else -> { backupRoute(scope, entry); }
        }
    }

    @Composable
    private fun appSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: SettingsViewModel = viewModelFor(SettingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "app_settings", ScreenLambda(17, builder, vm))
    }

    @Composable
    private fun authLoginRoute(entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: LoginViewModel = viewModelFor(
            LoginViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // Both arguments are nullable: a missing bundle or key yields null, and the AuthNavigation
        // callbacks receive that null returnTo unchanged.
        val returnTo = entry.arguments?.getString("returnTo")
        val notice = entry.arguments?.getString("notice")
        // The integer passed to each AuthNavigation and WarningAction picks the action it
        // performs; the four callbacks differ only by that number, so swapping numbers swaps
        // behaviour.
        authDialogHost(
            notice = notice,
            onAuthenticated = AuthNavigation(builder, returnTo, 1),
            onContinueLocal = AuthNavigation(builder, returnTo, 2),
            onBeginRegistration = WarningAction(builder, 27),
            onUseCloudLogin = WarningAction(builder, 28),
            viewModel = vm
        )
    }

    @Composable
    private fun registrationRoute(entry: NavBackStackEntry, scope: AnimatedContentScope) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AuditEntry = viewModelFor(
            AuditEntry::class,
            owner,
            null,
            koinScope,
            osext
        )
        val returnTo = entry.arguments?.getString("returnTo")
        // Registration reuses the same returnTo handling as login, with AuthNavigation actions 3
        // and 4, so both screens return to the same destination after completion.
        registrationScreen(
            onBack = AuthNavigation(builder, returnTo, 3),
            onContinue = AuthNavigation(builder, returnTo, 4),
            onSignIn = ComposableSingletons(builder, 0),
            onTerms = ComposableSingletons(builder, 1),
            viewModel = vm
        )
    }

    @Composable
    private fun cardGeneratorRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: CardGeneratorViewModel = viewModelFor(CardGeneratorViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "hotspot_card_generator", ScreenLambda(22, builder, vm))
    }

    @Composable
    private fun fendeViaRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: TrafficViewModel = viewModelFor(TrafficViewModel::class, owner, null, koinScope, osext)
        // The selected interface is optional; a null value is passed through to the screen lambda
        // rather than defaulting here.
        val initialInterface = entry.arguments?.getString("interface")
        PremiumWorkspaceShell(builder, "interface_graph", ComposableScreenLambda(builder, vm, initialInterface, 10))
    }

    @Composable
    private fun networkToolsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NetworkToolsViewModel2 = viewModelFor(NetworkToolsViewModel2::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "network_tools", ScreenLambda(23, builder, vm))
    }

    @Composable
    private fun networkPingRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NetworkToolsViewModel = viewModelFor(NetworkToolsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "network_ping", ScreenLambda(24, builder, vm))
    }

    @Composable
    private fun rogueDhcpRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: RogueDhcpViewModel = viewModelFor(RogueDhcpViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "rogue_dhcp", ScreenLambda(26, builder, vm))
    }

    @Composable
    private fun vlanRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: VlanViewModel = viewModelFor(VlanViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "vlan_management", ScreenLambda(27, builder, vm))
    }

    @Composable
    private fun networkDiagnosisRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DiagnosticsViewModel = viewModelFor(
            DiagnosticsViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // This screen receives the whole back stack entry, so the diagnosis screen can read its
        // own arguments instead of having them extracted here.
        PremiumWorkspaceShell(builder, "network_diagnosis", ComposableScreenLambda(vm, builder, entry, 11))
    }

    @Composable
    private fun dnsSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DnsSettingsViewModel = viewModelFor(DnsSettingsViewModel::class, owner, null, koinScope, osext)
        // Argument order differs from the other ScreenLambda calls, with the view model before the
        // builder; this selects a different constructor, so keep the order as it is.
        PremiumWorkspaceShell(builder, "dns_settings", ScreenLambda(28, vm, builder))
    }

    @Composable
    private fun neighborsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NeighborsViewModel = viewModelFor(NeighborsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "neighbors", ScreenLambda(29, builder, vm))
    }

    @Composable
    private fun ipScanRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: ScanViewModel = viewModelFor(
            ScanViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "ip_scan", NavScreenLambda(0, builder, vm))
    }

    @Composable
    private fun ipBindingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: IpBindingsViewModel = viewModelFor(IpBindingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "ip_bindings", NavScreenLambda(1, builder, vm))
    }

    @Composable
    private fun notificationCenterRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NotificationCenterViewModel = viewModelFor(NotificationCenterViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "notification_center", NavScreenLambda(2, builder, vm))
    }

    @Composable
    private fun notificationSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NotificationSettingsViewModel = viewModelFor(NotificationSettingsViewModel::class, owner, null, koinScope, osext)
        // Unlike the other NavScreenLambda calls this one takes no index, so it goes through a
        // separate constructor for the notification settings screen.
        PremiumWorkspaceShell(builder, "notification_settings", NavScreenLambda(vm, builder))
    }

    @Composable
    private fun automationRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AutomationViewModel = viewModelFor(
            AutomationViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "automation_center", NavScreenLambda(4, builder, vm))
    }

    @Composable
    private fun customerManagementRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No view model is created here; the koin scope and entry are passed on so the customer
        // management screen builds what it needs itself.
        PremiumWorkspaceShell(builder, "customer_management", ComposableScreenLambda(builder, koinScope, entry, 12))
    }

    @Composable
    private fun remoteAccessRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DashboardViewModel = viewModelFor(DashboardViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "remote_access_hub", NavScreenLambda(5, builder, vm))
    }

    @Composable
    private fun garleRexRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: GarleRexViewModel = viewModelFor(GarleRexViewModel::class, owner, null, koinScope, osext)
        // The dashboard view model is shared with the dashboard's back stack entry
        val parentEntry: NavBackStackEntry? = remember(entry) { builder.a("dashboard") }
        // When no dashboard entry is found, empty extras are used and a null owner is handed to
        // viewModelFor; what that call does with a null owner decides whether this route works
        // without the dashboard on the back stack.
        val parentExtras: CreationExtras = parentEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // Scoping this view model to the dashboard entry instead of the local owner means this
        // screen and the dashboard see one instance, so state changed here is visible after
        // popping back.
        val parentViewModel: DashboardViewModel = viewModelFor(
            DashboardViewModel::class,
            parentEntry,
            null,
            koinScope,
            parentExtras
        )
        PremiumWorkspaceShell(builder, "multi_router_dashboard", ComposableScreenLambda(builder, vm, parentViewModel, 13))
    }

    @Composable
    private fun routerLoginRoute(entry: NavBackStackEntry, scope: AnimatedContentScope, builder: NavController) {
        // startupError may be null when the route carries no such argument, and loginScreen
        // receives it as is.
        val startupError = entry.arguments?.getString("startupError")
        // getBoolean returns false when the key is absent, and the elvis covers a null bundle, so
        // auto connect is skipped only when the argument is explicitly true.
        val skipAutoConnect = entry.arguments?.getBoolean("skipAutoConnect") ?: false
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: RouterLoginViewModel = viewModelFor(
            RouterLoginViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // This assignment runs on every recomposition while the flag is set, and it only ever sets
        // active to true, never resets it to false.
        if (skipAutoConnect) vm.active = true
        loginScreen(builder, vm, startupError)
    }

    @Composable
    private fun upgradeRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: UpgradeViewModel = viewModelFor(UpgradeViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "routeros_upgrade", NavScreenLambda(6, builder, vm))
    }

    @Composable
    private fun alertsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: RouterViewModel = viewModelFor(RouterViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "alerts", NavScreenLambda(7, builder, vm))
    }

    @Composable
    private fun usageReportsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: UsageReportViewModel = viewModelFor(UsageReportViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "usage_reports", NavScreenLambda(8, builder, vm))
    }

    @Composable
    private fun extraSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: ExtraSettingsViewModel = viewModelFor(ExtraSettingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "extra_settings", NavScreenLambda(9, builder, vm))
    }

    @Composable
    private fun extraSettingsV7Route(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: HotspotViewModel = viewModelFor(
            HotspotViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "extra_settings_v7", NavScreenLambda(10, builder, vm))
    }

    @Composable
    private fun filesRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: FilesViewModel = viewModelFor(
            FilesViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "files", NavScreenLambda(11, builder, vm))
    }

    @Composable
    private fun backupRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AutoBackupViewModel = viewModelFor(AutoBackupViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "backup", NavScreenLambda(12, builder, vm))
    }
}
