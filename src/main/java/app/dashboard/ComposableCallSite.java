/*
 * Stores up to five arguments, a changed mask and a kind code, and acts as a Function2 taking a
 * Composer and an Integer. Its invoke method switches on kind, casts each slot to the parameter
 * type the chosen composable expects, makes the call, and returns Unit. Three constructors fill
 * the same slots. The general one takes the kind as given. The other two fix kind at 12 or 16 and
 * place their arguments in the slot order that those two cases read back. There are 24 branches:
 * 23 call a named composable directly and one delegates to ComposableLambdaImpl.n.
 */
package app.dashboard;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.galnemex.mikrotik.data.db.AccountingSettings;
import com.galnemex.mikrotik.data.db.LedgerDirection;
import com.galnemex.mikrotik.data.model.AccessPointDevice;
import com.galnemex.mikrotik.data.model.RouterOsCapabilities;
import com.galnemex.mikrotik.data.model.RouterUsageType;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import composelambda.RouterActions;
import composelambda.SubmitAction;
import kotlin.jvm.functions.Function1;

import app.login.RouterEditorInitialValues;
import app.login.LoginScreenKt;
import app.settings.SettingsScreensKt;
import app.ui.extrasettings.ExtraSettingsComponents;
import app.subscription2.SubscriptionScreenKt;
import app.subscription2.SubscriptionUiState;
import app.ui.common.AccountHubState;
import app.ui.cardmanagement.CardManagementScreenKt;
import app.ui.customers.CustomerManagementKt;
import app.ui.customers.LedgerPrefill;
import app.ui.queue.QueueComposablesKt;
import app.ui.queue.QueueSortField;
import app.network2.SimpleQueue;
import app.topology2.FlatNode;
import ui.hotspot.ClientListUiState;
import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotServersScreenKt;
import ui.hotspot.HostsViewModel2;
import ui.hotspot.ServerForm;
import ui.hotspot.UiState3;
import ui.registration.RegistrationScreenKt;
import registration.RegistrationUiState;
import ui.about.AccountHubScreenKt;
import ui.accesspoints.AccessPointComposables;
import ui.accesspoints.ApDiscoveryViewModel;
import ui.accesspoints.UiState;
import ui.main.WorkspaceHub2;
import ui.networktree.NetworkTreeScreenV2Kt;
import ui.networktools.NetworkToolState;
import ui.networktools.PingScreenKt;
import vlan.ui.VlanScreenKt;
import devices.CloseableUtils;
import androidx.navigation.NavController;
import app.session.SessionStore;
import kotlin.Unit;

import java.util.List;
import java.util.Map;

// Restarts one of several composables with its captured arguments; kind selects which one.
public final class ComposableCallSite implements Function2 {

    /**
     * Positional slots first to fifth. What each holds, and the type it is cast to, depends on
     * kind. A value placed in the wrong slot therefore fails with ClassCastException only when
     * invoke runs, not when the object is built.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Changed mask captured along with the arguments. Every branch except case 4 sets its lowest
     * bit and passes it through RecomposeScopeImplKt.updateChangedFlags before the call; a stored
     * 4 becomes 5 at that step.
     */
    public final int changed;

    public final Object fifth;

    /**
     * The values 0 to 22 each select one case of invoke. Any other value, including a negative
     * one, reaches default and calls QueueItemCard.
     */
    public final int kind;

    /**
     * Fixed constructor for kind 12. The third action goes into fifth and the padding into fourth,
     * which is the order case 12 reads back, so change the two together.
     */
    public ComposableCallSite(ApDiscoveryViewModel apDiscoveryViewModel, Function0 firstAction, Function0 secondAction, Function0 thirdAction, PaddingValues paddingValues, int changed) {
        this.kind = 12;
        this.first = apDiscoveryViewModel;
        this.second = firstAction;
        this.third = secondAction;
        this.fifth = thirdAction;
        this.fourth = paddingValues;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Except in case 4, changedArg is never used for its value. Each branch casts it to
        // Integer and calls a method on it, so a null argument or one that is not an Integer
        // throws before the composable runs.
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).getClass();
                ToolbarControls.DashboardContent((NavController) this.first, (DashboardViewModel) this.second, (HostsViewModel2) this.third, (PaddingValues) this.fourth, (RouterUsageType) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                ToolbarControls.DashboardToolbar((DashboardUiState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                ToolbarControls.ToolbarActionButton((String) this.first, (String) this.second, (ImageVector) this.third, (Function0) this.fourth, (Modifier) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).getClass();
                RegistrationScreenKt.RegistrationScreen((Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (RegistrationUiState) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                // This is the only branch that forwards the boxed changedArg and the unmodified
                // changed mask. Flag handling is left to ComposableLambdaImpl.n.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.first, this.second, this.third, this.fourth, this.fifth, this.changed, composer, (Integer) changedArg);
            case 5:
                ((Integer) changedArg).intValue();
                ExtraSettingsComponents.OptionSelector((String) this.first, (String) this.second, (String) this.third, (List) this.fourth, (Function2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedArg).getClass();
                SettingsScreensKt.SettingsRow((String) this.first, (String) this.second, (Function0) this.third, (Modifier) this.fourth, (Function3) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).intValue();
                HotspotActiveClientsScreenKt.ActiveClientsContent((ClientListUiState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function1) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).intValue();
                HotspotServersScreenKt.ServerFormDialog((ServerForm) this.first, (UiState3) this.second, (Function1) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) changedArg).intValue();
                SubscriptionScreenKt.SubscriptionContent((SubscriptionUiState) this.first, (Function1) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                LoginScreenKt.RouterEditorDialog((String) this.first, (RouterEditorInitialValues) this.second, (Function0) this.third, (SubmitAction) this.fourth, (RouterActions) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).intValue();
                AccountHubScreenKt.AccountHubContent((AccountHubState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) changedArg).getClass();
                // Reads fifth before fourth to match the slot layout that the kind-12 constructor
                // writes.
                AccessPointComposables.AccessPointDiscoveryScreen((ApDiscoveryViewModel) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fifth, (PaddingValues) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).intValue();
                AccessPointComposables.AccessPointDetails((AccessPointDevice) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, (Function2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).intValue();
                AccessPointComposables.AccessPointListContent((UiState) this.first, (Function1) this.second, (Function1) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).intValue();
                CloseableUtils.AccessPointCard((AccessPointDevice) this.first, (String) this.second, (Function0) this.third, (Function1) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).getClass();
                // Passes second before first, because the kind-16 constructor stores the text in
                // second and the NavController in first.
                WorkspaceHub2.WorkspaceHubScreen((String) this.second, (NavController) this.first, (SessionStore) this.third, (PaddingValues) this.fourth, (RouterOsCapabilities) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).getClass();
                VlanScreenKt.VlanDropdown((String) this.first, (String) this.second, (List) this.third, (Function1) this.fourth, (Modifier) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) changedArg).intValue();
                PingScreenKt.PingContent((NetworkToolState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).intValue();
                NetworkTreeScreenV2Kt.NodeRow((FlatNode) this.first, (List) this.second, (Map) this.third, (Function1) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).intValue();
                CardManagementScreenKt.CardSection((ImageVector) this.first, (String) this.second, (String) this.third, (List) this.fourth, (Function2) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).intValue();
                CustomerManagementKt.LedgerEntryDialog((LedgerDirection) this.first, (LedgerPrefill) this.second, (AccountingSettings) this.third, (Function0) this.fourth, (Function3) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).intValue();
                QueueComposablesKt.SortFieldSelector((String) this.first, (QueueSortField) this.second, (QueueSortField) this.third, (Function1) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Also reached by any kind above 22 or below 0 that is given to the general
            // constructor.
            default:
                ((Integer) changedArg).intValue();
                QueueComposablesKt.QueueItemCard((SimpleQueue) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor: fills the slots in order and accepts kind with no range check. The
     * caller must pick a kind whose casts in invoke match the types of the arguments supplied.
     */
    public ComposableCallSite(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Fixed constructor for kind 16. It stores the text in second and the NavController in first,
     * mirroring the swapped read in case 16.
     */
    public ComposableCallSite(String text, NavController navController, SessionStore sessionStore, PaddingValues paddingValues, RouterOsCapabilities routerOsCapabilities, int changed) {
        this.kind = 16;
        this.second = text;
        this.first = navController;
        this.third = sessionStore;
        this.fourth = paddingValues;
        this.fifth = routerOsCapabilities;
        this.changed = changed;
    }
}
