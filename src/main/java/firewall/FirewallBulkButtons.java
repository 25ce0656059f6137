/*
 * Draws the two buttons of a bulk-delete confirmation for firewall rules. Kind 0 gives a filled
 * button in the theme's error colour wired to the view model's confirmBulkDeleteRules, and any
 * other kind gives a text button wired to cancelBulkDeleteRules. Both branches skip when no forced
 * change is reported, remember the method reference keyed on the view model instance, and take
 * their labels from shared content lambdas in Callbacks.
 */
package firewall;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.extrasettings.ScreenActionFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

// Confirm (kind 0) and cancel buttons of the firewall bulk-delete dialog.
public final class FirewallBulkButtons implements Function2 {
    public final int kind;
    /**
     * Both remembered references bind to this instance; a different instance on a later pass
     * causes a new reference to be built.
     */
    public final FirewallViewModel firewallViewModel;

    public FirewallBulkButtons(FirewallViewModel firewallViewModel, int i) {
        this.kind = i;
        this.firewallViewModel = firewallViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Low bits equal to 2 mean the force bit is clear; together with getSkipping
                    // this lets the whole button be skipped.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-808142486, intValue, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous> (FirewallScreen.kt:303)");
                        }
                        // The replace group isolates the remembered reference so its slot is found
                        // at the same place on each pass; start and end must stay paired.
                        composer.startReplaceGroup(1405691318);
                        FirewallViewModel firewallViewModel = this.firewallViewModel;
                        boolean changedInstance = composer.changedInstance(firewallViewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            // The reference object names the method and its no-argument void
                            // signature. Remembering it keeps one instance across recompositions,
                            // so Button receives an equal onClick and can skip.
                            rememberedValue = new ScreenActionFunction(0, firewallViewModel, FirewallViewModel.class, "confirmBulkDeleteRules", "confirmBulkDeleteRules()V", 0, 7);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The stored value is read back as a KFunction and then passed as
                        // Function0, so a value lacking either type makes the cast throw.
                        KFunction actionCallback = (KFunction) rememberedValue;
                        composer.endReplaceGroup();
                        // buttonColors gets only the error colour as the container colour; its
                        // mask 14 sets bits 1 to 3, so the three 0L colours fall back to defaults.
                        // Button's mask 494 leaves bits 0, 4 and 9 clear, so onClick, colors and
                        // the confirm content are used as given and the nulls become defaults.
                        ButtonKt.Button((Function0) actionCallback, null, false, null,
                                ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer,
                                MaterialTheme.$stable)), 0L, 0L, 0L, composer,
                                ButtonDefaults.$stable << 12, 14), null, null, null, null, Callbacks.confirmButtonContent, composer, 805306368,
                                494);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here.
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-718082196, intValue, -1, "com.galnemex.mikrotik.ui.firewall.FirewallScreen.<anonymous> (FirewallScreen.kt:308)");
                        }
                        // Same remember pattern as the confirm branch, keyed on the same view
                        // model.
                        composer.startReplaceGroup(1405700597);
                        FirewallViewModel firewallViewModel2 = this.firewallViewModel;
                        boolean changedInstance = composer.changedInstance(firewallViewModel2);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                            rememberedValue2 = new ScreenActionFunction(0, firewallViewModel2, FirewallViewModel.class, "cancelBulkDeleteRules", "cancelBulkDeleteRules()V", 0, 8);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        KFunction actionCallback2 = (KFunction) rememberedValue2;
                        composer.endReplaceGroup();
                        // The mask 510 sets bits 1 to 8, so every argument except onClick and the
                        // cancel content takes TextButton's defaults.
                        ButtonKt.TextButton((Function0) actionCallback2, null, false, null, null, null, null, null, null, Callbacks.cancelButtonContent,
                                composer, 805306368, 510);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
