/*
 * Each composition remembers a PdfActionHandler built from the context, the title and the state,
 * and creates a new one only when a tracked input changes. It then passes that handler as the
 * click action to TextButton, whose label is a shared singleton lambda. The two branches differ in
 * group key, handler variant, label lambda, and whether the state object itself is tracked.
 */
package ui.diagnostics;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.pdf.ComposableLambdaHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Text button content shared by the deep diagnosis panel (variant 0) and the PDF viewer (variant 1).
public final class ActionButton implements Function2 {
    public final int variant;
    public final Context context;
    public final String title;
    public final MutableState state;

    /**
     * The parameter order tells the overloads apart: context first builds variant 0, and state
     * first builds variant 1.
     */
    public ActionButton(Context context, String str, MutableState mutableState) {
        this.variant = 0;
        this.context = context;
        this.title = str;
        this.state = mutableState;
    }

    public ActionButton(MutableState mutableState, Context context, String str) {
        this.variant = 1;
        this.state = mutableState;
        this.context = context;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low two bits equal to 2 mean no input changed, so a skipping composer reuses the
                // last output.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-748334976, intValue, -1, "com.galnemex.mikrotik.ui.diagnostics.DeepDiagnosisPanel.<anonymous>.<anonymous> (DeepDiagnosisPanel.kt:136)");
                    }
                    // The replace group scopes the remembered slot below, so the handler lines up
                    // with the same slot on every pass.
                    composer.startReplaceGroup(-709403368);
                    Context context = this.context;
                    boolean changedInstance = composer.changedInstance(context);
                    String str = this.title;
                    // Only the context instance and the title are checked here, so a different
                    // state object alone does not rebuild the handler in this branch.
                    boolean changed = changedInstance | composer.changed(str);
                    Object remembered = composer.rememberedValue();
                    // A new handler is built when an input changed or the slot is still empty, as
                    // on the first composition. Otherwise the stored handler is reused.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new PdfActionHandler(context, str, this.state, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The label comes from a static lambda, so the button text does not depend on
                    // the captured title.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.actionButtonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1697019546, intValue2, -1, "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous> (PdfViewerScreen.kt:169)");
                    }
                    composer2.startReplaceGroup(65901923);
                    MutableState mutableState2 = this.state;
                    // This branch also tracks the state, so a change in any of the three inputs
                    // rebuilds the handler.
                    boolean changed2 = composer2.changed(mutableState2);
                    Context context2 = this.context;
                    boolean changed3 = changed2 | composer2.changedInstance(context2);
                    String str2 = this.title;
                    boolean changed4 = changed3 | composer2.changed(str2);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed4 || remembered2 == Composer.Companion.getEmpty()) {
                        // Handler variant 1 pairs with this branch, just as variant 0 pairs with
                        // the first.
                        remembered2 = new PdfActionHandler(context2, str2, mutableState2, 1);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaHolder.buttonContent, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
