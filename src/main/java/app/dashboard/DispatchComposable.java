/*
 * Packages one composable call as a two-argument function that Compose can run again. A
 * constructor records a case number, up to two objects and an int. Given a Composer and an int,
 * invoke switches on that case number and calls the matching composable. Cases 0–2, 8–28 and the
 * default call a screen composable with the stored pair and
 * RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1), then return Unit without reading
 * the incoming int. Cases 3–7 instead give both the stored int and the incoming int to a runtime
 * helper and return whatever that helper returns. All fields are final, so every invoke on one
 * instance uses the same stored references.
 */
package app.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;

import com.galnemex.mikrotik.data.model.BoundField;
import com.galnemex.mikrotik.data.model.CardElement;
import com.galnemex.mikrotik.data.model.RouterUsageType;

import java.util.Collection;
import java.util.List;

import app.network2.FilterOption;
import app.network2.HotspotSession;
import app.network2.UserManagerSession;
import app.fendevia.FendeViaScreenKt;
import app.fendevia.UiState;
import app.support.SupportUi;
import app.navigation.GalnemexAppKt;
import app.login.LoginFeedback;
import app.login.LoginScreenKt;
import app.login.RouterLoginViewModel;
import app.ui.roguedhcp.ListItemData;
import app.ui.roguedhcp.RogueDhcpScreenKt;
import app.ui.usermanager.UserManagerScreenKt;
import app.ui.usermanager2.UserManagerComponents;
import app.garlerex.GarleRexDashboardScreenKt;
import app.ui.bridge.BridgeHostsScreenKt;
import app.util.BooleanLookup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import ui.diagnostics.DeepDiagnosisPanelKt;
import ui.diagnostics.DiagnosisState;
import ui.diagnostics.DiagnosticsViewModel;
import ui.registration.AuthSharedUi;
import ui.registration.RegistrationScreenKt;
import ui.dialogs.NavHierarchyKt;
import ui.accesspoints.AccessPointComposables;
import ui.accesspoints.ProbeResult;
import ui.accesspoints.DiscoveryOutcome;
import ui.cardgenerator.ElementPropertiesSheetKt;
import splash.SplashViewModel;

/**
 * Each case casts the stored fields to the types its composable expects. The switchIndex given at
 * construction must therefore match the kinds of objects stored, and a mismatch only shows up as a
 * ClassCastException when invoke runs, not when the object is built.
 */
public final class DispatchComposable implements Function2 {

    // Selects which composable is re-invoked with the stored arguments.
    public final int switchIndex;
    /**
     * First stored object. Most cases pass it as the composable's first parameter, but case 2's
     * constructor stores its factory function here, and case 2 passes it second.
     */
    public final Object firstArg;
    /**
     * Second stored object. Case 6 passes it on as a plain Object, so that case puts no type
     * constraint on it.
     */
    public final Object secondArg;
    /**
     * Mask captured at construction. Before a screen composable gets it, it is ORed with 1 and
     * passed through updateChangedFlags, so a base of 6 goes in as updateChangedFlags(7). Cases
     * 3–7 forward it unmodified, and case 7 uses it to carry the tracked value from its own
     * constructor.
     */
    public final int changedFlagsBase;

    /**
     * General constructor. changedFlagsBase comes before switchIndex and both are ints, so a call
     * with the two swapped still compiles but selects a different case.
     */
    public DispatchComposable(int changedFlagsBase, int switchIndex, Object firstArg, Object secondArg) {
        this.switchIndex = switchIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlagsBase = changedFlagsBase;
    }

    /**
     * Fixes switchIndex to 2. produce is stored in secondArg and factory in firstArg, and case 2
     * reads them back in that crossed order, so produce still reaches the picker as its first
     * argument.
     */
    public DispatchComposable(Function0 produce, Function1 factory, int changedFlagsBase) {
        this.switchIndex = 2;
        this.secondArg = produce;
        this.firstArg = factory;
        this.changedFlagsBase = changedFlagsBase;
    }

    /**
     * Fixes switchIndex to 7. The keys array goes to firstArg and the lambda to secondArg, and the
     * tracked int is kept in changedFlagsBase, which case 7 forwards unchanged between the keys
     * and the lambda.
     */
    public DispatchComposable(Object[] keys, int tracked, ComposableLambdaNImpl lambda) {
        this.switchIndex = 7;
        this.firstArg = keys;
        this.changedFlagsBase = tracked;
        this.secondArg = lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is always cast to Composer. obj2 is read only in cases 3–7, where a null or
        // non-Integer value fails at the cast or at unboxing. Every other case ignores obj2.
        switch (switchIndex) {
            case 0:
                Object firstArg = this.firstArg;
                Object secondArg = this.secondArg;
                // Example: with changedFlagsBase 0, systemAlertsCard receives
                // updateChangedFlags(1) along with the stored list and callback.
                DashboardComponentsKt.systemAlertsCard((List) firstArg, (Function0) secondArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 1:
                Object firstArg2 = this.firstArg;
                Object secondArg2 = this.secondArg;
                AuthSharedUi.AuthSurfaceCard((Modifier) firstArg2, (Function3) secondArg2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 2:
                Object secondArg3 = this.secondArg;
                Object firstArg3 = this.firstArg;
                // secondArg (produce) goes first and firstArg (factory) second, which undoes the
                // crossed storage done by the dedicated constructor.
                RegistrationScreenKt.countryPickerDialog((Function0) secondArg3, (Function1) firstArg3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 3:
                ProvidedValue<Object> firstArg7 = (ProvidedValue<Object>) this.firstArg;
                Function2 secondArg7 = (Function2) this.secondArg;
                // Unlike the screen cases, this returns the helper's own result instead of Unit.
                // It also passes changedFlagsBase without ORing in 1, next to the caller's int.
                return CompositionLocalKt.a(firstArg7, secondArg7, changedFlagsBase, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                ProvidedValue<?>[] firstArg6 = (ProvidedValue<?>[]) this.firstArg;
                Function2 secondArg6 = (Function2) this.secondArg;
                return CompositionLocalKt.c(firstArg6, secondArg6, changedFlagsBase, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                CompositionLocalContext firstArg5 = (CompositionLocalContext) this.firstArg;
                Function2 secondArg5 = (Function2) this.secondArg;
                return CompositionLocalKt.b(firstArg5, secondArg5, changedFlagsBase, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                ComposableLambdaImpl firstArg4 = (ComposableLambdaImpl) this.firstArg;
                // secondArg is not cast here, so any object stored for this case is passed on as
                // is.
                return ComposableLambdaImpl.o(firstArg4, this.secondArg, changedFlagsBase, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                Object[] keys = (Object[]) this.firstArg;
                ComposableLambdaNImpl lambda = (ComposableLambdaNImpl) this.secondArg;
                // changedFlagsBase here holds the tracked value given to the case-7 constructor,
                // not a mask built by a screen.
                return ComposableLambdaNImpl.a(keys, changedFlagsBase, lambda, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                // The local names are crossed, but the call follows the fields: firstArg holds the
                // DiagnosisState and secondArg the DiagnosticsViewModel, in that order.
                DiagnosisState secondArg8 = (DiagnosisState) this.firstArg;
                DiagnosticsViewModel firstArg8 = (DiagnosticsViewModel) this.secondArg;
                DeepDiagnosisPanelKt.DeepDiagnosisPanel(secondArg8, firstArg8, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 9:
                ListItemData secondArg7b = (ListItemData) this.firstArg;
                Function1 firstArg7b = (Function1) this.secondArg;
                RogueDhcpScreenKt.BlockModeCard(secondArg7b, firstArg7b, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 10:
                Function1 firstArg9 = (Function1) this.firstArg;
                SplashViewModel secondArg9 = (SplashViewModel) this.secondArg;
                // firstArg must be a Function1 and secondArg a SplashViewModel for this case.
                BooleanLookup.bind(firstArg9, secondArg9, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 11:
                FilterOption secondArg10 = (FilterOption) this.firstArg;
                Function1 firstArg10 = (Function1) this.secondArg;
                FendeViaScreenKt.periodRail(secondArg10, firstArg10, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 12:
                UiState firstArg11 = (UiState) this.firstArg;
                Function0 secondArg11 = (Function0) this.secondArg;
                FendeViaScreenKt.liveReadout(firstArg11, secondArg11, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 13:
                // The stored byte array reference is passed to the viewer on every invoke, without
                // being copied here.
                byte[] secondArg12 = (byte[]) this.firstArg;
                Function0 firstArg12 = (Function0) this.secondArg;
                SupportUi.imageViewer(secondArg12, firstArg12, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 14:
                RouterUsageType firstArg13 = (RouterUsageType) this.firstArg;
                Function0 secondArg13 = (Function0) this.secondArg;
                GalnemexAppKt.restrictedRouteNotice(firstArg13, secondArg13, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 15:
                LoginFeedback secondArg14 = (LoginFeedback) this.firstArg;
                Function0 firstArg14 = (Function0) this.secondArg;
                LoginScreenKt.loginProgressDialog(secondArg14, firstArg14, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 16:
                app.login.UiState firstArg15 = (app.login.UiState) this.firstArg;
                RouterLoginViewModel secondArg15 = (RouterLoginViewModel) this.secondArg;
                LoginScreenKt.directConnectionForm(firstArg15, secondArg15, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 17:
                UserManagerSession firstArg16 = (UserManagerSession) this.firstArg;
                Function0 secondArg16 = (Function0) this.secondArg;
                UserManagerScreenKt.sessionCard(firstArg16, secondArg16, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 18:
                List<?> secondArg17 = (List<?>) this.firstArg;
                Collection firstArg17 = (Collection) this.secondArg;
                // firstArg must be a List, but secondArg only needs to be a Collection.
                BooleanLookup.selectAll(secondArg17, firstArg17, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 19:
                SaveableStateHolder secondArg18 = (SaveableStateHolder) this.firstArg;
                Function2 firstArg18 = (Function2) this.secondArg;
                // The SaveableStateHolder and the Function2 content are passed through unchanged,
                // in field order.
                NavHierarchyKt.render(secondArg18, firstArg18, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 20:
                ProbeResult secondArg19 = (ProbeResult) this.firstArg;
                Function0 firstArg19 = (Function0) this.secondArg;
                AccessPointComposables.ProbeResultDialog(secondArg19, firstArg19, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 21:
                DiscoveryOutcome secondArg20 = (DiscoveryOutcome) this.firstArg;
                Function0 firstArg20 = (Function0) this.secondArg;
                AccessPointComposables.DiscoveryTerminalEmptyView(secondArg20, firstArg20, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 22:
                String secondArg21 = (String) this.firstArg;
                Function2 firstArg21 = (Function2) this.secondArg;
                // A String title in firstArg and a Function2 in secondArg are passed through to
                // actionGroup.
                AccessPointComposables.actionGroup(secondArg21, firstArg21, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 23:
                HotspotSession secondArg22 = (HotspotSession) this.firstArg;
                Function0 firstArg22 = (Function0) this.secondArg;
                // Same shape as case 17, but it takes a HotspotSession and goes through
                // UserManagerComponents instead of UserManagerScreenKt.
                UserManagerComponents.sessionCard(secondArg22, firstArg22, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 24:
                Modifier secondArg23 = (Modifier) this.firstArg;
                Function0 firstArg23 = (Function0) this.secondArg;
                GarleRexDashboardScreenKt.EmptyRouterList(secondArg23, firstArg23, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 25:
                List<?> secondArg24 = (List<?>) this.firstArg;
                List<?> firstArg24 = (List<?>) this.secondArg;
                // Both fields must hold lists; firstArg is passed as the first list and secondArg
                // as the second.
                BridgeHostsScreenKt.InterfaceDistributionCard(secondArg24, firstArg24, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 26:
                BoundField firstArg25 = (BoundField) this.firstArg;
                Function1 secondArg25 = (Function1) this.secondArg;
                // Cases 26 to 28 and the default all pair a card element or field with a Function1
                // callback for the properties sheet.
                ElementPropertiesSheetKt.BoundFieldChips(firstArg25, secondArg25, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 27:
                CardElement.FieldBoxElement firstArg26 = (CardElement.FieldBoxElement) this.firstArg;
                Function1 secondArg26 = (Function1) this.secondArg;
                ElementPropertiesSheetKt.fieldBoxProperties(firstArg26, secondArg26, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            case 28:
                CardElement.TextElement firstArg27 = (CardElement.TextElement) this.firstArg;
                Function1 secondArg27 = (Function1) this.secondArg;
                ElementPropertiesSheetKt.textProperties(firstArg27, secondArg27, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
            // Handles 29 and every other value not listed above, including negative numbers. An
            // out-of-range switchIndex therefore reaches IconProperties and fails with a
            // ClassCastException unless firstArg happens to be an IconElement.
            default:
                CardElement.IconElement firstArg28 = (CardElement.IconElement) this.firstArg;
                Function1 secondArg28 = (Function1) this.secondArg;
                ElementPropertiesSheetKt.IconProperties(firstArg28, secondArg28, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlagsBase | 1));
                return Unit.INSTANCE;
        }
    }
}
