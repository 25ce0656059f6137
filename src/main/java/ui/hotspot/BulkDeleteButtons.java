/*
 * Draws one of the two buttons for the bulk user delete step as a Compose content lambda that
 * takes the Composer and a changed mask. Kind 0 draws a filled Button tinted with the theme's
 * error color, which calls confirmBulkDeleteUsers on the HotspotViewModel. Any other kind draws a
 * TextButton that calls cancelBulkDeleteUsers. Both paths store their click handler in the
 * composition and rebuild it only when the view model instance changes. Both take their labels
 * from HotspotComposables.
 */
package ui.hotspot;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.compose.lowered.ColorSchemeKt;
import app.compose.lowered.ButtonDefaultsKt;

public final class BulkDeleteButtons implements Function2 {

    // 0 renders the confirm button, any other value the cancel button.
    public final int kind;

    public final HotspotViewModel viewModel;

    public BulkDeleteButtons(HotspotViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // Skip check: when the low two bits of the mask equal 2 and the composer
                    // allows skipping, the earlier output is kept and nothing below runs. A mask
                    // of 2 skips, while 0 or 3 gives 0 or 3 and runs the body.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Trace start and end sit behind the same check, so they stay paired; the
                        // end call at the bottom must stay inside this branch.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(822480418, intValue, -1,
                                    "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous> (HotspotScreen.kt:364)");
                        }
                        // The remembered click handler gets its own replace group, which
                        // endReplaceGroup must close before the button is emitted.
                        composer.startReplaceGroup(1345260632);
                        HotspotViewModel viewModel = this.viewModel;
                        // A new handler is built when the view model instance differs from the
                        // last composition or nothing was stored yet; otherwise the stored lambda
                        // is reused and Button receives the same handler object.
                        boolean changedInstance = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = (Function0) () -> { viewModel.confirmBulkDeleteUsers(); return Unit.INSTANCE; };
                            composer.updateRememberedValue(rememberedValue);
                        }
                        composer.endReplaceGroup();
                        // The container color is the current color scheme's error color, and the
                        // other three colors are left at 0L. The trailing integer masks tell
                        // Button which arguments were passed and which use defaults, so they must
                        // change together with the argument list.
                        ButtonKt.Button((Function0) rememberedValue, null, false, null,
                                ButtonDefaultsKt.buttonColors_ro_MJ88(ColorSchemeKt.getError_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer,
                                MaterialTheme.$stable)), 0L, 0L, 0L, composer,
                                ButtonDefaults.$stable << 12, 14), null, null, null, null, (Function3) HotspotComposables.bulkDeleteConfirmLabel, composer, 805306368,
                                494);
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
                            ComposerKt.traceEventStart(-1100770012, intValue, -1,
                                    "com.galnemex.mikrotik.ui.hotspot.HotspotScreen.<anonymous> (HotspotScreen.kt:369)");
                        }
                        // Same remember pattern as the confirm branch, keyed on the view model
                        // instance but under its own group key.
                        composer.startReplaceGroup(1345269911);
                        HotspotViewModel viewModel = this.viewModel;
                        boolean changedInstance = composer.changedInstance(viewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = (Function0) () -> { viewModel.cancelBulkDeleteUsers(); return Unit.INSTANCE; };
                            composer.updateRememberedValue(rememberedValue);
                        }
                        composer.endReplaceGroup();
                        // No colors are passed here, so TextButton uses its own defaults for
                        // everything except the click handler and the label.
                        ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (Function3) HotspotComposables.bulkDeleteCancelLabel,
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
