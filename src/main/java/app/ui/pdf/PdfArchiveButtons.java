/*
 * Groups seven small composable bodies that all close over one MutableState, chosen by variant.
 * Variants 0, 1, 2, 3, 5 and the default each render a button whose onClick is a StateSetterAction
 * over that state, cached in the composition with its own code (8, 9, 10, 12, 27 or 28). Variant 4
 * instead reads the state as a Boolean for a dropdown's trailing icon. The state's value type must
 * match the branch: String for variant 0 and Boolean for variant 4.
 */
package app.ui.pdf;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.notificationsettings.StateSetterAction;
import app.ui.queue.QueueComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PdfArchiveButtons implements Function2 {

    public final MutableState state;
    /**
     * Selects the branch in invoke. Values outside 0 to 5 all render the default text button.
     */
    public final int variant;

    public PdfArchiveButtons(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // In every branch, the body is skipped only when the low two change bits equal 2
                // and the composer is skipping. Otherwise it runs between the trace start and end
                // calls.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-209529657, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen.<anonymous>.<anonymous> (PdfArchiveScreen.kt:155)");
                    }
                    // The clear icon appears only while the text is non-empty. For an empty string
                    // "" nothing is emitted.
                    if (((String) mutableState.getValue()).length() > 0) {
                        // The cached handler sits in its own replace group inside the condition,
                        // so its slot appears or disappears together with the icon as the text
                        // becomes empty or non-empty.
                        composer.startReplaceGroup(2134307336);
                        boolean changed = composer.changed(mutableState);
                        Object cmd = composer.rememberedValue();
                        // Keyed on the state instance, a different MutableState passed in rebuilds
                        // the setter with code 8. The same state reuses the cached one.
                        if (changed || cmd == Composer.Companion.getEmpty()) {
                            cmd = new StateSetterAction(mutableState, 8);
                            composer.updateRememberedValue(cmd);
                        }
                        Function0 onClick = (Function0) cmd;
                        composer.endReplaceGroup();
                        IconButtonKt.IconButton(onClick, null, false, null, null, Finding.clearIcon, composer, 196608, 30);
                    }
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(302830238, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen.<anonymous> (PdfArchiveScreen.kt:266)");
                    }
                    composer2.startReplaceGroup(2110113404);
                    Object cmd2 = composer2.rememberedValue();
                    // No key is checked here, so the setter with code 9 is built once per
                    // composition position and kept even if a different state object arrives
                    // later.
                    if (cmd2 == Composer.Companion.getEmpty()) {
                        cmd2 = new StateSetterAction(mutableState, 9);
                        composer2.updateRememberedValue(cmd2);
                    }
                    Function0 onClick2 = (Function0) cmd2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(onClick2, null, false, null, null, null, null, null, null, Finding.dismissLabel, composer2, 805306374, 510);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1005387208, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.pdf.PdfArchiveScreen.<anonymous>.<anonymous> (PdfArchiveScreen.kt:328)");
                    }
                    composer3.startReplaceGroup(2134555057);
                    Object cmd3 = composer3.rememberedValue();
                    // As in variant 1, the setter with code 10 is cached without a key and is not
                    // rebuilt when the state instance changes.
                    if (cmd3 == Composer.Companion.getEmpty()) {
                        cmd3 = new StateSetterAction(mutableState, 10);
                        composer3.updateRememberedValue(cmd3);
                    }
                    Function0 onClick3 = (Function0) cmd3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(onClick3, null, false, null, null, null, null, null, null, Finding.cancelLabel, composer3, 805306374, 510);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1628057252, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.pdf.PdfViewerScreen.<anonymous>.<anonymous> (PdfViewerScreen.kt:175)");
                    }
                    composer4.startReplaceGroup(65910053);
                    // Unlike variants 1 and 2, this handler, a setter with code 12, is rebuilt
                    // when the state instance changes.
                    boolean changed2 = composer4.changed(mutableState);
                    Object cmd4 = composer4.rememberedValue();
                    if (changed2 || cmd4 == Composer.Companion.getEmpty()) {
                        cmd4 = new StateSetterAction(mutableState, 12);
                        composer4.updateRememberedValue(cmd4);
                    }
                    Function0 onClick4 = (Function0) cmd4;
                    composer4.endReplaceGroup();
                    // The label comes from the shared static
                    // ComposableLambdaHolder.textButtonLambda rather than a per-call lambda.
                    ButtonKt.TextButton(onClick4, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaHolder.textButtonLambda, composer4, 805306368, 510);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(2099365221, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.customers.DeviceChoice.<anonymous>.<anonymous> (DeviceCustomerDialog.kt:251)");
                    }
                    // The value is unboxed as Boolean, so a null or non-Boolean state value throws
                    // here. The icon's expanded look follows that value on each recomposition.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) mutableState.getValue()).booleanValue(), null, composer5, ExposedDropdownMenuDefaults.$stable << 6, 2);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(149647997, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.queue.QueuePriorityDropdown.<anonymous>.<anonymous> (QueueScreen.kt:1138)");
                    }
                    composer6.startReplaceGroup(-1087465093);
                    Object cmd5 = composer6.rememberedValue();
                    if (cmd5 == Composer.Companion.getEmpty()) {
                        // The setter with code 27 is cached once without a key, and the button
                        // shows QueueComposables.priorityMenuIcon.
                        cmd5 = new StateSetterAction(mutableState, 27);
                        composer6.updateRememberedValue(cmd5);
                    }
                    Function0 onClick5 = (Function0) cmd5;
                    composer6.endReplaceGroup();
                    IconButtonKt.IconButton(onClick5, null, false, null, null, QueueComposables.priorityMenuIcon, composer6, 196614, 30);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1940151832, ((Number) obj2).intValue(), -1, "com.galnemex.mikrotik.ui.queue.QueueScreen.<anonymous>.<anonymous> (QueueScreen.kt:266)");
                    }
                    composer7.startReplaceGroup(-1417518057);
                    Object cmd6 = composer7.rememberedValue();
                    if (cmd6 == Composer.Companion.getEmpty()) {
                        // The setter with code 28 is cached once without a key, and the button's
                        // label is QueueComposables.dialogButtonLabel.
                        cmd6 = new StateSetterAction(mutableState, 28);
                        composer7.updateRememberedValue(cmd6);
                    }
                    Function0 onClick6 = (Function0) cmd6;
                    composer7.endReplaceGroup();
                    ButtonKt.TextButton(onClick6, null, false, null, null, null, null, null, null, QueueComposables.dialogButtonLabel, composer7, 805306374, 510);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
