/*
 * Composable content lambda with three bodies, each drawing a control wired to a remembered
 * callback built around the captured MutableState. Kind 0 draws an icon button whose content is a
 * ChipLabel over the captured text. Kind 1 hands the text and callback to SupportUi.supportPortal.
 * Any other kind draws an icon button with ComposableSingletons.actionIcon, and only when the text
 * is not blank. Every body caches its callback in the composer's slot table inside a replace
 * group, so recomposition reuses the same object instead of creating a new one on each pass.
 */
package ui.hotspot;

import app.dashboard.ChipLabel;
import app.support.SupportUi;
import app.ui.notifications.ComposableSingletons;
import app.ui.notifications.StateUpdateAction;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ComposableActionLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    public final MutableState state;
    public final String text;

    /**
     * The two-argument form always yields kind 0, the chip-label icon button.
     */
    public ComposableActionLambda(MutableState mutableState, String str) {
        this.kind = 0;
        this.state = mutableState;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer reports it may skip; any other flag value, or a composer that cannot
                // skip, runs the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1478540656, intValue, -1, "com.galnemex.mikrotik.ui.hotspot.ServerChoiceField.<anonymous>.<anonymous> (HotspotServersScreen.kt:266)");
                    }
                    // The remember call sits in its own replace group, which is closed before
                    // IconButton runs, so the button's slots stay outside the cached value's
                    // group.
                    composer.startReplaceGroup(49049796);
                    Object objRememberedValue = composer.rememberedValue();
                    // The toggle is created only when the slot is empty, not when the state
                    // changes. After the first composition it keeps the MutableState it was first
                    // built with, whereas the other two branches also rebuild when
                    // composer.changed reports a different state.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ToggleFlagAction(this.state, 3);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The button content is wrapped in rememberComposableLambda around
                    // ChipLabel(text, 21), so the same lambda instance is kept across
                    // recompositions at this call site.
                    IconButtonKt.IconButton((Function0) objRememberedValue, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(1492287955, true, new ChipLabel(this.text, 21), composer, 54), composer, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-160974057, intValue2, -1, "com.galnemex.mikrotik.ui.support.SupportShortcut.<anonymous> (SupportUi.kt:78)");
                    }
                    composer2.startReplaceGroup(-668955171);
                    MutableState mutableState = this.state;
                    // composer.changed records the current state and reports whether it differs
                    // from the last pass, so a new MutableState replaces the cached
                    // ToggleFlagAction.
                    boolean zChanged = composer2.changed(mutableState);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChanged || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new ToggleFlagAction(mutableState, 29);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    // supportPortal receives the text unchanged, along with the remembered toggle,
                    // and 0 as its changed flags.
                    SupportUi.supportPortal(this.text, (Function0) objRememberedValue2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1646557212, intValue3, -1, "com.galnemex.mikrotik.ui.notificationcenter.NotificationCenterScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationCenterScreen.kt:295)");
                    }
                    // Text made only of whitespace emits nothing. The replace group and button
                    // both sit inside this check, so the slot layout differs between blank and
                    // non-blank text.
                    if (!StringsKt.isBlank(this.text)) {
                        composer3.startReplaceGroup(1884372709);
                        MutableState mutableState2 = this.state;
                        boolean zChanged2 = composer3.changed(mutableState2);
                        Object objRememberedValue3 = composer3.rememberedValue();
                        if (zChanged2 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                            // Built with StateUpdateAction rather than ToggleFlagAction, and
                            // rebuilt whenever composer.changed reports a different state.
                            objRememberedValue3 = new StateUpdateAction(mutableState2, 4);
                            composer3.updateRememberedValue(objRememberedValue3);
                        }
                        composer3.endReplaceGroup();
                        IconButtonKt.IconButton((Function0) objRememberedValue3, null, false, null, null, ComposableSingletons.actionIcon, composer3, 196608, 30);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Here the caller chooses the kind: 1 selects the support portal, and any value other than 0
     * or 1 selects the blank-checked action button.
     */
    public ComposableActionLambda(String str, MutableState mutableState, int i) {
        this.kind = i;
        this.text = str;
        this.state = mutableState;
    }
}
