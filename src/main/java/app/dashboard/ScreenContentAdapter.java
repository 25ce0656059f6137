package app.dashboard;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.LifecycleOwner;

import app.router.SettingsEntry;
import app.reports.UsageReportsScreenKt;
import app.subscriber.SubscriberDiagnosis;
import app.probe.H1ReadOnlyReport;
import app.subscription.ContactsDto;
import app.subscription2.SubscriptionScreenKt;
import app.ui.subscribers.SubscribersScreenKt;
import app.ui.subscribers.SessionViewModel;
import app.ui.subscribers.DiagnosisState;
import app.ui.files.FilesComponents;
import app.ui.files.UiState;
import app.ui.usermanager.UserManagerScreenKt;
import app.ui.usermanager.BadgeState;
import app.network2.UserManagerCustomer;
import app.network2.UserManagerLimitation;
import app.network2.UserManagerRouter;
import app.network2.TrafficInterface2;
import app.backup.AppLockScreenKt;
import app.settings2.AppPreferences;
import app.importexport.ExportOptions;
import app.importexport.ImportExportComponentsKt;
import app.fendevia.FendeViaScreenKt;
import app.fendevia.UiState3;
import app.login.LoginScreenKt;
import app.login.LoginUiState;
import app.login.RouterLoginViewModel;
import app.navigation.CardGeneratorDialogKt;
import app.diagnosis.BooleanLookup;
import ui.registration.Country;
import ui.registration.RegistrationScreenKt;
import ui.diagnostics.DiagnosisScreenKt;
import ui.dns.DnsSettingsViewModel;
import ui.dns.DnsSettingsScreenKt;
import ui.hotspot.HotspotActiveClientsScreenKt;
import ui.hotspot.HotspotHostsComponents;
import ui.hotspot.HotspotServersScreenKt;
import ui.hotspot.HostsViewModel2;
import ui.hotspot.UiState2;
import i1.c_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import zc.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Locale;

/**
 * Recomposition restart lambda shared by several composables; {@code kind} selects which one is called again.
 */
public final class ScreenContentAdapter implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Generic constructor: each kind expects specific runtime types in first, second and third,
     * and invoke casts them without checking, so a mismatch fails with ClassCastException only
     * when recomposition restarts the scope.
     */
    public ScreenContentAdapter(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * The parameter order differs from the field order: the second argument lands in third and the
     * Function0 lands in second. Callers pass arguments in the target composable's order, and the
     * matching cases read them back swapped, as kinds 2, 6, 8, 16, 17 and 20 do.
     */
    public ScreenContentAdapter(Object first, Object third, Function0 second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Always kind 22. Arguments arrive as second, third, first, and case 22 passes them on in that
     * same order, so moving a field here reorders the dialog's callbacks.
     */
    public ScreenContentAdapter(Function0 second, Function0 third, Function0 first, int changed) {
        this.kind = 22;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Called by the Compose runtime with the composer and an Int of changed flags. The incoming
     * flags are unboxed and then ignored: every case rebuilds its flags from the captured changed
     * value instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 28 each name one composable. Any other value falls to default, so an unknown
        // kind silently routes to the back-stack entry host instead of failing.
        switch (kind) {
            case 0:
                DashboardUiState dashboardUiState = (DashboardUiState) this.first;
                Function0 action = (Function0) this.second;
                Function0 action2 = (Function0) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // OR-ing 1 sets the force bit, so the restarted call recomposes even if no
                // argument changed. updateChangedFlags then maps the caller's recorded stability
                // bits onto the restart. The same pattern repeats in every case below.
                DashboardComponentsKt.storageRowExpandable(dashboardUiState, action, action2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                DashboardUiState dashboardUiState2 = (DashboardUiState) this.first;
                Function0 action3 = (Function0) this.second;
                Function1 callback = (Function1) this.third;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DashboardDialogs.diagnosticReportDialog(dashboardUiState2, action3, callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Country country = (Country) this.first;
                // Field third holds the Locale and second the click action, matching the second
                // constructor's swapped storage.
                Locale locale = (Locale) this.third;
                Function0 action4 = (Function0) this.second;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                RegistrationScreenKt.countryItem(country, locale, action4, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                // This kind wraps a ComposableLambdaImpl. first is the lambda, second and third
                // are its two arguments, and changed and the runtime flags are passed through raw.
                // Flag handling is left to ComposableLambdaImpl.l, so no force bit is added here.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.first, this.second, this.third, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                SettingsEntry settingsEntry = (SettingsEntry) this.first;
                Function0 action5 = (Function0) this.second;
                Function0 action6 = (Function0) this.third;
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DiagnosisScreenKt.RogueActionDialog(settingsEntry, action5, action6, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Modifier modifier = (Modifier) this.first;
                String str = (String) this.second;
                Integer num = (Integer) this.third;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UsageReportsScreenKt.CompactMetric(modifier, str, num, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                DnsSettingsViewModel dnsSettingsViewModel = (DnsSettingsViewModel) this.first;
                // As in kind 2, the PaddingValues comes from third and the action from second.
                PaddingValues paddingValues = (PaddingValues) this.third;
                Function0 action7 = (Function0) this.second;
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DnsSettingsScreenKt.dnsSettingsScreen(dnsSettingsViewModel, paddingValues, action7, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                UiState uiState = (UiState) this.first;
                Function0 action8 = (Function0) this.second;
                Function0 action9 = (Function0) this.third;
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FilesComponents.filesSettingsPanel(uiState, action8, action9, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                String str2 = (String) this.first;
                AppPreferences appPreferences = (AppPreferences) this.third;
                Function0 action10 = (Function0) this.second;
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppLockScreenKt.appLockScreen(str2, appPreferences, action10, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ImageVector imageVector = (ImageVector) this.first;
                String str3 = (String) this.second;
                Modifier modifier2 = (Modifier) this.third;
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same as the other cases; the copy into a local does not change the value passed
                // on.
                int i = this.changed;
                HotspotActiveClientsScreenKt.quickStatChip(imageVector, str3, modifier2, composer9, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 10:
                UiState2 uiState2 = (UiState2) this.first;
                Function0 action11 = (Function0) this.second;
                Function0 action12 = (Function0) this.third;
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HotspotHostsComponents.hostsSettingsPanel(uiState2, action11, action12, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                String str4 = (String) this.first;
                String str5 = (String) this.second;
                Function2 content = (Function2) this.third;
                Composer composer11 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HotspotHostsComponents.hostCopyRow(str4, str5, content, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                NavController navController = (NavController) this.first;
                HostsViewModel2 hostsViewModel2 = (HostsViewModel2) this.second;
                PaddingValues paddingValues2 = (PaddingValues) this.third;
                Composer composer12 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HotspotServersScreenKt.hotspotServersScreen(navController, hostsViewModel2, paddingValues2, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                LifecycleOwner owner = (LifecycleOwner) this.first;
                c_2 scope = (c_2) this.second;
                Function1 callback2 = (Function1) this.third;
                Composer composer13 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                h_2.H(owner, scope, callback2, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                // For this kind first stays an untyped Object and is passed through uncast. Only
                // second and third are typed.
                LifecycleOwner owner2 = (LifecycleOwner) this.second;
                Function1 callback3 = (Function1) this.third;
                Composer composer14 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The argument order differs from kind 13: here the untyped value leads and the
                // owner is second.
                h_2.G(this.first, owner2, callback3, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                SubscriberDiagnosis subscriberDiagnosis = (SubscriberDiagnosis) this.first;
                H1ReadOnlyReport h1ReadOnlyReport = (H1ReadOnlyReport) this.second;
                String str6 = (String) this.third;
                Composer composer15 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BooleanLookup.subscriberDiagnosisCard(subscriberDiagnosis, h1ReadOnlyReport, str6, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                SessionViewModel sessionViewModel = (SessionViewModel) this.first;
                // DiagnosisState is stored in third and the dismiss action in second, following
                // the second constructor.
                DiagnosisState diagnosisState = (DiagnosisState) this.third;
                Function0 action13 = (Function0) this.second;
                Composer composer16 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscribersScreenKt.SubscriberDiagnosisDialog(sessionViewModel, diagnosisState, action13, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ExportOptions exportOptions = (ExportOptions) this.first;
                // The callback is read from third and the action from second.
                Function1 callback4 = (Function1) this.third;
                Function0 action14 = (Function0) this.second;
                Composer composer17 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ImportExportComponentsKt.ExportCategoriesCard(exportOptions, callback4, action14, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                ContactsDto contactsDto = (ContactsDto) this.first;
                Context context = (Context) this.second;
                Function2 content2 = (Function2) this.third;
                Composer composer18 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SubscriptionScreenKt.ContactsCard(contactsDto, context, content2, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                UiState3 uiState3 = (UiState3) this.first;
                Function0 action15 = (Function0) this.second;
                Function0 action16 = (Function0) this.third;
                Composer composer19 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FendeViaScreenKt.routerGraphPanel(uiState3, action15, action16, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                String str7 = (String) this.first;
                // The interface is read from third and the action from second.
                TrafficInterface2 trafficInterface2 = (TrafficInterface2) this.third;
                Function0 action17 = (Function0) this.second;
                Composer composer20 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FendeViaScreenKt.interfaceHero(str7, trafficInterface2, action17, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                List list = (List) this.first;
                Modifier modifier3 = (Modifier) this.second;
                // A boxed Long, so it may be null if the caller passed none; it is forwarded as
                // is.
                Long l = (Long) this.third;
                Composer composer21 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FendeViaScreenKt.liveTrafficPlot(list, modifier3, l, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                Function0 action18 = (Function0) this.second;
                Function0 action19 = (Function0) this.third;
                // Field first, stored last by the three-Function0 constructor, becomes the third
                // argument of the dialog.
                Function0 action20 = (Function0) this.first;
                Composer composer22 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CardGeneratorDialogKt.CardGeneratorTypePickerDialog(action18, action19, action20, composer22, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                NavController navController2 = (NavController) this.first;
                RouterLoginViewModel routerLoginViewModel = (RouterLoginViewModel) this.second;
                String str8 = (String) this.third;
                Composer composer23 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LoginScreenKt.loginScreen(navController2, routerLoginViewModel, str8, composer23, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                LoginUiState loginUiState = (LoginUiState) this.first;
                Function0 action21 = (Function0) this.second;
                Function1 callback5 = (Function1) this.third;
                Composer composer24 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LoginScreenKt.scanNetworkSection(loginUiState, action21, callback5, composer24, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                BadgeState badgeState = (BadgeState) this.first;
                Function0 action22 = (Function0) this.second;
                Function0 action23 = (Function0) this.third;
                Composer composer25 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UserManagerScreenKt.HeavyLoadWarningDialog(badgeState, action22, action23, composer25, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                UserManagerCustomer userManagerCustomer = (UserManagerCustomer) this.first;
                Function0 action24 = (Function0) this.second;
                Function0 action25 = (Function0) this.third;
                Composer composer26 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UserManagerScreenKt.customerCard(userManagerCustomer, action24, action25, composer26, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                UserManagerLimitation userManagerLimitation = (UserManagerLimitation) this.first;
                Function0 action26 = (Function0) this.second;
                Function0 action27 = (Function0) this.third;
                Composer composer27 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UserManagerScreenKt.LimitationCard(userManagerLimitation, action26, action27, composer27, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                UserManagerRouter userManagerRouter = (UserManagerRouter) this.first;
                Function0 action28 = (Function0) this.second;
                Function0 action29 = (Function0) this.third;
                Composer composer28 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                UserManagerScreenKt.routerCard(userManagerRouter, action28, action29, composer28, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Fallback for every kind not listed above, including kind 29. It expects a back-stack
            // entry, a SaveableStateHolder and content in first, second and third.
            default:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.first;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.second;
                Function2 content3 = (Function2) this.third;
                Composer composer29 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavBackStackEntryProviderKt.LocalOwnersProvider(backStackEntry, saveableStateHolder, content3, composer29, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
