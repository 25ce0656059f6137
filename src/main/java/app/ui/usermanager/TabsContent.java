/*
 * Fills a tab row with one Tab per string in the tabs list, marking as selected the tab whose
 * position equals the shared selected index. caseIndex picks the label content: 0 uses
 * TabLabelContent, 1 uses SelectedLabelLambda, and any other value uses IconLabelRow; the click
 * action is a SetTabIndexAction with caseIndex 0, 2 or 3 respectively. Each click handler is
 * remembered per tab and rebuilt only when that tab's index changes. A click writes the tab's
 * index back into selectedIndex, which recomposes this content and the labels.
 */
package app.ui.usermanager;

import app.compose.lowered.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.ui.usermanager2.SelectedLabelLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.broadband.BroadbandScreenKt;
import ui.broadband.IconLabelRow;
import kotlin.Unit;

//region TabsContent
// Tab row content; caseIndex picks the screen whose tabs are drawn
public final class TabsContent implements Function2 {
    /**
     * Elements are cast to String, so a non-String entry throws ClassCastException when the row is
     * composed.
     */
    public final List tabs;
    /**
     * Read for every tab to decide selection and passed to each click action, so a single state
     * drives the whole row.
     */
    public final MutableIntState selectedIndex;
    public final int caseIndex;
    public TabsContent(List tabs, MutableIntState selectedIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (caseIndex) {
            case 0: {
                Composer $composer = (Composer) param1;
                int $changed = ((Number) param2).intValue();
                // When the composer is skipping and the low two bits of the change flags equal 2,
                // the row emitted last time is kept and none of the tabs below is rebuilt.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-437138582, $changed, -1, "com.galnemex.mikrotik.ui.usermanager.UserManagerScreen.<anonymous>.<anonymous>.<anonymous> (UserManagerScreen.kt:218)");
                    Iterable $this$forEachIndexed$iv = this.tabs;
                    int index$iv = 0;
                    for (Object item$iv : $this$forEachIndexed$iv) {
                        int nextIndex = index$iv + 1;
                        // The counter goes negative only after int overflow, beyond
                        // Integer.MAX_VALUE elements; at that point it throws rather than pass a
                        // wrong index.
                        if (index$iv < 0) CollectionsKt.throwIndexOverflow();
                        int index = index$iv;
                        String label = (String) item$iv;
                        // Exactly one tab is selected when selectedIndex lies in 0 to size minus
                        // 1; a value outside that range, such as 5 with three labels, leaves every
                        // tab unselected.
                        boolean isSelected = this.selectedIndex.getIntValue() == index;
                        // Each iteration opens a replace group with the same key, so the composer
                        // matches the remembered callback by the group's position in the loop.
                        $composer.startReplaceGroup(434930695);
                        // The index is the only remember key; selectedIndex is not, so the cached
                        // action keeps the state instance it was first given.
                        boolean changed0$iv = $composer.changed(index);
                        Object rememberedValue$iv = $composer.rememberedValue();
                        // A new SetTabIndexAction is built on the first composition or when the
                        // index changes; otherwise the stored one is reused.
                        if (changed0$iv || rememberedValue$iv == Composer.Companion.getEmpty()) {
                            SetTabIndexAction setTabIndexAction = new SetTabIndexAction(index, this.selectedIndex, 0);
                            $composer.updateRememberedValue(setTabIndexAction);
                            rememberedValue$iv = setTabIndexAction;
                        }
                        $composer.endReplaceGroup();
                        // rememberComposableLambda keeps the same lambda object across
                        // recompositions and only updates its captured index, label and state.
                        TabKt.Tab_wqdebIU(
                                isSelected,
                                (Function0) rememberedValue$iv,
                                null,
                                false,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1475633250, true, new TabLabelContent(index, label, this.selectedIndex), $composer, 54),
                                null,
                                0,
                                0,
                                null,
                                $composer,
                                24576,
                                492);
                        index$iv = nextIndex;
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Same loop for the second screen: click actions use SetTabIndexAction case 2, and
            // labels come from SelectedLabelLambda with the same index, label and state.
            case 1: {
                Composer $composer = (Composer) param1;
                int $changed = ((Number) param2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1566804328, $changed, -1, "com.galnemex.mikrotik.ui.usermanagerv7.UserManagerV7Screen.<anonymous>.<anonymous>.<anonymous> (UserManagerV7Screen.kt:195)");
                    Iterable $this$forEachIndexed$iv_2 = this.tabs;
                    int index$iv_2 = 0;
                    for (Object item$iv_2 : $this$forEachIndexed$iv_2) {
                        int nextIndex_2 = index$iv_2 + 1;
                        if (index$iv_2 < 0) CollectionsKt.throwIndexOverflow();
                        int index_2 = index$iv_2;
                        String label_2 = (String) item$iv_2;
                        boolean isSelected_2 = this.selectedIndex.getIntValue() == index_2;
                        $composer.startReplaceGroup(-444756983);
                        boolean changed0$iv_2 = $composer.changed(index_2);
                        Object rememberedValue$iv_2 = $composer.rememberedValue();
                        if (changed0$iv_2 || rememberedValue$iv_2 == Composer.Companion.getEmpty()) {
                            // Case 2 of SetTabIndexAction performs the same write as case 0, so
                            // clicking still sets selectedIndex to this tab's index.
                            SetTabIndexAction setTabIndexAction_2 = new SetTabIndexAction(index_2, this.selectedIndex, 2);
                            $composer.updateRememberedValue(setTabIndexAction_2);
                            rememberedValue$iv_2 = setTabIndexAction_2;
                        }
                        $composer.endReplaceGroup();
                        TabKt.Tab_wqdebIU(
                                isSelected_2,
                                (Function0) rememberedValue$iv_2,
                                null,
                                false,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1068504676, true, new SelectedLabelLambda(index_2, label_2, this.selectedIndex), $composer, 54),
                                null,
                                0,
                                0,
                                null,
                                $composer,
                                24576,
                                492);
                        index$iv_2 = nextIndex_2;
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers every caseIndex other than 0 and 1; labels come from IconLabelRow, which
            // receives only the index and label, not the selected state.
            default: {
                Composer $composer = (Composer) param1;
                int $changed = ((Number) param2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-37897799, $changed, -1, "com.galnemex.mikrotik.ui.broadband.BroadbandScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BroadbandScreen.kt:334)");
                    Iterable $this$forEachIndexed$iv_3 = this.tabs;
                    int index$iv_3 = 0;
                    for (Object item$iv_3 : $this$forEachIndexed$iv_3) {
                        int nextIndex_3 = index$iv_3 + 1;
                        if (index$iv_3 < 0) CollectionsKt.throwIndexOverflow();
                        int index_3 = index$iv_3;
                        String label_3 = (String) item$iv_3;
                        List protocols = BroadbandScreenKt.getProtocols();
                        boolean isSelected_3 = this.selectedIndex.getIntValue() == index_3;
                        $composer.startReplaceGroup(2055393810);
                        boolean changed0$iv_3 = $composer.changed(index_3);
                        Object rememberedValue$iv_3 = $composer.rememberedValue();
                        if (changed0$iv_3 || rememberedValue$iv_3 == Composer.Companion.getEmpty()) {
                            // Case 3 of SetTabIndexAction also ends by writing index into
                            // selectedIndex.
                            SetTabIndexAction setTabIndexAction_3 = new SetTabIndexAction(index_3, this.selectedIndex, 3);
                            $composer.updateRememberedValue(setTabIndexAction_3);
                            rememberedValue$iv_3 = setTabIndexAction_3;
                        }
                        $composer.endReplaceGroup();
                        TabKt.Tab_wqdebIU(
                                isSelected_3,
                                (Function0) rememberedValue$iv_3,
                                null,
                                false,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(343709933, true, new IconLabelRow(index_3, label_3), $composer, 54),
                                null,
                                0,
                                0,
                                null,
                                $composer,
                                24576,
                                492);
                        index$iv_3 = nextIndex_3;
                    }
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
//endregion
