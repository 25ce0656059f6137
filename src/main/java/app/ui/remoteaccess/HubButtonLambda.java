/*
 * Renders one of six hub-screen buttons as a composable lambda called with a Composer and a
 * changed-flags number. The constructor captures the view model, a mutable state and a variant.
 * invoke switches on the variant, remembers a HubActionHandler click callback built from that view
 * model, that state and a per-variant code, and hands it to a Material 3 Button with 12-unit
 * rounded corners. Variants 0 and 3 keep the default button colors, while 1, 2, 4 and every other
 * value color the button with the theme's error color.
 */
package app.ui.remoteaccess;

import app.dashboard.HubActionHandler;

import app.dashboard.DashboardViewModel;

import app.compose.lowered.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

/**
 * Function2 whose first argument must be a Composer and whose second must be a Number holding the
 * changed flags; any other argument type fails the casts in invoke with ClassCastException.
 */
public final class HubButtonLambda implements Function2 {
    // Selects which button of the hub screen this lambda renders.
    public final int variant;
    /**
     * View model passed to every HubActionHandler this lambda creates; its identity decides
     * whether a remembered handler is reused or rebuilt.
     */
    public final DashboardViewModel hub;
    /**
     * State passed through to each HubActionHandler; it is not compared when deciding whether to
     * rebuild the cached handler, so only the hub instance triggers a new one.
     */
    public final MutableState selectedState;

    /**
     * The variant is not range-checked: any value outside 0 to 4, negatives included, renders the
     * final error-colored button with handler code 12.
     */
    public HubButtonLambda(DashboardViewModel hub, MutableState selectedState, int variant) {
        this.variant = variant;
        this.hub = hub;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant to handler code: 0 uses 7, 1 uses 8, 2 uses 9, 3 uses 10, 4 uses 11, and
        // anything else uses 12. For example, variant 2 builds HubActionHandler(hub,
        // selectedState, 9) and an error-colored button with errorButtonContent2.
        switch (this.variant) {

            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Rendering is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping. For example, flags 6 give 6 & 3 = 2, so a skipping
                // composer jumps to the group end, while flags 1 give 1 and always render.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace start and the matching traceEventEnd after the Button are each guarded
                    // by isTraceInProgress, so no trace calls happen when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1997524794, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:186)");
                    }
                    // The replace group wraps only the remember block, giving the cached click
                    // handler its own slot; startReplaceGroup and endReplaceGroup must stay
                    // balanced before the Button is emitted.
                    composer.startReplaceGroup(-436338065);
                    boolean changedInstance = composer.changedInstance(this.hub);
                    Object obj3 = composer.rememberedValue();
                    // A new handler is built when the hub instance differs from the previous
                    // composition or the slot still holds the empty marker, as on first
                    // composition; otherwise the same callback object is reused, so the Button
                    // receives a stable onClick.
                    if (changedInstance || obj3 == Composer.Companion.getEmpty()) {
                        obj3 = new HubActionHandler(this.hub, this.selectedState, 7);
                        composer.updateRememberedValue(obj3);
                    }
                    Function0 onClick = (Function0) obj3;
                    composer.endReplaceGroup();
                    // The colors argument is null, so the Button falls back to its own defaults;
                    // the label content comes from HubLambdas.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, HubLambdas.defaultButtonContent0, composer, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Flags say nothing changed, so the previously emitted button stays as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Composer composer1 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer1.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(183732091, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:207)");
                    }
                    composer1.startReplaceGroup(-436308941);
                    boolean changedInstance = composer1.changedInstance(this.hub);
                    Object obj4 = composer1.rememberedValue();
                    if (changedInstance || obj4 == Composer.Companion.getEmpty()) {
                        // Same remember pattern as variant 0, with handler code 8.
                        obj4 = new HubActionHandler(this.hub, this.selectedState, 8);
                        composer1.updateRememberedValue(obj4);
                    }
                    Function0 onClick = (Function0) obj4;
                    composer1.endReplaceGroup();
                    // The theme's error color read from MaterialTheme is passed as the first color
                    // to buttonColors, with 0L for the other three; the label is
                    // errorButtonContent1.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer1, MaterialTheme.$stable)), 0L, 0L, 0L, composer1, ButtonDefaults.$stable << 12, 14), null, null, null, null, HubLambdas.errorButtonContent1, composer1, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer1.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1630060612, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:231)");
                    }
                    composer2.startReplaceGroup(-436275347);
                    boolean changedInstance = composer2.changedInstance(this.hub);
                    Object obj5 = composer2.rememberedValue();
                    if (changedInstance || obj5 == Composer.Companion.getEmpty()) {
                        // Handler code 9 for variant 2.
                        obj5 = new HubActionHandler(this.hub, this.selectedState, 9);
                        composer2.updateRememberedValue(obj5);
                    }
                    Function0 onClick = (Function0) obj5;
                    composer2.endReplaceGroup();
                    // Error-colored like variant 1, but with its own label content
                    // errorButtonContent2.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable)), 0L, 0L, 0L, composer2, ButtonDefaults.$stable << 12, 14), null, null, null, null, HubLambdas.errorButtonContent2, composer2, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                Composer composer3 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1403843137, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:117)");
                    }
                    composer3.startReplaceGroup(-436437190);
                    boolean changedInstance = composer3.changedInstance(this.hub);
                    Object obj6 = composer3.rememberedValue();
                    if (changedInstance || obj6 == Composer.Companion.getEmpty()) {
                        // Handler code 10 for variant 3.
                        obj6 = new HubActionHandler(this.hub, this.selectedState, 10);
                        composer3.updateRememberedValue(obj6);
                    }
                    Function0 onClick = (Function0) obj6;
                    composer3.endReplaceGroup();
                    // Default colors, like variant 0, with label content defaultButtonContent3.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), null, null, null, null, null, HubLambdas.defaultButtonContent3, composer3, 805306368, 502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                Composer composer4 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1330142904, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:138)");
                    }
                    composer4.startReplaceGroup(-436406850);
                    boolean changedInstance = composer4.changedInstance(this.hub);
                    Object obj7 = composer4.rememberedValue();
                    if (changedInstance || obj7 == Composer.Companion.getEmpty()) {
                        // Handler code 11 for variant 4.
                        obj7 = new HubActionHandler(this.hub, this.selectedState, 11);
                        composer4.updateRememberedValue(obj7);
                    }
                    Function0 onClick = (Function0) obj7;
                    composer4.endReplaceGroup();
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable)), 0L, 0L, 0L, composer4, ButtonDefaults.$stable << 12, 14), null, null, null, null, HubLambdas.errorButtonContent4, composer4, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer5 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-483649799, intValue, -1, "com.galnemex.mikrotik.ui.remoteaccess.RemoteAccessHubScreen.<anonymous> (RemoteAccessHubScreen.kt:162)");
                    }
                    composer5.startReplaceGroup(-436372040);
                    boolean changedInstance = composer5.changedInstance(this.hub);
                    Object obj8 = composer5.rememberedValue();
                    if (changedInstance || obj8 == Composer.Companion.getEmpty()) {
                        // Handler code 12, shared by every variant value outside 0 to 4.
                        obj8 = new HubActionHandler(this.hub, this.selectedState, 12);
                        composer5.updateRememberedValue(obj8);
                    }
                    Function0 onClick = (Function0) obj8;
                    composer5.endReplaceGroup();
                    // Error-colored button whose label is errorButtonContent12, matching handler
                    // code 12.
                    ButtonKt.Button(onClick, null, false, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12f), ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer5, MaterialTheme.$stable)), 0L, 0L, 0L, composer5, ButtonDefaults.$stable << 12, 14), null, null, null, null, HubLambdas.errorButtonContent12, composer5, 805306368, 486);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
