/*
 * Supplies the body of several composable content slots, chosen by kind, each drawing one button
 * or dialog entry whose click handler is remembered across recompositions. Every branch first
 * reads the change flags and skips when allowed. It then rebuilds its remembered handler only if a
 * keyed input changed or nothing is cached yet, and finally emits a Material3 Button or
 * TextButton, or for kind 3 a dialog destination's owner scope. The five untyped fields hold
 * different objects per kind, so each constructor and each branch must agree on which field holds
 * which type. If they disagree, invoke throws ClassCastException.
 */
package app.dashboard;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.importexport.BackupComposables;
import app.importexport.ImportExportViewModel;
import app.importexport.UiState;
import app.network2.RogueBlockEntry;
import app.ui.common.NotificationQueue;
import app.ui.common.SharedUiComponents;
import app.ui.composables.ComposeLambda;
import app.ui.roguedhcp.ComposableSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.alerts.AlertThresholds;

import java.util.List;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import androidx.navigation.compose.DialogNavigator;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda4 implements Function2 {
    /**
     * Chooses the branch in invoke. The typed constructors fix it to 1, 2 or 4, so kinds 0 and 3
     * can only come from the general constructor.
     */
    public final int kind;
    /**
     * Per kind, holds the view model (kinds 0 and 2), the rogue block entry (1), the dialog
     * navigator (3) or the value callback (4).
     */
    public final Object owner;
    /**
     * Holds a Context for kinds 0 and 2, a String for kind 1, the SnapshotStateList for kind 3, or
     * a MutableState for kind 4.
     */
    public final Object context;
    public final Object state;
    /**
     * Holds a MutableState for kinds 0, 1, 2 and 4, and the NavBackStackEntry for kind 3.
     */
    public final Object visible;
    public final Object items;

    /**
     * The general form takes its arguments in a different order from the fields: obj goes to
     * visible, obj2 to owner, obj3 to items, obj4 to context and obj5 to state.
     */
    public ComposeContentLambda4(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i10) {
        this.kind = i10;
        this.visible = obj;
        this.owner = obj2;
        this.items = obj3;
        this.context = obj4;
        this.state = obj5;
    }

    /**
     * Fixes kind 1. The entry, list, string and callback key the remembered selection action, and
     * the MutableState is handed to that action too.
     */
    public ComposeContentLambda4(RogueBlockEntry rogueBlockEntry, List list, String str, Function1 valueCallback, MutableState mutableState) {
        this.kind = 1;
        this.owner = rogueBlockEntry;
        this.items = list;
        this.context = str;
        this.state = valueCallback;
        this.visible = mutableState;
    }

    /**
     * Fixes kind 2 for the export button. The state is read for isExporting, and both
     * MutableStates are passed into the remembered click action.
     */
    public ComposeContentLambda4(ImportExportViewModel backupViewModel, Context context, State state, MutableState mutableState, MutableState mutableState2) {
        this.kind = 2;
        this.owner = backupViewModel;
        this.context = context;
        this.state = state;
        this.visible = mutableState;
        this.items = mutableState2;
    }

    /**
     * Fixes kind 4, which is served by the default branch of invoke.
     */
    public ComposeContentLambda4(Function1 valueCallback, AlertThresholds alertThresholds, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 4;
        this.owner = valueCallback;
        this.items = alertThresholds;
        this.visible = mutableState;
        this.context = mutableState2;
        this.state = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the change-flag int. Every kind other than 0 to 3 takes the
        // threshold-dialog branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer reports it may skip,
                // skipToGroupEnd keeps the earlier output. Any other flag value, such as 0 or 1,
                // emits the content again.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(575679418, iIntValue, -1, "com.galnemex.mikrotik.ui.dashboard.DashboardScreen.<anonymous> (DashboardScreen.kt:804)");
                    }
                    composer.startReplaceGroup(-435178394);
                    // The checks are joined with | rather than ||, so every changed or
                    // changedInstance call runs and records its value on each pass.
                    // Short-circuiting would leave the later inputs unrecorded.
                    boolean zChanged = composer.changed((MutableState) this.visible) | composer.changedInstance((DashboardViewModel) this.owner) | composer.changedInstance((NotificationQueue) this.items) | composer.changedInstance((Context) this.context);
                    Object objRememberedValue = composer.rememberedValue();
                    // The handler is rebuilt only when an input differs or, on first composition,
                    // the slot is empty. Otherwise the cached ActionRunnable is reused and Button
                    // receives the same onClick object.
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ActionRunnable(1, (MutableState) this.visible, (DashboardViewModel) this.owner, (NotificationQueue) this.items, (Context) this.context);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // enabled is the negation of isRebooting. Reading the State here subscribes
                    // this scope, so a reboot flag change recomposes the button.
                    ButtonKt.Button((Function0) objRememberedValue, null, !((DashboardUiState) ((State) this.state).getValue()).isRebooting(), null, null, null, null, null, null, (Function3) ComposableSingletons3.lambdaP, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1701040855, iIntValue2, -1, "com.galnemex.mikrotik.ui.roguedhcp.BlockEntryRow.<anonymous> (RogueDhcpScreen.kt:894)");
                    }
                    composer2.startReplaceGroup(1363355986);
                    // The entry, string and callback are compared with changed (equality), but the
                    // list with changedInstance (identity). A new list with equal elements
                    // therefore still rebuilds the action.
                    boolean zChanged2 = composer2.changed((RogueBlockEntry) this.owner) | composer2.changedInstance((List) this.items) | composer2.changed((String) this.context) | composer2.changed((Function1) this.state);
                    Function1 valueCallback = (Function1) this.state;
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new SelectRogueEntriesAction((RogueBlockEntry) this.owner, (List) this.items, (String) this.context, valueCallback, (MutableState) this.visible);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.footerLambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-141401608, iIntValue3, -1, "com.galnemex.mikrotik.ui.importexport.ImportExportScreen.<anonymous> (ImportExportScreen.kt:237)");
                    }
                    // Read before the remembered group, so the export button is disabled while an
                    // export is running.
                    boolean z = !((UiState) ((State) this.state).getValue()).isExporting();
                    composer3.startReplaceGroup(301187195);
                    boolean zChangedInstance = composer3.changedInstance((ImportExportViewModel) this.owner) | composer3.changedInstance((Context) this.context);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChangedInstance || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Kind 2 keys only on the view model and the context. The two
                        // MutableStates are captured by the first ActionRunnable but never
                        // compared, so replacing them alone keeps the old handler.
                        objRememberedValue3 = new ActionRunnable((ImportExportViewModel) this.owner, (Context) this.context, (MutableState) this.visible, (MutableState) this.items, 7);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    // The remembered handler goes through
                    // SharedUiComponents.rememberDebouncedClick, and its result, not the raw
                    // handler, becomes onClick.
                    ButtonKt.Button(SharedUiComponents.rememberDebouncedClick((Function0) objRememberedValue3, composer3, 0), null, z, null, null, null, null, null, null, (Function3) BackupComposables.lambda7, composer3, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                // Both casts happen before the skip check, so a wrongly typed field fails even on
                // a skipped pass.
                DialogNavigator navigator = (DialogNavigator) this.owner;
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) this.visible;
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1129586364, iIntValue4, -1, "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous> (DialogHost.kt:55)");
                    }
                    // Unlike the other branches, this remember has no replace group around it. The
                    // snapshot list is captured but is not part of the key.
                    boolean zChangedInstance2 = composer4.changedInstance(navBackStackEntry) | composer4.changedInstance(navigator);
                    SnapshotStateList snapshotStateList = (SnapshotStateList) this.context;
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new DispatchingLambda(snapshotStateList, navBackStackEntry, navigator, 20);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    // Keyed on the back stack entry, so the effect body runs again when the entry
                    // changes and its dispose step runs when it leaves composition.
                    EffectsKt.DisposableEffect(navBackStackEntry, (Function1) objRememberedValue4, composer4, 0);
                    // Content is provided inside the entry's owner scope. items serves as the
                    // SaveableStateHolder, and state is the Destination passed to ComposeLambda
                    // kind 12.
                    NavBackStackEntryProviderKt.LocalOwnersProvider(navBackStackEntry, (SaveableStateHolder) this.items, (Function2) ComposableLambdaKt.rememberComposableLambda(-497631156, true, new ComposeLambda(12, (DialogNavigator.Destination) this.state, navBackStackEntry), composer4, 54), composer4, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2059929716, iIntValue5, -1, "com.galnemex.mikrotik.ui.alerts.ThresholdDialog.<anonymous> (AlertsScreen.kt:490)");
                    }
                    composer5.startReplaceGroup(90785864);
                    // Default branch: the callback and the thresholds are keyed by equality. The
                    // three MutableStates are captured in the save action but never compared.
                    boolean zChanged3 = composer5.changed((Function1) this.owner) | composer5.changed((AlertThresholds) this.items);
                    Function1 valueCallback2 = (Function1) this.owner;
                    Object objRememberedValue5 = composer5.rememberedValue();
                    if (zChanged3 || objRememberedValue5 == Composer.Companion.getEmpty()) {
                        objRememberedValue5 = new SaveAlertThresholdsAction(valueCallback2, (AlertThresholds) this.items, (MutableState) this.visible, (MutableState) this.context, (MutableState) this.state);
                        composer5.updateRememberedValue(objRememberedValue5);
                    }
                    composer5.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue5, null, false, null, null, null, null, null, null, (Function3) ui.alerts.ComposableSingletons.lambdaS, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
