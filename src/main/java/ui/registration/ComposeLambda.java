/*
 * Supplies the composable bodies for several screens' submit buttons and top bars through one
 * Function2, whose kind field picks a branch in invoke. Each constructor stores its arguments in
 * the generic slots (primary, second, third, fourth, state, loading) in its own order, and the
 * branch for that kind casts them back, so a constructor and its branch must agree on the layout.
 * invoke receives the Composer and the changed-flags integer. When nothing changed and skipping is
 * allowed it does nothing; otherwise it builds remembered click actions and child composable
 * lambdas and hands them to a Button, AdaptiveAppTopBar or QueueTopBar. The loading flag reaches
 * the emitted UI in every branch.
 */
package ui.registration;

import app.dashboard.SubmitAccountRequestAction;
import app.dashboard.SubmitFieldsAction;
import app.fendevia.GraphLambdas;
import app.fendevia.TrafficViewModel;
import app.garlerex.ScreenLambda;
import app.network2.SimpleQueue;
import app.backup.ui.AutoBackupViewModel;
import app.backup.ui.ComposableSingletons;
import app.navigation.UiHelpers;
import app.ui.cardmanagement.CardManagementComposables;
import app.ui.cardmanagement.CardManagementMenuContent;
import app.ui.common.AdaptiveAppTopBarKt;
import app.ui.extrasettings.SystemUserDialogSaveButtonKt;
import app.ui.files.ComposeMenuLambda;
import app.ui.queue.QueueComposablesKt;
import app.ui.queue.QueueCsvAction;
import app.ui.queue.QueueSortField;
import app.ui.queue.UiState;
import app.ui.queue.QueueViewModel;
import app.ui.queue.ViewModelFunctionReference;
import app.ui.remoteaccess.ScreenActionContent;
import app.ui.notifications.IconButtonContent;
import app.navigation.NavigationActions;
import firewall.ScreenComposable;
import ui.alerts.AlertEvent;
import ui.alerts.AlertSeverity;
import ui.alerts.AlertsBadgeRowContentKt;
import ui.alerts.AlertsViewModel;
import ui.alerts.AlertsUiState;
import ui.automation.AutomationViewModel;
import ui.automation.ComposeLambdas;
import ui.cardgenerator.AdvancedTemplateEditorTitleKt;
import ui.cardgenerator.TemplateEditorViewModel;

import android.content.Context;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.data.model.CardTemplate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function4;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.TopAppBarDefaultsKt;

/* Shared composable body for several screens' buttons and top bars; "kind" selects the screen. */
public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Five constructors set it to 0, 3, 6, 7 or 2, and the two
     * others take it from their last parameter. Any value other than 0 to 7 runs the default
     * branch, which builds the queue top bar.
     */
    public final int kind;
    /**
     * Depending on kind, this holds the login view model, a Function4 callback, a nav controller,
     * the alerts UI state or a card template. Branches cast it without checks, so pairing a
     * constructor with the wrong kind fails with ClassCastException when invoke runs.
     */
    public final Object primary;
    /**
     * Read by every branch. It disables the submit buttons in kinds 0 and 1, and elsewhere it is
     * passed into the navigation icon content or QueueTopBar.
     */
    public final boolean loading;
    /**
     * The remaining slots hold MutableStates, States, a Context, a view model, a nav controller or
     * a list. Which one is held depends on the constructor, not on the field name.
     */
    public final Object second;
    /**
     * Despite its name, this slot holds the QueueViewModel in the default branch and the
     * selected-country MutableState in kind 0.
     */
    public final Object state;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 0 login button. primary takes the view model and state takes the first MutableState,
     * which invoke reads as the Country. second, third and fourth take the three text fields, and
     * all three must be non-blank for the button to enable.
     */
    public ComposeLambda(LoginViewModel loginViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, boolean z) {
        this.kind = 0;
        this.primary = loginViewModel;
        this.state = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.fourth = mutableState4;
        this.loading = z;
    }

    /**
     * Kind 3 alerts top bar. The Context goes to fourth and the MutableState to state, and invoke
     * passes both on to the actions menu.
     */
    public ComposeLambda(State state, boolean z, NavController navController, AlertsViewModel routerViewModel, MutableState mutableState, Context context) {
        this.kind = 3;
        this.primary = state;
        this.loading = z;
        this.second = navController;
        this.third = routerViewModel;
        this.state = mutableState;
        this.fourth = context;
    }

    /**
     * Kind 6 template editor. The State lands in second while primary carries the CardTemplate;
     * invoke reads second for the title, navigation icon and actions lambdas alike.
     */
    public ComposeLambda(CardTemplate cardTemplate, State state, boolean z, NavController navController, MutableState mutableState, TemplateEditorViewModel templateEditorViewModel) {
        this.kind = 6;
        this.primary = cardTemplate;
        this.second = state;
        this.loading = z;
        this.third = navController;
        this.state = mutableState;
        this.fourth = templateEditorViewModel;
    }

    /**
     * Generic layout: obj goes to primary, obj2 to state, obj3 to second, obj4 to third and the
     * State to fourth. Kind 1 reads this layout as a Function4 plus four MutableStates. The
     * default queue branch reads it as nav controller, view model, Context, list and UI state.
     */
    public ComposeLambda(Object obj, boolean z, Object obj2, Object obj3, Object obj4, State state, int i) {
        this.kind = i;
        this.primary = obj;
        this.loading = z;
        this.state = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = state;
    }

    /**
     * Kind 7 card management. The second MutableState lands in second and the Context in third,
     * matching what the kind 7 branch passes to CardManagementMenuContent.
     */
    public ComposeLambda(boolean z, NavController navController, MutableState mutableState, Context context, State state, MutableState mutableState2) {
        this.kind = 7;
        this.loading = z;
        this.primary = navController;
        this.state = mutableState;
        this.third = context;
        this.fourth = state;
        this.second = mutableState2;
    }

    /**
     * Kind 2 traffic top bar. Here the State goes to third and the Context to fourth, unlike the
     * kind 7 constructor, which puts them the other way round.
     */
    public ComposeLambda(boolean z, NavController navController, TrafficViewModel trafficViewModel, State state, MutableState mutableState, Context context) {
        this.kind = 2;
        this.loading = z;
        this.primary = navController;
        this.second = trafficViewModel;
        this.third = state;
        this.state = mutableState;
        this.fourth = context;
    }

    /**
     * Generic view-model layout, read by branches 4 and 5: nav controller in primary, view model
     * in second, MutableState in state, Context in third and State in fourth, with kind taken from
     * i.
     */
    public ComposeLambda(boolean z, NavController navController, ViewModel viewModel, MutableState mutableState, Context context, State state, int i) {
        this.kind = i;
        this.loading = z;
        this.primary = navController;
        this.second = viewModel;
        this.state = mutableState;
        this.third = context;
        this.fourth = state;
    }

    /**
     * Compose entry point: the first argument is the Composer and the second is the changed-flags
     * integer that the runtime passes to a composable lambda. invoke switches on kind, emits that
     * screen's UI into the composer and, in every branch, returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                LoginViewModel loginViewModel = (LoginViewModel) this.primary;
                Composer composer2 = (Composer) composer;
                int iIntValue = ((Number) i).intValue();
                final MutableState<String> mutableState = (MutableState) this.fourth;
                final MutableState<String> mutableState2 = (MutableState) this.third;
                final MutableState<String> mutableState3 = (MutableState) this.second;
                // Low two bits equal to 2 means the runtime reports no changed inputs. If the
                // composer also allows skipping, the previous output is kept and the body does not
                // run. Every branch opens with this same check.
                if ((iIntValue & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Trace markers are emitted only while a composition trace is recording. This
                    // start is paired with the traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(755789324, iIntValue, -1, "com.galnemex.mikrotik.ui.registration.AccountLoginScreen.<anonymous> (AccountLoginScreen.kt:223)");
                    }
                    // A replace group wraps the remember so the remembered slot keeps a stable
                    // position. It must be closed by the endReplaceGroup below before any other UI
                    // is emitted.
                    composer2.startReplaceGroup(-845772694);
                    // Key for the remembered click action: the view model is compared by instance
                    // and each of the four states with changed. The non-short-circuit | runs every
                    // call, so the composer records each key on every pass.
                    boolean zChangedInstance = composer2.changedInstance(loginViewModel) | composer2.changed((MutableState) this.state) | composer2.changed(mutableState3) | composer2.changed(mutableState2) | composer2.changed(mutableState);
                    final MutableState<Country> mutableState4 = (MutableState) this.state;
                    final MutableState<String> mutableState5 = (MutableState) this.second;
                    MutableState<String> mutableState6 = (MutableState) this.third;
                    MutableState<String> mutableState7 = (MutableState) this.fourth;
                    Object objRememberedValue = composer2.rememberedValue();
                    // On first composition the composer returns the Empty sentinel and the action
                    // is built. Later passes reuse the stored SubmitAccountRequestAction unless a
                    // key changed, so Button sees the same onClick instance.
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new SubmitAccountRequestAction(loginViewModel, mutableState4, mutableState5, mutableState6, mutableState7);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // With loading false and the three texts non-blank, the button enables. A
                    // whitespace-only field such as "  " counts as blank under isBlank and
                    // disables it. The country state is not part of this check.
                    final boolean z2 = this.loading;
                    // Enabled only while idle and with all three fields filled in
                    boolean z = !z2 && !StringsKt.isBlank(mutableState3.getValue()) && !StringsKt.isBlank(mutableState2.getValue()) && !StringsKt.isBlank(mutableState.getValue());
                    // onClick is the remembered action and enabled is the flag above. The label
                    // comes from a static singleton lambda that captures nothing.
                    ButtonKt.Button((Function0) objRememberedValue, null, z, null, null, null, null, null, null, (Function3) AuthComposableSingletons.loginButtonContent, composer2, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer6 = (Composer) composer;
                int iIntValue5 = ((Number) i).intValue();
                if ((iIntValue5 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-997930652, iIntValue5, -1, "com.galnemex.mikrotik.ui.extrasettings.SystemUserDialog.<anonymous> (ExtraSettingsScreen.kt:877)");
                    }
                    composer6.startReplaceGroup(-852007606);
                    // The remembered SubmitFieldsAction is keyed only on the callback. The four
                    // MutableStates are captured when it is created, and a new callback instance
                    // rebuilds it.
                    boolean zChanged = composer6.changed((Function4) this.primary);
                    Function4 callback = (Function4) this.primary;
                    MutableState mutableState11 = (MutableState) this.state;
                    MutableState mutableState12 = (MutableState) this.second;
                    MutableState mutableState13 = (MutableState) this.third;
                    MutableState mutableState14 = (MutableState) this.fourth;
                    Object objRememberedValue2 = composer6.rememberedValue();
                    if (zChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        SubmitFieldsAction dashboardAction = new SubmitFieldsAction(callback, mutableState11, mutableState12, mutableState13, mutableState14);
                        composer6.updateRememberedValue(dashboardAction);
                        objRememberedValue2 = dashboardAction;
                    }
                    Function0 function0 = (Function0) objRememberedValue2;
                    composer6.endReplaceGroup();
                    // Only the text in the state slot gates the button: a blank value or loading
                    // disables it. The other three fields are not checked here.
                    boolean zIsBlank = StringsKt.isBlank((String) ((MutableState) this.state).getValue());
                    boolean z6 = this.loading;
                    // The shape has a 12 dp rounded corner. The button content is rebuilt from
                    // SystemUserDialogSaveButton with the current loading value and kept in one
                    // remembered ComposableLambda.
                    ButtonKt.Button(function0, null, !zIsBlank && !z6, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1644293804, true, SystemUserDialogSaveButtonKt.SystemUserDialogSaveButton(z6), composer6, 54), composer6, 805306368, 498);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // Kind 2 slots: nav controller in primary, TrafficViewModel in second, UI State in
                // third, MutableState in state and Context in fourth. All are read before the skip
                // check.
                final boolean z3 = this.loading;
                NavController navController = (NavController) this.primary;
                final TrafficViewModel trafficViewModel = (TrafficViewModel) this.second;
                final State state = (State) this.third;
                final MutableState mutableState8 = (MutableState) this.state;
                final Context context = (Context) this.fourth;
                Composer composer3 = (Composer) composer;
                int iIntValue2 = ((Number) i).intValue();
                if ((iIntValue2 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1711059207, iIntValue2, -1, "com.galnemex.mikrotik.ui.fendevia.FendeViaScreen.<anonymous> (FendeViaScreen.kt:130)");
                    }
                    // The title is a static singleton lambda, so it needs no remember. The
                    // navigation icon and actions lambdas capture runtime values and go through
                    // rememberComposableLambda instead.
                    ComposableLambda titleLambda = GraphLambdas.titleLambda;
                    // The same ScreenActionContent class builds the navigation icon in kinds 3, 4
                    // and 5 as well, each with a different trailing integer: 22, 23 and 25,
                    // against 16 here.
                    ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(2063508661, true, new ScreenActionContent(z3, navController, 16), composer3, 54);
                    ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1228239212, true, new ComposeMenuLambda(trafficViewModel, state, mutableState8, context), composer3, 54);
                    TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    int i2 = MaterialTheme.$stable;
                    // Title, navigation icon and actions fill the first, third and fourth
                    // arguments. The colours set only the container, from the theme surface, and
                    // leave the next four colour arguments at 0L.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleLambda, null, (Function2) composableLambdaRememberComposableLambda, (Function3) composableLambdaRememberComposableLambda2, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(materialTheme.getColorScheme(composer3, i2)), 0L, 0L, 0L, 0L, composer3, TopAppBarDefaults.$stable << 15, 30), composer3, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Slots for kind 3 come from the AlertsViewModel constructor: primary is the UI
                // state, second the nav controller, third the view model.
                final boolean z4 = this.loading;
                final State state2 = (State) this.primary;
                NavController navController2 = (NavController) this.second;
                final AlertsViewModel routerViewModel = (AlertsViewModel) this.third;
                final MutableState mutableState9 = (MutableState) this.state;
                final Context context2 = (Context) this.fourth;
                Composer composer4 = (Composer) composer;
                int iIntValue3 = ((Number) i).intValue();
                if ((iIntValue3 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-862879582, iIntValue3, -1, "com.galnemex.mikrotik.ui.alerts.AlertsScreen.<anonymous> (AlertsScreen.kt:134)");
                    }
                    // Count critical and warning alerts for the badge row
                    List<AlertEvent> list = ((AlertsUiState) state2.getValue()).getAlerts();
                    int i3 = 0;
                    // A List is always a Collection, so this reduces to a non-empty test. An empty
                    // alert list skips the loop and leaves the count at 0.
                    if (!(list instanceof Collection) || !list.isEmpty()) {
                        Iterator<AlertEvent> it = list.iterator();
                        while (it.hasNext()) {
                            if (it.next().getSeverity() == AlertSeverity.CRITICAL) {
                                i3++;
                                // Guards against the int count wrapping past Integer.MAX_VALUE. A
                                // negative value after the increment throws through
                                // throwCountOverflow instead of returning a negative count.
                                if (i3 < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // Second pass over the alert list, counting WARNING. For example, severities
                    // CRITICAL, WARNING, CRITICAL give i3 = 2 and i4 = 1, which the badge row then
                    // shows.
                    List<AlertEvent> list2 = ((AlertsUiState) state2.getValue()).getAlerts();
                    int i4 = 0;
                    if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                        Iterator<AlertEvent> it2 = list2.iterator();
                        while (it2.hasNext()) {
                            if (it2.next().getSeverity() == AlertSeverity.WARNING) {
                                i4++;
                                if (i4 < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // The badge row lambda is rebuilt on every pass with the latest counts.
                    // rememberComposableLambda keeps one ComposableLambda for this call site and
                    // swaps in the new block.
                    ComposableLambda composableLambdaRememberComposableLambda3 = ComposableLambdaKt.rememberComposableLambda(109573988, true, alertsBadgeRow(i3, i4), composer4, 54);
                    ComposableLambda composableLambdaRememberComposableLambda4 = ComposableLambdaKt.rememberComposableLambda(-1615268250, true, new ScreenActionContent(z4, navController2, 22), composer4, 54);
                    // The actions menu gets the view model, the MutableState, the Context and the
                    // UI State, with a trailing 12. Kinds 4 and 5 pass 13 and 14 to the same
                    // class.
                    ComposableLambda composableLambdaRememberComposableLambda5 = ComposableLambdaKt.rememberComposableLambda(-773333617, true, new ComposeMenuLambda(routerViewModel, mutableState9, context2, state2, 12), composer4, 54);
                    TopAppBarDefaults topAppBarDefaults2 = TopAppBarDefaults.INSTANCE;
                    MaterialTheme materialTheme2 = MaterialTheme.INSTANCE;
                    int i5 = MaterialTheme.$stable;
                    // Colours are surface for the container, 0L for the second argument and
                    // onSurface for the last three, each looked up from the current MaterialTheme
                    // colour scheme.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambdaRememberComposableLambda3, null, (Function2) composableLambdaRememberComposableLambda4, (Function3) composableLambdaRememberComposableLambda5, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(materialTheme2.getColorScheme(composer4, i5)), 0L, ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme2.getColorScheme(composer4, i5)), ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme2.getColorScheme(composer4, i5)), ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme2.getColorScheme(composer4, i5)), composer4, TopAppBarDefaults.$stable << 15, 2), composer4, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer7 = (Composer) composer;
                int iIntValue6 = ((Number) i).intValue();
                if ((iIntValue6 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1579379565, iIntValue6, -1, "com.galnemex.mikrotik.ui.automation.AutomationCenterScreen.<anonymous> (AutomationCenterScreen.kt:104)");
                    }
                    // Kind 4 keeps its title static and builds the navigation icon from the nav
                    // controller and the loading flag.
                    ComposableLambda titleLambda2 = ComposeLambdas.titleLambda;
                    NavController navController4 = (NavController) this.primary;
                    boolean z7 = this.loading;
                    ComposableLambda composableLambdaRememberComposableLambda8 = ComposableLambdaKt.rememberComposableLambda(1965060145, true, new ScreenActionContent(z7, navController4, 23), composer7, 54);
                    AutomationViewModel automationViewModel = (AutomationViewModel) this.second;
                    MutableState mutableState15 = (MutableState) this.state;
                    Context context4 = (Context) this.third;
                    State state4 = (State) this.fourth;
                    // Colours are passed as null here, unlike kinds 2, 3, 5, 6 and 7. The actions
                    // lambda is built inline from the AutomationViewModel, MutableState, Context
                    // and State.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleLambda2, null, (Function2) composableLambdaRememberComposableLambda8, (Function3) ComposableLambdaKt.rememberComposableLambda(-1450423014, true, new ComposeMenuLambda(automationViewModel, mutableState15, context4, state4, 13), composer7, 54), null, null, composer7, 3462, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // Kind 5 slots follow the kind 4 layout, with an AutoBackupViewModel in second.
                final boolean z5 = this.loading;
                NavController navController3 = (NavController) this.primary;
                final AutoBackupViewModel autoBackupViewModel = (AutoBackupViewModel) this.second;
                final MutableState mutableState10 = (MutableState) this.state;
                final Context context3 = (Context) this.third;
                final State state3 = (State) this.fourth;
                Composer composer5 = (Composer) composer;
                int iIntValue4 = ((Number) i).intValue();
                if ((iIntValue4 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-774722964, iIntValue4, -1, "com.galnemex.mikrotik.ui.backup.BackupScreen.<anonymous> (BackupScreen.kt:146)");
                    }
                    ComposableLambda titleLambda3 = ComposableSingletons.titleLambda;
                    ComposableLambda composableLambdaRememberComposableLambda6 = ComposableLambdaKt.rememberComposableLambda(-1527111632, true, new ScreenActionContent(z5, navController3, 25), composer5, 54);
                    ComposableLambda composableLambdaRememberComposableLambda7 = ComposableLambdaKt.rememberComposableLambda(-685176999, true, new ComposeMenuLambda(autoBackupViewModel, mutableState10, context3, state3, 14), composer5, 54);
                    TopAppBarDefaults topAppBarDefaults3 = TopAppBarDefaults.INSTANCE;
                    MaterialTheme materialTheme3 = MaterialTheme.INSTANCE;
                    int i6 = MaterialTheme.$stable;
                    // Same colour set as the alerts bar: surface for the container, 0L for the
                    // second argument and onSurface for the rest.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleLambda3, null, (Function2) composableLambdaRememberComposableLambda6, (Function3) composableLambdaRememberComposableLambda7, null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(materialTheme3.getColorScheme(composer5, i6)), 0L, ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme3.getColorScheme(composer5, i6)), ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme3.getColorScheme(composer5, i6)), ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme3.getColorScheme(composer5, i6)), composer5, TopAppBarDefaults.$stable << 15, 2), composer5, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer8 = (Composer) composer;
                int iIntValue7 = ((Number) i).intValue();
                // The UI State is shared by the title, navigation icon and actions lambdas below.
                State state6 = (State) this.second;
                if ((iIntValue7 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-123138884, iIntValue7, -1, "com.galnemex.mikrotik.ui.cardgenerator.AdvancedTemplateEditorScreen.<anonymous> (AdvancedTemplateEditorScreen.kt:112)");
                    }
                    CardTemplate cardTemplate = (CardTemplate) this.primary;
                    // The title lambda closes over the template and the UI State. It is recreated
                    // on each pass, and the remembered ComposableLambda takes the new block.
                    ComposableLambda composableLambdaRememberComposableLambda9 = ComposableLambdaKt.rememberComposableLambda(1579057594, true, (Function2<Composer, Integer, Unit>) (titleComposer, titleChanged) -> { AdvancedTemplateEditorTitleKt.AdvancedTemplateEditorTitle(cardTemplate, state6, titleComposer, 0); return Unit.INSTANCE; }, composer8, 54);
                    NavController navController6 = (NavController) this.third;
                    MutableState mutableState17 = (MutableState) this.state;
                    boolean z8 = this.loading;
                    // The navigation icon comes from ScreenComposable, with the loading flag, UI
                    // State, nav controller and MutableState, rather than from ScreenActionContent
                    // as in the other top bars.
                    ComposableLambda composableLambdaRememberComposableLambda10 = ComposableLambdaKt.rememberComposableLambda(1237378680, true, new ScreenComposable(z8, state6, navController6, mutableState17), composer8, 54);
                    TemplateEditorViewModel templateEditorViewModel = (TemplateEditorViewModel) this.fourth;
                    // Actions use ScreenLambda with the view model and the UI State. The colours
                    // set only the surface container.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) composableLambdaRememberComposableLambda9, null, (Function2) composableLambdaRememberComposableLambda10, (Function3) ComposableLambdaKt.rememberComposableLambda(123145263, true, new ScreenLambda(7, templateEditorViewModel, state6), composer8, 54), null, TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer8, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer8, TopAppBarDefaults.$stable << 15, 30), composer8, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer9 = (Composer) composer;
                int iIntValue8 = ((Number) i).intValue();
                if ((iIntValue8 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(897632195, iIntValue8, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous> (CardManagementScreen.kt:142)");
                    }
                    // Colours are computed before the lambdas here, in the same form as kinds 2
                    // and 6: surface for the container and 0L for the other colour arguments.
                    TopAppBarColors topAppBarColors = TopAppBarDefaultsKt.topAppBarColors_zjMxDiM(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer9, MaterialTheme.$stable)), 0L, 0L, 0L, 0L, composer9, TopAppBarDefaults.$stable << 15, 30);
                    ComposableLambda titleLambda4 = CardManagementComposables.titleLambda;
                    NavController navController7 = (NavController) this.primary;
                    boolean z9 = this.loading;
                    // The navigation icon uses IconButtonContent rather than ScreenActionContent,
                    // with the loading flag and the nav controller.
                    ComposableLambda composableLambdaRememberComposableLambda11 = ComposableLambdaKt.rememberComposableLambda(-1339634041, true, new IconButtonContent(z9, navController7, 2), composer9, 54);
                    MutableState mutableState18 = (MutableState) this.state;
                    Context context6 = (Context) this.third;
                    State state7 = (State) this.fourth;
                    MutableState mutableState19 = (MutableState) this.second;
                    // The actions menu receives the state MutableState, the Context, the UI State
                    // and the second MutableState, in that order.
                    AdaptiveAppTopBarKt.AdaptiveAppTopBar((Function2) titleLambda4, null, (Function2) composableLambdaRememberComposableLambda11, (Function3) ComposableLambdaKt.rememberComposableLambda(-1009809424, true, new CardManagementMenuContent(mutableState18, context6, state7, mutableState19), composer9, 54), null, topAppBarColors, composer9, 3462, 82);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Default branch, queue screen: primary holds the nav controller, second the
                // Context, third the list handed to the CSV actions, fourth the UI State, and
                // state the QueueViewModel.
                Composer composer10 = (Composer) composer;
                int iIntValue9 = ((Number) i).intValue();
                NavController navController8 = (NavController) this.primary;
                List list3 = (List) this.third;
                Context context7 = (Context) this.second;
                State state8 = (State) this.fourth;
                if ((iIntValue9 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1046310692, iIntValue9, -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:131)");
                    }
                    // Total queue count, shown beside the active count below. For example, queues
                    // enabled, disabled, enabled give size 3 and i7 = 2.
                    int size = ((UiState) state8.getValue()).getQueues().size();
                    // Count queues that are not disabled
                    List<SimpleQueue> list4 = ((UiState) state8.getValue()).getQueues();
                    int i7 = 0;
                    // Same empty-list shortcut and overflow guard as the alert counts.
                    if (!(list4 instanceof Collection) || !list4.isEmpty()) {
                        Iterator<SimpleQueue> it3 = list4.iterator();
                        while (it3.hasNext()) {
                            if (!it3.next().getDisabled()) {
                                i7++;
                                if (i7 < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // The back action is remembered per nav controller instance. A new
                    // NavController builds a new NavigationActions; otherwise the stored one is
                    // reused.
                    composer10.startReplaceGroup(-615480586);
                    boolean zChangedInstance2 = composer10.changedInstance(navController8);
                    Object objRememberedValue3 = composer10.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new NavigationActions(navController8, 21);
                        composer10.updateRememberedValue(objRememberedValue3);
                    }
                    Function0 function02 = (Function0) objRememberedValue3;
                    composer10.endReplaceGroup();
                    String searchQuery = ((UiState) state8.getValue()).getSearchQuery();
                    QueueViewModel queueViewModel = (QueueViewModel) this.state;
                    composer10.startReplaceGroup(-615475218);
                    boolean zChangedInstance3 = composer10.changedInstance(queueViewModel);
                    Object objRememberedValue4 = composer10.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        // Bound reference to QueueViewModel.onSearch, remembered per view model
                        // instance so that QueueTopBar gets the same Function1 across
                        // recompositions.
                        ViewModelFunctionReference viewModelFunctionReference = new ViewModelFunctionReference(1, queueViewModel, QueueViewModel.class, "onSearch", "onSearch(Ljava/lang/String;)V", 0, 23);
                        composer10.updateRememberedValue(viewModelFunctionReference);
                        objRememberedValue4 = viewModelFunctionReference;
                    }
                    KFunction kFunction = (KFunction) objRememberedValue4;
                    composer10.endReplaceGroup();
                    Function1 function1 = (Function1) kFunction;
                    QueueSortField sortMode = ((UiState) state8.getValue()).getSortMode();
                    QueueViewModel queueViewModel2 = (QueueViewModel) this.state;
                    composer10.startReplaceGroup(-615472180);
                    boolean zChangedInstance4 = composer10.changedInstance(queueViewModel2);
                    Object objRememberedValue5 = composer10.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        // Same pattern for onSort. sortMode above is the value shown; this
                        // reference is how a new choice reaches the view model.
                        ViewModelFunctionReference viewModelFunctionReference2 = new ViewModelFunctionReference(1, queueViewModel2, QueueViewModel.class, "onSort", "onSort(Lcom/galnemex/mikrotik/ui/queue/QueueViewModel$SortMode;)V", 0, 24);
                        composer10.updateRememberedValue(viewModelFunctionReference2);
                        objRememberedValue5 = viewModelFunctionReference2;
                    }
                    KFunction kFunction2 = (KFunction) objRememberedValue5;
                    composer10.endReplaceGroup();
                    Function1 function12 = (Function1) kFunction2;
                    // Each CSV action has its own group: changedContext below closes this one and opens the second.
                    composer10.startReplaceGroup(-615470495);
                    // Both CSV actions take the Context and the list and differ only in the last
                    // argument, 0 here and 1 below. Each is rebuilt when either instance changes.
                    boolean zChanged2 = composer10.changedInstance(context7) | composer10.changedInstance(list3);
                    Object objRememberedValue6 = composer10.rememberedValue();
                    if (zChanged2 || objRememberedValue6 == Composer.Companion.getEmpty()) {
                        objRememberedValue6 = new QueueCsvAction(context7, list3, 0);
                        composer10.updateRememberedValue(objRememberedValue6);
                    }
                    Function0 function03 = (Function0) objRememberedValue6;
                    boolean zChanged3 = UiHelpers.changedContext(context7, composer10, -615463309) | composer10.changedInstance(list3);
                    Object objRememberedValue7 = composer10.rememberedValue();
                    if (zChanged3 || objRememberedValue7 == Composer.Companion.getEmpty()) {
                        objRememberedValue7 = new QueueCsvAction(context7, list3, 1);
                        composer10.updateRememberedValue(objRememberedValue7);
                    }
                    Function0 function04 = (Function0) objRememberedValue7;
                    // Closes the group opened inside changedContext. Start and end calls must
                    // balance, or the composer's group structure breaks.
                    composer10.endReplaceGroup();
                    // QueueTopBar receives the total and active counts, the back action, the
                    // loading flag, the query, the search callback, the current sort, the sort
                    // callback and the two CSV actions.
                    QueueComposablesKt.QueueTopBar(size, i7, function02, this.loading, searchQuery, function1, sortMode, function12, function03, function04, composer10, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /* The alerts title: the badge row with the two counts, as a composable lambda for the title slot. */
    private static Function2<Composer, Integer, Unit> alertsBadgeRow(int criticalCount, int warningCount) {
        // Captures the two counts by value. Case 3 calls this on each pass, so the title shows the
        // current counts.
        return (composer, changed) -> {
            AlertsBadgeRowContentKt.AlertsBadgeRowContent(criticalCount, warningCount, composer, 0);
            return Unit.INSTANCE;
        };
    }
}
