/*
 * Runs one of fourteen composable bodies, chosen by the kind code, each drawing a single piece of
 * screen content: a text label, a floating action button, a text or filled button, or a card.
 * Every instance holds two captured objects whose types depend on kind, and invoke casts them on
 * each call, so whoever creates an instance must pair kind with matching objects. Each body first
 * skips when Compose allows it, then opens a trace section if tracing is running. Bodies that
 * carry a click handler build or reuse it inside a replace group, and then the widget is emitted
 * and the trace closed. Any kind other than 0 through 12 falls through to the queue button body.
 */
package ui.networktree;

import android.content.Context;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import app.compose.lowered.FloatingActionButtonKt;
import androidx.compose.material3.MaterialTheme;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import com.galnemex.mikrotik.R;
import com.galnemex.mikrotik.data.db.AccountingSettings;
import com.galnemex.mikrotik.data.db.LedgerDirection;
import com.galnemex.mikrotik.data.db.LedgerEntryType;
import com.galnemex.mikrotik.data.model.AccessPointDevice;

import ui.accesspoints.ReportFormatter;
import ui.automation.ActionInvoker;
import ui.broadband.ComposableSingletons;
import ui.cardgenerator.AdvancedEditorNavAction;
import ui.cardgenerator.CardComposables;
import ui.cardgenerator.CardComposables2;
import ui.cardgenerator.CardGeneratorLambdas;
import ui.cardgenerator.CardGeneratorPresenter;
import cardgenerator.CardGeneratorViewModel;
import ui.cardgenerator.ExportActionHandler;
import ui.cardgenerator.NavigateAction;
import ui.cardgenerator.TemplateEditorViewModel;
import app.ui.cardmanagement.CardManagementActions;
import app.ui.cardmanagement.CardManagementComposables;
import app.ui.cardmanagement.SendCommandAction;
import app.ui.common.SharedUiComponents;
import app.ui.customers.CustomerComposables;
import app.ui.customers.CustomerManagementKt;
import app.ui.customers.CustomerUiState;
import app.ui.customers.CustomerViewModel;
import app.ui.customers.LedgerEntryKind;
import app.ui.customers.LedgerPrefill;
import app.ui.customers.ReceiverActionReference;
import app.navigation.UiHelpers;
import ui.networktools.ToggleStateAction;
import app.notification.NotificationCategory;
import notificationsettings.ActionCallback;
import app.ui.notificationsettings.CustomRuleEditorCardContent;
import app.ui.notificationsettings.NotificationSettingsComposableSingletons;
import notificationsettings.NotificationSettingsViewModel;
import app.ui.notificationsettings.UiState;
import app.ui.queue.LoadAction;
import app.ui.queue.QueueComposables;
import app.ui.queue.QueueViewModel;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.CardDefaultsKt;
import kotlin.jvm.functions.Function3;

/** Composable content lambdas of several screens; kind selects which one runs. */
public final class ScreenLambda implements Function2 {
    /**
     * Selects the case in invoke. Values outside 0 to 12 run the default queue body instead of
     * failing.
     */
    public final int kind;
    /**
     * First captured object, whose expected type varies by kind: a String in case 0, a
     * MutableIntState in case 1, a Context in case 2, and a view model, presenter or prefill in
     * most other cases. A mismatch shows up only as a ClassCastException when invoke runs.
     */
    public final Object capturedFirst;
    /**
     * Second captured object, most often the NavController. Other cases read it as a MutableState,
     * a NotificationCategory, a State, a LedgerDirection or AccountingSettings, depending on kind.
     */
    public final Object capturedSecond;

    /**
     * Stores the captures without any check, so a wrong pairing of kind and objects is not
     * detected until a body casts them.
     */
    public ScreenLambda(int kind, Object capturedFirst, Object capturedSecond) {
        this.kind = kind;
        this.capturedFirst = capturedFirst;
        this.capturedSecond = capturedSecond;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // In every case p1 is the Composer and p2 the boxed changed-flags integer, matching the
        // two-argument shape Compose uses for content lambdas.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Low two bits equal to 2 mean no input changed since the last pass. Combined with
                // the composer reporting that it may skip, the body is skipped and its earlier
                // output is kept.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are each guarded by isTraceInProgress, so both run only
                    // when tracing is active during this pass.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1610332778, changed, -1, "com.galnemex.mikrotik.ui.networktree.NodeDetailSheet.<anonymous> (NetworkTreeScreenV2.kt:894)");
                    }
                    String name = (String) this.capturedFirst;
                    AccessPointDevice device = (AccessPointDevice) this.capturedSecond;
                    // Fall back to the display name, then to the IP address
                    if (StringsKt.isBlank(name)) {
                        name = device.getDisplayName();
                        if (StringsKt.isBlank(name)) {
                            name = device.getIpAddress();
                        }
                    }
                    TextKt.Text__4IGK_g(name,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the body ran or was skipped.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(642189813, changed, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous> (BroadbandScreen.kt:259)");
                    }
                    // The button exists only while the int state reads 0. For any other value
                    // nothing is emitted in this slot.
                    if (((MutableIntState) this.capturedFirst).getIntValue() == 0) {
                        // The replace group keeps the remembered handler's slot isolated, so
                        // toggling the condition above does not shift other remembered values in
                        // the surrounding composition.
                        composer.startReplaceGroup(-1145412609);
                        MutableState state = (MutableState) this.capturedSecond;
                        Object rememberedValue = composer.rememberedValue();
                        // The handler is created only when the slot is empty, on the first
                        // composition of this branch; later passes reuse the same
                        // ToggleStateAction.
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new ToggleStateAction(state, 25);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // Container and content colors come from the current theme's secondary and
                        // onSecondary roles, read on each recomposition, so a theme change
                        // recolors the button.
                        FloatingActionButtonKt.FloatingActionButton_X_z6DiA(onClick, null, null, ColorSchemeKt.getSecondary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), ColorSchemeKt.getOnSecondary_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), null, null, ComposableSingletons.fabContent, composer, 12582918, 102);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1402691408, changed, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationCenterScreen.kt:233)");
                    }
                    // The label text comes from ReportFormatter, given the captured Context and
                    // the category's value field, and is styled with the theme's labelSmall
                    // typography.
                    TextKt.Text__4IGK_g(ReportFormatter.format((Context) this.capturedFirst, ((NotificationCategory) this.capturedSecond).value),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelSmall(), composer, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The captures are read before the skip check. They are plain casts and have no
                // effect on the composition's slots.
                NavController navController = (NavController) this.capturedSecond;
                TemplateEditorViewModel templateEditorViewModel = (TemplateEditorViewModel) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1138221757, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.AdvancedTemplateEditorScreen.<anonymous> (AdvancedTemplateEditorScreen.kt:314)");
                    }
                    composer.startReplaceGroup(-1498777455);
                    // changedInstance compares by reference, so a new view model or NavController
                    // instance rebuilds the click handler. The non-short-circuit OR evaluates both
                    // calls, so each comparison consumes its slot on every pass and the slot
                    // layout stays fixed.
                    boolean invalid = composer.changedInstance(templateEditorViewModel) | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    // On the first composition the slot is empty, so the handler is always created
                    // at least once even when nothing reports a change.
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AdvancedEditorNavAction(0, navController, templateEditorViewModel);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The remembered handler is passed through
                    // SharedUiComponents.rememberDebouncedClick before reaching TextButton. Case 9
                    // does the same, while the other button cases hand their handler to the button
                    // directly.
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0),
                            null, false, null, null, null, null, null, null, CardComposables2.textButtonContent,
                            composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                NavController navController = (NavController) this.capturedSecond;
                CardGeneratorPresenter cardGeneratorPresenter = (CardGeneratorPresenter) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1800516522, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.CardGeneratorScreen.<anonymous> (CardGeneratorScreen.kt:167)");
                    }
                    composer.startReplaceGroup(839978314);
                    // Same cache rule as case 3: the NavigateAction is rebuilt whenever the
                    // presenter or NavController reference differs from the previous pass.
                    boolean invalid = composer.changedInstance(cardGeneratorPresenter) | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new NavigateAction(cardGeneratorPresenter, navController, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Filled button with a 12 dp corner radius. Its label lambda is a shared
                    // singleton, so no new content lambda is allocated on recomposition; cases 5
                    // and the default use the same shape.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, CardComposables.buttonContent, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                NavController navController = (NavController) this.capturedSecond;
                CardGeneratorViewModel cardGeneratorViewModel = (CardGeneratorViewModel) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1885180746, changed, -1, "com.galnemex.mikrotik.ui.cardgenerator.HotspotCardGeneratorScreen.<anonymous> (HotspotCardGeneratorScreen.kt:182)");
                    }
                    composer.startReplaceGroup(1927568936);
                    // Same caching pattern as case 4, but the handler is an ExportActionHandler
                    // over the CardGeneratorViewModel.
                    boolean invalid = composer.changedInstance(cardGeneratorViewModel) | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ExportActionHandler(cardGeneratorViewModel, navController, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, CardGeneratorLambdas.buttonContent, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(179523620, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.CustomRuleEditorDialog.<anonymous> (NotificationSettingsScreen.kt:868)");
                    }
                    CardDefaults cardDefaults = CardDefaults.INSTANCE;
                    // Builds a card with a 24 dp corner radius, the theme's surface color and a 6
                    // dp default elevation. Its content is a composable lambda wrapping the
                    // captured UiState and view model, kept across recompositions by
                    // rememberComposableLambda so it is not reallocated on each pass.
                    CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(24f), CardDefaultsKt.cardColors_ro_MJ88(ColorSchemeKt.getSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, 0L, 0L, composer, CardDefaults.$stable << 12, 14), CardDefaultsKt.cardElevation_aqJV_2Y(6f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, composer, 6 | (CardDefaults.$stable << 18), 62), null, ComposableLambdaKt.rememberComposableLambda(1543279858, true, new CustomRuleEditorCardContent((UiState) this.capturedFirst, (NotificationSettingsViewModel) this.capturedSecond), composer, 54), composer, 196608, 17);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                Function0 onDone = (Function0) this.capturedSecond;
                NotificationSettingsViewModel notificationSettingsViewModel = (NotificationSettingsViewModel) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1542850358, changed, -1, "com.galnemex.mikrotik.ui.notificationsettings.NotificationSettingsScreen.<anonymous> (NotificationSettingsScreen.kt:135)");
                    }
                    composer.startReplaceGroup(-336333129);
                    // Unlike the view model, onDone is compared with changed, which uses equals
                    // instead of reference identity, so an equal callback keeps the cached
                    // ActionCallback.
                    boolean invalid = composer.changedInstance(notificationSettingsViewModel) | composer.changed(onDone);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionCallback(notificationSettingsViewModel, onDone, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, NotificationSettingsComposableSingletons.textButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                CardManagementActions cardManagementActions = (CardManagementActions) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1450859540, changed, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous> (CardManagementScreen.kt:106)");
                    }
                    composer.startReplaceGroup(-1178602324);
                    // Only the actions instance is part of the cache check here. The MutableState
                    // read below is captured when the handler is built and is not compared on
                    // later passes.
                    boolean invalid = composer.changedInstance(cardManagementActions);
                    MutableState state = (MutableState) this.capturedSecond;
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionInvoker(20, cardManagementActions, state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The label lambda is cast to Function3, the three-argument row-content shape
                    // that TextButton takes for its content.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) CardManagementComposables.toggleLabelLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                NavController navController = (NavController) this.capturedSecond;
                CardManagementActions cardManagementActions = (CardManagementActions) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(575506493, changed, -1, "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous> (CardManagementScreen.kt:124)");
                    }
                    composer.startReplaceGroup(-1178573649);
                    // The SendCommandAction is rebuilt when either the actions object or the
                    // NavController reference changes, and is then passed through the same helper
                    // as in case 3.
                    boolean invalid = composer.changedInstance(cardManagementActions) | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SendCommandAction(cardManagementActions, navController, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(SharedUiComponents.rememberDebouncedClick(onClick, composer, 0),
                            null, false, null, null, null, null, null, null, CardManagementComposables.cardContentLambda,
                            composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1203503471, changed, -1, "com.galnemex.mikrotik.ui.customers.CustomerManagementScreen.<anonymous>.<anonymous> (CustomerManagementScreen.kt:424)");
                    }
                    CustomerViewModel customerViewModel = (CustomerViewModel) this.capturedFirst;
                    composer.startReplaceGroup(-5122976);
                    boolean invalid = composer.changedInstance(customerViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        // Builds a bound function reference to cancelArchive on this view model.
                        // Caching it means the same reference object is reused while the view
                        // model instance stays the same, so TextButton sees a stable onClick.
                        rememberedValue = new ReceiverActionReference(0, customerViewModel, CustomerViewModel.class, "cancelArchive", "cancelArchive()V", 0, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    KFunction cancelArchive = (KFunction) rememberedValue;
                    composer.endReplaceGroup();
                    // The button is enabled only while the UI state's deviceActionBusy flag is
                    // false. The state is read inside this body, so a change to it recomposes this
                    // body.
                    ButtonKt.TextButton((Function0) cancelArchive, null, !((CustomerUiState) ((State) this.capturedSecond).getValue()).deviceActionBusy, null, null, null, null, null, null, CustomerComposables.cancelArchiveContent, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                LedgerPrefill prefill = (LedgerPrefill) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(579930955, changed, -1, "com.galnemex.mikrotik.ui.customers.LedgerEntryDialog.<anonymous> (CustomerManagementScreen.kt:876)");
                    }
                    String label;
                    // With a prefill, the label follows the prefill's action: CARD_CREATE maps to
                    // the create entry type and every other action maps to the renew entry type.
                    if (prefill != null) {
                        // Each branch opens its own group, so switching prefill between null and
                        // non-null does not mix their remembered slots.
                        composer.startReplaceGroup(-1964329649);
                        label = CustomerManagementKt.entryTypeLabel(prefill.getAction() == LedgerEntryKind.CARD_CREATE ?
                                LedgerEntryType.CARD_CREATE : LedgerEntryType.CARD_RENEW, composer);
                        composer.endReplaceGroup();
                    } else {
                        int groupKey;
                        int labelRes;
                        // Without a prefill, DEBIT picks the owes string and any other direction,
                        // including null, picks the payment string. Each branch passes its own
                        // group key to stringResourceAt.
                        if ((LedgerDirection) this.capturedSecond == LedgerDirection.DEBIT) {
                            groupKey = -1964324286;
                            labelRes = R.string.accounting_owes_action;
                        } else {
                            groupKey = -1964322587;
                            labelRes = R.string.accounting_payment_action;
                        }
                        label = UiHelpers.stringResourceAt(composer, groupKey, labelRes, composer, 0);
                    }
                    TextKt.Text__4IGK_g(label,
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1486617044, changed, -1, "com.galnemex.mikrotik.ui.customers.LedgerEntryDialog.<anonymous>.<anonymous>.<anonymous> (CustomerManagementScreen.kt:892)");
                    }
                    LedgerPrefill prefill = (LedgerPrefill) this.capturedFirst;
                    String currencyLabel;
                    // The prefill's currency label is used only when both the prefill and its
                    // label are non-null. Example: a prefill whose currency label is null falls
                    // back to the AccountingSettings label, just as a missing prefill does.
                    if (prefill == null || (currencyLabel = prefill.getCurrencyLabel()) == null) {
                        currencyLabel = ((AccountingSettings) this.capturedSecond).getCurrencyLabel();
                    }
                    TextKt.Text__4IGK_g(currencyLabel, null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 13 and for any other value outside 0 to 12, so an unexpected kind
            // renders the queue button with whatever objects were captured.
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                NavController navController = (NavController) this.capturedSecond;
                QueueViewModel queueViewModel = (QueueViewModel) this.capturedFirst;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1632659381, changed, -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous> (QueueScreen.kt:118)");
                    }
                    composer.startReplaceGroup(-615499226);
                    // The LoadAction is rebuilt whenever either the queue view model or the
                    // NavController instance changes, following the same non-short-circuit
                    // comparison as the other button cases.
                    boolean invalid = composer.changedInstance(queueViewModel) | composer.changedInstance(navController);
                    Object rememberedValue = composer.rememberedValue();
                    if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new LoadAction(queueViewModel, navController, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Filled button with a 12 dp corner radius and the queue screen's shared label
                    // lambda, matching the shape used in cases 4 and 5.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, QueueComposables.buttonContent, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
