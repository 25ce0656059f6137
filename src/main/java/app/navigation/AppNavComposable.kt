/*
 * Builds the body of each navigation destination: a caller creates one AppNavComposable per route
 * with a fixed index and calls it with the animation scope and the back stack entry. invoke maps
 * that index to a private route function. Most route functions resolve a view model from the
 * current ViewModelStoreOwner through the shared AppViewModelFactory, then wrap a screen in
 * PremiumWorkspaceShell under a route name. Screen bodies come from two ScreenLambda classes: the
 * imported app.dashboard one, with indices between 17 and 29, and the fully qualified
 * app.navigation one, with indices between 0 and 12 plus a constructor without an index. A few
 * routes read string or boolean arguments from the entry and pass them on, and the multi-router
 * route reaches the dashboard's back stack entry to share its DashboardViewModel.
 */
package app.navigation

import app.compose.helpers.ComposableBridge

import app.compose.helpers.asSlot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.PaddingValues
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.backup.ui.AutoBackupViewModel
import app.dashboard.DashboardViewModel
import app.dashboard.ScreenLambda
import app.importexport.ImportExportViewModel
import app.fendevia.TrafficViewModel
import app.fendevia.FendeViaScreen
import app.login.RouterLoginViewModel
import app.login.loginScreen
import app.garlerex.GarleRexViewModel
import app.garlerex.GarleRexDashboardScreen
import app.ui.customers.CustomerManagementScreen
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.reports.UsageReportViewModel
import app.settings.SettingsViewModel
import app.ui.composables.ScanViewModel
import app.ui.extrasettings.ExtraSettingsViewModel
import app.ui.extrasettings.ExtraSettingsV7ViewModel
import app.ui.files.FilesViewModel
import app.ui.neighbors.NeighborsViewModel
import app.ui.notifications.NotificationCenterViewModel
import app.ui.notificationsettings.NotificationSettingsViewModel
import app.ui.roguedhcp.RogueDhcpViewModel
import app.ui.subscribers.AuthNavigation
import ui.networktools.NetworkToolsViewModel
import ui.networktools.NetworkToolsViewModel2
import onboarding.OnboardingScreen
import ui.alerts.AlertsViewModel
import ui.automation.AutomationViewModel
import ui.cardgenerator.CardGeneratorViewModel
import ui.diagnostics.DiagnosticsViewModel
import ui.diagnostics.DiagnosisScreen
import ui.dialogs.authDialogHost
import ui.dns.DnsSettingsViewModel
import ui.ipbindings.IpBindingsViewModel
import ui.main.PremiumWorkspaceShell
import ui.registration.LoginViewModel
import ui.registration.AccountLoginViewModel
import ui.registration.registrationScreen
import ui.upgrade.UpgradeViewModel
import vlan.ui.VlanViewModel
import androidx.navigation.NavController

/**
 * One composable for many navigation destinations: the same class is instantiated per route with a
 * different index, and invoke dispatches on that index. The pair of numbers passed to
 * ScreenLambda, app.navigation.ScreenLambda and ComposableScreenLambda selects which screen body runs, so
 * changing an index here without matching the target class renders a different screen.
 */
internal class AppNavComposable(@JvmField val koinScope: AppViewModelFactory, @JvmField val builder: NavController, @JvmField val index: Int)
    : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Function4's erased entry, which the Compose compiler leaves out here (see ComposableBridge). */
    fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = ComposableBridge.invoke(this, p1, p2, p3, p4)

    /**
     * Secondary constructor taking the NavController first. It only reorders the arguments into
     * the primary constructor, so both forms fill the same fields. The two first parameters have
     * different types, so Kotlin picks the constructor from the argument types, and the index
     * stays last in both.
     */
    constructor(builder: NavController, koinScope: AppViewModelFactory, index: Int) : this(koinScope, builder, index)

    /**
     * Chooses the screen only from index, which is fixed at construction, so one instance always
     * renders the same destination whatever entry it is called with. This index is not the
     * ScreenLambda index. For example, index 5 calls cardGeneratorRoute, which passes 22 to the
     * dashboard ScreenLambda, and index 14 calls ipScanRoute, which passes 0 to the app.navigation
     * one. Any index outside 0 to 28, negative ones included, falls to the else branch and shows
     * the backup screen.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (index) {
            0 -> { appSettingsRoute(scope, entry); }
            // Index 1 performs inline the same owner, extras, view model and shell steps that the
            // private route functions below use.
            1 -> {
            // error() throws IllegalStateException when no owner is provided, so this route can
            // only be composed beneath something that sets LocalViewModelStoreOwner. The same
            // lookup opens most route functions below.
            val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // The owner's default extras are used only when it implements
            // HasDefaultViewModelProviderFactory, as NavBackStackEntry does; otherwise the factory
            // receives empty extras.
            val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            // With a null key the store is looked up by class alone. A second request for
            // ImportExportViewModel from the same owner therefore returns the stored instance, and
            // koinScope is asked to create one only when none exists yet.
            val vm: ImportExportViewModel = viewModel(
                ImportExportViewModel::class,
                owner,
                null,
                koinScope,
                osext
            )
            // The bare name ScreenLambda is the imported app.dashboard class, because an explicit
            // import takes precedence over the same-named class in this package. Its index 18 is
            // paired here with the import_export route name handed to the shell.
            PremiumWorkspaceShell(builder, "import_export", ScreenLambda(18, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
        }
            // No view model is resolved here: the screen receives the controller and the factory
            // itself, and it is not wrapped in PremiumWorkspaceShell.
            2 -> { run { val navController: NavController = builder; OnboardingScreen(navController, koinScope) } }
            // Only the entry is passed, because authLoginRoute reads its arguments but takes no
            // animation scope.
            3 -> { authLoginRoute(entry); }
            // registrationRoute takes the entry before the scope, the reverse of most other route
            // functions.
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
            // The controller is passed explicitly. Inside routerLoginRoute the parameter shadows
            // the builder field but holds the same object.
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

    /**
     * Reached from index 0. It resolves SettingsViewModel from the current owner and shows
     * dashboard ScreenLambda 17 inside the shell under app_settings.
     */
    @Composable
    private fun appSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: SettingsViewModel = viewModel(SettingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "app_settings", ScreenLambda(17, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 3. It shows the authentication dialog host directly, without
     * PremiumWorkspaceShell, and builds each AuthNavigation from the same controller and returnTo
     * value so that only the action number differs between them.
     */
    @Composable
    private fun authLoginRoute(entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: LoginViewModel = viewModel(
            LoginViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // Both values are null when the entry has no arguments bundle or the key is absent. That
        // null is passed unchanged to AuthNavigation and to the dialog.
        val returnTo = entry.arguments?.getString("returnTo")
        val notice = entry.arguments?.getString("notice")
        // The integer passed to each AuthNavigation picks the action it
        // performs; the four callbacks differ only by that number, so swapping numbers swaps
        // behaviour.
        authDialogHost(
            notice = notice,
            onAuthenticated = AuthNavigation(builder, returnTo, 1),
            onContinueLocal = AuthNavigation(builder, returnTo, 2),
            onBeginRegistration = AuthNavigation(builder, returnTo, 2),
            // The dialog's "forgot password" link.
            onUseCloudLogin = { builder.navigate("forgot_password") },
            viewModel = vm
        )
    }

    /**
     * Reached from index 4. AccountLoginViewModel is a different class from the LoginViewModel of
     * the sign-in dialog route, so it occupies its own slot in the owner's store.
     */
    @Composable
    private fun registrationRoute(entry: NavBackStackEntry, scope: AnimatedContentScope) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AccountLoginViewModel = viewModel(
            AccountLoginViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // Null when absent; onBack and onContinue both receive it, with actions 4 and 3
        // respectively.
        val returnTo = entry.arguments?.getString("returnTo")
        // popBackStack returns false when nothing was popped. Only in that case does onSignIn
        // navigate to account_login, so the sign-in action still leads somewhere when there is
        // nothing to go back to.
        registrationScreen(
            onBack = AuthNavigation(builder, returnTo, 4),
            onContinue = AuthNavigation(builder, returnTo, 3),
            // Sign in instead: back to the account sign-in this registration was opened from.
            onSignIn = { if (!builder.popBackStack()) builder.navigate("account_login") },
            onTerms = { builder.navigate("terms_of_service") },
            viewModel = vm
        )
    }

    /**
     * Reached from index 5. It pairs CardGeneratorViewModel with dashboard ScreenLambda 22 under
     * the route name hotspot_card_generator.
     */
    @Composable
    private fun cardGeneratorRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: CardGeneratorViewModel = viewModel(CardGeneratorViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "hotspot_card_generator", ScreenLambda(22, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 6. It uses an inline content lambda instead of a ScreenLambda because the
     * screen also needs the optional interface argument, which is null when absent, along with the
     * shell's padding.
     */
    @Composable
    private fun fendeViaRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: TrafficViewModel = viewModel(TrafficViewModel::class, owner, null, koinScope, osext)
        val initialInterface = entry.arguments?.getString("interface")
        PremiumWorkspaceShell(builder, "interface_graph") { padding ->
            FendeViaScreen(builder, vm, initialInterface, padding)
        }
    }

    /**
     * Reached from index 7. It resolves NetworkToolsViewModel2 and shows dashboard ScreenLambda 23
     * under network_tools.
     */
    @Composable
    private fun networkToolsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NetworkToolsViewModel2 = viewModel(NetworkToolsViewModel2::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "network_tools", ScreenLambda(23, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 8. It resolves NetworkToolsViewModel, a different class from the one
     * networkToolsRoute uses, and shows dashboard ScreenLambda 24 under network_ping.
     */
    @Composable
    private fun networkPingRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NetworkToolsViewModel = viewModel(NetworkToolsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "network_ping", ScreenLambda(24, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 9. It pairs RogueDhcpViewModel with dashboard ScreenLambda 26 under
     * rogue_dhcp.
     */
    @Composable
    private fun rogueDhcpRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: RogueDhcpViewModel = viewModel(RogueDhcpViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "rogue_dhcp", ScreenLambda(26, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 10. It pairs VlanViewModel with dashboard ScreenLambda 27 under
     * vlan_management.
     */
    @Composable
    private fun vlanRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: VlanViewModel = viewModel(VlanViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "vlan_management", ScreenLambda(27, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 11. The content is an inline lambda so it can add an entry argument and a
     * back action; that back action pops the controller's back stack and discards the Boolean
     * result.
     */
    @Composable
    private fun networkDiagnosisRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DiagnosticsViewModel = viewModel(
            DiagnosticsViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // The optional mac argument is the diagnosis' first target.
        PremiumWorkspaceShell(builder, "network_diagnosis") { padding ->
            DiagnosisScreen(vm, padding, { builder.popBackStack() }, entry.arguments?.getString("mac"))
        }
    }

    /**
     * Reached from index 12. It resolves DnsSettingsViewModel and shows it under dns_settings.
     */
    @Composable
    private fun dnsSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DnsSettingsViewModel = viewModel(DnsSettingsViewModel::class, owner, null, koinScope, osext)
        // The arguments go view model first and controller second, unlike every other dashboard
        // ScreenLambda call here. Kotlin picks the constructor by argument types, so this order
        // must match a constructor that takes them that way.
        PremiumWorkspaceShell(builder, "dns_settings", ScreenLambda(28, vm, builder).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 13. It pairs NeighborsViewModel with dashboard ScreenLambda 29 under
     * neighbors.
     */
    @Composable
    private fun neighborsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NeighborsViewModel = viewModel(NeighborsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "neighbors", ScreenLambda(29, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 14. It resolves ScanViewModel and shows it under ip_scan.
     */
    @Composable
    private fun ipScanRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: ScanViewModel = viewModel(
            ScanViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // From here on, the calls name app.navigation.ScreenLambda in full, because the bare name
        // resolves to the imported app.dashboard class. Index 0 here is counted in this class's
        // own numbering, separately from the dashboard indices.
        PremiumWorkspaceShell(builder, "ip_scan", app.navigation.ScreenLambda(0, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 15. It pairs IpBindingsViewModel with app.navigation ScreenLambda 1 under
     * ip_bindings.
     */
    @Composable
    private fun ipBindingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: IpBindingsViewModel = viewModel(IpBindingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "ip_bindings", app.navigation.ScreenLambda(1, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 16. It pairs NotificationCenterViewModel with app.navigation ScreenLambda
     * 2 under notification_center.
     */
    @Composable
    private fun notificationCenterRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NotificationCenterViewModel = viewModel(NotificationCenterViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "notification_center", app.navigation.ScreenLambda(2, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 17. It resolves NotificationSettingsViewModel and shows it under
     * notification_settings.
     */
    @Composable
    private fun notificationSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: NotificationSettingsViewModel = viewModel(NotificationSettingsViewModel::class, owner, null, koinScope, osext)
        // Unlike the other app.navigation.ScreenLambda calls this one takes no index, so it goes through a
        // separate constructor for the notification settings screen.
        PremiumWorkspaceShell(builder, "notification_settings", app.navigation.ScreenLambda(vm, builder).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 18. It pairs AutomationViewModel with app.navigation ScreenLambda 4 under
     * automation_center.
     */
    @Composable
    private fun automationRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AutomationViewModel = viewModel(
            AutomationViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "automation_center", app.navigation.ScreenLambda(4, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 19. No view model is resolved here; the screen gets the controller, the
     * factory itself, the padding and three entry arguments.
     */
    @Composable
    private fun customerManagementRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // addDevice arrives as a string and String?.toBoolean() turns it into a Boolean that is
        // true only for "true" in any letter case. For example, "TRUE" gives true, "1" gives false
        // and a missing argument (null) gives false. The two prefill strings stay null when
        // absent.
        PremiumWorkspaceShell(builder, "customer_management") { padding ->
            CustomerManagementScreen(
                builder,
                koinScope,
                padding,
                entry.arguments?.getString("ledgerPrefill"),
                entry.arguments?.getString("addDevice").toBoolean(),
                entry.arguments?.getString("hostPrefill"),
            )
        }
    }

    /**
     * Reached from index 20. DashboardViewModel is resolved from the current owner, not from the
     * dashboard entry that garleRexRoute looks up. It is shown with app.navigation ScreenLambda 5
     * under remote_access_hub.
     */
    @Composable
    private fun remoteAccessRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: DashboardViewModel = viewModel(DashboardViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "remote_access_hub", app.navigation.ScreenLambda(5, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 21. It resolves GarleRexViewModel from the current owner and a
     * DashboardViewModel looked up through the dashboard entry, then draws the overview with the
     * orientation flag.
     */
    @Composable
    private fun garleRexRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: GarleRexViewModel = viewModel(GarleRexViewModel::class, owner, null, koinScope, osext)
        // The dashboard view model is shared with the dashboard's back stack entry
        val parentEntry: NavBackStackEntry? = remember(entry) { runCatching { builder.getBackStackEntry("dashboard") }.getOrNull() }
        // When no dashboard entry is found, empty extras are used and the view model is scoped to
        // this destination's own owner instead.
        val parentExtras: CreationExtras = parentEntry?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // parentEntry comes from getBackStackEntry, which throws IllegalArgumentException when no
        // dashboard destination is on the back stack; runCatching turns that into null. remember
        // keyed on entry keeps the result across recompositions of this entry. When a parent entry
        // is found, the null key and the same class return the instance already stored there, so
        // switchRouter below acts on that stored model.
        val parentViewModel: DashboardViewModel = viewModel(
            DashboardViewModel::class,
            parentEntry ?: owner,
            null,
            koinScope,
            parentExtras
        )
        // Read during composition, so a configuration change seen by the composition recomposes
        // the screen with the new value. Any orientation other than landscape, including an
        // undefined one, counts as not landscape.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Connecting a router from the overview makes it the dashboard's router and returns there.
        PremiumWorkspaceShell(builder, "multi_router_dashboard") { padding ->
            GarleRexDashboardScreen(builder, vm, { routerId -> parentViewModel.switchRouter(routerId); builder.popBackStack() }, padding, isLandscape)
        }
    }

    /**
     * Reached from index 22. It reads two optional arguments and draws loginScreen directly,
     * without PremiumWorkspaceShell.
     */
    @Composable
    private fun routerLoginRoute(entry: NavBackStackEntry, scope: AnimatedContentScope, builder: NavController) {
        // Null when the argument is absent or the entry has no arguments.
        val startupError = entry.arguments?.getString("startupError")
        // Bundle.getBoolean already returns false for a missing key, and the elvis covers an entry
        // with no arguments at all. skipAutoConnect is therefore false unless the argument was set
        // to true.
        val skipAutoConnect = entry.arguments?.getBoolean("skipAutoConnect") ?: false
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: RouterLoginViewModel = viewModel(
            RouterLoginViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        // Runs during composition, so it repeats on every recomposition while the argument is
        // true. This code only ever sets active to true and never clears it.
        if (skipAutoConnect) vm.active = true
        loginScreen(builder, vm, startupError)
    }

    /**
     * Reached from index 23. It pairs UpgradeViewModel with app.navigation ScreenLambda 6 under
     * routeros_upgrade.
     */
    @Composable
    private fun upgradeRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: UpgradeViewModel = viewModel(UpgradeViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "routeros_upgrade", app.navigation.ScreenLambda(6, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 24. It pairs AlertsViewModel with app.navigation ScreenLambda 7 under
     * alerts.
     */
    @Composable
    private fun alertsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AlertsViewModel = viewModel(AlertsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "alerts", app.navigation.ScreenLambda(7, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 25. It pairs UsageReportViewModel with app.navigation ScreenLambda 8
     * under usage_reports.
     */
    @Composable
    private fun usageReportsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: UsageReportViewModel = viewModel(UsageReportViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "usage_reports", app.navigation.ScreenLambda(8, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 26. It pairs ExtraSettingsViewModel with app.navigation ScreenLambda 9
     * under extra_settings.
     */
    @Composable
    private fun extraSettingsRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: ExtraSettingsViewModel = viewModel(ExtraSettingsViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "extra_settings", app.navigation.ScreenLambda(9, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 27. ExtraSettingsV7ViewModel is a separate class from the one
     * extraSettingsRoute uses and is shown with app.navigation ScreenLambda 10 under
     * extra_settings_v7.
     */
    @Composable
    private fun extraSettingsV7Route(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: ExtraSettingsV7ViewModel = viewModel(
            ExtraSettingsV7ViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "extra_settings_v7", app.navigation.ScreenLambda(10, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached from index 28. It pairs FilesViewModel with app.navigation ScreenLambda 11 under
     * files.
     */
    @Composable
    private fun filesRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: FilesViewModel = viewModel(
            FilesViewModel::class,
            owner,
            null,
            koinScope,
            osext
        )
        PremiumWorkspaceShell(builder, "files", app.navigation.ScreenLambda(11, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }

    /**
     * Reached through the else branch, so index 29 and any other value outside 0 to 28 end up
     * here. It pairs AutoBackupViewModel with app.navigation ScreenLambda 12 under backup.
     */
    @Composable
    private fun backupRoute(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val osext: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val vm: AutoBackupViewModel = viewModel(AutoBackupViewModel::class, owner, null, koinScope, osext)
        PremiumWorkspaceShell(builder, "backup", app.navigation.ScreenLambda(12, builder, vm).asSlot<@Composable (PaddingValues) -> Unit>())
    }
}
