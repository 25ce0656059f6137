/*
 * Builds three kinds of Compose content from one class, chosen by kind and the constructor used.
 * Kinds 0 and 1 walk a list and emit one Tab per entry. The entry whose position equals number is
 * marked selected, and each tab gets a cached click handler built from its position and the
 * selection callback. Kind 0 reads TabDefinition entries and adds an icon, while kind 1 reads
 * numbers and shows text only. Kind 2 reads the card management state and picks one of two delete
 * confirmation messages to show as Text.
 */
package ui.hotspot;

import app.dashboard.ComposeLambda2;
import app.dashboard.IntCallbackAction2;
import app.reports.ChipLabelContent;
import app.ui.cardmanagement.CardManagementUiState;

import app.compose.lowered.TabKt;
import app.compose.lowered.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.galnemex.mikrotik.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabContentLambda implements Function2 {

    // 0 and 1 render tab rows, 2 renders the delete confirmation text.
    public final int kind;

    // The tab list for kinds 0 and 1, the profile name for kind 2.
    public final Object data;

    // The selected tab index for kinds 0 and 1, the card count for kind 2.
    public final int number;

    // The tab selection callback for kinds 0 and 1, the UI state for kind 2.
    public final Object target;

    /**
     * Used for tab rows, so the caller passes kind 0 or 1. Any other value reaches the default
     * branch, which expects a String in data and a State in target instead.
     */
    public TabContentLambda(int number, int kind, List list, Function1 onTabSelected) {
        this.kind = kind;
        this.data = list;
        this.number = number;
        this.target = onTabSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Same skip check as the other content lambdas: a mask whose low two bits
                    // equal 2 on a skipping composer leaves the row as it was.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1441177719, intValue, -1,
                                    "com.galnemex.mikrotik.ui.hotspot.SubscribersWorkspaceOverviewCard.<anonymous> (HotspotScreen.kt:655)");
                        }
                        Iterable tabs = (List) this.data;
                        Function1 onTabSelected = (Function1) this.target;
                        int index = 0;
                        // The loop keeps its own index so each tab knows its position. A negative
                        // index can only come from int overflow past Integer.MAX_VALUE entries,
                        // and that case is reported through throwIndexOverflow.
                        for (Object item : tabs) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            TabDefinition tabDefinition = (TabDefinition) item;
                            composer.startReplaceGroup(281720420);
                            // titleRes is a boxed Integer that is unboxed here. The resulting
                            // title is used both for the tab label and as the icon's content
                            // description.
                            String title = StringResources_androidKt.stringResource(tabDefinition.titleRes.intValue(), composer, 0);
                            composer.endReplaceGroup();
                            // With number 1, the entry at index 1 is selected and all others are
                            // not. A number outside the list's range selects no tab.
                            boolean selected = this.number == index;
                            composer.startReplaceGroup(-145611288);
                            // The handler is rebuilt when either the callback or this tab's
                            // position changed. The non-short-circuit | makes both changed calls
                            // run every time, so the composer reads its slots in the same order on
                            // every pass.
                            boolean changed = composer.changed(onTabSelected) | composer.changed(index);
                            Object rememberedValue = composer.rememberedValue();
                            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                // Built from the index, the constant 2 and the callback, then
                                // stored, so later compositions reuse it until one of the checked
                                // values changes.
                                rememberedValue = new IntCallbackAction2(index, 2, onTabSelected);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            Function0 onClick = (Function0) rememberedValue;
                            composer.endReplaceGroup();
                            // The text slot is a ComposeLambda2 built from 19, the tab definition
                            // and the title, and the icon slot is a HotspotIconLambda. Both go
                            // through rememberComposableLambda with fixed keys, so the same
                            // wrapper is kept across recompositions and only its captured values
                            // are updated.
                            TabKt.Tab_wqdebIU(selected, onClick, null, false,
                                    ComposableLambdaKt.rememberComposableLambda(-283698154, true, new ComposeLambda2(19, tabDefinition, title),
                                    composer, 54),
                                    ComposableLambdaKt.rememberComposableLambda(489343797, true, new HotspotIconLambda(tabDefinition, title),
                                    composer, 54), 0L, 0L, null, composer, 221184, 460);
                            index = nextIndex;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(178830508, intValue, -1,
                                    "com.galnemex.mikrotik.ui.about.AccountHubSectionTabs.<anonymous> (AccountHubScreen.kt:541)");
                        }
                        // Entries here are numbers. Each is unboxed to labelRes and handed to
                        // ChipLabelContent, and the selected tab is again the one whose position
                        // equals number.
                        Iterable sections = (List) this.data;
                        Function1 onTabSelected = (Function1) this.target;
                        int index = 0;
                        for (Object item : sections) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int labelRes = ((Number) item).intValue();
                            boolean selected = this.number == index;
                            composer.startReplaceGroup(1112710663);
                            boolean changed = composer.changed(onTabSelected) | composer.changed(index);
                            Object rememberedValue = composer.rememberedValue();
                            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                // Same caching as kind 0, but the handler is built with the
                                // constant 4 instead of 2.
                                rememberedValue = new IntCallbackAction2(index, 4, onTabSelected);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            Function0 onClick = (Function0) rememberedValue;
                            composer.endReplaceGroup();
                            // The icon slot is null, so these tabs show only the ChipLabelContent
                            // text.
                            TabKt.Tab_wqdebIU(selected, onClick, null, false,
                                    ComposableLambdaKt.rememberComposableLambda(-19894338, true,
                                    new ChipLabelContent(labelRes, 4), composer, 54), null, 0L, 0L, null, composer, 24576, 492);
                            index = nextIndex;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1217430818, intValue, -1,
                                    "com.galnemex.mikrotik.ui.cardmanagement.CardManagementScreen.<anonymous>.<anonymous> (CardManagementScreen.kt:275)");
                        }
                        // Reading the State's value during composition makes this content run
                        // again when the card management state changes. The flag read here picks
                        // which message is shown.
                        boolean breakdownEnabled = ((CardManagementUiState) ((State) this.target).getValue()).getExpiredProfileBreakdownEnabled();
                        int count = this.number;
                        String message;
                        if (breakdownEnabled) {
                            composer.startReplaceGroup(768957487);
                            // Format arguments are the count, then the profile name, so the
                            // resource must expect them in that order; with number 5 the array is
                            // [5, profileName].
                            message = StringResources_androidKt.stringResource(R.string.extra_settings_21,
                                    new Object[]{Integer.valueOf(count), (String) this.data}, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(769089485);
                            // Only the count is formatted here; the profile name is not used on
                            // this path.
                            message = StringResources_androidKt.stringResource(R.string.card_management_v6_delete_confirm,
                                    new Object[]{Integer.valueOf(count)}, composer, 0);
                            composer.endReplaceGroup();
                        }
                        // Only the message is set; every other Text parameter uses its default.
                        TextKt.Text__4IGK_g(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Used for the delete confirmation text. It sets kind 2 and stores the profile name in data
     * and the state in target, matching the casts in the default branch of invoke.
     */
    public TabContentLambda(int number, String profileName, State uiState) {
        this.kind = 2;
        this.number = number;
        this.data = profileName;
        this.target = uiState;
    }
}
