/*
 * Draws one of three text buttons in the diagnosis dialog, chosen by the variant. Variant 0 calls
 * diagnose, variant 1 calls confirmDiagnosis, and any other variant calls dismissDiagnosisPreview
 * on the session view model. Each case follows the same path: it skips when Compose reports
 * nothing changed, otherwise it remembers a callback bound to the view model and passes it to
 * TextButton. The button is enabled only while the diagnosis state is not busy. Only variant 0
 * builds its label from the state; the other two use shared label lambdas.
 */
package app.ui.subscribers;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import ui.hotspot.HotspotActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function3;

public final class DiagnosisDialogButtons implements Function2 {
    public final int variant;
    public final DiagnosisState state;
    public final SessionViewModel viewModel;

    public DiagnosisDialogButtons(DiagnosisState diagnosisState, SessionViewModel sessionViewModel, int i) {
        this.variant = i;
        this.state = diagnosisState;
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) object;
                int i = ((Number) object2).intValue();
                // The low two bits of the change flags equal 2 when no inputs changed. If the
                // composer also allows skipping, the previous output is kept and nothing below
                // runs.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace markers are emitted only while a composition trace is active. Each
                    // start is paired with traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-843871453, i, -1,
                                "com.galnemex.mikrotik.ui.subscribers.SubscriberDiagnosisDialog.<anonymous> (SubscribersScreen.kt:533)");
                    }
                    DiagnosisState diagnosisState = this.state;
                    // The busy flag is read once per composition and negated to form the enabled
                    // argument, so the button is disabled whenever the state reports busy.
                    boolean bl = diagnosisState.getBusy();
                    // The replace group scopes the remembered slot so the callback survives
                    // recomposition. The callback is rebuilt only when a different view model
                    // instance arrives or the slot is still empty. endReplaceGroup must run before
                    // the button is emitted.
                    composer.startReplaceGroup(-957919339);
                    SessionViewModel sessionViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(sessionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The invoker wraps the view model's diagnose method as a function
                        // reference, so the button calls it with no arguments.
                        rememberedValue = new HotspotActionInvoker(0, sessionViewModel, SessionViewModel.class, "diagnose", "diagnose()V", 0, 4);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    KFunction actionCallback = (KFunction) rememberedValue;
                    composer.endReplaceGroup();
                    // The label is a remembered composable lambda that receives the diagnosis
                    // state, so its content can depend on that state rather than on fixed text.
                    ButtonKt.TextButton((Function0) actionCallback, null, !bl, null, null, null, null, null, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(1157062944, true, new ComposableLambdas(diagnosisState, 0), composer, 54),
                            composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                int i = ((Number) object2).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1379044290, i, -1,
                                "com.galnemex.mikrotik.ui.subscribers.SubscriberDiagnosisDialog.<anonymous>.<anonymous> (SubscribersScreen.kt:541)");
                    }
                    boolean bl = this.state.getBusy();
                    // This uses the same caching pattern as variant 0 but with its own group key,
                    // so each button keeps a separate remembered callback.
                    composer.startReplaceGroup(-1292223428);
                    SessionViewModel sessionViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(sessionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new HotspotActionInvoker(0, sessionViewModel, SessionViewModel.class, "confirmDiagnosis", "confirmDiagnosis()V", 0, 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    KFunction actionCallback = (KFunction) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback, null, !bl, null, null, null, null, null, null,
                            (Function3) SubscribersComposables.lambda24, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int i = ((Number) object2).intValue();
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(474465216, i, -1,
                                "com.galnemex.mikrotik.ui.subscribers.SubscriberDiagnosisDialog.<anonymous>.<anonymous> (SubscribersScreen.kt:542)");
                    }
                    boolean bl = this.state.getBusy();
                    composer.startReplaceGroup(-1292218909);
                    SessionViewModel sessionViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(sessionViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // Dismissing follows the same enabled rule, so it is also unavailable
                        // while the state is busy.
                        rememberedValue = new HotspotActionInvoker(0, sessionViewModel, SessionViewModel.class, "dismissDiagnosisPreview",
                                "dismissDiagnosisPreview()V", 0, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    KFunction actionCallback = (KFunction) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) actionCallback, null, !bl, null, null, null, null, null, null,
                            (Function3) SubscribersComposables.lambda25, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
