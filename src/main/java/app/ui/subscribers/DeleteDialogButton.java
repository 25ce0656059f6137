/*
 * Draws one of four text buttons for the subscriber dialogs, chosen by index: 0 calls
 * confirmDelete, 1 calls dismissDelete, 2 calls confirm, and any other value calls dismiss on the
 * SessionViewModel. Each branch takes the same path. It returns early through skipToGroupEnd when
 * Compose reports nothing changed. Otherwise it reads the DiagnosisState from enabledState to
 * decide whether the button is enabled, fetches or creates a remembered HotspotActionInvoker bound
 * to owner, and hands it to TextButton with a label lambda from SubscribersComposables. All three
 * fields are fixed at construction and shared by every invocation.
 */
package app.ui.subscribers;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.hotspot.HotspotActionInvoker;
import kotlin.jvm.functions.Function3;

/**
 * Used as a Compose content block: invoke receives the Composer and the changed-flags integer and
 * always returns Unit.
 */
public final class DeleteDialogButton implements Function2 {

    /**
     * Selects the branch: 0, 1 and 2 have their own cases, and every other value, e.g. 3 or -1,
     * gets the dismiss button.
     */
    public final int index;
    public final SessionViewModel owner;
    /**
     * Its value must be a DiagnosisState or the cast in invoke throws; since getValue is read
     * during composition, a change to busy recomposes the button with the new enabled flag.
     */
    public final State enabledState;

    public DeleteDialogButton(SessionViewModel sessionViewModel, State state, int i) {
        this.index = i;
        this.owner = sessionViewModel;
        this.enabledState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Compose changed flags; only the lowest two bits are tested below.
        int changed = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Skips the body only when the lowest two bits of changed equal 2 and the composer
                // reports it may skip: changed 6 gives 6 & 3 = 2 and skips, while changed 3 or 0
                // always runs the body.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and end are guarded by the same check, so they stay paired when
                    // tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2061165414, changed, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous> (SubscribersScreen.kt:301)");
                    }
                    // Disabled while the diagnosis is busy: busy true gives enabled false.
                    boolean z2 = !((DiagnosisState) this.enabledState.getValue()).getBusy();
                    // The replace group brackets the remembered value below; start and end must
                    // stay balanced or the slot table gets out of step.
                    composer.startReplaceGroup(384569855);
                    boolean changedInstance = composer.changedInstance(this.owner);
                    Object rememberedValue = composer.rememberedValue();
                    // A new invoker is made on first composition, when the slot holds the empty
                    // marker, or when owner is a different instance; otherwise the stored one is
                    // reused so TextButton sees the same onClick each time.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Binds the no-argument confirmDelete method of owner by name and JVM
                        // descriptor; the trailing numbers are passed through as they stand.
                        HotspotActionInvoker invoker = new HotspotActionInvoker(0, this.owner, SessionViewModel.class, "confirmDelete", "confirmDelete()V", 0, 13);
                        composer.updateRememberedValue(invoker);
                        rememberedValue = invoker;
                    }
                    composer.endReplaceGroup();
                    // Only onClick, enabled and the label content lambda11 are supplied; the null
                    // slots are left unset.
                    ButtonKt.TextButton((Function0) rememberedValue, null, z2, null, null, null, null, null, null, (Function3) SubscribersComposables.lambda11, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed, so the previously emitted button is kept.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(297880024, changed, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous> (SubscribersScreen.kt:303)");
                    }
                    // Same enabled rule as case 0.
                    boolean z3 = !((DiagnosisState) this.enabledState.getValue()).getBusy();
                    composer.startReplaceGroup(384576063);
                    boolean changedInstance2 = composer.changedInstance(this.owner);
                    Object rememberedValue2 = composer.rememberedValue();
                    // Same remember rule; this branch uses its own replace group key, so its slot
                    // is separate from case 0.
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Binds dismissDelete; the button label comes from lambda12.
                        HotspotActionInvoker invoker2 = new HotspotActionInvoker(0, this.owner, SessionViewModel.class, "dismissDelete", "dismissDelete()V", 0, 14);
                        composer.updateRememberedValue(invoker2);
                        rememberedValue2 = invoker2;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue2, null, z3, null, null, null, null, null, null, (Function3) SubscribersComposables.lambda12, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1223063651, changed, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous> (SubscribersScreen.kt:308)");
                    }
                    boolean z5 = !((DiagnosisState) this.enabledState.getValue()).getBusy();
                    composer.startReplaceGroup(384592409);
                    boolean changedInstance3 = composer.changedInstance(this.owner);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Binds confirm; the button shows lambda14.
                        HotspotActionInvoker invoker3 = new HotspotActionInvoker(0, this.owner, SessionViewModel.class, "confirm", "confirm()V", 0, 16);
                        composer.updateRememberedValue(invoker3);
                        rememberedValue3 = invoker3;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue3, null, z5, null, null, null, null, null, null, (Function3) SubscribersComposables.lambda14, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-674523429, changed, -1, "com.galnemex.mikrotik.ui.subscribers.SubscribersScreen.<anonymous>.<anonymous> (SubscribersScreen.kt:309)");
                    }
                    boolean z7 = !((DiagnosisState) this.enabledState.getValue()).getBusy();
                    composer.startReplaceGroup(384596633);
                    boolean changedInstance4 = composer.changedInstance(this.owner);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Binds dismiss with label lambda15; reached for every index other than 0,
                        // 1 or 2.
                        HotspotActionInvoker invoker4 = new HotspotActionInvoker(0, this.owner, SessionViewModel.class, "dismiss", "dismiss()V", 0, 17);
                        composer.updateRememberedValue(invoker4);
                        rememberedValue4 = invoker4;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue4, null, z7, null, null, null, null, null, null, (Function3) SubscribersComposables.lambda15, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
