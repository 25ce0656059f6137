/*
 * Composable slot content with three modes chosen by $type, each reading or writing a shared
 * MutableState of Integer. Modes 0 and the default draw one IconButton, and only when the label
 * list is non-empty; its click action is built once and kept in the composer. Mode 1 draws one Tab
 * per label, marks as selected the tab whose index equals the state's value, and gives each tab a
 * remembered action keyed by its index. The state is shared between the tabs that read it and the
 * actions that write it.
 */
package app.ui.usermanager;

import androidx.compose.material3.IconButtonKt;
import app.compose.lowered.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Iterator;
import java.util.List;

import app.reports.SetIntAction;
import ui.accesspoints.StateSetterAction;
import app.ui.usermanager2.EditorLambdas;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditorSlotContent implements Function2 {
    public final int $type;
    public final List<String> $labels;
    /**
     * Shared selection state: mode 1 reads its Integer value to decide which tab is selected, and
     * the remembered actions receive this same object.
     */
    public final MutableState<Integer> $selectedTab$delegate;

    public EditorSlotContent(List<String> list, MutableState<Integer> mutableState, int i) {
        this.$type = i;
        this.$labels = list;
        this.$selectedTab$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skipped only when the low two bits of changed equal 2 and the composer is
                // skipping; this check is repeated in each mode.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1448748822, changed, -1, "com.galnemex.mikrotik.ui.usermanager.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:2931)");
                    }
                    // With an empty list nothing is emitted in this mode, but the trace start and
                    // end still pair up.
                    if (!this.$labels.isEmpty()) {
                        composer.startReplaceGroup(405970420);
                        Object remembered = composer.rememberedValue();
                        // No key is checked here, so the DismissDialogAction is created on first
                        // composition and reused afterwards, holding the state object captured at
                        // that time.
                        if (remembered == Composer.Companion.getEmpty()) {
                            remembered = new DismissDialogAction(this.$selectedTab$delegate, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(onClick, null, false, null, null, ComposableSingletons.editorIconButtonContent, composer, 196614, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(167162663, changed, -1, "com.galnemex.mikrotik.ui.accesspoints.DeviceDetailSheet.<anonymous>.<anonymous> (AccessPointsScreenV2.kt:2320)");
                    }
                    Iterator it = this.$labels.iterator();
                    // A manual counter runs alongside the iterator so that each tab knows its
                    // position.
                    int index = 0;
                    while (it.hasNext()) {
                        Object item = it.next();
                        int nextIndex = index + 1;
                        // The index can only be negative after an int overflow past
                        // Integer.MAX_VALUE items; throwIndexOverflow throws at that point, so the
                        // throw null after it is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String label = (String) item;
                        MutableState selectedTab = this.$selectedTab$delegate;
                        // Example: with labels A, B and C and a state value of 1, only the tab for
                        // B is selected; a value of 5 selects none.
                        boolean selected = ((Number) selectedTab.getValue()).intValue() == index;
                        composer.startReplaceGroup(-916455075);
                        // The remembered action is keyed by index, so each tab slot holds a
                        // SetIntAction bound to its own position, and it is rebuilt if that slot's
                        // index changes.
                        boolean invalid = composer.changed(index);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SetIntAction(index, selectedTab, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The label is captured in a ButtonContent2 that is wrapped by
                        // rememberComposableLambda and passed in as the tab's content slot.
                        TabKt.Tab_wqdebIU(selected, onClick, null, false, ComposableLambdaKt.rememberComposableLambda(-918685325, true, new ButtonContent2(label, 10), composer, 54), null, 0L, 0L, null, composer, 24576, 492);
                        // The counter advances only after the tab has been emitted, so the first
                        // tab gets 0.
                        index = nextIndex;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-299328946, changed, -1, "com.galnemex.mikrotik.ui.usermanagerv7.UserEditorDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:975)");
                    }
                    if (!this.$labels.isEmpty()) {
                        composer.startReplaceGroup(-875778067);
                        Object remembered = composer.rememberedValue();
                        if (remembered == Composer.Companion.getEmpty()) {
                            // Same one-time remember as mode 0, but the action stored is a
                            // StateSetterAction over the shared state and the icon comes from
                            // EditorLambdas.
                            remembered = new StateSetterAction(this.$selectedTab$delegate, 29);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(onClick, null, false, null, null, EditorLambdas.iconButtonContent, composer, 196614, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
