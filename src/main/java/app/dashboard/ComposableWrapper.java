/*
 * Packages the arguments of one composable call so Compose can run that call again later through
 * Function2.invoke(composer, flags). Each constructor decides which of the three untyped slots
 * arg1, arg2 and arg3 receives which argument. It sets kind either from its last parameter or as a
 * constant. invoke then switches on kind, casts the slots back to the types the chosen composable
 * takes, and forwards them with the stored flag and changed bits. The slot assignment at
 * construction and the casts in invoke must agree, or invoke fails with a ClassCastException.
 */
package app.dashboard;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import java.util.Set;

import app.network2.CardDetails;
import app.network2.IpBinding;
import app.network2.MikroTikFile;
import app.network2.Scheduler;
import app.network2.Script;
import app.ui.extrasettings.ExtraSettingsComponents;
import app.ui.extrasettings.ExtraSettingsV7Kt;
import app.ui.extrasettings.ExtraSettingsV7ViewModel;
import app.ui.extrasettings.ExtraSettingsViewModel;
import app.ui.files.FilesComponents;
import app.ui.files.FilesViewModel;
import app.ui.logs.LogScreenKt;
import app.ui.logs.LogsViewModel;
import app.ui.composables.IpScanScreenKt;
import app.ui.composables.ScanViewModel;
import app.ui.neighbors.NeighborsScreenKt;
import app.ui.neighbors.NeighborsViewModel;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import app.ui.roguedhcp.RogueDhcpViewModel;
import app.ui.usermanager.UserManagerScreenKt;
import app.ui.usermanager.UsersViewModel;
import app.ui.usermanager2.UserManagerComponents;
import app.ui.usermanager2.UserManagerViewModel;
import app.garlerex.GarleRexDashboardScreenKt;
import app.garlerex.RouterStatus;
import app.importexport.ImportExportComponentsKt;
import app.importexport.ImportExportViewModel;
import app.reports.UsageReportViewModel;
import app.reports.UsageReportsScreenKt;
import app.settings.SettingsScreensKt;
import app.settings.SettingsViewModel;
import firewall.FirewallScreenKt;
import firewall.FirewallViewModel;
import app.ui.remoteaccess.RemoteAccessHubScreenKt;
import ui.hotspot.ClientListViewModel;
import ui.hotspot.HostsViewModel;
import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotHostsComponents;
import ui.hotspot.HotspotScreenKt;
import ui.hotspot.HotspotViewModel;
import ui.ipbindings.IpBindingsScreenKt;
import ui.ipbindings.IpBindingsViewModel;
import ui.alerts.AlertsScreenKt;
import ui.alerts.RouterViewModel;
import ui.automation.AutomationCenterScreenKt;
import ui.automation.AutomationViewModel;
import ui.upgrade.RouterOsUpgradeScreenKt;
import ui.upgrade.UpgradeViewModel;
import vlan.ui.VlanScreenKt;
import vlan.ui.VlanViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.navigation.NavController;
import kotlin.Unit;

// Restart lambda shared by many composables; kind selects which one is re-invoked.
public final class ComposableWrapper implements Function2 {

    /**
     * Selects the branch in invoke: 0 to 28 name specific composables, and any other value falls
     * through to the neighbors screen. Three constructors fix it (1, 5, 16); the first two take it
     * from the caller.
     */
    public final int kind;

    /**
     * Holds the NavController for the full screens and the displayed item (CardDetails,
     * MikroTikFile, IpBinding, RouterStatus, Scheduler, Script) for cards and editors, which is
     * passed first. In case 5 it is a Set and in case 1 a Function0, and both go second, after the
     * flag.
     */
    public final Object arg2;
    /**
     * Forwarded unchanged as the call's only boolean: fourth for the full screens, second for
     * cards and editors, first for cases 1 and 5. The screen constructor fills it from isV7.
     */
    public final boolean enabled;
    /**
     * Holds the view model for the full screens and a callback for the cards. Its static type is
     * Object, so the cast in invoke is the only check that it matches the branch.
     */
    public final Object arg1;
    /**
     * Holds the PaddingValues for the full screens and the remaining argument for the cards.
     * Depending on kind, that argument is a Context, a Function0, a Function1 or a Function3.
     */
    public final Object arg3;
    /**
     * The caller's changed bitmask. invoke never passes it raw: it ORs in the lowest bit, which
     * Compose treats as a request to run the restarted body rather than skip it, and then routes
     * the result through updateChangedFlags. For example, a stored 0b100 becomes 0b101 before
     * conversion.
     */
    public final int changed;

    /**
     * Used for the full-screen branches. The NavController goes to arg2, the view model to arg1
     * and the padding to arg3. The view model is typed only as ViewModel here. A mismatched one,
     * such as anything but a DashboardViewModel with kind 2, is accepted at construction and fails
     * only in invoke.
     */
    public ComposableWrapper(NavController navController, ViewModel viewModel, PaddingValues padding, boolean isV7, int changed, int i) {
        this.kind = i;

        this.arg2 = navController;
        this.arg1 = viewModel;
        this.arg3 = padding;
        this.enabled = isV7;
        this.changed = changed;
    }

    /**
     * General form for the cards and editors (kinds 0, 9, 23, 26 and 27). Parameters land in the
     * slots of the same name. arg3 stays Object because those branches read it as a Context,
     * Function0, Function1 or Function3.
     */
    public ComposableWrapper(Object arg2, boolean enabled, Function0 arg1, Object arg3, int changed, int i) {
        this.kind = i;

        this.arg2 = arg2;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Always builds kind 1, the service picker dialog. The three callbacks are kept in the order
     * given and handed back in that order.
     */
    public ComposableWrapper(int changed, Function0 arg1, Function0 arg2, Function0 arg3, boolean enabled) {
        this.kind = 1;

        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changed = changed;
    }

    /**
     * Always builds kind 5. The parameter named arg2 is stored in field arg3 and the Set in field
     * arg2. This matches how case 5 reads them back: the Set second, arg1 third, the other
     * Function1 fourth.
     */
    public ComposableWrapper(boolean isV7, Set missing, Function1 arg1, Function1 arg2, int changed) {
        this.kind = 5;

        this.enabled = isV7;
        this.arg2 = missing;
        this.arg1 = arg1;
        this.arg3 = arg2;
        this.changed = changed;
    }

    /**
     * Always builds kind 16 and swaps slots relative to the parameter names: the Function1 goes to
     * field arg3 and the Function0 to field arg1. Case 16 reverses the swap, so the card receives
     * binding, flag, Function1, Function0, the same order as these parameters.
     */
    public ComposableWrapper(IpBinding binding, boolean isV7, Function1 arg1, Function0 arg2, int changed) {
        this.kind = 16;

        this.arg2 = binding;
        this.enabled = isV7;
        this.arg3 = arg1;
        this.arg1 = arg2;
        this.changed = changed;
    }

    /**
     * Called by Compose with the current Composer and a boxed int. It runs exactly one composable
     * chosen by kind, passes the composer on and returns Unit.INSTANCE. The flags argument never
     * reaches the composable.
     */
    @Override
    public Object invoke(Object composer, Object flags) {
        switch (kind) {
            // Card details: the Context from arg3 is passed after the callback from arg1.
            case 0: {
                CardDetails details = (CardDetails) arg2;
                Function0 onAction = (Function0) arg1;
                Context context = (Context) arg3;

                ((Integer) flags).intValue();
                // The boxed flags value is unboxed and its result dropped; the forwarded bits come
                // from changed instead. Every branch ends with the composer and that bitmask as
                // its two trailing arguments, following the Compose calling convention.
                DashboardDialogs.v7CardDetailsContent(
                        details,
                        this.enabled,
                        onAction,
                        context,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            // The dialog takes the flag first, then the three callbacks from arg1, arg2 and arg3
            // in that order.
            case 1:
                QueryServicePickerKt.QueryServicePickerDialog(
                        enabled,
                        (Function0) arg1,
                        (Function0) arg2,
                        (Function0) arg3,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Unlike the other screens, this one reads arg1 as a DashboardViewModel.
            case 2:
                RemoteAccessHubScreenKt.RemoteAccessHubScreen(
                        (NavController) arg2,
                        (DashboardViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Cases 2 to 4, 6 to 8, 10 to 15, 17 to 22, 24, 25, 28 and the default share one
            // shape: navigation, view model, padding, flag, then composer and changed bits.
            case 3:
                UsageReportsScreenKt.UsageReportsScreen(
                        (NavController) arg2,
                        (UsageReportViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 4:
                RogueDhcpScreenKt.RogueDhcpScreen(
                        (NavController) arg2,
                        (RogueDhcpViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // The two Function1 values come from arg1 and arg3. arg3 was filled from the
            // constructor parameter named arg2.
            case 5: {
                Set monitoringSnapshot = (Set) arg2;
                Function1 onRefresh = (Function1) arg1;
                Function1 onToggle = (Function1) arg3;

                ((Integer) flags).intValue();
                ExtraSettingsComponents.SystemMonitoringSettingsCard(
                        this.enabled,
                        monitoringSnapshot,
                        onRefresh,
                        onToggle,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            case 6:
                ExtraSettingsComponents.ExtraSettingsScreen(
                        (NavController) arg2,
                        (ExtraSettingsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Cases 6 and 7 both use the screen constructor. Only kind decides which of the two
            // extra-settings screens runs, and the flag is forwarded to both.
            case 7:
                ExtraSettingsV7Kt.ExtraSettingsV7Screen(
                        (NavController) arg2,
                        (ExtraSettingsV7ViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 8:
                FilesComponents.filesScreen(
                        (NavController) arg2,
                        (FilesViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // File card: arg1 and arg3 are both Function0 and are passed in that order. Swapping
            // them at construction swaps which callback each position receives.
            case 9: {
                MikroTikFile file = (MikroTikFile) arg2;
                Function0 onDeleteRequest = (Function0) arg1;
                Function0 onViewRequest = (Function0) arg3;

                ((Integer) flags).intValue();
                FilesComponents.fileCard(
                        file,
                        this.enabled,
                        onDeleteRequest,
                        onViewRequest,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            case 10:
                FirewallScreenKt.FirewallScreen(
                        (NavController) arg2,
                        (FirewallViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 11:
                SettingsScreensKt.appSettingsScreen(
                        (NavController) arg2,
                        (SettingsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 12:
                HotspotActiveClientsScreenKt.hotspotActiveClientsScreen(
                        (NavController) arg2,
                        (ClientListViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 13:
                HotspotHostsComponents.hotspotHostsScreen(
                        (NavController) arg2,
                        (HostsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 14:
                HotspotScreenKt.HotspotScreen(
                        (NavController) arg2,
                        (HotspotViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 15:
                ImportExportComponentsKt.ImportExportScreen(
                        (NavController) arg2,
                        (ImportExportViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Reads arg3 before arg1 to undo the swap made by the kind-16 constructor. The binding
            // and the two callbacks land in the card's first, third and fourth positions.
            case 16: {
                IpBinding binding = (IpBinding) arg2;
                Function1 onToggle = (Function1) arg3;
                Function0 onDeleteRequest = (Function0) arg1;

                ((Integer) flags).intValue();
                IpBindingsScreenKt.CompactBindingCard(
                        binding,
                        this.enabled,
                        onToggle,
                        onDeleteRequest,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            case 17:
                IpBindingsScreenKt.IpBindingsScreen(
                        (NavController) arg2,
                        (IpBindingsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 18:
                IpScanScreenKt.IpScanScreen(
                        (NavController) arg2,
                        (ScanViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 19:
                RouterOsUpgradeScreenKt.routerOsUpgradeScreen(
                        (NavController) arg2,
                        (UpgradeViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 20:
                LogScreenKt.logScreen(
                        (NavController) arg2,
                        (LogsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 21:
                UserManagerScreenKt.UserManagerContent(
                        (NavController) arg2,
                        (UsersViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 22:
                UserManagerComponents.UserManagerV7Screen(
                        (NavController) arg2,
                        (UserManagerViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Router status card: the flag goes second, between the status from arg2 and the two
            // Function0 callbacks from arg1 and arg3.
            case 23:
                GarleRexDashboardScreenKt.RouterStatusCard(
                        (RouterStatus) arg2,
                        enabled,
                        (Function0) arg1,
                        (Function0) arg3,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 24:
                VlanScreenKt.vlanScreen(
                        (NavController) arg2,
                        (VlanViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            case 25:
                AlertsScreenKt.AlertsScreen(
                        (NavController) arg2,
                        (RouterViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Schedule editor: the last callback is read from arg3 as a three-argument function,
            // so it must have been stored as a Function3.
            case 26: {
                Scheduler schedule = (Scheduler) arg2;
                Function0 onSave = (Function0) arg1;
                Function3 onBack = (Function3) arg3;

                ((Integer) flags).intValue();
                AutomationCenterScreenKt.ScheduleEditor(
                        schedule,
                        this.enabled,
                        onSave,
                        onBack,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            // The script editor mirrors case 26 but reads arg3 as a Function1.
            case 27: {
                Script script = (Script) arg2;
                Function0 onSave = (Function0) arg1;
                Function1 onBack = (Function1) arg3;

                ((Integer) flags).intValue();
                AutomationCenterScreenKt.ScriptEditor(
                        script,
                        this.enabled,
                        onSave,
                        onBack,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

                break;
            }
            case 28:
                AutomationCenterScreenKt.AutomationCenterScreen(
                        (NavController) arg2,
                        (AutomationViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));

                break;
            // Catches every kind not listed, so 29 or a negative value both show the neighbors
            // screen. This branch uses the full-screen slot layout.
            default:
                NeighborsScreenKt.NeighborsScreen(
                        (NavController) arg2,
                        (NeighborsViewModel) arg1,
                        (PaddingValues) arg3,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }

        // Unit.INSTANCE is the value a Kotlin Function2 that returns Unit must produce.
        return Unit.INSTANCE;
    }
}
